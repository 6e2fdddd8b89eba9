/*
 * Adapts a per-game span lambda to the scope-and-index form that LazyGridScope.items takes,
 * calling the lambda with the given scope as its receiver.
 */
package org.drameno.android.views

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import org.drameno.android.viewmodels.GameModel

class GridItemSpanLookup(val span: LazyGridItemSpanScope.(GameModel) -> GridItemSpan,val items: List<GameModel>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
