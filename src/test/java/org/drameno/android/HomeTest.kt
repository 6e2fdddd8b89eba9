/*
 * Drives MainActivity under Robolectric with three files in the games folder. It checks the sorted
 * games, search in grid and list, the layout switch, and starting a game by tap or from the
 * dialog. start writes the files and launches the activity; the compose rule then finds nodes in
 * that activity, and assertStarted reads the intents Robolectric records.
 */
package org.drameno.android

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import org.drameno.android.viewmodels.HomeViewModel
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): ActivityScenario<MainActivity> {
        // ".nes" has an empty name without extension, so it gives a game with a blank title.
        listOf("Zelda.nes", "Metroid.gb", ".nes").forEach { File(app.getExternalFilesDir(null), it).writeText(it) }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * nextStartedActivity removes the oldest recorded intent, so each call checks the next start
     * in order.
     */
    private fun assertStarted(game: String) =
        assertEquals("content://org.drameno.android.games/games/$game", shadowOf(app).nextStartedActivity.data.toString())

    @Test
    fun startShowsTheGamesOfTheGamesFolder() {
        start().onActivity {
            val games = ViewModelProvider(it)[HomeViewModel::class.java].games
            // Names compare by character, and "." sorts before capital letters: ".nes",
            // "Metroid.gb", "Zelda.nes".
            assertEquals(listOf("", "Metroid", "Zelda"), games.map { game -> game.titleName })
        }
        rule.onNodeWithText("Metroid").assertIsDisplayed()
        rule.onNodeWithText("Zelda").assertIsDisplayed()
    }

    @Test
    fun searchFiltersTheGrid() {
        start()
        val search = rule.onNode(hasSetTextAction())
        // The search ignores case, and a blank query shows every game.
        search.performTextReplacement("zel")
        rule.onNodeWithText("Zelda").assertIsDisplayed()
        rule.onNodeWithText("Metroid").assertDoesNotExist()
        search.performTextReplacement("ZEL")
        rule.onNodeWithText("Zelda").assertIsDisplayed()
        search.performTextReplacement(" ")
        rule.onNodeWithText("Zelda").assertIsDisplayed()
        rule.onNodeWithText("Metroid").assertIsDisplayed()
    }

    @Test
    fun theCardSwitchesToTheListWhichFilters() {
        start()
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("List").performClick()
        val metroid = rule.onNodeWithText("Metroid").getUnclippedBoundsInRoot()
        val zelda = rule.onNodeWithText("Zelda").getUnclippedBoundsInRoot()
        // Same left edge with Zelda below Metroid means one column, not the grid.
        assertTrue(zelda.left == metroid.left && zelda.top >= metroid.bottom)
        rule.onNode(hasSetTextAction()).performTextReplacement("Met")
        rule.onNodeWithText("Zelda").assertDoesNotExist()
        rule.onNodeWithText("Metroid").assertIsDisplayed()
    }

    // One test: FileProvider keeps the games folder of the first test.
    @Test
    fun aTapOrRunFromTheDialogStartsTheGameOrShowsWhyNot() {
        start()
        rule.onNodeWithText("Zelda").performClick()
        assertStarted("Zelda.nes")
        rule.onNodeWithText("Metroid").performTouchInput { longClick() }
        rule.onNode(isDialog()).assert(hasAnyDescendant(hasText("Metroid")))
        rule.onNodeWithText("Run").performClick()
        assertStarted("Metroid.gb")
        // Robolectric now throws ActivityNotFoundException when no activity matches, which run
        // turns into the error dialog.
        shadowOf(app).checkActivities(true)
        rule.onNodeWithText("Zelda").performClick()
        rule.onNodeWithText("No app can run Zelda").assertIsDisplayed()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("No app can run Zelda").assertDoesNotExist()
    }
}
