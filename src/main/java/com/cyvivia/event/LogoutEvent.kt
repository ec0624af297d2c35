/*
 * An empty marker class; only its type carries meaning.
 */
package com.cyvivia.event

class LogoutEvent
