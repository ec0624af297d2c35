/*
 * Implements the String predicate by delegating each call to isDigitsOnly.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.isDigitsOnly

internal object ShowWatchedIdDigitsChecker : (String) -> Boolean by CharSequence::isDigitsOnly
