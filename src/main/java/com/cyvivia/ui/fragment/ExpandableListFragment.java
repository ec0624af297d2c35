/*
 * Connects the ExpandableListView in the fragment's view to an adapter and to this fragment's
 * child-click, expand and collapse callbacks. The adapter may be set before or after the view
 * exists: setListAdapter stores it and applies it if the list is there, and onViewCreated applies
 * a stored one. After onDestroyView the list is gone, so adapter changes are only stored until the
 * next view.
 */
package com.cyvivia.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * A fragment around the ExpandableListView with id android.R.id.list in its view: it holds the
 * adapter and passes child clicks and group expand and collapse to overridable methods.
 */
public class ExpandableListFragment extends Fragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    private ExpandableListAdapter mAdapter;
    private ExpandableListView mList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain an ExpandableListView with id android.R.id.list; a missing view
        // fails on the listener calls below, and a view of another type fails on the cast.
        mList = (ExpandableListView) view.findViewById(android.R.id.list);
        mList.setOnChildClickListener(this);
        mList.setOnGroupExpandListener(this);
        mList.setOnGroupCollapseListener(this);
        if (mAdapter != null) {
            mList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down so the field does not keep the old list;
        // getListView returns null between views.
        mList = null;
        super.onDestroyView();
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        mAdapter = adapter;
        if (mList != null) {
            mList.setAdapter(adapter);
        }
    }

    public ExpandableListAdapter getExpandableListAdapter() {
        return mAdapter;
    }

    public ExpandableListView getListView() {
        return mList;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves the click unhandled, so the list does its default handling.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) { }

    @Override
    public void onGroupCollapse(int groupPosition) { }
}
