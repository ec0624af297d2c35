/*
 * Stand-in for the sugree Android Twitter wrapper (not served). It holds the OAuth tokens and
 * hands posting on to the served twitter4j; the OAuth sign-in dialog is a sign-in service that
 * is not rebuilt here, so authorize() reports that sign-in is unavailable.
 */
package com.sugree.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class Twitter {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onTwitterError(TwitterError e);

        void onError(DialogError e);

        void onCancel();
    }

    private final String consumerKey;
    private final String consumerSecret;
    private String accessToken;
    private String secretToken;

    public Twitter(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public void setOAuthAccessToken(String accessToken, String secretToken) {
        this.accessToken = accessToken;
        this.secretToken = secretToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && secretToken != null;
    }

    public void authorize(Activity activity, DialogListener listener) {
        listener.onError(new DialogError("Twitter sign-in is not available"));
    }

    public String logout(Context context) throws IOException {
        setOAuthAccessToken(null, null);
        return "";
    }

    /** A twitter4j client signed with this session's tokens. */
    public twitter4j.Twitter getTwitter() {
        return new TwitterFactory(new ConfigurationBuilder()
                .setOAuthConsumerKey(consumerKey)
                .setOAuthConsumerSecret(consumerSecret)
                .setOAuthAccessToken(accessToken)
                .setOAuthAccessTokenSecret(secretToken)
                .build()).getInstance();
    }
}
