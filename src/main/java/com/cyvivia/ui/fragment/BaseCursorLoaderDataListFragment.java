package com.cyvivia.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.ui.adapters.BaseStickyHeaderCursorAdapter;
import com.cyvivia.util.CursorLoaderData;

/**
 * List fragment that runs one CursorLoader described by a CursorLoaderData. It shows a progress
 * bar until the first load, then either the list or the empty text. ARG_SHOW_HEADERS picks the
 * layout, and the description comes from the arguments or from saved state.
 */
public abstract class BaseCursorLoaderDataListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    protected static final String ARG_SHOW_HEADERS = "showHeaders";
    protected static final String ARG_CURSOR_LOADER_DATA = "cursorLoaderData";

    private CursorAdapter mAdapter;

    private CursorLoaderData mCursorLoaderData;

    private TextView mEmptyView;
    private ListView mListView;

    private ProgressBar mProgress;

    private boolean mShowHeaders;

    // State related to or set by setContentShown
    private boolean mContentShown;

    public BaseCursorLoaderDataListFragment() {
    }

    protected abstract void onRestoreSaveInstanceState(Bundle savedInstanceState);

    protected abstract CursorAdapter createAdapter();

    protected abstract String getEmptyString();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The class loader has to be set so the CursorLoaderData parcelable can be rebuilt
            // from a restored bundle.
            savedInstanceState.setClassLoader(CursorLoaderData.class.getClassLoader());
            mShowHeaders = savedInstanceState.getBoolean(ARG_SHOW_HEADERS);
            mCursorLoaderData = savedInstanceState.getParcelable(ARG_CURSOR_LOADER_DATA);
            // The subclass hook runs only on restore. On first creation the arguments are read
            // instead, and they must then be non-null.
            onRestoreSaveInstanceState(savedInstanceState);
        } else {
            Bundle args = getArguments();
            mShowHeaders = args.getBoolean(ARG_SHOW_HEADERS);
            mCursorLoaderData = args.getParcelable(ARG_CURSOR_LOADER_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Either layout must hold android.R.id.list, R.id.empty and R.id.progress, because
        // ensureContent looks them up.
        return inflater.inflate(mShowHeaders ? R.layout.fragment_sticky_header_list_progress : R.layout.fragment_list_progress, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the views up now, since onActivityCreated uses mListView and mEmptyView directly.
        ensureContent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = createAdapter();
        // With a CursorAdapter argument this resolves to the overload below, which only stores the
        // field. The next line therefore attaches the adapter to the list itself.
        setListAdapter(mAdapter);
        mListView.setAdapter(mAdapter);
        mEmptyView.setText(getEmptyString());

        // With no loader data no loader starts, and the list stays behind the progress bar until
        // reload is called.
        if (mCursorLoaderData != null) {
            load(mCursorLoaderData);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.setClassLoader(CursorLoaderData.class.getClassLoader());
        outState.putBoolean(ARG_SHOW_HEADERS, mShowHeaders);
        outState.putParcelable(ARG_CURSOR_LOADER_DATA, mCursorLoaderData);
    }

    /**
     * initLoader reuses a loader already registered under this id, so a recreated fragment gets
     * its existing data instead of a fresh query. The group column is set first so the adapter
     * groups the first cursor it receives.
     */
    private void load(CursorLoaderData cursorLoaderData) {
        mCursorLoaderData = cursorLoaderData;

        if (mAdapter instanceof BaseStickyHeaderCursorAdapter) {
            ((BaseStickyHeaderCursorAdapter) mAdapter).setGroupColumn(mCursorLoaderData.getGroupColumn());
        }

        getLoaderManager().initLoader(mCursorLoaderData.getLoaderId(), null, this);
    }

    /**
     * restartLoader discards any loader under this id and queries again with the new description.
     */
    public void reload(CursorLoaderData cursorLoaderData) {
        mCursorLoaderData = cursorLoaderData;
        if (mAdapter instanceof BaseStickyHeaderCursorAdapter) {
            ((BaseStickyHeaderCursorAdapter) mAdapter).setGroupColumn(mCursorLoaderData.getGroupColumn());
        }
        getLoaderManager().restartLoader(mCursorLoaderData.getLoaderId(), null, this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int,
     * android.os.Bundle)
     */
    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // This callback can arrive before the view exists, and ensureContent throws without a
        // view.
        if (getView() != null) {
            setContentShownNoAnimation(false);
        }
        return mCursorLoaderData != null ? new CursorLoader(getActivity(), mCursorLoaderData.getUri(), mCursorLoaderData.getProjection(),
                mCursorLoaderData.getSelection(), mCursorLoaderData.getSelectionArgs(), mCursorLoaderData.getSortOrder()) : null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content
     * .Loader, java.lang.Object)
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        mAdapter.changeCursor(cursor);
        // Order matters here: setContentShown hides the empty view, so the empty state must be
        // applied after it.
        setContentShown(true);
        setContentEmpty(cursor.getCount() == 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content
     * .Loader)
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // changeCursor closes the previous cursor.
        mAdapter.changeCursor(null);
    }

    @Override
    public void onDestroyView() {
        mListView = null;
        mEmptyView = null;
        mProgress = null;
        mContentShown = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // swapCursor(null) detaches the cursor without closing it, leaving closing to the
            // loader that owns it.
            mAdapter.swapCursor(null);
        }
    }

    /**
     * Get the ListView associated with this Fragment.
     */
    @Override
    public ListView getListView() {
        return mListView;
    }

    public int getGroupColumn() {
        // Returns -1 while no loader data is set.
        return mCursorLoaderData != null ? mCursorLoaderData.getGroupColumn() : -1;
    }

    /**
     * Get the ListAdapter associated with this Fragment.
     */
    @Override
    public CursorAdapter getListAdapter() {
        return mAdapter;
    }

    /**
     * Overload that only stores the adapter and never touches the ListView.
     */
    public void setListAdapter(CursorAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Control whether the empty view or the list is displayed.
     * 
     * @param isEmpty
     *            If true, the empty view is shown; if false, the list view.
     */
    public void setContentEmpty(boolean isEmpty) {
        // Throws IllegalStateException if the fragment's view has not been created yet.
        ensureContent();
        if (mListView == null) {
            throw new IllegalStateException("Content view must be initialized before");
        }
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Control whether the list is being displayed. You can make it not be displayed if you are waiting
     * for the initial data to show in it. During this time an indeterminant progress indicator will be
     * shown instead. The transition is animated.
     * 
     * @param shown
     *            If true, the list view is shown; if false, the progress indicator.
     */
    public void setContentShown(boolean shown) {
        setContentShown(shown, true);
    }

    /**
     * Control whether the list is being displayed. You can make it not be displayed if you are waiting
     * for the initial data to show in it. During this time an indeterminant progress indicator will be
     * shown instead.
     * 
     * @param shown
     *            If true, the list view is shown; if false, the progress indicator.
     */
    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    /**
     * Control whether the list is being displayed. You can make it not be displayed if you are waiting
     * for the initial data to show in it. During this time an indeterminant progress indicator will be
     * shown instead.
     * 
     * @param shown
     *            If true, the list view is shown; if false, the progress indicator.
     * @param animate
     *            If true, an animation will be used to transition to the new state.
     */
    private void setContentShown(boolean shown, boolean animate) {
        ensureContent();

        // A repeated call for the current state does nothing, so fades are not replayed. Since
        // mContentShown starts false, the first call from ensureContent changes nothing and the
        // layout's own visibilities stand.
        if (mContentShown != shown) {
            mContentShown = shown;
            // Every switch hides the empty view. Callers show it again through setContentEmpty.
            mEmptyView.setVisibility(View.GONE);
            if (shown) {
                if (animate) {
                    mProgress.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    mListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                } else {
                    // Cancels any fade still running so it cannot play over the instant switch.
                    mProgress.clearAnimation();
                    mListView.clearAnimation();
                }

                mProgress.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                if (animate) {
                    mProgress.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                    mListView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                } else {
                    mProgress.clearAnimation();
                    mListView.clearAnimation();
                }

                mProgress.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Make sure that the list, empty and progress views have been looked up from the fragment's view.
     * 
     * @throws IllegalStateException
     */
    private void ensureContent() {
        if (mListView == null || mProgress == null || mEmptyView == null) {
            View root = getView();
            if (root == null) {
                throw new IllegalStateException("Content view not yet created");
            }

            mListView = (ListView) root.findViewById(android.R.id.list);
            mEmptyView = (TextView) root.findViewById(R.id.empty);
            mProgress = (ProgressBar) root.findViewById(R.id.progress);

            // The three fields are set before this call, so the nested ensureContent finds them
            // and does not look them up again.
            setContentShown(false, false);
        }
    }

}
