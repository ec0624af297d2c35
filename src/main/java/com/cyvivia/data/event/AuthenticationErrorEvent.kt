/*
 * Empty marker class that signals an authentication error and carries no data.
 */
package com.cyvivia.data.event

class AuthenticationErrorEvent
