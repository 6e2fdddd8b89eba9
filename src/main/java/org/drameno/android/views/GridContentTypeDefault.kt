/*
 * Supplies a content-type function that maps every game to a null content type.
 */
package org.drameno.android.views

import org.drameno.android.viewmodels.GameModel

object GridContentTypeDefault : Function1<GameModel, Any?>  {
    override operator fun invoke(gameModel: GameModel): Any? {
        return null
    }
}
