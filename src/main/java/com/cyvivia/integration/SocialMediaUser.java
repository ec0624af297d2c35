/*
 * Minimal account view of a social network user: display name and id.
 */
package com.cyvivia.integration;

public interface SocialMediaUser {
    public String getName();
    public String getId();
}
