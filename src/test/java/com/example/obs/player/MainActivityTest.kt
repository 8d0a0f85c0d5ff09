/*
 * Starts MainActivity with no extras, so the title code falls back to 0, and checks the header
 * text. awaitDrawable polls the main looper until the icon's image arrives.
 */
package com.example.obs.player

import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Glide loads on its own threads and posts to the main looper: idles it until the view has a drawable. */
fun awaitDrawable(view: ImageView): Drawable {
    // Up to 400 rounds of 25 ms give the load about ten seconds before the test fails.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        view.drawable?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no drawable loaded")
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    
    @Test
    fun showsTitleAndIcon() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = activity.requireViewById<TextView>(R.id.title).text
        val more = activity.requireViewById<TextView>(R.id.more).text
        val icon = awaitDrawable(activity.requireViewById(R.id.icon))
        println("Screen: icon $icon, title \"$title\", more \"$more\"")
        // Code 0 gives "Featured Games", matching what HomeHotGameTitleTest expects for that code.
        assertEquals("Featured Games" to "More", title to more)
    }
}
