/*
 * Renders the home screen once for a look at it. It copies the folder named by the games system
 * property into the games folder, overwriting files, then launches MainActivity and draws its
 * decor view into a bitmap saved as a PNG under target.
 */
package org.drameno.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app's start (see README): MainActivity under Robolectric with the games of -Dgames, writing
 * the home screen to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        File(System.getProperty("games")).copyRecursively(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!, true)
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect.
            File("target/home.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }
}
