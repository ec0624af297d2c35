/*
 * Holds string keys for Graph API use: the current-user and feed paths, a permission name, and
 * field names for user profiles, feed posts and series.
 */
package com.cyvivia.integration.facebook;

public class FacebookConstants {

    public static final String REQUEST_CURRENT_USER = "me";

    public static final String METHOD_FEED = "me/feed";

    public static final String PERMISSION_PUBLISH_STREAM = "publish_stream";

    public static final String METHOD = "method";
    public static final String ACCESS_TOKEN = "access_token";

    public static final String USER_ID = "id";
    public static final String USER_NAME = "name";
    /**
     * Several keys share a value, such as "link" here and in PUBLISH_LINK and SERIES_LINK, and
     * likewise "id" and "name"; they differ only in which payload they belong to.
     */
    public static final String USER_LINK = "link";
    public static final String USER_LOCALE = "locale";

    public static final String PUBLISH_MESSAGE = "message";
    public static final String PUBLISH_PICTURE = "picture";
    public static final String PUBLISH_LINK = "link";
    public static final String PUBLISH_LINK_CAPTION = "caption";
    public static final String PUBLISH_LINK_DESCRIPTION = "description";
    public static final String PUBLISH_LINK_NAME = "name";

    public static final String PUBLISH_LIKE = "likes";

    public static final String SERIES_ID = "id";
    public static final String SERIES_NAME = "name";
    public static final String SERIES_LINK = "link";


}
