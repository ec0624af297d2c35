package com.cyvivia.event;

/**
 * Posted when a request fails because of invalid credentials.
 */
public class AuthenticationFailedEvent {

}
