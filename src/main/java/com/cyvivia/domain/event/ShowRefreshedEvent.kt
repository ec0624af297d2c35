/*
 * Event carrying a refreshed Show, compared by value as a data class.
 */
package com.cyvivia.domain.event

import com.cyvivia.data.api.model.Show

data class ShowRefreshedEvent(val show: Show)
