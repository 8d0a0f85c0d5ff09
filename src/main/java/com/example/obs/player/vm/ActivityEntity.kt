/*
 * Tracks the timers of one red-packet activity. updateRedPacketStatus turns a server status into
 * millisecond durations measured against server time, and counter, called once per tick, counts
 * them down and publishes the entity through LiveData. When the activity ends, the entity moves
 * itself from its group's live list to its over list and recomputes the group's isActive flag.
 */
package com.example.obs.player.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.obs.player.component.data.HoverButtonBean
import com.example.obs.player.component.data.RedPacketStatus
import com.example.obs.player.model.parseToInt
import com.example.obs.player.utils.DateTimeUtil
import kotlin.math.max

/**
 * Equality and hashing use hoverButton only, so two entities with the same button count as one in
 * the group's list checks, even if their timers differ.
 */
data class ActivityEntity(val hoverButton: HoverButtonBean = HoverButtonBean(),
                          internal val activityGroup: ActivityGroup = ActivityGroup()) {
    
    var status: RedPacketStatus? = null
        internal set
    
    var isOver: Boolean = false
        internal set
    var countDown: Long = -1
        internal set
    /**
     * Milliseconds until the next status request; when counter takes it to zero, status and
     * progress are cleared so observers can see that a refresh is due.
     */
    var nextRequestTime: Long = -1
        internal set
    var periodTime: Long = -1
    var progress: Int = 0
        internal set
    var activityRemainTime: Long = -1
        internal set
    
    private var counterLiveData: MutableLiveData<ActivityEntity> = MutableLiveData<ActivityEntity>()
    
    fun getActivityId(): String {
        return hoverButton.id.toString() + "-" + hoverButton.activityId + "-" + hoverButton.gameId + "-" + hoverButton.gameType
    }
    
    fun getCounter(): LiveData<ActivityEntity> {
        return counterLiveData
    }
    
    /**
     * The contains checks make repeated calls harmless, so an entity lands in overActivities only
     * once.
     */
    private fun onActivityOver() {
        if (activityGroup.activities.contains(this)) {
            activityGroup.activities.remove(this)
        }
        if (activityGroup.overActivities.contains(this).not()) {
            activityGroup.overActivities.add(this)
        }
        activityGroup.isActive = activityGroup.activities.isNotEmpty()
    }
    
    internal fun counter(activitySummer: ActivitySummer) {
        // Only jump module 6 activities tick, and only once their remaining time is known
        if (6 != hoverButton.jumpModule) return
        if (activityRemainTime != -1L) {
            // Each call counts as exactly one second; time is not measured, so the caller must
            // tick at that rate.
            val elapsedTime: Long = 1000
            countDown = max(0L, countDown - elapsedTime)
            activityRemainTime = max(0L, activityRemainTime - elapsedTime)
            nextRequestTime = max(0L, nextRequestTime - elapsedTime)
            val isNeedStatusRefresh: Boolean = nextRequestTime <= 0
            isOver = activityRemainTime <= 0
            if (isNeedStatusRefresh && !isOver) {
                status = null
                progress = 0
            }
            // LiveData's setValue must run on the main thread, so counter and
            // updateRedPacketStatus have to be called there.
            counterLiveData.value = this
            if (isOver) {
                onActivityOver()
                activitySummer.reportActivityOver(this)
            }
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (other is ActivityEntity) {
            return other.hoverButton == hoverButton
        }
        return false
    }
    
    override fun hashCode(): Int {
        return hoverButton.hashCode()
    }
    
    override fun toString(): String {
        return hoverButton.toString()
    }
    
    internal fun updateRedPacketStatus(status: RedPacketStatus) {
        this.status = status
        val startTime: Long = DateTimeUtil.toMilliSecond(status.startTime, "yyyy-MM-dd HH:mm:ss")
        val serverTime: Long = DateTimeUtil.toMilliSecond(status.currentTime, "yyyy-MM-dd HH:mm:ss")
        val nextRequestTime: Long = DateTimeUtil.toMilliSecond(status.nextRequestTime, "yyyy-MM-dd HH:mm:ss")
        val endTime: Long = DateTimeUtil.toMilliSecond(hoverButton.endTime, "yyyy-MM-dd HH:mm:ss")
        // Server 10:00:00 with next request 10:00:05 gives 6000 ms; a next request already 10 s
        // past gives -9000, which falls back to 30000.
        this.nextRequestTime = nextRequestTime - serverTime + 1000
        if (this.nextRequestTime < 0) {
            this.nextRequestTime = 30000
        }
        val isStartAble: Boolean = arrayOf("2", "3", "4", "5").contains(status.type)
        // Only status types 2 to 5 get a visible countdown; every other type shows 0.
        countDown = if (isStartAble) max(0L, this.nextRequestTime) else 0
        progress = status.rate.parseToInt()
        // This uses the local absolute timestamp, not the relative field, so periodTime is the
        // span from start to next request, at least 1 ms.
        this.periodTime = max(nextRequestTime - startTime, 1L)
        this.activityRemainTime = max(0L, endTime - serverTime)
        // Type "1" ends the activity whatever time is left.
        isOver = activityRemainTime <= 0 || status.type == "1"
        if (isOver) {
            onActivityOver()
        }
        this.counterLiveData.value = this
    }
}
