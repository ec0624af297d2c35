/*
 * Lists scheduled episodes under date headers. Yesterday, today and tomorrow are shown as words
 * unless the alwaysUseDate flag asks for the numeric date with an abbreviated weekday. The flag is
 * read from the arguments on first creation, written in onSaveInstanceState and read back in
 * onRestoreSaveInstanceState. onActivityCreated computes an offset from the user's chosen time
 * zone, and formatHeader adds it to each column value before classifying the date.
 */
package com.cyvivia.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.util.TimeZone;

public class ScheduleEpisodeListFragment extends EpisodeListFragment {
    /**
     * Serves both as the argument key and as the saved-state key for the flag.
     */
    private static String ARG_ALWAYS_USE_DATE = "alwaysUseDate";
    private boolean mAlwaysUseDate;
    private long mTimeZoneOffset;

    public static ScheduleEpisodeListFragment newInstance(CursorLoaderData cursorLoaderData,
        boolean alwaysUseDate) {
        Bundle args = new Bundle();

        args.putParcelable("cursorLoaderData", cursorLoaderData);
        args.putBoolean(ARG_ALWAYS_USE_DATE, alwaysUseDate);
        args.putBoolean("showHeaders", true);
        args.putBoolean("showSeriesInfo", true);
        args.putBoolean("showPoster", true);
        args.putBoolean("showPastAirDesc", true);
        args.putBoolean("showAirs", false);
        args.putBoolean("showDate", false);
        args.putBoolean("showAt", false);
        args.putBoolean("showTime", true);
        args.putBoolean("showNetwork", true);

        ScheduleEpisodeListFragment fragment = new ScheduleEpisodeListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh creation reads the argument, because after recreation the value comes from
        // onRestoreSaveInstanceState.
        if (savedInstanceState == null) {
            mAlwaysUseDate = getArguments().getBoolean(ARG_ALWAYS_USE_DATE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offset is recomputed each time the activity is created, so headers follow the time
        // zone preference in effect at that point.
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
            TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_ALWAYS_USE_DATE, mAlwaysUseDate);
    }

    @Override
    protected void onRestoreSaveInstanceState(Bundle savedInstanceState) {
        super.onRestoreSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            mAlwaysUseDate = savedInstanceState.getBoolean(ARG_ALWAYS_USE_DATE);
        }
    }

    /**
     * Builds the numeric date followed by the abbreviated weekday in parentheses, both formatted
     * for the device locale.
     */
    private String formatDate(long date) {
        //show date and week day
        return DateUtils
            .formatDateTime(getActivity(), date, DateUtils.FORMAT_NUMERIC_DATE
                | DateUtils.FORMAT_SHOW_DATE)
            + " (" + DateUtils
            .formatDateTime(getActivity(), date, DateUtils.FORMAT_ABBREV_WEEKDAY
                | DateUtils.FORMAT_SHOW_WEEKDAY)
            + ")"
            ;
    }

    @Override
    protected String formatHeader(int position, String columnValue) {
        String group = null;
        // The column value must parse as a long and is treated as milliseconds, since the result
        // goes to DateUtils. It is shifted by the time zone offset before any day test.
        long date = Long.valueOf(columnValue) + mTimeZoneOffset;

        // Yesterday, today and tomorrow are checked in turn, and any other day always gets the
        // full date form.
        if (UtilDate.isYesterday(date)) {
            if (mAlwaysUseDate) {
                group = formatDate(date);
            } else {
                group = UtilString.capitalizeFirstLetter(getActivity().getString(R.string.yesterday));
            }
        } else if (UtilDate.isToday(date)) {
            if (mAlwaysUseDate) {
                group = formatDate(date);
            } else {
                group = UtilString.capitalizeFirstLetter(getActivity().getString(R.string.today));
            }
        } else if (UtilDate.isTomorrow(date)) {
            if (mAlwaysUseDate) {
                group = formatDate(date);
            } else {
                group = UtilString.capitalizeFirstLetter(getActivity().getString(R.string.tomorrow));
            }
        } else {
            group = formatDate(date);
        }

        return group;
    }
}
