/*
 * Renders one lazy-grid cell by index, drawing the game item only when its title passes the search
 * filter; the state holders go unchanged to HomeViews.GridGameItem.
 */
package org.drameno.android.views

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.drameno.android.viewmodels.GameModel
import org.drameno.android.viewmodels.HomeViewModel

class GridItemContent(val items: List<GameModel>, val query: MutableState<String>, val viewModel: HomeViewModel, val showAppActions: MutableState<Boolean>, val showLoading: MutableState<Boolean>, val selectedModel: MutableState<GameModel>, val showError: MutableState<String>) {
    // Shows the game only when the query is blank or the title contains it, both lower-cased.
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Throws if index falls outside items.
        val model = items[index]
        val titleName = model.titleName
        // A null or empty title emits nothing, so the cell stays empty instead of being removed.
        if (titleName != null) {
            if (titleName.isNotEmpty()) {
                if (query.value.trim().isNotEmpty()) {
                    // Only the blank check trims the query and the contains test uses it
                    // untrimmed, so for title "Star Road" the query "road" matches but "road "
                    // does not.
                    if (titleName.lowercase(java.util.Locale.getDefault())
                            .contains(query.value.lowercase(java.util.Locale.getDefault()))
                    ) {
                        HomeViews.GridGameItem(model, viewModel, showAppActions, showLoading, selectedModel, showError)
                    }
                } else {
                    HomeViews.GridGameItem(model, viewModel, showAppActions, showLoading, selectedModel, showError)
                }
            }
        }
    }
}
