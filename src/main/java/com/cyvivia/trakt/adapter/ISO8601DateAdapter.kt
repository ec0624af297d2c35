/*
 * A Gson TypeAdapter for Date fields. write formats a date as an ISO 8601 string through Gson's
 * ISO8601Utils, and read parses such a string back. A parse failure is wrapped in a
 * JsonParseException whose message is the offending text.
 */
package com.cyvivia.trakt.adapter

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * Reads and writes Trakt's ISO 8601 timestamps, e.g. 2014-09-01T09:10:11.000Z; null stays null.
 */
class ISO8601DateAdapter : TypeAdapter<Date>() {

    override fun write(out: JsonWriter, value: Date?) {
        // The true argument keeps milliseconds in the output.
        if (value == null) out.nullValue() else out.value(ISO8601Utils.format(value, true))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString()
        try {
            // ParsePosition(0) starts parsing at the first character of the string.
            return ISO8601Utils.parse(text, ParsePosition(0))
        } catch (e: ParseException) {
            throw JsonParseException(text, e)
        }
    }

    companion object {
        @JvmField
        val TYPE_ADAPTER = ISO8601DateAdapter()
    }
}
