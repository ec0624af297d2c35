/*
 * Binds series rows from a cursor into list rows that show the poster, title, status and air
 * schedule, then either the next episode or the genres, plus a favorite button. The constructor
 * reads the theme icons and the display preferences once, and bindView uses them on every row.
 * Each bind also records the series' next episode id in a map, and getNextEpisodeId reads from
 * that map, so a lookup reflects only rows bound so far. getItemId and getSeriesUri turn a list
 * position into the series id and its content URI. Favorite clicks go through
 * handleFavButtonClick, which in this class only gives haptic feedback.
 */
package com.cyvivia.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.ListButton;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilSeries;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SeriesCursorListAdapter extends BaseStickyHeaderCursorAdapter {
    private Vibrator mVibrator;
    private int mFavResId;
    private int mNotFavResId;
    /**
     * Keyed by series id, this holds the episode id shown as the next episode for each bound row.
     * A series without a qualifying next episode has no entry here.
     */
    private Map<String, String> mNextEpisodeIds = new HashMap<String, String>();
    protected boolean mHapticFeedbackEnabled;
    private DateFormat mFormat;
    private int mPosterWidth;
    private boolean mIncludeSpecials;
    private boolean mUseDate;
    private boolean mAlwaysUseDate;
    private int mDayLimit;
    private long mTimeZoneOffset;
    private boolean mShowButton;
    
    /**
     * Every preference is read once here, so a preference changed later only takes effect after a
     * new adapter is built. The groupByField is handed to the sticky-header base together with a
     * null cursor.
     */
    public SeriesCursorListAdapter(Context context, int groupByField, boolean showButton) {
        super(context, null, groupByField);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        TypedArray themeAttrs = context.obtainStyledAttributes(R.styleable.TVTheme);
        // The fallback drawables are used when the theme does not define these attributes.
        // Recycling the TypedArray must come after both reads.
        mFavResId = themeAttrs.getResourceId(68, R.drawable.ic_action_favorite_holo_dark);
        mNotFavResId = themeAttrs.getResourceId(69, R.drawable.ic_action_not_favorite_holo_dark);
        themeAttrs.recycle();
        mPosterWidth = context.getResources().getDimensionPixelSize(R.dimen.large_poster_width);
        mIncludeSpecials = UserPreferences.includeSpecials(context);
        mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(context);
        mUseDate = UserPreferences.useDate(context);
        // Always-use-date can only be true when use-date is also on.
        mAlwaysUseDate = mUseDate && UserPreferences.alwaysUseDate(context);
        mDayLimit = UserPreferences.getDayLimit(context);
        mFormat = android.text.format.DateFormat.getDateFormat(context);
        mShowButton = showButton;
        // The offset is computed once from the user's chosen time zone, and bindView adds it to
        // every nonzero next-episode air date.
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(context)));
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row is inflated without a parent, and bindView fills each of its fields.
        View row = getLayoutInflater().inflate(R.layout.row_new_series, null);
        return row;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NetworkImageView posterView = (NetworkImageView) getView(view, R.id.poster);
        final TextView textView1 = (TextView) getView(view, R.id.text1);
        final TextView textView2 = (TextView) getView(view, R.id.text2);
        final TextView textView3 = (TextView) getView(view, R.id.text3);
        final TextView textView4 = (TextView) getView(view, R.id.text4);
        final TextView statusView = (TextView) getView(view, R.id.status);
        final ListButton favBtn = (ListButton) getView(view, R.id.fav_btn);
        this.<View>getView(view, R.id.button_wrapper).setVisibility(mShowButton ? View.VISIBLE : View.GONE);
        String posterUrl = cursor.getString(cursor.getColumnIndexOrThrow("poster_url"));
        // The placeholder also shows when loading a given URL fails.
        posterView.setErrorImageResId(R.drawable.poster_placeholder);
        
        if (!UtilString.isNullOrEmpty(posterUrl)) {
            posterView.setImageUrl(posterUrl, CyviViaApplication.getImageLoader());
        } else {
            // With no poster URL, a null URL is passed so a recycled row drops the request from
            // its earlier binding, and the placeholder is then set directly.
            posterView.setDefaultImageResId(R.drawable.poster_placeholder);
            posterView.setImageUrl(null, CyviViaApplication.getImageLoader());
            posterView.setImageResource(R.drawable.poster_placeholder);
        }
        
        final String seriesId =  cursor.getString(cursor.getColumnIndexOrThrow("series_id"));
        textView1.setText(cursor.getString(cursor.getColumnIndexOrThrow("series_title")));
        Log.d(SeriesCursorListAdapter.class.getName(), cursor.getString(cursor.getColumnIndexOrThrow("series_title")) + ", " + posterUrl);
        
        String status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        // The status view is made visible first because a recycled row may have hidden it, and an
        // empty status hides it again. A status with no color resource gets color 0, which is
        // fully transparent.
        statusView.setVisibility(View.VISIBLE);
        int colorRes = UtilSeries.getStatusColorRes(status);
        statusView.setTextColor(colorRes > 0 ? context.getResources().getColor(colorRes) : 0);
        if(UtilString.isNullOrEmpty(status)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setText(status);
        }
        
        String airDesc = UtilSeries.getAirDesc(context,
                                               status,
                                               cursor.getString(cursor.getColumnIndexOrThrow("air_day")),
                                               cursor.getString(cursor.getColumnIndexOrThrow("air_time")),
                                               cursor.getString(cursor.getColumnIndexOrThrow("air_timezone")),
                                               cursor.getString(cursor.getColumnIndexOrThrow("network")),
                                               cursor.getString(cursor.getColumnIndexOrThrow("air_country")));

        // The air line is hidden when the description is null or empty.
        textView2.setVisibility(UtilString.isNullOrEmpty(airDesc) ? View.GONE : View.VISIBLE);
        textView2.setText(airDesc);
        
        // getColumnIndex returns -1 instead of throwing, so cursors without a next_episode column
        // are accepted and fall through to the genres branch.
        final int nextEpisodeIdx = cursor.getColumnIndex("next_episode");
        textView4.setVisibility(View.GONE);
        // The entry is cleared before parsing, so a series whose next episode is gone or filtered
        // out stops reporting a stale id.
        mNextEpisodeIds.remove(seriesId);
        if (nextEpisodeIdx >= 0) {
            String nextEpisodeString = cursor.getString(nextEpisodeIdx);
            
            if (UtilString.isNotEmpty(nextEpisodeString)) {
                // Format: episodeId|episodeTitle|airDate
                String[] nextEpisode = nextEpisodeString.split("\\|");
                // The pipe is escaped because split takes a regex. The code reads fields 0 to 2,
                // so the string must hold three fields: "id|Title|1000" gives id, Title and 1000.
                final String episodeId = nextEpisode[0];
                boolean isSpecial = UtilEpisode.isSpecial(episodeId);

                // A special is shown only when the preference includes specials. Otherwise the row
                // reads "no more episodes" and no id is stored.
                if(!isSpecial || mIncludeSpecials) {
                    mNextEpisodeIds.put(seriesId, episodeId);
                    String episodeTitle = nextEpisode[1];
                    // Shifted by the user's offset, e.g. a stored 1000 with an offset of 3,600,000
                    // gives 3,601,000. A stored 0 is left unshifted.
                    long airDate = Long.valueOf(nextEpisode[2]);
                    if (airDate != 0)
                        airDate += mTimeZoneOffset;
                    
                    // The title is combined with season and episode numbers derived from the
                    // episode id.
                    textView3.setText(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId));
                    
                    // A stored 0 is treated as no air date and leaves the line blank.
                    if(airDate != 0) {
                        // The current time is taken at bind time, so relative descriptions reflect
                        // the moment the row was bound.
                        textView4.setText(UtilEpisode.buildEpisodeAirDesc(context,
                                                                          mFormat,
                                                                          mUseDate,
                                                                          mAlwaysUseDate,
                                                                          mDayLimit,
                                                                          System.currentTimeMillis(),
                                                                          airDate,
                                                                          null,
                                                                          true,
                                                                          true,
                                                                          false,
                                                                          false,
                                                                          false));
                    } else {
                        textView4.setText("");
                    }
                    // The line is made visible even when the air date is 0 and its text is blank.
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    textView3.setText(R.string.no_more_episodes);
                }
            } else {
                textView3.setText(R.string.no_more_episodes);
            }
        } else {
            // Without a next_episode column the third line shows genres. An empty genres string
            // becomes null, which leaves the line empty.
            textView3.setText(UtilString.nullIfEmpty(cursor.getString(cursor.getColumnIndexOrThrow("genres"))));
        }
        
        // Any positive value counts as a favorite.
        final boolean favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) > 0;
        favBtn.setImageResource(favorite ? mFavResId : mNotFavResId);
        // A new listener is attached on each bind. It captures the favorite flag and series id as
        // they were at bind time.
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFavButtonClick(favorite, seriesId);
            }
        });
    }
    
    /**
     * Returns null for a series that has not been bound or has no qualifying next episode.
     */
    public String getNextEpisodeId(String seriesId) {
        return mNextEpisodeIds.get(seriesId);
    }
    
    @Override
    public long getItemId(int position) {
        // The result is -1 when the adapter is empty or the item is not a Cursor. Otherwise the
        // series_id text is parsed as a long, which throws NumberFormatException if the text is
        // not numeric.
        long id = -1;
        
        if(getCount() > 0) {
            Object object = getItem(position);
                        
            if(object != null && object instanceof Cursor) {
                Cursor cursor = (Cursor) getItem(position);
                
                if(cursor != null) {
                    id = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("series_id")));
                }
            }
        }
        
        return id;
    }
    
    public Uri getSeriesUri(int position) {
        // The URI is built from getItemId, so a position without a series gives a URI built from
        // "-1".
        return CyviViaContract.Series.buildSeriesUri(String.valueOf(getItemId(position)));
    }
    
    @Override
    public String formatHeader(int sectionNumber, String section) {
        // Section names are shown unchanged.
        return section;
    }
    
    /**
     * In this class the flag and series id go unused. A click only vibrates, and only when haptic
     * feedback is enabled.
     */
    public void handleFavButtonClick(boolean isFavorite, String seriesId) {
        if(mHapticFeedbackEnabled) {
            vibrate();
        }
    }
    
    protected void vibrate() {
        // The vibration lasts 40 milliseconds.
        mVibrator.vibrate(40);
    }
}
