/*
 * Binds episode rows from a cursor for the sticky-header list, using the raw group column text as
 * the header. Display preferences and the time-zone offset are read once in the constructor, so
 * later preference changes apply only to a new adapter. For each row, bindView reads the episode
 * columns and shifts the air date by the offset. If the row before is the same series at the same
 * time, it pushes the air date back by one runtime. It then fills two or three text lines, the
 * poster and a watch toggle whose taps hand the change to LocalDataUpdateService.
 */
package com.cyvivia.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.text.DateFormat;
import java.util.TimeZone;

public class EpisodeCursorListAdapter extends BaseStickyHeaderCursorAdapter {

    private Vibrator mVibrator;


    protected boolean mUseDate;
    protected boolean mAlwaysUseDate;


    private int mDayLimit;
    private DateFormat mFormat;
    private long mTimeZoneOffset;
    private boolean mShowSeriesInfo;
    private boolean mShowPoster;
    private boolean mShowPastAirDesc;
    private boolean mShowAirs;
    private boolean mShowDate;
    private boolean mShowAt;
    private boolean mShowTime;
    private boolean mShowNetwork;
    private boolean mHapticFeedbackEnabled;
    private int mPosterWidth;

    public EpisodeCursorListAdapter(Context context,
                                    int groupColumn,
                                    boolean showSeriesInfo,
                                    boolean showPoster,
                                    boolean showPastAirDesc,
                                    boolean showAirs,
                                    boolean showDate,
                                    boolean showAt,
                                    boolean showTime,
                                    boolean showNetwork) {
        // Starts without a cursor; CursorAdapter reports no rows until one is supplied through its
        // cursor-swapping methods.
        super(context, null, groupColumn);

        mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        mUseDate = UserPreferences.useDate(context);
        // Always-use-date can only be on when use-date is on.
        mAlwaysUseDate = mUseDate && UserPreferences.alwaysUseDate(context);
        mDayLimit = UserPreferences.getDayLimit(context);
        mFormat = android.text.format.DateFormat.getDateFormat(context);

        mShowSeriesInfo = showSeriesInfo;
        mShowPoster = showPoster;
        mShowPastAirDesc = showPastAirDesc;
        mShowAirs = showAirs;
        mShowDate = showDate;
        mShowAt = showAt;
        mShowTime = showTime;
        mShowNetwork = showNetwork;
        mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(context);
        mPosterWidth = context.getResources().getDimensionPixelSize(R.dimen.small_poster_width);
        // Offset from UtilTime for the user's chosen zone; bindView adds it to every air_date
        // value, including the previous row's, so the two stay comparable.
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                TimeZone.getTimeZone(UserPreferences.getTimeZone(context)));
    }

    @Override
    public View newView(final Context context, Cursor cursor, ViewGroup viewGroup) {
        return getLayoutInflater().inflate(R.layout.row_new_episode, null);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final TextView text1 = (TextView) getView(view, R.id.text1);
        final TextView text2 = (TextView) getView(view, R.id.text2);
        final TextView text3 = (TextView) getView(view, R.id.text3);
        final WatchButton watchButton = (WatchButton) getView(view, R.id.watch_btn);
        final NetworkImageView poster = (NetworkImageView) getView(view, R.id.poster);
        final ViewGroup posterWrapper = (ViewGroup) getView(view, R.id.poster_wrapper);
        final Button posterBtn = (Button) view.findViewById(R.id.poster_btn);

        final String episodeId = cursor.getString(cursor
                .getColumnIndexOrThrow("episode_id"));

        String temp_seriesId = null;
        int temp_runtime = 0;

        int col;
        col = cursor.getColumnIndex("series_id");
        int runtimeCol = cursor.getColumnIndex("runtime");

        // series_id and runtime are read only when both columns exist; otherwise seriesId stays
        // null and runtime 0, which turns off the poster click and the back-to-back adjustment
        // below.
        if (col >= 0 && runtimeCol >= 0) {
            temp_seriesId = cursor.getString(col);
            temp_runtime = cursor.getInt(runtimeCol);
        }

        final String seriesId = temp_seriesId;
        final int runtime = temp_runtime;

        // Go to series info page when poster is clicked
        if (UtilString.isNotEmpty(seriesId)) {
            // The context must be a BaseActivity, since the listener casts it to open the series
            // screen.
            posterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)context).openActivityOrFragment(new Intent(context, ShowInfoActivity.class)
                            .setData(CyviViaContract.Series.buildSeriesUri(seriesId)));
                }
            });
        } else {
            // Rows are recycled, so the listener from an earlier binding is cleared rather than
            // left pointing at another series.
            posterBtn.setOnClickListener(null);
        }

        final String episodeTitle = cursor.getString(cursor
                .getColumnIndexOrThrow("episode_title"));

        long airDate = cursor.getLong(cursor
                .getColumnIndexOrThrow("air_date"));
        airDate += mTimeZoneOffset;

        int networkCol = cursor.getColumnIndex("network");
        String network = null;
        if (networkCol > -1) {
            network = cursor.getString(networkCol);
        }

        final boolean wasWatched = cursor.getInt(cursor
                .getColumnIndexOrThrow("watched")) > 0;

        // If the previous row is the same series with the same air date,
        // push this episode's air date back by one runtime.
        if (seriesId != null && UtilString.isNotEmpty(seriesId)) {
            // The previous row's air date gets the same offset before comparing. Example: with a
            // runtime of 30 and equal air dates, this row moves 30 × 60 × 1000 = 1,800,000 ms
            // later.
            if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
                final String prevSeriesId = cursor.getString(cursor
                        .getColumnIndexOrThrow("series_id"));
                final long prevAirDate = cursor.getLong(cursor
                        .getColumnIndexOrThrow("air_date")) + mTimeZoneOffset;

                if (seriesId.equals(prevSeriesId) && prevAirDate == airDate) {
                    // Assume it starts right after last one
                    airDate = airDate + (runtime * 60 * 1000L);
                }

                // Returns the cursor to this row; the series_title and poster_url reads below
                // depend on it.
                cursor.moveToNext();
            }
        }

        String title = UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId);

        // The current time is sampled here, so the description reflects the moment the row was
        // last bound.
        String desc = UtilEpisode.buildEpisodeAirDesc(context, mFormat, mUseDate,
                mAlwaysUseDate, mDayLimit, System.currentTimeMillis(), airDate, network,
                mShowAirs, mShowDate, mShowAt, mShowTime, mShowNetwork);

        // With series info, the three lines are series title, episode title and description, and
        // the poster may show. Without it, the episode title and description take the first two
        // lines and the poster is hidden.
        if (mShowSeriesInfo) {
            String seriesTitle = cursor.getString(cursor
                    .getColumnIndexOrThrow("series_title"));
            text1.setText(seriesTitle);
            text2.setText(title);

            // A past air date hides the description line unless the adapter was built with
            // showPastAirDesc.
            if (UtilDate.isInPast(airDate) && !mShowPastAirDesc) {
                text3.setVisibility(View.GONE);
            } else {
                text3.setVisibility(View.VISIBLE);
                text3.setText(desc);
            }

            if (mShowPoster) {
                posterWrapper.setVisibility(View.VISIBLE);
                String posterUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("poster_url"));

                poster.setErrorImageResId(R.drawable.poster_placeholder);
                // With no URL, the image loader is given null so a recycled view drops its earlier
                // image request, then the placeholder is set directly.
                if (UtilString.isNullOrEmpty(posterUrl)) {
                    poster.setDefaultImageResId(R.drawable.poster_placeholder);
                    poster.setImageUrl(null, CyviViaApplication.getImageLoader());
                    poster.setImageResource(R.drawable.poster_placeholder);
                } else {
                    poster.setImageUrl(posterUrl, CyviViaApplication.getImageLoader());
                }

            } else {
                posterWrapper.setVisibility(View.GONE);
            }

        } else {
            text1.setText(title);

            if (UtilDate.isInPast(airDate) && !mShowPastAirDesc) {
                text2.setVisibility(View.GONE);
            } else {
                text2.setVisibility(View.VISIBLE);
                text2.setText(desc);
            }
            posterWrapper.setVisibility(View.GONE);
        }

        watchButton.setChecked(wasWatched);
        // Re-enabled on every bind because a tap disables it; the button stays disabled until the
        // row is bound again after the change.
        watchButton.setEnabled(true);

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHapticFeedbackEnabled) mVibrator.vibrate(40L);

                // Mark as (un)watched
                watchButton.setEnabled(false);
                // wasWatched is captured at bind time; the checked state is not flipped here but
                // comes from the watched column when the row is rebound.
                if (wasWatched) {
                    LocalDataUpdateService.markEpisodeUnwatchedInBackground(context, episodeId);
                } else {
                    LocalDataUpdateService.markEpisodeWatchedInBackground(context, episodeId);
                }
            }
        });
    }

    public Uri getEpisodeUri(int position) {
        // getItem positions the adapter's cursor and returns it, so the column index taken from
        // mCursor applies to that row.
        return CyviViaContract.Episodes.buildEpisodeUri(
                ((Cursor)getItem(position)).getString(
                        mCursor.getColumnIndexOrThrow("episode_id")));
    }

    @Override
    public String formatHeader(int position, String group) {
        // Headers show the group column text unchanged.
        return group;
    }

}
