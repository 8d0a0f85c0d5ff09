/*
 * Drives ActivityEntity through RedPacketStatus updates and through ActivitySummer ticks on
 * Robolectric's paused main looper. It checks countdowns, progress, and how an entity that ends
 * leaves its ActivityGroup.
 */
package com.example.obs.player.vm

import android.os.Looper
import com.example.obs.player.component.data.HoverButtonBean
import com.example.obs.player.component.data.RedPacketStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivitySummerTest {
    
    private val group = ActivityGroup()
    private val summer = ActivitySummer(group)
    
    /**
     * Each entity is added to the group and marks the group active, since the summer only ticks
     * entities in the group's list.
     */
    private fun entity(jumpModule: Int = 6, endTime: String = "2026-01-01 12:01:00"): ActivityEntity {
        val entity = ActivityEntity(HoverButtonBean(jumpModule = jumpModule, endTime = endTime), group)
        group.activities.add(entity)
        group.isActive = true
        return entity
    }
    
    /** The server's time is 12:00:00. */
    private fun status(type: String, nextRequestTime: String = "2026-01-01 12:00:10", rate: String = "40") =
        RedPacketStatus(type, rate, "2026-01-01 11:59:00", "2026-01-01 12:00:00", nextRequestTime)
    
    /**
     * Advances the looper clock by one second, which runs exactly one tick because each tick
     * reposts itself a second later.
     */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    
    @Test
    fun updateRedPacketStatus() {
        val entity = entity()
        entity.updateRedPacketStatus(status("2"))
        // With server time 12:00:00, the end time 12:01:00 leaves 60000 ms. A next request at
        // 12:00:10 is expected as 11000 ms for both the wait and the countdown.
        assertEquals(listOf(11000L, 11000L, 60000L), listOf(entity.nextRequestTime, entity.countDown, entity.activityRemainTime))
        assertEquals(40, entity.progress)
        
        // Here the next request time lies 10 s before server time, with type 6 and a rate that is
        // no number. The test expects a 30000 ms wait, a zero countdown and progress 0, and the
        // entity stays live.
        entity.updateRedPacketStatus(status("6", "2026-01-01 11:59:50", "none"))
        assertEquals(30000L to 0L, entity.nextRequestTime to entity.countDown)
        assertEquals(0, entity.progress)
        assertFalse(entity.isOver)
        
        // Type 1 ends the entity at once: it moves to the over list, the live count drops to 0 and
        // the group goes inactive.
        entity.updateRedPacketStatus(status("1"))
        assertTrue(entity.isOver)
        assertEquals(listOf(entity), group.getOverActivities())
        assertEquals(0, group.getActivityCount())
        assertFalse(group.isActive)
    }
    
    @Test
    fun tickingCountsDownRefreshesAndEnds() {
        // still comes first, so ticking leaves the live list after the tick has passed it
        val still = entity(jumpModule = 1)
        // An end time of 12:00:02 against server time 12:00:00 means this entity ends on the
        // second tick.
        val ticking = entity(endTime = "2026-01-01 12:00:02")
        ticking.updateRedPacketStatus(status("2", "2026-01-01 12:00:00"))
        still.updateRedPacketStatus(status("2"))
        summer.start()
        
        tick()
        // One tick brings ticking's countdown to 0 and clears its status and progress, while
        // still's countdown is expected to stay at 11000.
        assertEquals(0L to 11000L, ticking.countDown to still.countDown)
        assertNull(ticking.status)
        assertEquals(0, ticking.progress)
        assertFalse(ticking.isOver)
        
        tick()
        assertTrue(ticking.isOver)
        assertEquals(listOf(ticking), group.getOverActivities())
        // The summer publishes the ended entity through its LiveData, whose main-thread setter
        // updates the value at once.
        assertEquals(ticking, summer.getActivityOver().value)
    }
}
