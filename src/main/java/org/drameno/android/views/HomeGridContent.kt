package org.drameno.android.views

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.drameno.android.viewmodels.GameModel
import org.drameno.android.viewmodels.HomeViewModel

/**
 * Builds the game grid over the whole list. The item count is list.size, and query filtering is
 * left to GridItemContent.
 */
internal class HomeGridContent(val list: SnapshotStateList<GameModel>, val query: MutableState<String>, val viewModel: HomeViewModel, val showAppActions: MutableState<Boolean>, val showLoading: MutableState<Boolean>, val selectedModel: MutableState<GameModel>, val showError: MutableState<String>) : Function1<LazyGridScope, Unit> {
    override operator fun invoke(lazyGrid: LazyGridScope) {
        val itemContent = GridItemContent(list, query, viewModel, showAppActions, showLoading, selectedModel, showError)
        // With no key, the grid keys items by position.
        // The null span gives every item the default span.
        // Every game maps to a null content type.
        lazyGrid.items(list.size, null, null, GridItemContentType(GridContentTypeDefault, list)) { index -> with(itemContent) { invoke(index) } }
    }
}
