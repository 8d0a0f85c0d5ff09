package com.example.obs.player.component.data

/** A floating activity button as the server sends it; endTime is "yyyy-MM-dd HH:mm:ss". */
data class HoverButtonBean(val id: Int = 0, val activityId: Int = 0, val gameId: Int = 0, val gameType: Int = 0,
                           val jumpModule: Int = 0, val endTime: String = "")
