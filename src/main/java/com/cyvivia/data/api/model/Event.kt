/*
 * Records a keyed event with its data, the time it happened and the time it was consumed. It is
 * turned into ContentValues for the events table.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class Event() {
    var _id = 0L
    var key = ""
    var event = ""
    var data = ""
    var eventTime: Long = 0L
    /**
     * Both times are plain Long values with zero as the default. Callers of the secondary
     * constructor must supply consumedTime explicitly.
     */
    var consumedTime: Long = 0L

    constructor(key: String, event: String, data: String, eventTime: Long, consumedTime: Long) : this() {
        this.key = key
        this.event = event
        this.data = data
        this.eventTime = eventTime
        this.consumedTime = consumedTime
    }

    override fun toString(): String {
        return "Event(_id=$_id, key='$key', event='$event', data='$data', eventTime=$eventTime, consumedTime=$consumedTime)"
    }

    fun toContentValues(): ContentValues {
        val mapper = EventMapper.contentValues()
                .key(key)
                .event(event)
                .data(data)
                .eventTime(eventTime)
                .consumedTime(consumedTime)

        // Only a positive _id is written, so an event with the default 0 produces values with no
        // id column.
        if (_id > 0L) mapper._id(_id)

        return mapper.build()
    }

    companion object {
        const val TABLE = "events"

        const val ID = "_id"
        const val KEY = "key"
        const val EVENT = "event"
        const val DATA = "data"
        const val EVENT_TIME = "event_time"
        const val CONSUMED_TIME = "consumed_time"
    }
}
