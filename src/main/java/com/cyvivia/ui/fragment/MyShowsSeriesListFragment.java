/*
 * Turns a sort-column value from the series list into a section header label, picking the format
 * from the sort order saved in the user's shared preferences. The factory packs the cursor
 * description with headers on and the button off, and getGroupForColumnValue overrides the parent
 * list's grouping hook.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyvivia.R;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilString;

import java.math.BigDecimal;

public class MyShowsSeriesListFragment extends SeriesListFragment{
    private SharedPreferences mSharedPrefs;

    public static MyShowsSeriesListFragment newInstance(CursorLoaderData cursorLoaderData) {
        Bundle args = new Bundle();

        args.putParcelable("cursorLoaderData", cursorLoaderData);
        args.putBoolean("showButton", false);
        args.putBoolean("showHeaders", true);

        MyShowsSeriesListFragment fragment = new MyShowsSeriesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getGroupForColumnValue(int position, String columnValue) {
        // Preferences are fetched on the first call and cached, so the fragment must be attached
        // to an activity by then.
        if (mSharedPrefs == null) {
            mSharedPrefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences",
                Context.MODE_PRIVATE);
        }
        String group;
        switch (mSharedPrefs.getInt("my_shows_sort_2", MyShowsFragment.DEFAULT_SORT)){
            case MyShowsFragment.SORT_A_Z:
            case MyShowsFragment.SORT_Z_A:
                if (!UtilString.isNullOrEmpty(columnValue)) {
                    // Headers use the first character, for example "Lost" gives "L" and "24" gives
                    // "2", which the next check turns into "#".
                    group = columnValue.substring(0, 1);

                    //grouping non-alphabetic headers together
                    if (!group.matches("^[a-zA-Z]+$")) {
                        group = "#";
                    }
                    break;
                }
                // an empty name falls through to the percent header
            case MyShowsFragment.SORT_PROGRESS_COMPLETE_ASC_W_UPCOMING:
            case MyShowsFragment.SORT_PROGRESS_COMPLETE_DESC_W_UPCOMING:
            case MyShowsFragment.SORT_PROGRESS_COMPLETE_ASC_WO_UPCOMING:
            case MyShowsFragment.SORT_PROGRESS_COMPLETE_DESC_WO_UPCOMING:
                // A missing progress value is shown as a 0% header rather than being parsed.
                if (UtilString.isEmpty(columnValue)) {
                    group = getActivity().getString(R.string.percent_complete, "0%");
                    break;
                }

                try {
                    // The fraction is scaled to a whole percent with half-down rounding, for
                    // example "0.125" gives 12.5, which rounds to "12%".
                    group = getActivity().getString(R.string.percent_complete,
                        new BigDecimal(Double.valueOf(columnValue) * 100)
                            .setScale(0, BigDecimal.ROUND_HALF_DOWN).toString() + "%");
                } catch (NumberFormatException e) {
                    // Text that is not a number falls back to the same 0% header.
                    group = getActivity().getString(R.string.percent_complete, "0%");
                }
                break;
            default:
                // Any other sort order uses the raw column value as the header.
                group = columnValue;
                break;
        }
        return group;
    }

}
