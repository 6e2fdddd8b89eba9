package org.drameno.android.viewmodels

/**
 * One game file: its path and its title, the file's name without its extension. GameModel() holds
 * no game.
 */
data class GameModel(val path: String = "", val titleName: String? = null)
