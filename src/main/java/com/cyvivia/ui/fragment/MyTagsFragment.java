/*
 * Lists the user's tags not marked deleted, highest tag id first, each with counts of the series
 * and episodes that carry it. The factory packs the query into a CursorLoaderData argument, and
 * onActivityCreated starts the loader with this fragment as callbacks. The rows reach TagAdapter,
 * and both click handlers read the adapter's cursor by the column indexes in TagQuery. A tap opens
 * the tag's tagged items and a long press opens a tag context dialog. The menu adds a tag or
 * starts a background tag sync.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;

public class MyTagsFragment extends BaseCursorLoaderDataListFragment
    implements AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener {
    private static final int LOADER_TAGS = 0;

    private UtilAnalytics mAnalytics;
    private TagAdapter mAdapter;
    private String mPage = UtilAnalytics.buildPageView("myTags");

    public static MyTagsFragment newInstance() {
        Bundle args = new Bundle();

        // The "deleted=?" selection with "0" keeps only live tags, and the loader id matches
        // LOADER_TAGS passed to initLoader.
        args.putParcelable("cursorLoaderData", new CursorLoaderData(LOADER_TAGS,
            CyviViaContract.Tags.CONTENT_URI, TagQuery.PROJECTION,
            "deleted=?", new String[]{"0"}, "tag_id desc", -1));

        MyTagsFragment fragment = new MyTagsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Left empty because this fragment reads nothing back from saved state.
     */
    @Override
    protected void onRestoreSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected CursorAdapter createAdapter() {
        // Kept in a field so the click handlers can read the row under the touched position.
        mAdapter = new TagAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected String getEmptyString() {
        return getString(R.string.my_tags_empty_message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        ActionBarActivity actionBarActivity = (ActionBarActivity) getActivity();
        actionBarActivity.getSupportActionBar().setTitle(R.string.activity_my_tags_title);

        // A transparent selector removes the default press highlight from rows.
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        getListView().setSelector(transparent);

        getListView().setOnItemLongClickListener(this);
        getListView().setOnItemClickListener(this);
        // Loading starts only once the activity exists, since the callbacks use getActivity.
        getLoaderManager().initLoader(LOADER_TAGS, null, this);
        // Without this call the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_tags, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu can be prepared while the fragment is detached, so it returns early without
        // touching themed resources.
        if (getActivity() == null){
            return;
        }

        MenuItem addTag = menu.findItem(R.id.menu_add_tag);
        TypedArray attributes = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
        // The add icon comes from the current theme's styled attributes, and the TypedArray is
        // recycled straight after use.
        addTag.setIcon(attributes.getDrawable(12));
        attributes.recycle();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_tag:
                mAnalytics.trackEvent(mPage, "buttonClick", "addTag",
                    0);
                // The dialog is opened with a null argument, meaning no existing tag is passed to
                // it.
                AddUpdateTagDialogFragment newFragment = AddUpdateTagDialogFragment.newInstance(null);
                newFragment.show(getFragmentManager(), AddUpdateTagDialogFragment.class.getName());
                return true;
            case R.id.menu_refresh_tags:
                mAnalytics.trackEvent(mPage, "buttonClick",
                    "refreshTags", 0);
                // The sync runs in the background and this handler returns at once.
                ServerDataDownloadService.syncTagsInBackground(getActivity());
                return true;
            default:
                break;
        }

        // Items not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // CursorAdapter.getItem moves the shared cursor to the row at this position before
        // returning it.
        Cursor cursor = (Cursor)mAdapter.getItem(position);
        String tagId = String.valueOf(cursor.getInt(TagQuery.TAG_ID));
        TagContextDialogFragment newFragment = TagContextDialogFragment.newInstance(
            CyviViaContract.Tags.buildTagUri(tagId), null, null);
        newFragment.show(getFragmentManager(), TagContextDialogFragment.class.getName());
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor)mAdapter.getItem(position);
        String tagId = String.valueOf(cursor.getInt(TagQuery.TAG_ID));
        int totalSeriesTags = cursor.getInt(TagQuery.TOTAL_SERIES_TAGS);
        // The second argument to goToTaggedItems is 1 only when the tag has no series but some
        // episodes. For example, 0 series and 3 episodes gives 1, while 2 series and 3 episodes
        // gives 0.
        int totalEpisodeTags = cursor.getInt(TagQuery.TOTAL_EPISODE_TAGS);
        ((BaseActivity) getActivity()).getActivityHelper().goToTaggedItems(
            CyviViaContract.Tags.buildTagUri(String.valueOf(tagId)),
            totalSeriesTags <= 0 && totalEpisodeTags != 0 ? 1 : 0);
    }

    /**
     * Binds each tag row, and starts with no cursor until one is handed to it.
     */
    private class TagAdapter extends CursorAdapter {
        private LayoutInflater mInflater;

        public TagAdapter(Context context) {
            super(context, null, true);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflated with no parent, so the list attaches the row itself.
            return mInflater.inflate(R.layout.row_tag, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TagView tagView = (TagView)view.findViewById(R.id.tag);
            tagView.setText(cursor.getString(TagQuery.TAG));
            // The per-row button area is hidden in this list.
            view.findViewById(R.id.button_wrapper).setVisibility(View.GONE);
            String color = cursor.getString(TagQuery.COLOR);

            // Colours are stored with or without a leading '#', so one is added when missing, for
            // example "ff0000" becomes "#ff0000", the form Color.parseColor accepts.
            if (!color.contains("#")) {
                color = "#" + color;
            }

            tagView.setColor(Color.parseColor(color), true);

            TextView details = (TextView) view.findViewById(R.id.tag_details);
            int totalSeriesTags = cursor.getInt(TagQuery.TOTAL_SERIES_TAGS);
            int totalEpisodeTags = cursor.getInt(TagQuery.TOTAL_EPISODE_TAGS);

            // With no series and no episode tags the details line is hidden entirely.
            if (totalSeriesTags <= 0 && totalEpisodeTags <= 0) {
                details.setVisibility(View.GONE);
            } else {
                details.setVisibility(View.VISIBLE);
                StringBuilder detailsBuilder = new StringBuilder();

                // A comma separates the two parts only when both are present. For example, 2
                // series and 1 episode reads "2 series, 1 episode" from the string resources, and
                // 0 series with 3 episodes reads "3 episodes".
                if (totalSeriesTags > 0) {
                    detailsBuilder.append(totalSeriesTags).append(" ").append(context.getString(R.string.series))
                        .append(totalEpisodeTags > 0 ? ", " : "");
                }

                if (totalEpisodeTags > 0) {
                    detailsBuilder.append(totalEpisodeTags).append(" ").append ((totalEpisodeTags > 1)
                        ? context.getString(R.string.episodes) : context.getString(R.string.episode));
                }

                details.setText(detailsBuilder);
            }
        }
    }

    /**
     * These indexes must follow the order of PROJECTION, since rows are read by position.
     */
    interface TagQuery {
        int ID = 0;
        int TAG_ID = 1;
        int TAG = 2;
        int COLOR = 3;
        int TOTAL_SERIES_TAGS = 4;
        int TOTAL_EPISODE_TAGS = 5;

        /**
         * The last two columns are correlated subqueries that count, for each tag, its rows in
         * series_tags and in episode_tags with deleted=0.
         */
        String[] PROJECTION = {
            "_id",
            "tag_id",
            "tag",
            "color",
            "(select count(*) from series_tags where series_tags.tag_id = tags.tag_id and "
                + "deleted=0) as 'total_series_tags'",
            "(select count(*) from episode_tags where episode_tags.tag_id = tags.tag_id and "
                + "deleted=0) as 'total_episode_tags'",
        };
    }
}
