/*
 * Parses date text with the given pattern, in the default time zone, into epoch milliseconds.
 */
package com.example.obs.player.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeUtil {
    
    fun toMilliSecond(time: String, pattern: String): Long {
        return SimpleDateFormat(pattern, Locale.US).parse(time).time
    }
}
