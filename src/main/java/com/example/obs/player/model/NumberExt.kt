package com.example.obs.player.model

/** Returns 0 when the text is no number. */
fun String.parseToInt(): Int {
    return toIntOrNull() ?: 0
}
