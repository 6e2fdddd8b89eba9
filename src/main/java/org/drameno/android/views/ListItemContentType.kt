/*
 * Maps a list index to the content type that the per-game function returns.
 */
package org.drameno.android.views

import org.drameno.android.viewmodels.GameModel

class ListItemContentType(val contentType: (item: GameModel) -> Any?,val items: List<GameModel>): Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
