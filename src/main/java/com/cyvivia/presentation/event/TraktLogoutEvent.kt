/*
 * A marker class with no fields; only its type carries meaning.
 */
package com.cyvivia.presentation.event

class TraktLogoutEvent
