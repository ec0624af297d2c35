/*
 * Stand-in for the sugree Android Twitter wrapper (not served). It holds the OAuth tokens and
 * hands posting on to the served twitter4j; the OAuth sign-in dialog is a sign-in service that
 * is not rebuilt here, so authorize() reports that sign-in is unavailable.
 */
package com.sugree.twitter;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncTwitterRunner {

    public interface RequestListener {
        void onComplete(String response);

        void onIOException(IOException e);

        void onFileNotFoundException(FileNotFoundException e);

        void onMalformedURLException(MalformedURLException e);

        void onTwitterError(TwitterError e);
    }

    private final Twitter twitter;

    public AsyncTwitterRunner(Twitter twitter) {
        this.twitter = twitter;
    }

    /** Logs out on a background thread and reports to the listener. */
    public void logout(final Context context, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    listener.onComplete(twitter.logout(context));
                } catch (IOException e) {
                    listener.onIOException(e);
                }
            }
        }.start();
    }
}
