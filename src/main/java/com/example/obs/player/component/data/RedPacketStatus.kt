package com.example.obs.player.component.data

/** A red packet activity's status as the server sends it; times are "yyyy-MM-dd HH:mm:ss". */
data class RedPacketStatus(val type: String, val rate: String, val startTime: String, val currentTime: String,
                           val nextRequestTime: String)
