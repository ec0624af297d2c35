/*
 * Priority values for queued jobs; the queue runs higher numbers first.
 */
package com.cyvivia.trakt.job

object Priority {

  const val HIGH = 1000
  const val MID = 500
  const val LOW = 0
}
