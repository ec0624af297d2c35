/*
 * Shows a dialog of viewing statistics for the user's shows, gathered in one content provider
 * query. onActivityCreated reads the include-specials preference and the time zone offset, then
 * starts the loader. onCreateLoader uses both to build SQL expressions from each series row's
 * stored episode totals and from live subqueries on episodes that air after the current time.
 * onLoadFinished copies the single result row into three counters and four progress bars, and the
 * spinner and stats container swap visibility while the load runs.
 */
package com.cyvivia.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.util.UtilTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.TimeZone;

public class ShowStatisticsDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Container of all statistics views; it is hidden while the loader runs and shown, with
     * mProgress hidden, once the load finishes.
     */
    private ViewGroup mStatsCont;
    private ProgressBar mProgress;

    private TextView mTotalShows;
    private TextView mTotalFavs;
    private TextView mTotalTagged;

    /**
     * Show bars compare fully watched shows to total shows, and episode bars compare watched
     * episodes to total episodes. The "without upcoming" pairs leave out episodes whose air date
     * is after the current time.
     */
    private ProgressBar mShowProgressWithUpcoming;
    private TextView mShowProgressDescWithUpcoming;
    private ProgressBar mShowProgressWithoutUpcoming;
    private TextView mShowProgressDescWithoutUpcoming;
    private ProgressBar mEpisodeProgressWithUpcoming;
    private TextView mEpisodeProgressDescWithUpcoming;
    private ProgressBar mEpisodeProgressWithoutUpcoming;
    private TextView mEpisodeProgressDescWithoutUpcoming;

    /**
     * Both are set in onActivityCreated before the loader starts, because onCreateLoader builds
     * its SQL from them.
     */
    private boolean mIncludeSpecials;
    private long mTimeZoneOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_stats, cont, false);

        mStatsCont = (ViewGroup)v.findViewById(R.id.stats_cont);
        mProgress = (ProgressBar)v.findViewById(R.id.progress);

        //First Section
        mTotalShows = (TextView)v.findViewById(R.id.stats_total_shows);
        mTotalFavs = (TextView)v.findViewById(R.id.stats_total_favs);
        mTotalTagged = (TextView)v.findViewById(R.id.stats_total_tagged_shows);

        //Second Section
        mShowProgressWithUpcoming = (ProgressBar)v.findViewById(R.id.stats_show_progress_with_upcoming);
        mShowProgressDescWithUpcoming = (TextView)v.findViewById(R.id.stats_show_progress_desc_with_upcoming);

        mShowProgressWithoutUpcoming = (ProgressBar)v.findViewById(R.id.stats_show_progress_without_upcoming);
        mShowProgressDescWithoutUpcoming = (TextView)v.findViewById(R.id.stats_show_progress_desc_without_upcoming);

        mEpisodeProgressWithUpcoming  = (ProgressBar)v.findViewById(R.id.stats_episode_progress_with_upcoming);
        mEpisodeProgressDescWithUpcoming  = (TextView)v.findViewById(R.id.stats_episode_progress_desc_with_upcoming);

        mEpisodeProgressWithoutUpcoming  = (ProgressBar)v.findViewById(R.id.stats_episode_progress_without_upcoming);
        mEpisodeProgressDescWithoutUpcoming  = (TextView)v.findViewById(R.id.stats_episode_progress_desc_without_upcoming);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().setTitle(R.string.statistics_title);

        mIncludeSpecials = UserPreferences.includeSpecials(getActivity());
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));

        // Id 0 is the only loader here; on first start it calls onCreateLoader, which needs both
        // preference values set just above.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        mProgress.setVisibility(View.VISIBLE);
        mStatsCont.setVisibility(View.GONE);

        //Build string filters that count episodes airing after now
        String now = String.valueOf(System.currentTimeMillis() - mTimeZoneOffset);
        String filterBasic = "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?)".replace("?", now);
        String filterSpecials = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?)".replace("?", now);
        String filterWatchedBasic = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 1 and episodes.air_date > ?)".replace("?", now);
        String filterUnwatchedBasic = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?)".replace("?", now);
        String filterWatchedSpecials = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 1 and episodes.air_date > ?)".replace("?", now);
        String filterUnwatchedSpecials = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?)".replace("?", now);
        // Each builder opens a parenthesised arithmetic expression over one series row: stored
        // columns for the unwatched, watched and total counts, and the upcoming subquery for the
        // upcoming count. The WO builders copy that opening text and subtract the matching
        // upcoming subquery, so "without upcoming" means the stored count minus episodes airing
        // after now.
        StringBuilder totalEpisodesFilter = new StringBuilder("(").append("total_unwatched");
        StringBuilder totalWatchedFilter = new StringBuilder("(").append("total_watched");
        StringBuilder totalFilter = new StringBuilder("(").append("total_episodes");
        StringBuilder totalUpcomingFilter = new StringBuilder("(").append(filterBasic);
        StringBuilder totalEpisodesWOUpcomingFilter  = new StringBuilder(totalEpisodesFilter.toString()).append("-").append(filterUnwatchedBasic);
        StringBuilder totalWatchedWOUpcomingFilter  = new StringBuilder(totalWatchedFilter.toString()).append("-").append(filterWatchedBasic);
        StringBuilder totalWOUpcomingFilter  = new StringBuilder(totalFilter.toString()).append("-").append(filterBasic);

        // When specials are excluded, the stored special totals are subtracted. The upcoming-special
        // subqueries are subtracted from the upcoming count and added back to the "without
        // upcoming" counts, which already removed them with the basic subqueries.
        if(!mIncludeSpecials) {
            totalEpisodesFilter.append("-").append("total_unwatched_specials");
            totalWatchedFilter.append("-").append("total_watched_specials");
            totalFilter.append("-").append("total_specials");
            totalUpcomingFilter.append("-").append(filterSpecials);

            // Example: with total_unwatched 5, total_unwatched_specials 2, and 3 unwatched
            // upcoming episodes of which 1 has season_num 1000, this gives 5-3-2+1 = 1. That is
            // the number of unwatched episodes outside season_num 1000 that have already aired.
            totalEpisodesWOUpcomingFilter.append("-").append("total_unwatched_specials").append("+").append(filterUnwatchedSpecials);
            totalWatchedWOUpcomingFilter.append("-").append("total_watched_specials").append("+").append(filterWatchedSpecials);
            totalWOUpcomingFilter.append("-").append("total_specials").append("+").append(filterSpecials);
        }

        // Closing parentheses are added last so that the optional special-episode terms above fall
        // inside each expression.
        totalEpisodesFilter.append(")");
        totalWatchedFilter.append(")");
        totalFilter.append(")");
        totalUpcomingFilter.append(")");
        totalEpisodesWOUpcomingFilter.append(")");
        totalWatchedWOUpcomingFilter.append(")");
        totalWOUpcomingFilter.append(")");

        //Build projection to return tons of stats in one SQL call
        String usersShowClause = CyviViaDatabase.buildSeriesIdInForUsersShows(getActivity());
        ArrayList<String> projections = new ArrayList<String>();
        // The projection mixes scalar subqueries with SUM aggregates over the rows matched by the
        // where clause, so the provider returns one row holding every statistic. The favorites and
        // tagged counts cover the whole series and series_tags tables, while the other counts are
        // limited by usersShowClause.
        projections.add("(select count(*) from series where series_id " + usersShowClause + ") as total_shows");
        projections.add("(select count(*) from series where favorite = 1) as total_favs");
        projections.add("(select count(*) from (select distinct series_id from series_tags where deleted = 0) as a) as total_tagged");
        // A show counts as watched when its unwatched expression is 0. The wo_upcoming variant
        // also counts shows whose only unwatched episodes air after now.
        projections.add("(select count(*) from series where series_id " + usersShowClause + " and " + totalEpisodesFilter + "=0) as total_watched_shows");
        projections.add("(select count(*) from series where series_id " + usersShowClause + " and " + totalEpisodesWOUpcomingFilter + "=0) as total_watched_shows_wo_upcoming");
        // Each expression already starts with "(", so with specials excluded this yields, for
        // example, SUM (total_episodes-total_specials).
        projections.add("SUM " + totalFilter + " as total_episodes");
        projections.add("SUM " + totalUpcomingFilter + " as total_upcoming");
        projections.add("SUM " + totalWatchedFilter + " as total_watched");
        projections.add("SUM " + totalEpisodesFilter + " as total_unwatched");
        projections.add("SUM " + totalWOUpcomingFilter + " as total_episodes_wo_upcoming");
        projections.add("SUM " + totalWatchedWOUpcomingFilter + " as total_watched_wo_upcoming");
        projections.add("SUM " + totalEpisodesWOUpcomingFilter + " as total_unwatched_wo_upcoming");

        //Get users shows
        String[] seriesIds = CyviViaDatabase.getSeriesIdsForAllUsersShows(getActivity());
        // Builds series_id in (id1,id2,...) with the ids joined by commas and no quotes; the
        // hasNext check keeps a comma off the last id.
        StringBuilder where = new StringBuilder();
        where.append("series_id").append(" in (");
        ListIterator<String> iterator = Arrays.asList(seriesIds).listIterator();
        while(iterator.hasNext()){
            where.append(iterator.next());
            if(iterator.hasNext()) {
                where.append(",");
            }
        }
        where.append(")");

        return new CursorLoader(getActivity(), CyviViaContract.Series.CONTENT_URI, projections.toArray(new String[projections.size()]), where.toString(), null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The visibility set in onCreateLoader is reversed before the row is read, so the
        // container appears even when the cursor has no row.
        mProgress.setVisibility(View.GONE);
        mStatsCont.setVisibility(View.VISIBLE);

        // Only the first row is read, since the aggregate projection yields one. With no row, the
        // views keep their inflated text and progress.
        if(data.moveToFirst()) {
            int totalShows = data.getInt(data.getColumnIndex("total_shows"));
            int totalFavs = data.getInt(data.getColumnIndex("total_favs"));
            int totalTagged = data.getInt(data.getColumnIndex("total_tagged"));
            int totalWatchedShows = data.getInt(data.getColumnIndex("total_watched_shows"));
            int totalWatchedShowsWOUpcoming = data.getInt(data.getColumnIndex("total_watched_shows_wo_upcoming"));
            int totalEpisodes = data.getInt(data.getColumnIndex("total_episodes"));
            int totalWatchedEpisodes = data.getInt(data.getColumnIndex("total_watched"));
            int totalEpisodesWOUpcoming = data.getInt(data.getColumnIndex("total_episodes_wo_upcoming"));
            int totalWatchedEpisodesWOUpcoming = data.getInt(data.getColumnIndex("total_watched_wo_upcoming"));

            mTotalShows.setText(String.valueOf(totalShows));
            mTotalFavs.setText(String.valueOf(totalFavs));
            mTotalTagged.setText(String.valueOf(totalTagged));
            // Both show bars use totalShows as their maximum. The episode bars use their own
            // totals, so the without-upcoming episode bar has a separate maximum.
            mShowProgressWithUpcoming.setMax(totalShows);
            mShowProgressWithUpcoming.setProgress(totalWatchedShows);
            mShowProgressDescWithUpcoming.setText(totalWatchedShows + "/" + totalShows);

            mShowProgressWithoutUpcoming.setMax(totalShows);
            mShowProgressWithoutUpcoming.setProgress(totalWatchedShowsWOUpcoming);
            mShowProgressDescWithoutUpcoming.setText(totalWatchedShowsWOUpcoming + "/" + totalShows);

            mEpisodeProgressWithUpcoming.setMax(totalEpisodes);
            mEpisodeProgressWithUpcoming.setProgress(totalWatchedEpisodes);
            mEpisodeProgressDescWithUpcoming.setText(totalWatchedEpisodes + "/" + totalEpisodes);

            mEpisodeProgressWithoutUpcoming.setMax(totalEpisodesWOUpcoming);
            mEpisodeProgressWithoutUpcoming.setProgress(totalWatchedEpisodesWOUpcoming);
            mEpisodeProgressDescWithoutUpcoming.setText(totalWatchedEpisodesWOUpcoming + "/" + totalEpisodesWOUpcoming);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
