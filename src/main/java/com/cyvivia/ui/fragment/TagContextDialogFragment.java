/*
 * Shows a context menu for one tag, titled with the tag name, that offers to edit the tag and to
 * delete it or remove it. The tag URI and an optional series or episode id arrive in the
 * arguments, set by newInstance or the three-argument constructor, and onSaveInstanceState keeps
 * them across recreation. When a series or episode id is present, the second item untags that
 * series or episode instead of deleting the tag, and the work goes through LocalDataUpdateService
 * background calls.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.UtilString;

public class TagContextDialogFragment extends DialogFragment {

    /**
     * These bundle keys are shared by the arguments and the saved state, so onCreateDialog can
     * read either bundle the same way.
     */
    private static final String STATE_TAG_URI = "tagUri";
    private static final String STATE_SERIES_ID = "seriesId";
    private static final String STATE_EPISODE_ID = "episodeId";
    private static final String STATE_TAG = "tag";

    private Uri mTagUri;
    private String mSeriesId;
    private String mEpisodeId;

    private String mTag;

    public static TagContextDialogFragment newInstance(Uri tagUri, String seriesId, String episodeId) {

        Bundle args = new Bundle();
        args.putParcelable(STATE_TAG_URI, tagUri);
        args.putString(STATE_SERIES_ID, seriesId);
        args.putString(STATE_EPISODE_ID, episodeId);

        TagContextDialogFragment tagDialog = new TagContextDialogFragment();
        tagDialog.setArguments(args);

        return tagDialog;
    }

    public TagContextDialogFragment() {

    }

    /**
     * Unlike newInstance, this also sets the fields directly, though onCreateDialog reassigns them
     * from the bundle.
     */
    public TagContextDialogFragment(Uri tagUri, String seriesId, String episodeId) {
        Bundle args = new Bundle();
        args.putParcelable(STATE_TAG_URI, tagUri);
        args.putString(STATE_SERIES_ID, seriesId);
        args.putString(STATE_EPISODE_ID, episodeId);
        setArguments(args);
        mTagUri = tagUri;
        mSeriesId = seriesId;
        mEpisodeId = episodeId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_TAG_URI, mTagUri);
        outState.putString(STATE_SERIES_ID, mSeriesId);
        outState.putString(STATE_EPISODE_ID, mEpisodeId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The first creation reads the arguments set by newInstance or the constructor. Later
        // creations read the saved state.
        if(savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        mTagUri = savedInstanceState.getParcelable(STATE_TAG_URI);
        mSeriesId = savedInstanceState.getString(STATE_SERIES_ID);
        mEpisodeId = savedInstanceState.getString(STATE_EPISODE_ID);
        // STATE_TAG is never written by newInstance, the constructor or onSaveInstanceState, so on
        // those paths mTag is empty here and is looked up below.
        mTag = savedInstanceState.getString(STATE_TAG);

        if(UtilString.isNullOrEmpty(mTag)) {
            //Need Tag
            Cursor cursor = null;
            try {
                // The tag name comes from the "tag" column of the first row at mTagUri; if no row
                // returns, mTag keeps the value read from the bundle.
                cursor = getActivity().getContentResolver().query(mTagUri, new String[] { "tag" }, null, null, null);
                if(cursor.moveToFirst()) {
                    mTag = cursor.getString(0);
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        // A series id takes precedence over an episode id when both are given. With neither, the
        // second item deletes the tag itself.
        final boolean removeSeries = !UtilString.isNullOrEmpty(mSeriesId);
        final boolean removeEpisode = !UtilString.isNullOrEmpty(mEpisodeId);
        final boolean showDelete = !removeSeries && !removeEpisode;

        String[] items = { getString(R.string.action_edit_tag), showDelete ? getString(R.string.action_delete_tag) : getString(R.string.action_remove_tag)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mTag);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int idx) {
                // idx is the item position: 0 opens the tag editor for mTagUri, and 1 deletes or
                // untags using the id parsed from mTagUri.
                switch(idx) {
                    case 0:
                        AddUpdateTagDialogFragment.newInstance(mTagUri).show(getFragmentManager(), AddUpdateTagDialogFragment.class.getName());
                        break;
                    case 1:
                        //Remove
                        if(showDelete) {
                            LocalDataUpdateService.deleteTagInBackground(getActivity(), CyviViaContract.Tags.getTagId(mTagUri));
                        } else if(removeSeries) {
                            LocalDataUpdateService.untagSeriesInBackground(getActivity(), mSeriesId, CyviViaContract.Tags.getTagId(mTagUri));
                        } else if (removeEpisode){
                            LocalDataUpdateService.untagEpisodeInBackground(getActivity(), mEpisodeId, CyviViaContract.Tags.getTagId(mTagUri));
                        }
                    default:
                }
            }
        });


        return builder.create();
    }
}
