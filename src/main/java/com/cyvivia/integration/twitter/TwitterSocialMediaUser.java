package com.cyvivia.integration.twitter;

import com.cyvivia.integration.SocialMediaUser;

/**
 * The signed-in Twitter account: its id and name as stored in TwitterPreferences.
 */
public class TwitterSocialMediaUser implements SocialMediaUser {

    private final String mId;
    private final String mName;

    public TwitterSocialMediaUser(String id, String name) {
        mId = id;
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getId() {
        return mId;
    }
}
