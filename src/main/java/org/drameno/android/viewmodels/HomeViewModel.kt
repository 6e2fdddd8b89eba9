/*
 * Reads the games folder once, when the view model is built, into a Compose state list. It starts
 * a game by handing a FileProvider content URI to whichever app takes ACTION_VIEW. Home observes
 * games and listLayout and passes its own loading and error states into run.
 */
package org.drameno.android.viewmodels

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.*
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import org.drameno.android.R
import java.io.File

/**
 * The games of the app's games folder (its external files folder), sorted by name, and whether Home
 * lists them rather than a grid.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A missing folder gives an empty list, and folders are skipped. Sorting compares names with
     * case, so "Zelda.nes" comes before "metroid.gb".
     */
    val games = application.getExternalFilesDir(null)?.listFiles().orEmpty()
        .filter { it.isFile }.sortedBy { it.name }.map { GameModel(it.path, it.nameWithoutExtension) }.toMutableStateList()
    val listLayout = mutableStateOf(false)

    /**
     * Hands the game file to the Android host to run; when no app takes it, showError names the game.
     */
    fun run(context: Context, model: GameModel, showLoading: MutableState<Boolean>, showError: MutableState<String>) {
        showLoading.value = true
        try {
            val uri = FileProvider.getUriForFile(context, "org.drameno.android.games", File(model.path))
            // The read grant lets the receiving app open the content URI.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            showError.value = context.getString(R.string.no_app, model.titleName)
        }
        showLoading.value = false
    }
}
