/*
 * Stand-in for the sugree Android Twitter wrapper (not served). It holds the OAuth tokens and
 * hands posting on to the served twitter4j; the OAuth sign-in dialog is a sign-in service that
 * is not rebuilt here, so authorize() reports that sign-in is unavailable.
 */
package com.sugree.twitter;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
