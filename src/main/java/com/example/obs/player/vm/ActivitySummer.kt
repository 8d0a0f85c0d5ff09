package com.example.obs.player.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Ticks every live entity of the group once per second on the main looper, and publishes each
 * entity that ends.
 */
class ActivitySummer(private val activityGroup: ActivityGroup) : Runnable {
    
    private val handler = Handler(Looper.getMainLooper())
    private var activityOverLiveData: MutableLiveData<ActivityEntity> = MutableLiveData<ActivityEntity>()
    
    fun getActivityOver(): LiveData<ActivityEntity> {
        return activityOverLiveData
    }
    
    fun start() {
        handler.postDelayed(this, 1000)
    }
    
    fun stop() {
        handler.removeCallbacks(this)
    }
    
    override fun run() {
        // An entity that ends leaves the live list during the tick, so tick a copy.
        activityGroup.activities.toList().forEach { it.counter(this) }
        handler.postDelayed(this, 1000)
    }
    
    internal fun reportActivityOver(entity: ActivityEntity) {
        activityOverLiveData.value = entity
    }
}
