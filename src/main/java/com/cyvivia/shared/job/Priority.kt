/*
 * Three integer priority constants spaced 500 apart, from 1000 down to 0.
 */
package com.cyvivia.shared.job

object Priority {
    const val HIGH = 1000
    const val MID = 500
    const val LOW = 0
}
