/*
 * Shows the tags stored as a pipe-delimited list of tag ids under one key of a named
 * SharedPreferences file, and lets the user change that list. In reordering mode the list holds
 * only the stored tags, in stored order, with drag handles. Dropping a row moves its id in mTags
 * and saves it, and an options-menu dialog lists every non-deleted tag with the stored ones first
 * so the user can toggle them. In the other mode every non-deleted tag is shown with a selected or
 * unselected icon, and a tap toggles and saves it. mTags is the shared state that the adapter,
 * drag controller and dialog all read or change, and the list is refreshed by restarting the
 * cursor loader so that its SQL sort order follows mTags.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.ListButton;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;
import java.util.ListIterator;

public class TagSelectionFragment extends Fragment
    implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

  /**
   * Keys shared by the arguments bundle and the saved-instance bundle, so both branches in
   * onActivityCreated read the same five values.
   */
  private static final String ALLOW_REORDERING = "allowReordering";
  private static final String TITLE = "title";
  private static final String EMPTY_TEXT = "emptyText";
  private static final String PREFERENCE = "preference";
  private static final String SHARED_PREFERENCES_FILE_NAME = "sharedPrefsFileName";

  private boolean mAllowReordering;
  private String mTitle;
  private String mEmptyText;
  private String mPreference;
  private String mSharedPrefsFileName;
  private SharedPreferences mSharedPrefs;
  /**
   * Selected tag ids as strings, in the user's order. An id's index here is its sort rank in both
   * loaders' CASE expressions, and saveTags writes the list back as it stands.
   */
  private ArrayList<String> mTags;
  private DragSortListView mList;
  private TextView mEmptyView;
  private TagAdapter mAdapter;

  public TagSelectionFragment() {}

  /**
   * Stores the five settings in the arguments, where onActivityCreated reads them on first
   * creation.
   */
  public static TagSelectionFragment newInstance(String title, String emptyText, String preference, String sharedPrefsFileName, boolean allowReordering) {
    final TagSelectionFragment fragment = new TagSelectionFragment();
    final Bundle args = new Bundle();

    args.putString(TITLE, title);
    args.putString(EMPTY_TEXT, emptyText);
    args.putString(PREFERENCE, preference);
    args.putString(SHARED_PREFERENCES_FILE_NAME, sharedPrefsFileName);
    args.putBoolean(ALLOW_REORDERING, allowReordering);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.empty_view_touch_list_view, container, false);

    mList = (DragSortListView) root.findViewById(android.R.id.list);
    mEmptyView = (TextView) root.findViewById(android.R.id.empty);
    // The list shows this TextView whenever the adapter is empty; its text is set later from
    // mEmptyText.
    mList.setEmptyView(mEmptyView);
    mList.setOnItemClickListener(this);

    return root;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    DragSortController dragSortController;

    // After recreation the values come from onSaveInstanceState rather than the arguments; both
    // bundles use the same keys.
    if (savedInstanceState != null) {
      mTitle = savedInstanceState.getString(TITLE);
      mEmptyText = savedInstanceState.getString(EMPTY_TEXT);
      mPreference = savedInstanceState.getString(PREFERENCE);
      mSharedPrefsFileName = savedInstanceState.getString(SHARED_PREFERENCES_FILE_NAME);
      mAllowReordering = savedInstanceState.getBoolean(ALLOW_REORDERING);
    } else {
      mTitle = getArguments().getString(TITLE);
      mEmptyText = getArguments().getString(EMPTY_TEXT);
      mPreference = getArguments().getString(PREFERENCE);
      mSharedPrefsFileName = getArguments().getString(SHARED_PREFERENCES_FILE_NAME);
      mAllowReordering = getArguments().getBoolean(ALLOW_REORDERING);
    }

    // Reordering mode: the custom controller supplies the floating row and decides where a drag
    // may start, and the list's touch events are forwarded to it so it can detect presses on a
    // drag handle.
    if (mAllowReordering) {
      dragSortController = new TagDragSortController();
      mList.setDragEnabled(true);
      mList.setItemsCanFocus(true);
      mList.setFloatViewManager(dragSortController);
      // A fully transparent selector, so rows show no press highlight.
      mList.setSelector(new ColorDrawable(0x00000000));

      mList.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          return dragSortController.onTouch(view, motionEvent);
        }
      });
    } else {
      mList.setDragEnabled(false);
    }

    // An unset preference reads as an empty string before splitting. The result is copied into an
    // ArrayList so it can be added to, removed from and reordered.
    mSharedPrefs = getActivity().getSharedPreferences(mSharedPrefsFileName, Context.MODE_PRIVATE);
    mTags = new ArrayList<String>(
        UtilString.pipeDelimitedStringToList(mSharedPrefs.getString(mPreference, "")));

    ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(mTitle);
    mEmptyView.setText(mEmptyText);

    // A drag handle is requested, but bindView also requires mAllowReordering, and selection icons
    // appear only when reordering is off. Each mode therefore shows exactly one of the two.
    mAdapter = new TagAdapter(getActivity(), true, mAllowReordering, !mAllowReordering);
    mList.setAdapter(mAdapter);
    // Loader id 0 is the only loader; reloadList restarts it and onDestroy destroys it.
    getLoaderManager().initLoader(0, null, this);

    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    // Releases the adapter's cursor before the loader goes away; changeCursor also closes the old
    // cursor.
    mAdapter.changeCursor(null);
    getLoaderManager().destroyLoader(0);
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(TITLE, mTitle);
    outState.putString(EMPTY_TEXT, mEmptyText);
    outState.putString(PREFERENCE, mPreference);
    outState.putString(SHARED_PREFERENCES_FILE_NAME, mSharedPrefsFileName);
    outState.putBoolean(ALLOW_REORDERING, mAllowReordering);
  }

  /**
   * Writes mTags back as one pipe-delimited string under mPreference; commit writes synchronously
   * rather than in the background.
   */
  private void saveTags() {
    mSharedPrefs.edit()
                .putString(mPreference, UtilString.listToPipeDelimitedString(mTags))
                .commit();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_tab_tag_selection, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // The add/remove item only applies in reordering mode, where the list shows just the selected
    // tags. onLoadFinished invalidates the menu, so this runs again after each load.
    final MenuItem addRemoveTags = menu.findItem(R.id.menu_add_remove_tags);
    addRemoveTags.setVisible(mAllowReordering);
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_add_remove_tags:
        // The dialog finds this fragment by its class-name tag and edits mTags directly; saving
        // and reloading happen when it is dismissed.
        new AddTagDialogFragment().show(getFragmentManager(), AddTagDialogFragment.class.getName());
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void reloadList() {
    // Have to reload the list via a restart of the loader in order to properly handle the sort
    // order of the tags. This happens when new tags are selected (since for the selected tags
    // the sort order is based on their order).
    if (getActivity() != null) {
      // Skipped when the fragment has no activity, since onCreateLoader needs one to build the
      // CursorLoader.
      getLoaderManager().restartLoader(0, null, this);
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    // Build our sort order for the CursorLoader. If we are displaying a list of reorderable
    // tags then the sort order should always be the order of the tags as they are in the saved
    // SharePreferences.
    final StringBuilder orderBy = new StringBuilder();
    final StringBuilder selection = new StringBuilder();
    final ArrayList<String> selectionArgs = new ArrayList<String>();

    if (mAllowReordering) {
      // Example: mTags ["7","3"] gives selection "tag_id in (?,?) and deleted=?" with args 7, 3,
      // 0. The orderBy is "CASE tag_id  WHEN 7 THEN 0 WHEN 3 THEN 1 END", so rows come back in
      // stored order.
      orderBy.append("CASE ").append("tag_id").append(" ");
      selection.append("tag_id").append(" in (");

      for (final ListIterator<String> iterator = mTags.listIterator(); iterator.hasNext(); ) {
        final String tagId = iterator.next();
        selection.append("?");
        selectionArgs.add(tagId);
        // indexOf returns the first match, so a duplicated id takes the rank of its first
        // position.
        orderBy.append(" WHEN ").append(tagId).append(" THEN ").append(mTags.indexOf(tagId));

        if (iterator.hasNext()) {
          selection.append(",");
        }
      }

      selection.append(")").append(" and ");
      orderBy.append(" END");
    }

    // Always filters on deleted=0; in reordering mode this clause is ANDed after the in-list.
    selection.append("deleted").append("=?");
    selectionArgs.add("0");

    // The order is applied only when there is at least one tag argument besides the deleted flag.
    // Without reordering there is exactly one argument, so null is passed and the provider's
    // default order applies.
    return new CursorLoader(
        getActivity(),
        CyviViaContract.Tags.CONTENT_URI,
        TagQuery.PROJECTION,
        selection.toString(),
        selectionArgs.toArray(new String[selectionArgs.size()]),
        selectionArgs.size() > 1 ? orderBy.toString() : null);
  }


  @Override
  public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
    // swapCursor leaves closing the old cursor to the loader. Invalidating the menu makes
    // onPrepareOptionsMenu run again.
    mAdapter.swapCursor(cursor);
    getActivity().supportInvalidateOptionsMenu();
  }

  @Override
  public void onLoaderReset(Loader<Cursor> cursorLoader) {
    mAdapter.swapCursor(null);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // Taps toggle selection only when reordering is off. In reordering mode the list changes
    // through dragging or the dialog.
    if (!mAllowReordering) {
      // The adapter's item id is the tag_id column, not _id, so it matches the strings stored in
      // mTags.
      final String tagId = String.valueOf(mAdapter.getItemId(i));

      if (mTags.contains(tagId)) {
        // remove(Object) drops the first matching string and keeps the rest in order; a newly
        // selected tag goes to the end.
        mTags.remove(tagId);
      } else {
        mTags.add(tagId);
      }

      // No reload is needed because the sort order in this mode does not depend on mTags;
      // rebinding is enough to update the icons.
      mAdapter.notifyDataSetChanged();
      saveTags();
    }
  }

  /**
   * Each index constant must match its column's position in PROJECTION.
   */
  interface TagQuery {
    String[] PROJECTION = {
        BaseColumns._ID,
        "tag_id",
        "tag",
        "color"
    };

    int ID = 0;
    int TAG_ID = 1;
    int TAG = 2;
    int COLOR = 3;
  }

  /**
   * Used by both the fragment's list and the add dialog. The three constructor flags choose which
   * parts of a row appear.
   */
  private static class TagAdapter extends DragSortCursorAdapter {

    private LayoutInflater mInflater;
    private TagSelectionFragment mFragment;
    private boolean mShowSelected;
    private boolean mShowDragHandle;
    private boolean mAllowReordering;
    private int mSelectedIconResId;
    private int mUnselectedIconResId;

    public TagAdapter(Context context, boolean showDragHandle, boolean allowReordering, boolean showSelected) {
      super(context, null, true);
      mInflater = LayoutInflater.from(context);
      mShowDragHandle = showDragHandle;
      mShowSelected = showSelected;
      mAllowReordering = allowReordering;
      // Looks up the owning fragment by its class-name tag, so the fragment must already be added
      // under that tag when this adapter is built.
      mFragment = (TagSelectionFragment) ((FragmentActivity) context).getSupportFragmentManager()
                                                                     .findFragmentByTag(TagSelectionFragment.class.getName());
      final TypedArray ta = context.obtainStyledAttributes(R.styleable.TVTheme);
      // Theme attribute indices of the selected and unselected icons.
      mSelectedIconResId = ta.getResourceId(60, R.drawable.ic_action_watched_holo);
      mUnselectedIconResId = ta.getResourceId(61, R.drawable.ic_action_unwatched_dark);
      ta.recycle();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
      return mInflater.inflate(R.layout.row_draggable_tag, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
      final TagView tagView = (TagView) view.findViewById(R.id.tag);
      final ViewGroup buttonWrapper = (ViewGroup) view.findViewById(R.id.button_wrapper);
      final View dragHandle = view.findViewById(R.id.drag_handle);
      final ListButton tagBtn = (ListButton) view.findViewById(R.id.tag_btn);
      final String color = cursor.getString(TagQuery.COLOR);
      final long tagId = cursor.getLong(TagQuery.TAG_ID);

      tagView.setText(cursor.getString(TagQuery.TAG));

      // Make sure the color includes the pound sign.
      final String colorHex = color.contains("#") ? color : "#" + color;
      tagView.setColor(Color.parseColor(colorHex), true);

      // Checked against the fragment's current mTags on each bind, so notifyDataSetChanged after a
      // toggle is enough to refresh the icon.
      if (mShowSelected) {
        tagBtn.setImageResource(mFragment.mTags.contains(String.valueOf(tagId))
                                ? mSelectedIconResId
                                : mUnselectedIconResId);
      } else {
        buttonWrapper.setVisibility(View.GONE);
      }

      // Only display the drag handle if this row is allowed to be reordered.
      dragHandle.setVisibility(mShowDragHandle && mAllowReordering ? View.VISIBLE : View.GONE);
    }

    @Override
    public void drop(int from, int to) {
      // Relies on mTags matching the cursor order, which the CASE ordering gives in reordering
      // mode. Example: mTags [a,b,c] with drop(0,2) first removes a, leaving [b,c]. getItemId(0)
      // still reads row a because super.drop has not yet remapped positions, and inserting at 2
      // gives [b,c,a].
      mFragment.mTags.remove(from);
      mFragment.mTags.add(to, String.valueOf(getItemId(from)));
      mFragment.saveTags();
      super.drop(from, to);
    }

    @Override
    public long getItemId(int position) {
      // Returns the tag_id column rather than _id, or -1 when the position has no row.
      return getItem(position) != null ? ((Cursor) getItem(position)).getLong(TagQuery.TAG_ID) : -1;
    }
  }

  /**
   * An inner class so it can reach mList and mAdapter.
   */
  private class TagDragSortController extends DragSortController {

    /**
     * The float's height from the first drag callback; -1 means it is not yet recorded.
     */
    private int origHeight = -1;
    private int mPos;

    public TagDragSortController() {
      // Drags start only from the drag_handle view, and fling removal is turned off.
      super(mList, R.id.drag_handle, 0, 0);
      setRemoveEnabled(false);
    }

    @Override
    public int startDragPosition(MotionEvent ev) {
      // Positions at or past the adapter's count are turned into -1, so no drag starts there.
      int res = super.dragHandleHitPosition(ev);
      if (res >= mAdapter.getCount()) {
        res = -1;
      }
      return res;
    }

    @Override
    public View onCreateFloatView(int i) {
      // Remembers the dragged row for the bound check in onDragFloatView.
      mPos = i;
      return mAdapter.getView(i, null, mList);
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
      final int count = mAdapter.getCount();
      final int first = mList.getFirstVisiblePosition();
      final int lvDivHeight = mList.getDividerHeight();

      if (origHeight == -1) {
        origHeight = floatView.getHeight();
      }

      // The child at index count - first is the view after the last item, if it is on screen;
      // otherwise this is null and the clamp below is skipped.
      View div = mList.getChildAt(count - first);

      // Dragging right of the middle enlarges the float. Example: width 500 and touch x 350 give
      // scale 100, cellHeight 100 and alpha 1.0, so the height is unchanged; x 450 gives alpha 2.0
      // and double height. The height never drops below origHeight.
      if (touchPoint.x > mList.getWidth() / 2) {
        final float scale = (touchPoint.x - (mList.getWidth() / 2));
        final int cellHeight = (mList.getWidth() / 5);
        final float alpha = (scale / cellHeight);
        final ViewGroup.LayoutParams lp = floatView.getLayoutParams();
        lp.height = Math.max(origHeight, (int) (origHeight * alpha));
        floatView.setLayoutParams(lp);
      }

      // Keep the floating view on its side of the view following the last item.
      if (div != null) {
        if (mPos > count) {
          final int limit = div.getBottom() + lvDivHeight;

          if (floatPoint.y < limit) {
            floatPoint.y = limit;
          }
        } else {
          // Clamps the float's top so that its bottom stays above the trailing view, leaving one
          // divider gap.
          final int limit = div.getTop() - lvDivHeight - floatView.getHeight();

          if (floatPoint.y > limit) {
            floatPoint.y = limit;
          }
        }
      }
    }

    @Override
    public void onDestroyFloatView(View floatView) {}
  }

  /**
   * Public and static so the framework can recreate it; it reaches the selection fragment through
   * the fragment manager.
   */
  public static class AddTagDialogFragment extends DialogFragment
    implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    private TagAdapter mAdapter;
    private ListView mList;
    private TagSelectionFragment mTagSelectionFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      mTagSelectionFragment = (TagSelectionFragment) getActivity()
          .getSupportFragmentManager()
          .findFragmentByTag(TagSelectionFragment.class.getName());
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // No handle, no reordering and selection icons on, so each row shows only the tag and
      // whether it is selected.
      mAdapter = new TagAdapter(getActivity(), false, false, true);
      final View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_tab, null);
      mList = (ListView) root.findViewById(android.R.id.list);
      mList.setAdapter(mAdapter);
      mList.setOnItemClickListener(this);
      mList.setEmptyView(root.findViewById(android.R.id.empty));

      builder.setTitle(R.string.action_select_tags);
      builder.setView(root);
      // The OK button has no listener of its own; closing the dialog by any route runs onDismiss,
      // which saves.
      builder.setNeutralButton(R.string.btn_text_ok, null);

      return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
      final StringBuilder selection = new StringBuilder();
      final ArrayList<String> selectionArgs = new ArrayList<String>();
      final StringBuilder orderBy = new StringBuilder();

      selection.append("deleted").append("=?");
      selectionArgs.add("0");

      // Sort order is always based on the order of the already selected tags. Selected tags
      // should always be listed before un-selected tags.
      if (mTagSelectionFragment.mTags.size() > 0) {
        orderBy.append("CASE ").append("tag_id").append(" ");

        for (final String tagId : mTagSelectionFragment.mTags) {
          orderBy.append(" WHEN ").append(tagId).append(" THEN ").append(mTagSelectionFragment.mTags.indexOf(tagId));
        }

        // Example: mTags ["7","3"] gives "CASE tag_id  WHEN 7 THEN 0 WHEN 3 THEN 1 ELSE 2 END", so
        // all unselected tags share rank 2 after the selected ones. With no selected tags, orderBy
        // stays empty.
        orderBy.append(" ELSE ").append(mTagSelectionFragment.mTags.size()).append(" END");
      }

      return new CursorLoader(
          getActivity(),
          CyviViaContract.Tags.CONTENT_URI,
          TagQuery.PROJECTION,
          selection.toString(),
          selectionArgs.toArray(new String[selectionArgs.size()]),
          orderBy.toString());

    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
      // changeCursor closes the previous cursor, unlike swapCursor in the fragment.
      mAdapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
      mAdapter.changeCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      final String tagId = String.valueOf(mAdapter.getItemId(i));

      // Toggles in the fragment's list. Nothing is saved and the query is not rerun until
      // dismissal, so a newly selected row keeps its place for now.
      if (mTagSelectionFragment.mTags.contains(tagId)) {
        mTagSelectionFragment.mTags.remove(tagId);
      } else {
        mTagSelectionFragment.mTags.add(tagId);
      }

      mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Saves first, then clears the fragment's cursor so its stale rows are dropped before the
      // restarted loader returns the new selection in its new order.
      mTagSelectionFragment.saveTags();
      mTagSelectionFragment.mAdapter.changeCursor(null);
      mTagSelectionFragment.reloadList();
    }
  }
}
