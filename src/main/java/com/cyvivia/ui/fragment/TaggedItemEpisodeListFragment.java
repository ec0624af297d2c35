/*
 * Lists the episodes carrying one tag, building on EpisodeListFragment with fixed display options
 * and a row adapter that adds a remove button. The tag's URI arrives in the arguments and survives
 * recreation through the saved state. setRemoveActionModeActive switches every row between the
 * remove button and the watch button by rebinding. Tapping remove asks LocalDataUpdateService to
 * untag that episode in the background, using the tag id taken from the URI.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.adapters.EpisodeCursorListAdapter;
import com.cyvivia.util.CursorLoaderData;

public class TaggedItemEpisodeListFragment extends EpisodeListFragment {

  private static final String ARG_TAG_URI = "tagUri";

  /**
   * Read on every bind; changed only through setRemoveActionModeActive.
   */
  private boolean mRemoveActionModeActive;
  private Uri mTagUri;

  public TaggedItemEpisodeListFragment() {}

  public static TaggedItemEpisodeListFragment newInstance(
      final CursorLoaderData cursorLoaderData,
      final Uri tagUri) {
    // Only the tag URI is read back in this class; the other keys are not used here.
    final Bundle args = new Bundle();
    args.putParcelable(ARG_TAG_URI, tagUri);
    args.putParcelable("cursorLoaderData", cursorLoaderData);
    args.putBoolean("showHeaders", true);
    args.putBoolean("showSeriesInfo", false);
    args.putBoolean("showPoster", false);
    args.putBoolean("showPastAirDesc", true);
    args.putBoolean("showAirs", true);
    args.putBoolean("showDate", true);
    args.putBoolean("showAt", false);
    args.putBoolean("showTime", false);
    args.putBoolean("showNetwork", false);
    final TaggedItemEpisodeListFragment fragment = new TaggedItemEpisodeListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On recreation, mTagUri is set in onRestoreSaveInstanceState instead.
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

  public void setRemoveActionModeActive(boolean removeActionModeActive) {
    mRemoveActionModeActive = removeActionModeActive;

    // Guarded because the adapter may not exist yet. Once it does, rebinding applies the new mode
    // to the visible rows.
    if (getListAdapter() != null) {
      getListAdapter().notifyDataSetChanged();
    }
  }

  @Override
  protected String getEmptyString() {
    return getString(R.string.no_episodes_found);
  }

  @Override
  protected CursorAdapter createAdapter() {
    return new EpisodeCursorListAdapter(
        getActivity(),
        getGroupColumn(),
        false,
        false,
        true,
        true,
        true,
        false,
        false,
        false) {
      @Override
      public void bindView(View view, final Context context, final Cursor cursor) {
        super.bindView(view, context, cursor);
        final View watchBtn = getView(view, R.id.watch_btn);
        final View removeBtn = getView(view, R.id.remove_btn);
        // Read once per bind and captured by the listener, because the cursor moves on to other
        // rows after binding.
        final String episodeId = cursor.getString(cursor.getColumnIndex("episode_id"));
        // Set on every bind, replacing the listener left from whatever row this recycled view
        // showed before.
        removeBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LocalDataUpdateService.untagEpisodeInBackground(
                TaggedItemEpisodeListFragment.this.getActivity(),
                episodeId,
                CyviViaContract.Tags.getTagId(mTagUri));
          }
        });

        // Exactly one of the two buttons is visible in each row.
        if (mRemoveActionModeActive) {
          removeBtn.setVisibility(View.VISIBLE);
          watchBtn.setVisibility(View.GONE);
        } else {
          removeBtn.setVisibility(View.GONE);
          watchBtn.setVisibility(View.VISIBLE);
        }
      }
    };
  }
}
