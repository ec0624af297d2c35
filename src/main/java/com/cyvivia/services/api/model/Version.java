package com.cyvivia.services.api.model;

/**
 * The newest app version the server offers: its number, the lowest number still supported,
 * its change notes, build, download url and name. Stored as JSON by DefaultPreferences.
 */
public class Version {
    public int version;
    public int required;
    public String changes;
    public String build;
    public String url;
    public String versionName;

    public Version() {
    }

    public Version(int version, int required, String changes, String build, String url, String versionName) {
        this.version = version;
        this.required = required;
        this.changes = changes;
        this.build = build;
        this.url = url;
        this.versionName = versionName;
    }
}
