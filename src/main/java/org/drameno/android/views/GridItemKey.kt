/*
 * Maps a grid index to the key that the per-game key function gives that item.
 */
package org.drameno.android.views

import org.drameno.android.viewmodels.GameModel

class GridItemKey(val key: (item: GameModel) -> Any,val items: List<GameModel>) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}
