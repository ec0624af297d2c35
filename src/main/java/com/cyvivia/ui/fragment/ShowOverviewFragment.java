/*
 * Shows one TV series' overview: poster, airing status, watch progress, metadata, tags and the
 * next unwatched episode. The series id comes from the arguments or the saved state, and the
 * series loader is started once preferences are read in onActivityCreated. Each series result
 * binds the views and then restarts two more loaders: one for the lowest-numbered unwatched
 * episode and one for the series' tags. The episode cursor and its id are kept in fields so that
 * click, long-click and watch-button handlers can act on the episode last shown.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaContract.Episodes;
import com.cyvivia.services.provider.CyviViaContract.Tags;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.ImagePopupActivity;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.ui.widget.TagViewScroller;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilSeries;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.TimeZone;

public class ShowOverviewFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, View.OnLongClickListener {

    /**
     * These keys name both the saved-state entries and the arguments set by newInstance, so
     * onCreateView can read either bundle the same way.
     */
    private static final String
            STATE_NEXT_UNWATCHED_VISIBILITY = "nextUnwatchedVisibility",
            STATE_SERIES_ID = "seriesId",
            LARGE_POSTER_SEARCH_STRING = "&w=350",
            LARGE_POSTER_REPLACE_STRING = "";

    /**
     * Loader ids that onCreateLoader, onLoadFinished and onLoaderReset switch on.
     */
    private static final int
            LOADER_SERIES = 101,
            LOADER_TAGS = 102,
            LOADER_NEXT_EPISODE = 103;

    private ViewGroup mNextEpisodeExpandCollapseBtn, mEpisode, mEpisodeButtonCont;
    private TextView mTitle, mEpisodeAirDesc, mStarted, mStartedLbl, mEnded, mEndedLbl, mWatched, mWatchedDesc,
            mWatchedPercentage, mStatus, mAirDesc, mDescription, mGenres, mRuntime, mContentRating, mClassification, mRating;
    private RatingBar mRatingBar;
    private TagViewScroller mTagViewScroller;
    private NetworkImageView mPoster;
    private ProgressBar mWatchedProgress;
    private ImageView mNextEpisodeExpandCollapseIcon;
    private WatchButton mEpisodeWatchBtn;
    private View mPosterBtn;
    /**
     * Cursor from the next-episode loader, kept so that onLongClick can read its episode_id; it is
     * closed and cleared when that loader resets.
     */
    private Cursor mNextUnwatchedEpisodeCursor;
    private String
            mNextUnwatchedEpisodeId,
            mSeriesId;
    private Vibrator mVibrator;
    private DateFormat mFormat;
    /**
     * Offset subtracted from the current time before counting upcoming episodes in the series
     * query.
     */
    private long mTimeZoneOffset;
    private boolean
            mUseDate,
            mAlwaysUseDate,
            mHapticFeedbackEnabled,
            mIncludeSpecials;
    private int
            mDayLimit,
            mPosterWidth;

    /**
     * Arguments carry only the series id, so the visibility key is absent on first creation and
     * reads as 0.
     */
    public static ShowOverviewFragment newInstance(String seriesId) {
        Bundle bundle = new Bundle();
        bundle.putString(STATE_SERIES_ID, seriesId);

        ShowOverviewFragment fragment = new ShowOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int nextUnwatchedVisibility;

        // Without saved state the arguments bundle is used instead, so a fresh fragment and a
        // restored one share one read path.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        // getInt defaults to 0, which equals View.VISIBLE, so the next-episode panel starts
        // expanded unless a collapsed state was saved.
        nextUnwatchedVisibility = savedInstanceState.getInt(STATE_NEXT_UNWATCHED_VISIBILITY);
        mSeriesId = savedInstanceState.getString(STATE_SERIES_ID);

        View showOverviewRoot = inflater.inflate(R.layout.show_overview, container, false);

        mPoster = (NetworkImageView) showOverviewRoot.findViewById(R.id.poster);
        mPosterBtn = showOverviewRoot.findViewById(R.id.poster_btn);
        mStatus = (TextView) showOverviewRoot.findViewById(R.id.status);
        mAirDesc = (TextView) showOverviewRoot.findViewById(R.id.air_desc);
        mWatchedProgress = (ProgressBar) showOverviewRoot.findViewById(R.id.watched);
        mWatched = (TextView) showOverviewRoot.findViewById(R.id.watched_total);
        mWatchedDesc = (TextView) showOverviewRoot.findViewById(R.id.watched_desc);
        mWatchedPercentage = (TextView) showOverviewRoot.findViewById(R.id.watched_percentage);
        mDescription = (TextView) showOverviewRoot.findViewById(R.id.description);
        mRating = (TextView) showOverviewRoot.findViewById(R.id.rating_value);
        mRatingBar = (RatingBar) showOverviewRoot.findViewById(R.id.rating_bar);
        mGenres = (TextView) showOverviewRoot.findViewById(R.id.genres);
        mRuntime = (TextView) showOverviewRoot.findViewById(R.id.runtime);
        mContentRating = (TextView) showOverviewRoot.findViewById(R.id.content_rating);
        mClassification = (TextView) showOverviewRoot.findViewById(R.id.classification);
        mStartedLbl = (TextView) showOverviewRoot.findViewById(R.id.started_lbl);
        mStarted = (TextView) showOverviewRoot.findViewById(R.id.started);
        mEndedLbl = (TextView) showOverviewRoot.findViewById(R.id.ended_lbl);
        mEnded = (TextView) showOverviewRoot.findViewById(R.id.ended);
        mTagViewScroller = (TagViewScroller) showOverviewRoot.findViewById(R.id.tag_view_scroller);

        // Every handler casts or uses the current series id, so the host activity must be a
        // BaseActivity and mSeriesId set before any tag is touched.
        mTagViewScroller.setOnTagViewScrollerActionListener(new TagViewScroller.OnTagViewScrollerActionListener() {
            @Override
            public void onAddTagButtonClicked() {
                startActivity(new Intent(getActivity(), SelectTagsActivity.class)
                        .setData(Tags.buildSeriesTagsUri(mSeriesId)));
            }

            @Override
            public void onTagClicked(int id) {
                ((BaseActivity) getActivity()).getActivityHelper()
                        .goToTaggedItems(Tags.buildTagUri(String.valueOf(id)), 0);
            }

            @Override
            public void onTagLongClicked(int id) {
                TagContextDialogFragment
                        .newInstance(Tags.buildTagUri(String.valueOf(id)), mSeriesId, null)
                        .show(getFragmentManager(), TagContextDialogFragment.class.getName());
            }
        });

        mEpisode = (ViewGroup) showOverviewRoot.findViewById(R.id.episode);
        mEpisode.setOnClickListener(this);
        mEpisode.setOnLongClickListener(this);

        mTitle = (TextView) showOverviewRoot.findViewById(R.id.text1);
        mEpisodeAirDesc = (TextView) showOverviewRoot.findViewById(R.id.text2);
        mEpisodeWatchBtn = (WatchButton) showOverviewRoot.findViewById(R.id.watch_btn);
        mEpisodeButtonCont = (ViewGroup) showOverviewRoot.findViewById(R.id.button_wrapper);
        mNextEpisodeExpandCollapseBtn = (ViewGroup) showOverviewRoot.findViewById(R.id.next_episode_expand_collapse_button);

        mNextEpisodeExpandCollapseIcon = (ImageView) showOverviewRoot.findViewById(R.id.expand_collapse_icon);

        // Toggles the next-episode panel between VISIBLE and GONE and swaps the icon to match;
        // onSaveInstanceState stores this visibility.
        mNextEpisodeExpandCollapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEpisode.getVisibility() == View.VISIBLE) {
                    mEpisode.setVisibility(View.GONE);
                    mNextEpisodeExpandCollapseIcon.setImageResource(R.drawable.ic_action_collapse_holo_dark);
                } else {
                    mEpisode.setVisibility(View.VISIBLE);
                    mNextEpisodeExpandCollapseIcon.setImageResource(R.drawable.ic_action_expand_holo_dark);
                }
            }
        });

        // Restores the expanded or collapsed state read from the bundle above.
        mEpisode.setVisibility(nextUnwatchedVisibility);

        return showOverviewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These preferences must be read before initLoader, because onCreateLoader and the bind
        // methods read the specials flag, time offset and date settings.
        mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(getActivity());
        mIncludeSpecials = UserPreferences.includeSpecials(getActivity());
        mTimeZoneOffset = UtilTime
                .getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
        mUseDate = UserPreferences.useDate(getActivity());
        mAlwaysUseDate = mUseDate && UserPreferences.alwaysUseDate(getActivity());
        mDayLimit = UserPreferences.getDayLimit(getActivity());
        mFormat = android.text.format.DateFormat.getDateFormat(getActivity());
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        mPosterWidth = getResources().getDimensionPixelSize(R.dimen.large_poster_width);

        setHasOptionsMenu(true);

        // Only the series loader starts here; the tag and next-episode loaders start after the
        // series row is bound.
        getLoaderManager().initLoader(LOADER_SERIES, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // When the view was never created the fallback 0 stores View.VISIBLE.
        outState.putInt(STATE_NEXT_UNWATCHED_VISIBILITY, mEpisode != null ? mEpisode.getVisibility() : 0);
        outState.putString(STATE_SERIES_ID, mSeriesId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the tag listener whose anonymous handlers refer back to this fragment.
        if (mTagViewScroller != null) {
            mTagViewScroller.removeOnTagViewScrollerActionListener();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;

        switch (id) {
            case LOADER_SERIES:
                // Current time shifted by the user's offset, as text, so it can be put straight
                // into the subqueries below.
                String adjustedNow = String.valueOf(System.currentTimeMillis() - mTimeZoneOffset);

                // Besides the series columns, subqueries count episodes airing after the adjusted
                // time (in total and for season_num 1000) and join the non-deleted tag names into
                // one comma-separated text.
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Series.buildSeriesUri(mSeriesId),
                        new String[]{
                                "series.*",
                                "total_episodes",
                                "total_watched",
                                "total_unwatched",
                                "total_specials",
                                "total_watched_specials",
                                "total_unwatched_specials",
                                "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?) as total_upcoming"
                                        .replace("?", adjustedNow),
                                "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?) as total_upcoming_specials"
                                        .replace("?", adjustedNow),
                                "(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id where series_tags.series_id = series.series_id and series_tags.deleted = 0) as tags"},
                        null,
                        null, null);
                break;
            case LOADER_TAGS:
                loader = new CursorLoader(
                        getActivity(),
                        Tags.buildSeriesTagsUri(mSeriesId),
                        null,
                        null, null,
                        "tag_id");
                break;
            case LOADER_NEXT_EPISODE:
                // Selects unwatched episodes of this series, excluding specials unless the
                // preference allows them; "1=1" keeps the clause valid when no filter is needed.
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Episodes.CONTENT_URI,
                        null,
                        "series_id=? and watched=? and "
                                + (mIncludeSpecials ? "1=1" : "is_special=0"),
                        new String[]{mSeriesId, "0"},
                        "total_episode_num limit 1");
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        TagView tagView;
        String color, tag;
        int id;

        switch (loader.getId()) {
            case LOADER_SERIES:
                bindSeriesDataFromCursor(data);
                break;
            case LOADER_TAGS:
                // Clearing first keeps a reload from adding the same tags twice.
                mTagViewScroller.clearTags();
                // Rebuilds the options menu after each tag load.
                getActivity().supportInvalidateOptionsMenu();
                if (data.moveToFirst()) {
                    do {
                        id = data.getInt(data.getColumnIndexOrThrow("tag_id"));
                        tag = data.getString(data.getColumnIndexOrThrow("tag"));
                        color = data.getString(data.getColumnIndexOrThrow("color"));

                        tagView = (TagView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_view, null);
                        tagView.setText(tag);

                        // Stored colors may lack the leading '#'
                        if (!color.contains("#")) {
                            color = "#" + color;
                        }

                        tagView.setColor(Color.parseColor(color), true);
                        mTagViewScroller.addTag(tagView, id);

                    } while (data.moveToNext());
                }
                break;
            case LOADER_NEXT_EPISODE:
                // Kept for onLongClick and closed in onLoaderReset.
                mNextUnwatchedEpisodeCursor = data;
                bindEpisodeDataFromCursor(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case LOADER_SERIES:
                break;
            case LOADER_TAGS:
                mTagViewScroller.clearTags();
                break;
            case LOADER_NEXT_EPISODE:
                // The null check lets a reset pass safely before any episode result has arrived.
                if (mNextUnwatchedEpisodeCursor != null) {
                    mNextUnwatchedEpisodeCursor.close();
                    mNextUnwatchedEpisodeCursor = null;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The id comes from the last bind; the panel is clickable only when that bind found an
        // episode.
        if (mEpisode.equals(v)) {
            ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), EpisodeInfoActivity.class)
                    .setData(Episodes.buildEpisodeUri(mNextUnwatchedEpisodeId)));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Uri uri = null;
        if (mEpisode == view) {
            // Reads the current row of the stored cursor, which bindEpisodeDataFromCursor moved to
            // the first row.
            uri = Episodes.buildEpisodeUri(
                    mNextUnwatchedEpisodeCursor.getString(
                            mNextUnwatchedEpisodeCursor.getColumnIndex("episode_id")));
        }
        if (uri != null) {
            showEpisodeContextDialogFragment(uri);
        }
        // Always reports the long click as handled, so no normal click follows it.
        return true;
    }

    /**
     * Restarting the series loader is enough, since binding its result restarts the tag and
     * next-episode loaders for the new id.
     */
    public void reloadSeries(String seriesId) {
        mSeriesId = seriesId;

        getLoaderManager().restartLoader(LOADER_SERIES, null, this);
    }

    private void bindSeriesDataFromCursor(Cursor cursor) {
        // Only the first row is bound; an empty cursor leaves every view as it was and starts no
        // follow-up loaders.
        if (cursor.moveToFirst()) {
            mSeriesId = cursor
                    .getString(cursor.getColumnIndexOrThrow("series_id"));
            String status = cursor
                    .getString(cursor.getColumnIndexOrThrow("status"));
            int totalEpisodes = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_episodes"));
            int totalUpcoming = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_upcoming"));
            int totalUpcomingSpecials = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_upcoming_specials"));
            int totalWatched = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_watched"));
            int totalUnwatched = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_unwatched"));
            int totalSpecials = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_specials"));
            // Watchable counts start equal to the totals and are only reduced below when specials
            // are excluded.
            int totalWatchableSpecials = totalSpecials;
            int totalWatchedSpecials = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_watched_specials"));
            int totalUnwatchedSpecials = cursor
                    .getInt(cursor.getColumnIndexOrThrow("total_unwatched_specials"));
            int totalWatchableEpisodes = totalEpisodes;
            String airDay = cursor
                    .getString(cursor.getColumnIndexOrThrow("air_day"));
            String airTime = cursor
                    .getString(cursor.getColumnIndexOrThrow("air_time"));
            String airTimeZone = cursor
                    .getString(cursor.getColumnIndexOrThrow("air_timezone"));
            String network = cursor
                    .getString(cursor.getColumnIndexOrThrow("network"));
            String airCountry = cursor
                    .getString(cursor.getColumnIndexOrThrow("air_country"));
            String description = cursor
                    .getString(cursor.getColumnIndexOrThrow("description"));
            String rating = cursor
                    .getString(cursor.getColumnIndexOrThrow("series_rating"));
            String genres = cursor
                    .getString(cursor.getColumnIndexOrThrow("genres"));
            String runtime = cursor
                    .getString(cursor.getColumnIndexOrThrow("runtime"));
            String contentRating = cursor
                    .getString(cursor.getColumnIndexOrThrow("content_rating"));
            String classification = cursor
                    .getString(cursor.getColumnIndexOrThrow("classification"));
            final String posterUrl = cursor
                    .getString(cursor.getColumnIndexOrThrow("poster_url"));
            long started = cursor
                    .getLong(cursor.getColumnIndexOrThrow("started"));
            long ended = cursor
                    .getLong(cursor.getColumnIndexOrThrow("ended"));

            mStatus.setVisibility(View.VISIBLE);
            if (UtilString.isNullOrEmpty(status)) {
                mStatus.setVisibility(View.GONE);
            } else {
                // A positive value is a color resource and is resolved; otherwise the text color
                // becomes 0, a fully transparent color.
                int color = UtilSeries.getStatusColorRes(status);
                mStatus.setTextColor(color > 0 ? getResources().getColor(color) : 0);
                mStatus.setText(status);
            }

            String airDesc = UtilSeries.getAirDesc(
                    getActivity(), status, airDay, airTime, airTimeZone, network, airCountry);
            if (!UtilString.isNullOrEmpty(airDesc)) {
                mAirDesc.setText(airDesc);
            } else {
                mAirDesc.setText("");
            }

            // Removes specials from every count. For example 50 episodes with 5 specials and 30
            // watched of which 2 are specials gives 45 episodes, 28 watched and a 28/45 display.
            if (!mIncludeSpecials) {
                int unwatchedEpisodes = totalUnwatched;
                totalEpisodes = totalEpisodes - totalSpecials;
                totalWatched = totalWatched - totalWatchedSpecials;
                totalWatchableEpisodes = totalWatchableEpisodes - totalWatchableSpecials;
                unwatchedEpisodes -= totalUnwatchedSpecials;
                totalUpcoming -= totalUpcomingSpecials;
                totalUnwatched = unwatchedEpisodes;
            }

            // The max is set before the progress so the new progress is measured against this
            // series' total, not the previous one.
            mWatchedProgress.setMax(totalWatchableEpisodes);
            mWatchedProgress.setProgress(totalWatched);

            // Builds text such as "17 unwatched (3 upcoming)" from lower-cased string resources;
            // the upcoming part appears only when its count is above zero.
            StringBuilder watchedDescBuilder = new StringBuilder(totalUnwatched
                    + " " + getString(R.string.unwatched).toLowerCase());

            if (totalUpcoming > 0) {
                watchedDescBuilder
                        .append(" (" + totalUpcoming + " " + getString(R.string.upcoming).toLowerCase() + ")");
            }
            mWatchedDesc.setText(watchedDescBuilder);

            mWatched.setText(
                    String.valueOf(totalWatched + "/" + totalWatchableEpisodes));

            // Rounds half up (rounding mode 4) to a whole percent: 7 of 9 watched is 77.78 and
            // shows as "(78%)"; with no episodes the text is cleared to avoid dividing by zero.
            if (totalEpisodes > 0) {
                mWatchedPercentage.setText(new StringBuilder().append("(")
                        .append(new BigDecimal(1.0d * totalWatched / totalEpisodes * 100).setScale(0, 4).intValue())
                        .append("%)").toString());
            } else {
                mWatchedPercentage.setText("");
            }

            // posterUrl is final so the click handler can capture it; the popup gets the URL with
            // each match of the search string replaced by the replace string.
            if (!UtilString.isNullOrEmpty(posterUrl)) {
                mPoster.setImageUrl(posterUrl, CyviViaApplication.getImageLoader());
                mPosterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mHapticFeedbackEnabled)
                            mVibrator.vibrate(40);
                        Intent intent = new Intent(getActivity(), ImagePopupActivity.class);
                        intent.putExtra("imageUrl",
                                posterUrl.replaceAll(LARGE_POSTER_SEARCH_STRING, LARGE_POSTER_REPLACE_STRING));
                        startActivity(intent);
                    }
                });
            } else {
                mPoster.setImageResource(R.drawable.poster_placeholder);
                // Removing the listener stops a tap on the placeholder from opening the previous
                // series' poster.
                mPosterBtn.setOnClickListener(null);
            }

            if (UtilString.isNotEmpty(description)) {
                mDescription.setText(UtilString.emptyStringIfNull(description));
                mDescription.setVisibility(View.VISIBLE);
            } else {
                mDescription.setVisibility(View.GONE);
            }

            if (!UtilString.isNullOrEmpty(rating)) {
                mRating.setText(rating + "/10");
                // The rating text is parsed as a number and scaled by ten, so "8.5" sets progress
                // 85.
                mRatingBar.setProgress((int) Math.round(Double.valueOf(rating) / 0.1));
                mRatingBar.setVisibility(View.VISIBLE);
            } else {
                mRatingBar.setVisibility(View.GONE);
                mRating.setText(getString(R.string.not_available));
            }

            mGenres.setText(UtilString.isNullOrEmpty(genres) ? getString(R.string.not_available)
                    : UtilString.replacePipesWithCommas(genres));

            // The runtime text must parse as an integer; only a value of exactly 1 uses the
            // singular word, so "45" shows as "45 minutes".
            mRuntime.setText(UtilString.isNullOrEmpty(runtime) ? getString(R.string.not_available)
                    : runtime + " " + (Integer.valueOf(runtime) == 1 ? getString(R.string.minute)
                    : getString(R.string.minutes)));

            mContentRating.setText(UtilString.isNullOrEmpty(contentRating) ? getString(R.string.not_available)
                    : UtilString.emptyStringIfNull(contentRating));

            mClassification.setText(UtilString.isNullOrEmpty(classification) ? getString(R.string.not_available)
                    : UtilString.emptyStringIfNull(classification));

            // A stored value of 0 means no date, so both the label and the value are hidden.
            if (started != 0) {
                mStartedLbl.setVisibility(View.VISIBLE);
                mStarted.setVisibility(View.VISIBLE);
                mStarted.setText(DateUtils.formatDateTime(getActivity(), started, DateUtils.FORMAT_NUMERIC_DATE |
                        DateUtils.FORMAT_SHOW_DATE));
            } else {
                mStartedLbl.setVisibility(View.GONE);
                mStarted.setVisibility(View.GONE);
            }

            if (ended != 0) {
                mEndedLbl.setVisibility(View.VISIBLE);
                mEnded.setVisibility(View.VISIBLE);
                mEnded.setText(DateUtils.formatDateTime(getActivity(), ended, DateUtils.FORMAT_NUMERIC_DATE |
                        DateUtils.FORMAT_SHOW_DATE));
            } else {
                mEndedLbl.setVisibility(View.GONE);
                mEnded.setVisibility(View.GONE);
            }

            // restartLoader, not initLoader, so both queries run again with the series id just
            // read from this row.
            getLoaderManager().restartLoader(LOADER_NEXT_EPISODE, null, this);
            getLoaderManager().restartLoader(LOADER_TAGS, null, this);
        }
    }

    private void bindEpisodeDataFromCursor(Cursor cursor) {
        final boolean watched;
        long airDate;
        String episodeTitle;

        // The next-episode query returns zero or one row; with none, clicks are turned off so the
        // handlers never use an empty cursor or an old id.
        if (cursor.getCount() > 0) {
            mEpisode.setClickable(true);
            mEpisode.setLongClickable(true);
            mEpisodeAirDesc.setVisibility(View.VISIBLE);
            mEpisodeButtonCont.setVisibility(View.VISIBLE);
            cursor.moveToFirst();

            mNextUnwatchedEpisodeId = cursor
                    .getString(cursor.getColumnIndexOrThrow("episode_id"));
            episodeTitle = cursor
                    .getString(cursor.getColumnIndexOrThrow("episode_title"));
            airDate = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));
            // Any value above zero counts as watched; with the unwatched filter in the query this
            // is normally false.
            watched = cursor.getInt(cursor.getColumnIndexOrThrow("watched")) > 0;

            // An air date of 0 means unknown, so the air description is hidden instead of
            // formatted.
            if (airDate != 0) {
                mEpisodeAirDesc.setText(
                        UtilEpisode.buildEpisodeAirDesc(getActivity(), mFormat, mUseDate, mAlwaysUseDate, mDayLimit,
                                System.currentTimeMillis(), airDate, null, true, true, false, false, false));
                mEpisodeAirDesc.setVisibility(View.VISIBLE);
            } else {
                mEpisodeAirDesc.setVisibility(View.GONE);
            }

            mTitle.setText(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), episodeTitle,
                    mNextUnwatchedEpisodeId));

            mEpisodeWatchBtn.setChecked(watched);
            // The watched state is fixed at bind time; the episode id is read from the field when
            // the button is clicked, so the latest bound episode is marked.
            final boolean wasWatched = watched;
            mEpisodeWatchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A 40 ms vibration when haptic feedback is enabled, as on the poster button.
                    if (mHapticFeedbackEnabled)
                        mVibrator.vibrate(40);
                    // Marks the episode the opposite way from how it was bound, using a background
                    // update.
                    if (wasWatched) {
                        LocalDataUpdateService.markEpisodeUnwatchedInBackground(getActivity(), mNextUnwatchedEpisodeId);
                    } else {
                        LocalDataUpdateService.markEpisodeWatchedInBackground(getActivity(), mNextUnwatchedEpisodeId);
                    }
                }
            });
        } else {
            mEpisode.setClickable(false);
            mEpisode.setLongClickable(false);
            mTitle.setText(R.string.no_episode_available);
            mEpisodeAirDesc.setVisibility(View.GONE);
            mEpisodeButtonCont.setVisibility(View.GONE);
        }
    }

    private void showEpisodeContextDialogFragment(Uri episodeUri) {
        // The dialog is tagged with its class name in the fragment manager.
        final EpisodeContextDialogFragment fragment = new EpisodeContextDialogFragment(episodeUri, true);

        fragment.show(getFragmentManager(), EpisodeContextDialogFragment.class.getName());
    }

}
