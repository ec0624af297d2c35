/*
 * Memberless class whose instances carry no data, so only the type matters.
 */
package com.cyvivia.schedule

class ReloadScheduleEvent
