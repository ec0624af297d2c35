/*
 * Stand-in for the Amazon In-App Purchasing SDK v1 (not served). There is no Amazon store here:
 * every request is answered FAILED through the registered observer, so nothing is ever owned.
 */
package com.amazon.inapp.purchasing;

public final class Offset {
    public static final Offset BEGINNING = new Offset("BEGINNING");

    private final String value;

    private Offset(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
