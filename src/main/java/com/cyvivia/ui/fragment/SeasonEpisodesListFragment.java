/*
 * Lists one season's episodes inside a page of the season pager, passing the page's query and
 * display flags to EpisodeListFragment. Header groups are labelled upcoming or aired by shifting
 * each stored air date by the user's time zone offset before comparing it with now.
 */
package com.cyvivia.ui.fragment;

import android.os.Bundle;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.util.TimeZone;

public class SeasonEpisodesListFragment extends EpisodeListFragment {

    private long mTimeZoneOffset;

    /**
     * Headers and past air description are on; series info, poster, time and network are off.
     */
    public static SeasonEpisodesListFragment newInstance(CursorLoaderData data) {
        Bundle args = new Bundle();
        args.putParcelable("cursorLoaderData", data);
        args.putBoolean("showHeaders", true);
        args.putBoolean("showSeriesInfo", false);
        args.putBoolean("showPoster", false);
        args.putBoolean("showPastAirDesc", true);
        args.putBoolean("showAirs", true);
        args.putBoolean("showDate", true);
        args.putBoolean("showAt", false);
        args.putBoolean("showTime", false);
        args.putBoolean("showNetwork", false);
        SeasonEpisodesListFragment fragment = new SeasonEpisodesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
    }

    @Override
    protected String formatHeader(int position, String columnValue) {
        // columnValue is the air date as numeric text; adding the offset reverses the subtraction
        // used by the parent's upcoming and aired filters, so a header and a filter agree on which
        // episodes have aired.
        long airDate = Long.valueOf(columnValue) + mTimeZoneOffset;
        boolean isUpcoming = UtilDate.isInFuture(airDate);
        return isUpcoming ? getString(R.string.upcoming) : UtilString.capitalizeFirstLetter(getString(R.string.aired));
    }

}
