/*
 * Adapts the series list to one tag's page, where each row gains a remove button that untags the
 * show in the background. While remove mode is on, that button replaces the favourite button. The
 * tag URI arrives in the arguments and is kept across recreation through saved state. The parent
 * fragment switches remove mode through setRemoveActionModeActive, which rebinds the visible rows.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.adapters.SeriesCursorListAdapter;
import com.cyvivia.util.CursorLoaderData;

public class TaggedItemsSeriesListFragment extends SeriesListFragment {

    private static final String ARG_TAG_URI = "tagUri";
    private Uri mTagUri;
    private boolean mRemoveActionModeActive;

    public static TaggedItemsSeriesListFragment newInstance(CursorLoaderData cursorLoaderData, Uri tagUri) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TAG_URI, tagUri);
        args.putParcelable("cursorLoaderData", cursorLoaderData);
        args.putBoolean("showButton", false);
        args.putBoolean("showHeaders", false);
        TaggedItemsSeriesListFragment fragment = new TaggedItemsSeriesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation mTagUri is not taken from the arguments here; onRestoreSaveInstanceState
        // fills it from saved state.
        if (savedInstanceState == null) {
            mTagUri = getArguments().getParcelable(ARG_TAG_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_TAG_URI, mTagUri);
    }

    @Override
    protected void onRestoreSaveInstanceState(Bundle savedInstanceState) {
        super.onRestoreSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mTagUri = savedInstanceState.getParcelable(ARG_TAG_URI);
        }
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so bindView re-reads the flag and swaps the
     * buttons; before the adapter exists only the flag is stored, and it applies at the first
     * bind.
     */
    public void setRemoveActionModeActive(boolean active) {
        mRemoveActionModeActive = active;
        if (getListAdapter() != null) {
            getListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected SeriesCursorListAdapter createAdapter() {
        SeriesCursorListAdapter seriesCursorListAdapter = new SeriesCursorListAdapter(getActivity(), 0, true) {
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                super.bindView(view, context, cursor);
                // Read on every bind because row views are reused, and the click listener below is
                // replaced each time with this row's series ID.
                final String seriesId = cursor.getString(cursor.getColumnIndex("series_id"));
                View removeBtn = getView(view, R.id.remove_btn);
                // Remove and favourite buttons are mutually exclusive: exactly one of the two is
                // visible, chosen by the flag.
                removeBtn.setVisibility(mRemoveActionModeActive ? View.VISIBLE : View.GONE);
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mHapticFeedbackEnabled) {
                            vibrate();
                        }
                        // Untags this show from the tag whose ID is taken from mTagUri.
                        LocalDataUpdateService.untagSeriesInBackground(getActivity(), seriesId, CyviViaContract.Tags.getTagId(mTagUri));
                    }
                });

                View favBtn = getView(view, R.id.fav_btn);
                favBtn.setVisibility(mRemoveActionModeActive ? View.GONE : View.VISIBLE);
            }

            @Override
            public void handleFavButtonClick(boolean isFavorite, String seriesId) {
                super.handleFavButtonClick(isFavorite, seriesId);
                // A true isFavorite leads to deletion and false to adding, so it holds the show's
                // state before the click.
                if (isFavorite) {
                    LocalDataUpdateService.deleteFromFavoritesInBackground(getActivity(), seriesId);
                } else {
                    LocalDataUpdateService.addToFavoritesInBackground(getActivity(), seriesId);
                }
            }
        };
        // Installs the adapter on the list as well as returning it.
        setListAdapter(seriesCursorListAdapter);
        return seriesCursorListAdapter;
    }
}
