/*
 * Creates episode lists for the show info screen, storing the loader data with display flags that
 * hide headers, series info, poster, time, "at" and network while showing past-air description,
 * airs and date.
 */
package com.cyvivia.ui.fragment;

import android.os.Bundle;

import com.cyvivia.util.CursorLoaderData;

public class ShowInfoEpisodeListFragment extends EpisodeListFragment {
	public static ShowInfoEpisodeListFragment newInstance(CursorLoaderData cursorLoaderData) {
		Bundle args = new Bundle();
		args.putParcelable("cursorLoaderData", cursorLoaderData);
		args.putBoolean("showHeaders", false);
		args.putBoolean("showSeriesInfo", false);
		args.putBoolean("showPoster", false);
		args.putBoolean("showPastAirDesc", true);
		args.putBoolean("showAirs", true);
		args.putBoolean("showDate", true);
		args.putBoolean("showAt", false);
		args.putBoolean("showTime", false);
		args.putBoolean("showNetwork", false);
		
		ShowInfoEpisodeListFragment f = new ShowInfoEpisodeListFragment();
		f.setArguments(args);
		
		return f;
	}
}
