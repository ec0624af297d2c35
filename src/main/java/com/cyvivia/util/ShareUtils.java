/*
 * Opens the system share chooser with plain text, adding an IMDb title link when an id is given.
 */
package com.cyvivia.util;

import android.app.Activity;
import android.support.v4.app.ShareCompat;

public class ShareUtils {
    public static void shareItem(Activity activity, String shareTitle, String shareText, String imdbID) {
        ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(activity);
        if (UtilString.isNotEmpty(imdbID)) {
            // An empty id leaves the text unchanged.
            shareText = shareText + " http://imdb.com/title/" + imdbID;
        }
        shareIntent.setText(shareText);
        shareIntent.setChooserTitle(shareTitle);
        shareIntent.setType("text/plain");
        shareIntent.startChooser();
    }
}
