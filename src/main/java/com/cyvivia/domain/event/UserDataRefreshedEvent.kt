/*
 * Plain class holding a refreshed count and an initial-sync flag; its equality is by reference.
 */
package com.cyvivia.domain.event

class UserDataRefreshedEvent(val totalRefreshed: Int, val initialSync: Boolean)
