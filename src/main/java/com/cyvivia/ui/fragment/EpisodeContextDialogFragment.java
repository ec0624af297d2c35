/*
 * Shows a list dialog of actions for one episode, identified by its content URI. When the dialog
 * is created, it restores saved state if there is any. It then queries the episode joined with its
 * series for titles, the watched flag and the IMDb id. From these it builds the default actions,
 * minus any hidden ids, and puts the caller's custom actions in front. A tap sends the chosen
 * action id through handleActionItem to a protected helper that starts an activity, a background
 * update or a chooser, and then the dialog is dismissed. The URI, the flag, the hidden ids and the
 * custom actions are saved so that a recreated fragment rebuilds the same menu.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.util.ContextMenuAction;
import com.cyvivia.util.ShareUtils;
import com.cyvivia.util.UtilCalendar;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilICal;
import com.cyvivia.util.UtilIMDb;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EpisodeContextDialogFragment extends DialogFragment {

    /**
     * Source of the episode id, which is parsed from it again for the header query, the share
     * title and every action.
     */
    private Uri mEpisodeUri;
    /**
     * When true, and unless the view id is in mItemsToHide, adds an entry that opens the episode
     * info screen.
     */
    private boolean mShowGoToEpisode;
    /**
     * Actions shown ahead of the defaults; ids not handled in the switch fall through to
     * handleCustomAction. May be null.
     */
    private ContextMenuAction[] mCustomActions;
    /**
     * Action ids whose default entries are suppressed; lookups use contains, so duplicate ids have
     * no further effect.
     */
    private ArrayList<Integer> mItemsToHide;
    /**
     * Set in onCreateDialog and used both as the dialog title and as the text passed to
     * ShareUtils.
     */
    private String mEpisodeShareString;
    /**
     * Read from the query; the IMDb entry is added only when this is not empty.
     */
    private String mEpisodeImdbId;

    /**
     * Bundle keys for the four constructor values; the share string and IMDb id are not saved
     * because onCreateDialog recomputes them from the query.
     */
    private static final String STATE_ITEMS_TO_HIDE = "itemsToHide";
    private static final String STATE_CUSTOM_ACTIONS = "customActions";
    private static final String STATE_EPISODE_URI = "episodeUri";
    private static final String STATE_SHOW_GO_TO_EPISODE = "showGoToEpisode";

    /* Required for fragments */
    public EpisodeContextDialogFragment() {
    }

    /**
     * @param episodeUri {@link Uri} to an Episode.
     * @param showGoToShow Show an "Episode Info" menu item based on this flag.
     * @param customActions Custom {@link ContextMenuAction}'s to appear in addition to the default options.
     */
    public EpisodeContextDialogFragment(Uri episodeUri, boolean showGoToShow, ContextMenuAction... customActions) {
        // Passes a null hidden list, which the other constructor turns into an empty list.
        this(episodeUri, showGoToShow, null, customActions);
    }

    /**
     * @param episodeUri {@link Uri} to an Episode.
     * @param showGoToEpisode Show an "Episode Info" menu item based on this flag.
     * @param itemsToHide Menu {@link Integer}s to hide.
     * @param customActions Custom {@link ContextMenuAction}'s to appear in addition to the default options.
     */
    public EpisodeContextDialogFragment(Uri episodeUri, boolean showGoToEpisode, ArrayList<Integer> itemsToHide, ContextMenuAction... customActions) {
        mEpisodeUri = episodeUri;
        mShowGoToEpisode = showGoToEpisode;
        // Replacing null with an empty list lets onCreateDialog call contains without a null
        // check.
        mItemsToHide = (itemsToHide == null) ? new ArrayList<Integer>(Collections.<Integer>emptyList()) : itemsToHide;
        // As varargs, this is an empty array when no actions are passed, or null if the caller
        // passes null explicitly.
        mCustomActions = customActions;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_EPISODE_URI, mEpisodeUri);
        outState.putBoolean(STATE_SHOW_GO_TO_EPISODE, mShowGoToEpisode);
        // ArrayList is Serializable, which is why it can be restored below with a cast from
        // getSerializable.
        outState.putSerializable(STATE_ITEMS_TO_HIDE, mItemsToHide);
        outState.putParcelableArray(STATE_CUSTOM_ACTIONS, mCustomActions);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restores the fields before they are read below.
        if (savedInstanceState != null) {
            mEpisodeUri = savedInstanceState.getParcelable(STATE_EPISODE_URI);
            mShowGoToEpisode = savedInstanceState.getBoolean(STATE_SHOW_GO_TO_EPISODE);
            mItemsToHide = (ArrayList<Integer>) savedInstanceState.getSerializable(STATE_ITEMS_TO_HIDE);
            // A restored array may come back as Parcelable[], so copy it into the typed array
            Parcelable[] customActions = savedInstanceState.getParcelableArray(STATE_CUSTOM_ACTIONS);
            mCustomActions = customActions == null ? null
                    : Arrays.copyOf(customActions, customActions.length, ContextMenuAction[].class);
        }

        String title = null;
        boolean watched = false;
        String showTitle = null;
        Cursor cursor = null;
        try {
            // The six columns are read by position, so the projection order must match the indexes
            // 0 to 4 used below.
            cursor = getActivity().getContentResolver().query(CyviViaContract.Episodes.buildEpisodeWithSeriesUri(CyviViaContract.Episodes.getEpisodeId(mEpisodeUri)),
                    new String[] {
                            "episode_title",
                            "watched",
                            "episode_imdb_id",
                            "series_title",
                            "series_imdb_id",
                            "tvdb_id"
                    },
                    null, null, null);
            // With no row, watched stays false, so the mark-watched entry is offered, and title
            // and showTitle stay null.
            if (cursor.moveToFirst()) {
                title = cursor.getString(0);
                // Watched is stored as an integer, and any positive value counts as watched.
                watched = cursor.getInt(1) > 0;
                mEpisodeImdbId = cursor.getString(2);
                showTitle = cursor.getString(3);
                cursor.getString(4);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) cursor.close();
        }

        // The dialog title is the series title, then " - ", then the string UtilEpisode builds
        // from the episode title and id.
        mEpisodeShareString = showTitle + " - " + UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), title, CyviViaContract.Episodes.getEpisodeId(mEpisodeUri));

        // Final because the click listener captures it; the listener maps a position back to an
        // action, so the order here must match the order of items.
        final ArrayList<ContextMenuAction> actions = new ArrayList<ContextMenuAction>();

        // Add the default options as long as they're not in the list of items to hide
        if (mShowGoToEpisode && !mItemsToHide.contains(R.id.action_view_episode)) {
            actions.add(new ContextMenuAction(R.id.action_view_episode,
                    getString(R.string.action_view_episode)));
        }
        // At most one watched toggle appears, chosen by the current state; for example, with
        // watched true and mark_unwatched hidden, the else branch is skipped, so neither toggle is
        // shown.
        if (watched && !mItemsToHide.contains(R.id.action_mark_unwatched)) {
            actions.add(new ContextMenuAction(R.id.action_mark_unwatched,
                    getString(R.string.action_mark_unwatched)));
        } else if (!watched && !mItemsToHide.contains(R.id.action_mark_watched)) {
            actions.add(new ContextMenuAction(R.id.action_mark_watched,
                    getString(R.string.action_mark_watched)));
        }
        if (!mItemsToHide.contains(R.id.action_add_remove_tags)) {
            actions.add(new ContextMenuAction(R.id.action_add_remove_tags,
                    getString(R.string.action_add_remove_tags)));
        }
        if (!mItemsToHide.contains(R.id.action_share_episode)) {
            actions.add(new ContextMenuAction(R.id.action_share_episode,
                    getString(R.string.action_share_episode)));
        }
        if (!mItemsToHide.contains(R.id.action_add_to_calendar)) {
            actions.add(new ContextMenuAction(R.id.action_add_to_calendar,
                    getString(R.string.action_add_to_calendar)));
        }
        if (!mItemsToHide.contains(R.id.action_open_episode_in_imdb) && UtilString.isNotEmpty(mEpisodeImdbId)) {
            actions.add(new ContextMenuAction(R.id.action_open_episode_in_imdb,
                    getString(R.string.action_open_episode_in_imdb)));
        }

        // Finally add any custom actions to the beginning of the list
        if (mCustomActions != null && mCustomActions.length > 0 && mCustomActions[0] != null) {
            actions.addAll(0, Arrays.asList(mCustomActions));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mEpisodeShareString);

        // Parallel to actions, so the clicked index "which" picks the same entry in both.
        final String[] items = new String[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            items[i] = actions.get(i).getTitle();
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The handled result is ignored, and the dialog is dismissed after every choice.
                handleActionItem(actions.get(which).getActionId());
                dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Returns true for the built-in ids; for export the value comes from exportEpisode, and for
     * any other id it comes from handleCustomAction.
     */
    private boolean handleActionItem(int menuItem) {

        boolean handled = true;
        BaseActivity activity = ((BaseActivity) getActivity());
        final String episodeId = CyviViaContract.Episodes.getEpisodeId(mEpisodeUri);

        switch (menuItem) {
            case R.id.action_open_episode_in_imdb:
                openInImdb(activity, mEpisodeImdbId);
                break;
            case R.id.action_view_episode:
                goToEpisode(activity, episodeId);
                break;
            case R.id.action_share_episode:
                shareEpisode(activity, mEpisodeShareString, mEpisodeImdbId);
                break;
            case R.id.action_mark_watched:
                markEpisodeWatched(activity, episodeId);
                break;
            case R.id.action_mark_unwatched:
                markEpisodeUnwatched(activity, episodeId);
                break;
            case R.id.action_add_remove_tags:
                selectTags(activity, episodeId);
                break;
            case R.id.action_export_episode:
                handled = exportEpisode(activity, episodeId);
                break;
            case R.id.action_add_to_calendar:
                addToCalendar(activity, episodeId);
                break;
            // Every id not listed above, including each custom action id, ends up here.
            default:
                handled = handleCustomAction(menuItem, episodeId);
                break;
        }

        return handled;
    }

    /**
     * Handle a custom action.
     *
     * @param menuItem menuItem id from one of the {@link ContextMenuAction}'s supplied in the constructor.
     * @param episodeId a CyviVia Episode Id.
     * @return If the action was handled or not.
     */
    protected boolean handleCustomAction(int menuItem, String episodeId) {
        return true;
    }

    protected void openInImdb(BaseActivity activity, final String episodeImdbId) {
        // This helper and the others below skip the action when getActivity returned null.
        if (activity != null) {
            activity.startActivity(UtilIMDb.getIntent(activity, 1, episodeImdbId));
        }
    }

    protected void goToEpisode(BaseActivity activity, String episodeId) {
        if (activity != null) {
            // Rebuilds a plain episode URI from the id and hands it to BaseActivity, which decides
            // how to open it.
            activity.openActivityOrFragment(new Intent(activity, EpisodeInfoActivity.class).setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId)));
        }
    }

    protected void markEpisodeWatched(BaseActivity activity, String episodeId) {
        if (activity != null) {
            // The update is handed to LocalDataUpdateService, so the click returns at once.
            LocalDataUpdateService.markEpisodeWatchedInBackground(activity, episodeId);
        }
    }

    protected void markEpisodeUnwatched(BaseActivity activity, String episodeId) {
        if (activity != null) {
            LocalDataUpdateService.markEpisodeUnwatchedInBackground(activity, episodeId);
        }
    }

    protected void selectTags(BaseActivity activity, String episodeId) {
        if (activity != null) {
            // Passes the episode's tags URI as the intent data for SelectTagsActivity.
            activity.startActivity(new Intent(activity, SelectTagsActivity.class).setData(CyviViaContract.Tags.buildEpisodeTagsUri(episodeId)));
        }
    }

    /**
     * Opens a second dialog offering share or save as iCal; if the activity is null or external
     * storage is not writeable, nothing is shown, but the method still returns true.
     */
    protected boolean exportEpisode(final BaseActivity activity, final String episodeId) {
        if (activity != null && UtilFileIO.externalStorageWriteable()) {
            final String share = activity.getString(R.string.action_share_ical);
            final String save = activity.getString(R.string.action_save_ical);

            final ArrayList<String> items = new ArrayList<String>();
            items.add(share);
            items.add(save);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_title_export_via);
            builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choices are matched by comparing labels rather than indexes, so the entries
                    // keep working if their order in items changes.
                    if (TextUtils.equals(share, items.get(which))) {
                        Intent exportIntent = UtilICal.getExportEpisodeIntent(activity, episodeId);
                        // If UtilICal returns no intent, the share choice does nothing.
                        if (exportIntent != null) {
                            activity.startActivity(Intent.createChooser(exportIntent, activity.getString(R.string.action_export_episode)));
                        }
                    } else if (TextUtils.equals(save, items.get(which))) {
                        // Generates the iCal file under the name from UtilICal.getFileName and
                        // substitutes its absolute path into the saved-to message.
                        Toast.makeText(activity, UtilString.replaceTokensInText(activity.getString(R.string.message_file_saved_to),
                                UtilICal.generateICalFile(activity, UtilICal.getFileName(activity, episodeId), episodeId).getAbsolutePath()),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Built on the activity context, this dialog is separate from the fragment's own
            // dialog, which the caller's click handler dismisses right after this returns.
            AlertDialog sdDialog = builder.create();
            sdDialog.show();
        }

        return true;
    }

    protected void addToCalendar(BaseActivity activity, String episodeId) {
        if (activity != null) {
            Intent addToCalendarIntent = UtilCalendar.getAddToCalendarIntent(activity, episodeId);
            // If UtilCalendar returns no intent, nothing is started.
            if (addToCalendarIntent != null) {
                activity.startActivity(Intent.createChooser(addToCalendarIntent, activity.getString(R.string.action_add_to_calendar)));
            }
        }
    }

    protected void shareEpisode(BaseActivity activity, String episodeShareString, String episodeImdbId) {
        // Passes the share dialog title, the series-and-episode text and the IMDb id on to
        // ShareUtils.
        ShareUtils.shareItem(activity, activity.getString(R.string.dialog_title_share_episode), episodeShareString, episodeImdbId);
    }

}
