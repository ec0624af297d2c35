package com.cyvivia.inapp.events;

/**
 * Event fired when previously purchased items have been restored.
 */
public class InAppPurchasesRestoredEvent {

}
