/*
 * Event object built from an episode identifier string.
 */
package com.cyvivia.domain.event

class EpisodeWatchedEvent(episodeId: String)
