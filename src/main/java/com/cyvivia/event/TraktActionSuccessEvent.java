/*
 * Event carrying a message for a successful Trakt action, plus a flag saying whether that message
 * should be shown as a toast.
 */
package com.cyvivia.event;

public class TraktActionSuccessEvent {

    String message;
    
    boolean displayToast;

    public TraktActionSuccessEvent(String message, boolean displayToast) {
        this.message = message;
        this.displayToast = displayToast;
    }

    public String getMessage() {
        return message;
    }
    
    public boolean isDisplayToast() {
        return displayToast;
    }
}
