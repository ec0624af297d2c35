package com.cyvivia.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Analytics drops events whose names are longer than 40 characters, do not start with a
 * letter, hold other characters than letters, digits and "_", or use a reserved prefix.
 */
class EventNamesTest {
    @Test
    fun everyEventNameIsOneAnalyticsAccepts() {
        val names = Event.Companion::class.java.declaredMethods
                .filter { it.name.startsWith("get") && it.parameterCount == 0 && it.returnType == String::class.java }
                .associate { it.name.removePrefix("get") to it.invoke(Event.Companion) as String }
        val valid = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        val rejected = names.filter { (_, name) ->
            !valid.matches(name) || listOf("firebase_", "google_", "ga_").any { name.startsWith(it) }
        }

        assertEquals(396, names.size)
        assertEquals(emptyMap<String, String>(), rejected)
    }
}
