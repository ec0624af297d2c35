/*
 * Empty interface that only inherits TraktTasks and adds no members of its own.
 */
package com.cyvivia.domain.manager

import com.cyvivia.trakt.tasks.TraktTasks

interface AppTasks: TraktTasks {

}
