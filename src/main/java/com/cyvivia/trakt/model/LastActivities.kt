/*
 * Groups nullable timestamps into three nested holders; each holder and each date stays null until
 * assigned.
 */
package com.cyvivia.trakt.model

import java.util.Date

class LastActivities {
    var all: Date? = null
    var episodes: Episodes? = null
    var shows: Shows? = null
    var lists: Lists? = null

    class Episodes {
        var watched_at: Date? = null
    }

    class Shows {
        var watchlisted_at: Date? = null
    }

    class Lists {
        var updated_at: Date? = null
    }
}
