package com.cyvivia.event;

/**
 * Posted when a request fails because of a connection timeout.
 */
public class ConnectionTimeoutEvent {

}
