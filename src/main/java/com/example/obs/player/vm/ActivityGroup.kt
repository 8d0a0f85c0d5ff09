/*
 * Keeps activity entities in a live list and an ended list, which ActivityEntity changes directly;
 * the getters return those same lists typed read-only.
 */
package com.example.obs.player.vm

/**
 * Data-class equality and hashing cover only the two lists, so isActive and the tags are ignored.
 */
data class ActivityGroup(internal val activities: MutableList<ActivityEntity> = mutableListOf(),
                         internal val overActivities: MutableList<ActivityEntity> = mutableListOf()) {
    
    var isActive: Boolean = false
        internal set
    private var tagMap: MutableMap<String, Any?> = mutableMapOf()
    
    fun getActivities(): List<ActivityEntity> {
        return activities
    }
    
    fun getOverActivities(): List<ActivityEntity> {
        return overActivities
    }
    
    /**
     * An out-of-range index gives null instead of throwing.
     */
    fun getActivity(index: Int): ActivityEntity? {
        return activities.getOrNull(index)
    }
    
    fun getActivityCount(): Int {
        return activities.size
    }
    
    fun getTag(key: String): Any? {
        return tagMap[key]
    }
    
    fun setTag(key: String, value: Any?) {
        tagMap[key] = value
    }
}
