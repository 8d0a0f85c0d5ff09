/*
 * Checks how HomeHotGameTitle maps title types to icons and titles. Also checks that
 * bindHomeGameIcon shows a flex image and hides the view for no icon.
 */
package com.example.obs.player.model

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.example.obs.player.awaitDrawable
import com.example.obs.player.model.HomeHotGameTitle.HomeHotGameIcon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeHotGameTitleTest {
    
    private fun home(code: Int) = HomeHotGameTitle(HomeGameTitleType(code))
    
    @Test
    fun titleAndIconRules() {
        // Codes 0 and 1 have their own icon and title, and code 2 has no icon but its own title.
        // An unknown code such as 7 falls back to no icon and "Living Now".
        assertEquals(HomeHotGameIcon.Game to "Featured Games", home(0).getIcon() to home(0).getTitle())
        assertEquals(HomeHotGameIcon.Live to "Living Now", home(1).getIcon() to home(1).getTitle())
        assertEquals(HomeHotGameIcon.None to "Global Live", home(2).getIcon() to home(2).getTitle())
        assertEquals(HomeHotGameIcon.None to "Living Now", home(7).getIcon() to home(7).getTitle())
        // A GameTitleType of neither known kind gets the same fallback as an unknown code.
        val other = HomeHotGameTitle(object : GameTitleType {})
        assertEquals(HomeHotGameIcon.None to "Living Now", other.getIcon() to other.getTitle())
        assertEquals("More", home(2).getMore())
        val flex = HomeHotGameTitle(FlexGameTitleType(GameMenuModel("Poker", "file:///poker.png")))
        // A flex title takes its icon URL and its title straight from the game menu.
        assertEquals("file:///poker.png" to "Poker", flex.getIcon().icon to flex.getTitle())
    }
    
    @Test
    fun adapterLoadsFlexImageAndHidesNone() {
        // Writes a real 8 x 4 PNG to a temp file, so the loader decodes it from a file URI.
        val file = File.createTempFile("menu", ".png")
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        // Glide waits for a size: fixed layout params give one without a layout pass.
        val view = ImageView(RuntimeEnvironment.getApplication()).apply { layoutParams = ViewGroup.LayoutParams(24, 24) }
        // Scaling 8 x 4 by 3 to fill the 24-pixel width gives the expected height of 12.
        HomeHotGameTitle.bindHomeGameIcon(view, HomeHotGameIcon.BoardGame(Uri.fromFile(file).toString()))
        // fitted into 24 x 24, the 8 x 4 image keeps its shape
        assertEquals(12, awaitDrawable(view).intrinsicHeight)
        
        // Binding None on the same view must hide it, even after an image was shown there.
        HomeHotGameTitle.bindHomeGameIcon(view, HomeHotGameIcon.None)
        assertEquals(View.GONE, view.visibility)
    }
}
