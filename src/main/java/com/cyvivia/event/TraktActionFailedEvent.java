/*
 * Event carrying a message that describes a failed Trakt action.
 */
package com.cyvivia.event;

public class TraktActionFailedEvent {

    String message;

    public TraktActionFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
