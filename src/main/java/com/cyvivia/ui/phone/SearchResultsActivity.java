/*
 * Shows search results for the query carried by the intent. onCreatePane builds the results
 * fragment from that query and keeps a reference to it. A later intent delivered to onNewIntent
 * pushes its new query into the same fragment. The options menu holds a SearchView bound to this
 * activity's searchable configuration, so submitting a search leads back here.
 */
package com.cyvivia.ui.phone;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.cyvivia.R;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.fragment.SearchResultsFragment;

public class SearchResultsActivity extends BaseDialogWhenXLargeActivity {

    /**
     * Set in onCreatePane; onNewIntent needs it to refresh results instead of rebuilding the pane.
     */
    private SearchResultsFragment mSearchResultsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set title
        getSupportActionBar().setTitle(R.string.activity_search_results_title);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Before the pane exists, or without an intent, the new query is ignored.
        if (mSearchResultsFragment != null && intent != null) {
            Bundle args = new Bundle();

            // The "query" key has to match the one onCreatePane uses, because the fragment reads
            // both argument bundles the same way.
            args.putString("query", intent.getStringExtra(SearchManager.QUERY));
            mSearchResultsFragment.loadNewArguments(args);
        }
    }


    @Override
    protected Fragment onCreatePane() {
        Bundle args = new Bundle();
        args.putString("query", getIntent().getStringExtra(SearchManager.QUERY));

        mSearchResultsFragment = new SearchResultsFragment();
        mSearchResultsFragment.setArguments(args);

        return mSearchResultsFragment;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_results, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.menu_search);
        // The search icon comes from position 7 of the TVTheme styleable; this runs on every menu
        // preparation, so the icon and listener are reapplied each time.
        TypedArray ta = obtainStyledAttributes(R.styleable.TVTheme);
        search.setIcon(ta.getDrawable(7));
        ta.recycle();
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        // The action view can be null, in which case the search field is left unconfigured.
        if (searchView != null) {
            // Get the SearchView and set the searchable configuration
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Binding to this activity's own searchable info makes submitted queries come back to
            // this activity.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(
                    new ComponentName(getPackageName(), SearchResultsActivity.class.getName())));
            searchView.setSubmitButtonEnabled(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Collapsing hides the field, and returning false keeps the SearchView's
                    // default submit, which sends the query off as a search.
                    MenuItemCompat.collapseActionView(search);
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String s) {
                    // Returning false leaves text changes to the default handling; results are not
                    // updated while typing.
                    return false;
                }
            });
        }
    return super.onPrepareOptionsMenu(menu);
}

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            case R.id.menu_search:
                // The search item is consumed here, because expanding it is handled by its action
                // view.
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
