/*
 * Turns the Intent's "type" extra into a HomeHotGameTitle and binds its icon, title and "more"
 * text to the layout's three views. It then keeps an ActivitySummer ticking from onCreate until
 * onDestroy.
 */
package com.example.obs.player

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.example.obs.player.model.HomeGameTitleType
import com.example.obs.player.model.HomeHotGameTitle
import com.example.obs.player.vm.ActivityGroup
import com.example.obs.player.vm.ActivitySummer

/** Shows the home hot-game header for the title code in the Intent's "type" extra (default 0). */
class MainActivity : Activity() {
    
    private val activitySummer = ActivitySummer(ActivityGroup())
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val title = HomeHotGameTitle(HomeGameTitleType(intent.getIntExtra("type", 0)))
        HomeHotGameTitle.bindHomeGameIcon(requireViewById(R.id.icon), title.getIcon())
        requireViewById<TextView>(R.id.title).text = title.getTitle()
        requireViewById<TextView>(R.id.more).text = title.getMore()
        activitySummer.start()
    }
    
    override fun onDestroy() {
        // Removes the pending one-second tick; without it the main-looper handler would keep
        // rescheduling the summer after the activity is gone.
        activitySummer.stop()
        super.onDestroy()
    }
}
