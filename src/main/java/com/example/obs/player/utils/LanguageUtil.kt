package com.example.obs.player.utils

import java.util.Properties

/** The app's language table, read through this class's loader from language.properties. */
private object LanguageTable {
    val strings = Properties().apply {
        LanguageTable::class.java.getResourceAsStream("/language.properties")!!.use { load(it) }
    }
}

fun languageString(key: String): String {
    return LanguageTable.strings.getProperty(key, key)
}
