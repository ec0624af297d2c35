/*
 * Event carrying the Show that was removed from favorites.
 */
package com.cyvivia.domain.event

import com.cyvivia.data.api.model.Show

class FavoriteRemovedEvent(val show: Show)
