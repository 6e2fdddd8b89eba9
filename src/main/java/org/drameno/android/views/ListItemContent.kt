/*
 * Renders one lazy-list row by index, showing the game item only when its title passes the search
 * filter. A shown item sits in a Box whose animateItemPlacement modifier animates its moves within
 * the list, and that modifier needs the experimental-foundation opt-in. The state holders pass
 * unchanged to HomeViews.ListGameItem.
 */
package org.drameno.android.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.drameno.android.viewmodels.GameModel
import org.drameno.android.viewmodels.HomeViewModel

class ListItemContent(val items: List<GameModel>, val query: MutableState<String>, val viewModel: HomeViewModel, val showAppActions: MutableState<Boolean>, val showLoading: MutableState<Boolean>, val selectedModel: MutableState<GameModel>, val showError: MutableState<String>) {
    // Shows the game only when the query is blank or the title contains it, both lower-cased.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index falls outside items.
        val model = items[index]
        val titleName = model.titleName
        // A null or empty title emits nothing, so that row has no content.
        if (titleName != null) {
            if (titleName.isNotEmpty()) {
                if (query.value.trim().isNotEmpty()) {
                    // Lowercasing uses the default locale, so case folding follows the device
                    // language rules, and the untrimmed query is matched, so "road " with a
                    // trailing space misses "Star Road".
                    if (titleName.lowercase(java.util.Locale.getDefault())
                            .contains(query.value.lowercase(java.util.Locale.getDefault()))
                    ) {
                        Box(
                            modifier = Modifier.animateItemPlacement(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            HomeViews.ListGameItem(
                                model,
                                viewModel,
                                showAppActions,
                                showLoading,
                                selectedModel,
                                showError
                            )
                        }
                    }
                } else {
                    // A blank query shows every game with a non-empty title; for example, the
                    // query "   " trims to empty and lands here.
                    Box(
                        modifier = Modifier.animateItemPlacement(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        HomeViews.ListGameItem(
                            model,
                            viewModel,
                            showAppActions,
                            showLoading,
                            selectedModel,
                            showError
                        )
                    }
                }
            }
        }
    }
}
