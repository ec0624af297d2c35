/*
 * Plain class wrapping a Throwable; unlike a data class, its equality is by reference.
 */
package com.cyvivia.domain.event

class UserDataRefreshErrorEvent(val error: Throwable)
