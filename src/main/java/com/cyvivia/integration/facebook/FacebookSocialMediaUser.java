package com.cyvivia.integration.facebook;

import com.cyvivia.integration.SocialMediaUser;

/**
 * The signed-in Facebook account: its id and name as stored in FacebookPreferences.
 */
public class FacebookSocialMediaUser implements SocialMediaUser {

    private final String mId;
    private final String mName;

    public FacebookSocialMediaUser(String id, String name) {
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
