package com.cyvivia.services.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version the server offers: its number, the lowest number still supported,
 * its change notes, build, download url and name. Stored as JSON by DefaultPreferences and
 * handed to the update dialog as a Parcelable.
 */
public class Version implements Parcelable {
    public int version;
    public int requiredVersion;
    public String changes;
    public String build;
    public String url;
    public String versionName;

    public Version() {
    }

    public Version(int version, int requiredVersion, String changes, String build, String url, String versionName) {
        this.version = version;
        this.requiredVersion = requiredVersion;
        this.changes = changes;
        this.build = build;
        this.url = url;
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeInt(requiredVersion);
        dest.writeString(changes);
        dest.writeString(build);
        dest.writeString(url);
        dest.writeString(versionName);
    }

    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel in) {
            return new Version(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
