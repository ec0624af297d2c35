/*
 * Fetches series poster images in the background and records failed fetches in the series data. A
 * caller starts the service through the static downloadPosters helper, which packs Parcelable
 * Poster entries into an intent; onHandleIntent checks the offline preference, network state and
 * action, then queues the posters. The private downloadPosters takes one poster at a time: cached
 * files are skipped, otherwise AQuery loads the image and its callback recurses for the next one,
 * so fetches run one after another. A failed fetch blanks both poster url columns of that series,
 * and an empty queue triggers a widget refresh.
 */
package com.cyvivia.image;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilNetwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Downloads series posters that aren't cached yet.
 */
public class ImageDownloadService extends IntentService {

    private static final String TAG = ImageDownloadService.class.getName();

    public static final String DOWNLOAD_POSTERS = "com.cyvivia.intent.action.DOWNLOAD_POSTERS";

    public static final String POSTERS = "com.cyvivia.intent.extra.POSTER";

    private static final long EST_POSTER_DOWNLOAD_TIME = 500;

    public ImageDownloadService() {
        super("ImageDownloadService");
    }

    /**
     * Downloads all posters that aren't already cached. If a download fails, the poster urls of the series are set to
     * empty string in the Series table.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "received intent with action [" + intent.getAction() + "]");

        // Any one of these ends the intent with no work: offline mode set in preferences, no
        // network, or an action other than DOWNLOAD_POSTERS.
        if (DefaultPreferences.isOffline(this) || !UtilNetwork.isNetworkAvailable(this)
                || !TextUtils.equals(DOWNLOAD_POSTERS, intent.getAction())) {
            return;
        }

        ArrayList<Poster> posters = intent.getParcelableArrayListExtra(POSTERS);
        // A missing or empty list leaves the widgets untouched, since the widget refresh only
        // happens once a queue has been drained.
        if (posters != null && posters.size() > 0) {

            int count = posters.size();
            AQuery aQ = new AQuery(this);

            // AQ loads images into a view, use a dummy for this
            ImageView imageView = new ImageView(this);

            // The queue's capacity equals the list size so every poster fits, and polling hands
            // the posters back in list order.
            downloadPosters(new ArrayBlockingQueue<Poster>(count, true, posters), aQ, imageView);
        }
    }

    private void downloadPosters(final Queue<Poster> queue, final AQuery aq, final ImageView dummyImageView) {

        // poll returns null once the queue is empty, which ends the chain of calls.
        final Poster current = queue.poll();
        if (current != null) {

            File cached = aq.getCachedFile(current.url);
            if (cached == null) {

                Log.d(TAG, "Downloading poster : " + current.toString());

                // The false and true arguments are AQuery's memory-cache and file-cache switches,
                // so the fetched image lands in the file cache that getCachedFile checks; the
                // poster width is the target width and 0 is the fallback resource id.
                aq.id(dummyImageView).image(current.url, false, true, current.width, 0,
                        new BitmapAjaxCallback() {
                            @Override
                            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {

                                Log.d(TAG, "Callback for url: " + url);

                                // Download failed, clear the poster urls of the series
                                if (bm == null) {

                                    Log.d(TAG, "Poster for series id: " + current.seriesId + " with url: " + url
                                            + " download failed. Updating database...");

                                    ContentValues values = new ContentValues(2);
                                    values.put("poster_url", "");
                                    values.put("poster_thumb_url", "");

                                    getContentResolver().update(CyviViaContract.Series.buildSeriesUri(current.seriesId),
                                            values, null, null);
                                }
                                // Runs after failures and successes alike, so one bad url does not
                                // stop the rest of the queue.
                                downloadPosters(queue, aq, dummyImageView);
                            }
                        }
                );
            } else {
                // Already cached, so move straight to the next poster without a network request.
                downloadPosters(queue, aq, dummyImageView);
            }
        } else {
            // Reached once the queue is empty, whether each poster was cached, downloaded or
            // failed.
            Log.d(TAG, "Finished downloading posters. Updating widget...");
            CyviViaApplication.updateAllWidgets(this);
        }
    }

    /**
     * Example: passing a list of three posters starts the service with action DOWNLOAD_POSTERS and
     * the list under the POSTERS extra; onHandleIntent reads it back with
     * getParcelableArrayListExtra.
     */
    public static void downloadPosters(Context context, ArrayList<Poster> posters) {
        context.startService(
                new Intent(context, ImageDownloadService.class).setAction(DOWNLOAD_POSTERS).putExtra(POSTERS, posters));
    }

    /**
     * One poster fetch: the series whose urls are cleared if it fails, the target width, and the
     * image url.
     */
    public static class Poster implements Parcelable {

        String seriesId;

        int width;

        String url;

        public Poster(String seriesId, int width, String url) {
            this.seriesId = seriesId;
            this.width = width;
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Written in the order seriesId, width, url; createFromParcel reads in the same order,
            // so the two must change together.
            parcel.writeString(seriesId);
            parcel.writeInt(width);
            parcel.writeString(url);
        }

        public static final Parcelable.Creator<Poster> CREATOR = new Parcelable.Creator<Poster>() {
            @Override
            public Poster createFromParcel(Parcel parcel) {
                return new Poster(parcel.readString(), parcel.readInt(), parcel.readString());
            }

            @Override
            public Poster[] newArray(int i) {
                return new Poster[i];
            }
        };

        @Override
        public boolean equals(Object o) {
            // Equality uses width and url but not seriesId, so two series sharing one image at the
            // same width compare equal; a Poster with a null url equals only itself.
            if (this == o) return true;
            if (!(o instanceof Poster)) return false;

            Poster poster = (Poster) o;

            if (width != poster.width) return false;
            if (url == null || !url.equals(poster.url)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals; for a url hash h and width 300 the result
            // is 31 * h + 300.
            int result = url.hashCode();
            result = 31 * result + width;
            return result;
        }

        @Override
        public String toString() {
            return "Poster{" +
                    "seriesId='" + seriesId + '\'' +
                    ", url='" + url + '\'' +
                    ", width=" + width +
                    '}';
        }
    }

}
