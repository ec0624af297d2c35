/*
 * Event with no data, marking that show preferences were updated.
 */
package com.cyvivia.domain.event

class ShowPreferencesUpdatedEvent
