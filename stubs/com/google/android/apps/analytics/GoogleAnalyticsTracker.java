/*
 * Stand-in for the Google Analytics v1 tracker (not served), an analytics service that is not
 * rebuilt: it keeps the session's custom variables and counts what was tracked, sending nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalyticsTracker {

    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private final Map<Integer, String> customVars = new HashMap<Integer, String>();
    private String accountId;
    private int tracked;

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void startNewSession(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
        customVars.clear();
    }

    public boolean setCustomVar(int index, String name, String value, int scope) {
        customVars.put(index, name + '=' + value);
        return true;
    }

    public void trackEvent(String category, String action, String label, int value) {
        tracked++;
    }

    public void trackPageView(String pageUrl) {
        tracked++;
    }
}
