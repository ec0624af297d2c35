package com.cyvivia.inapp.events;

/**
 * Event fired when in-app purchasing isn't supported.
 */
public class InAppPurchasingNotSupportedEvent {

}
