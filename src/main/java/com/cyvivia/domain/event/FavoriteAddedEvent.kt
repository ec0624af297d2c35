/*
 * Event carrying the Show that was added as a favorite.
 */
package com.cyvivia.domain.event

import com.cyvivia.data.api.model.Show

class FavoriteAddedEvent(val show: Show)
