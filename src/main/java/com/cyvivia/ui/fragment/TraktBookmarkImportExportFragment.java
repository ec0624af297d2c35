/*
 * Lists shows from the Series content provider and lets the user pick several of them, then
 * finishes the host activity. A set of series IDs comes from a loader or from saved state.
 * loadShows turns that set into an asynchronous query, and onQueryComplete puts the resulting
 * cursor into ShowAdapter. When the query returns rows, an action mode starts. Its menu and title
 * are recomputed from the ListView's checked items after each tap or select-all/none. The mode
 * argument chooses both the query filter and whether the import or the export action is offered.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.NotifyingAsyncQueryHandler;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Set;

/**
 * Fragment to handle bulk export or import of shows.
 */
public class TraktBookmarkImportExportFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Set<String>>,
        ActionMode.Callback, AdapterView.OnItemClickListener, NotifyingAsyncQueryHandler.AsyncQueryListener {
    /**
     * The only accepted values for the mode argument; newInstance rejects anything else, and
     * onActivityCreated falls back to MODE_IMPORT when the argument is missing.
     */
    public static final int MODE_IMPORT = 0;
    public static final int MODE_EXPORT = 1;
    /**
     * MODE keys the fragment arguments and SERIES_IDS keys the saved instance state.
     */
    private static final String MODE = "mode";
    private static final String SERIES_IDS = "seriesIds";
    private String mPage = UtilAnalytics.buildPageView("traktBookmarkImport");
    private UtilAnalytics mAnalytics;
    /**
     * Stays null until a query returns at least one row, so updateActionModeTitle and onItemClick
     * check it before use.
     */
    private ActionMode mActionMode;
    private NotifyingAsyncQueryHandler mHandler;
    private int mMode = MODE_IMPORT;
    private ShowAdapter mAdapter;
    /**
     * Null means the IDs are not known yet; onActivityCreated then starts the loader instead of
     * querying, and onLoaderReset sets it back to null.
     */
    private Set<String> mSeriesIds;

    /**
     * Create a new instance of the fragment with the given mode.
     * @param mode The mode for the fragment to work in. Must be either {@link #MODE_IMPORT}
     *             or {@link #MODE_EXPORT}
     * @return A new instance of the fragment
     */
    public static TraktBookmarkImportExportFragment newInstance(int mode) {
        if (mode != MODE_IMPORT && mode != MODE_EXPORT) {
            throw new IllegalArgumentException("mode " + mode + " is invalid");
        }

        TraktBookmarkImportExportFragment f = new TraktBookmarkImportExportFragment();
        Bundle args = new Bundle();
        args.putInt(MODE, mode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup GA
        mAnalytics =  UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        // Query results come back to this fragment through onQueryComplete.
        mHandler = new NotifyingAsyncQueryHandler(getActivity().getContentResolver(), this);
        // Starts with no cursor; rows appear only when onQueryComplete swaps one in.
        mAdapter = new ShowAdapter(getActivity(), null, true);

        setListAdapter(mAdapter);
        // Shows the progress state until onQueryComplete reveals the list.
        setListShown(false);
        setEmptyText(getString(R.string.shows_are_identical));

        getListView().setOnItemClickListener(this);
        // Multiple choice keeps the checked state in the ListView, and every menu, title and
        // selection step reads it from there.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        if (savedInstanceState != null) {
            // Restores the set written by onSaveInstanceState, so a recreated fragment can query
            // again without rerunning the loader.
            mSeriesIds = (Set<String>) savedInstanceState.getSerializable(SERIES_IDS);
        }
        // Get the mode
        mMode = getArguments().getInt(MODE, MODE_IMPORT);

        if (mSeriesIds == null) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            loadShows();
        }
    }

    @Override
    public void onDestroy() {
        // changeCursor closes the cursor it replaces, so the last query result is released with
        // the fragment.
        mAdapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null set is saved as null, which makes the next onActivityCreated start the loader
        // again.
        outState.putSerializable(SERIES_IDS, (Serializable) mSeriesIds);
    }

    /**
     * Query the database for the shows matching the loaded series IDs. In import mode these are
     * the matching shows that are not favorites, in export mode the favorites that don't match.
     */
    private void loadShows() {
        // No query is made until the IDs are known.
        if (mSeriesIds != null) {
            // build query
            StringBuilder selection = new StringBuilder("series_id")
                    .append(((mMode == MODE_EXPORT) ? " not " : ""))
                    .append(" in (");
            ArrayList<String> selectionArgs = new ArrayList<String>(mSeriesIds.size());
            // The list iterator's lookahead puts commas only between placeholders. For IDs a and b
            // in export mode the selection becomes "series_id not  in (?,?) and favorite=1" with
            // args [a, b]; in import mode it is "series_id in (?,?) and favorite=0". The IDs are
            // bound as arguments, never pasted into the SQL text.
            ListIterator<String> iter = new ArrayList<String>(mSeriesIds).listIterator();

            while (iter.hasNext()) {
                selection.append("?");
                selectionArgs.add(iter.next());
                if (iter.hasNext()) {
                    selection.append(",");
                }
            }
            selection.append(")");

            selection.append(" and ")
                     .append("favorite")
                     .append("=")
                     .append((mMode == MODE_EXPORT) ? "1" : "0");

            // Rows are sorted by sort_title, and the cursor is delivered to onQueryComplete.
            mHandler.startQuery(CyviViaContract.Series.CONTENT_URI, ShowQuery.PROJECTION, selection.toString(),
                    selectionArgs.toArray(new String[selectionArgs.size()]), "sort_title asc");
        }
    }

    @Override
    public Loader<Set<String>> onCreateLoader(int id, Bundle args) {
        return new TraktWatchListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Set<String>> loader, Set<String> seriesIds) {
        // Each loader result replaces the set and triggers a fresh query.
        mSeriesIds = seriesIds;
        loadShows();
    }

    @Override
    public void onLoaderReset(Loader<Set<String>> loader) {
        mSeriesIds = null;
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        mAdapter.swapCursor(cursor);
        // Set the indeterminate progress bar to be hidden
        if (getView() != null) {
            setListShown(true);
        }
        // With no rows no action mode starts, and the empty text set in onActivityCreated stays
        // visible.
        if (cursor.getCount() > 0) {
            // The host activity has to be an ActionBarActivity; otherwise this cast throws.
            mActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(this);
            updateActionModeTitle();
        }

    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = new MenuInflater(getActivity());
        inflater.inflate(R.menu.menu_trakt_show_import, menu);
        updateActionModeTitle();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Guards against the adapter not being created yet.
        boolean listHasContent = (mAdapter != null) && (mAdapter.getCount() > 0);

        // The icons are taken from positions 4 and 5 of the TVTheme styleable; the TypedArray is
        // recycled only after both are read.
        TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
        MenuItem selectAll = menu.findItem(R.id.menu_select_all);
        selectAll.setIcon(ta.getDrawable(4));
        // With 5 rows and 3 checked, both Select all and Select none show; with all 5 checked,
        // only Select none shows.
        selectAll.setVisible(listHasContent
                && getListView().getCheckedItemIds().length != mAdapter.getCount());
        MenuItem selectNone = menu.findItem(R.id.menu_select_none);
        selectNone.setIcon(ta.getDrawable(5));
        ta.recycle();
        selectNone.setVisible(listHasContent && getListView().getCheckedItemIds().length > 0);
        // Only the action that matches the mode can appear, and only while at least one row is
        // checked.
        menu.findItem(R.id.action_import)
                .setVisible(mMode == MODE_IMPORT && getListView().getCheckItemIds().length > 0);
        menu.findItem(R.id.action_export)
                .setVisible(mMode == MODE_EXPORT && getListView().getCheckItemIds().length > 0);
        updateActionModeTitle();

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_select_all:
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    getListView().setItemChecked(i, true);
                }
                // Invalidating reruns onPrepareActionMode, so menu visibility and the title count
                // follow the new selection.
                mActionMode.invalidate();
                handled = true;
                break;
            case R.id.menu_select_none:
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    getListView().setItemChecked(i, false);
                }
                mActionMode.invalidate();
                handled = true;
                break;
            case R.id.action_import:
                doImport();
                handled = true;
                break;
            case R.id.action_export:
                doExport();
                handled = true;
                break;
            default:
                // Returning false leaves unknown items to other handlers.
                handled = false;
        }

        return handled;
    }

    /**
     * Collects the series IDs of the selected shows and closes the activity.
     */
    private void doImport() {
        // Checked positions match adapter positions, and getItem moves the shared cursor to row i
        // before its series_id column is read.
        SparseBooleanArray selectedIds = getListView().getCheckedItemPositions();
        ArrayList<String> seriesIds = new ArrayList<String>();

        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (selectedIds.get(i)) {
                seriesIds.add(((Cursor) mAdapter.getItem(i)).getString(ShowQuery.SERIES_ID));
            }
        }
        // Finishing the activity is what closes this screen after the selection is collected.
        getActivity().finish();
    }

    /**
     * Collects the series IDs of the selected shows and closes the activity.
     */
    private void doExport() {
        // Same collection loop as doImport; only the triggering menu item differs.
        SparseBooleanArray selectedIds = getListView().getCheckedItemPositions();
        ArrayList<String> seriesIds = new ArrayList<String>();

        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (selectedIds.get(i)) {
                seriesIds.add(((Cursor) mAdapter.getItem(i)).getString(ShowQuery.SERIES_ID));
            }
        }
        getActivity().finish();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Any end of the action mode, including the done or back gesture, closes the whole
        // activity.
        getActivity().finish();
    }

    /**
     * Writes the number of checked items into the title string's token; before the action mode
     * exists this does nothing.
     */
    private void updateActionModeTitle() {
        if (mActionMode != null) {
            mActionMode.setTitle(
                    UtilString.replaceTokensInText(getString(R.string.activity_shows_selected),
                            String.valueOf(getListView().getCheckItemIds().length)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap reruns onPrepareActionMode, so the menu and count follow the checked items.
        if (mActionMode != null) {
            mActionMode.invalidate();
        }
    }

    /**
     * The column indices must stay in the same order as PROJECTION; for example, SERIES_ID 1 reads
     * "series_id".
     */
    interface ShowQuery {
        String[] PROJECTION = {
                "_id",
                "series_id",
                "tvdb_id",
                "series_title"
        };
        int ID = 0;
        int SERIES_ID = 1;
        int TVDB_ID = 2;
        int TITLE = 3;
    }

    /**
     * onStartLoading delivers the held set at once when it is non-null. Otherwise it forces a
     * background load, whose result is whatever mSeriesIds holds at that moment.
     */
    private static class TraktWatchListLoader extends AsyncTaskLoader<Set<String>> {
        private Set<String> mSeriesIds;

        public TraktWatchListLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            if (mSeriesIds != null) {
                deliverResult(mSeriesIds);
            } else {
                forceLoad();
            }
        }

        @Override
        public Set<String> loadInBackground() {
            return mSeriesIds;
        }
    }

    /**
     * Each row is inflated from row_show_import_export without attaching it to the list, and
     * bindView fills only the title view from the TITLE column.
     */
    private class ShowAdapter extends CursorAdapter {

        public ShowAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return inflater.inflate(R.layout.row_show_import_export, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ((TextView) view.findViewById(android.R.id.title)).setText(cursor.getString(ShowQuery.TITLE));
        }
    }
}
