/*
 * Implements the String predicate by delegating each call to isValidEpisodeId.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.isValidEpisodeId

internal object EpisodeUnwatchedIdValidator : (String) -> Boolean by String::isValidEpisodeId
