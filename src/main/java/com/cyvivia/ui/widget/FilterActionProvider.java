/*
 * Provides an action-bar view that opens a menu of filter sections when tapped. The status,
 * classification and genre entries each open a multiple-choice popup anchored to the same view,
 * and the fourth entry asks for every filter to be cleared. Checked state lives in three boolean
 * arrays that are set from outside and kept by reference. Item taps write into the caller's
 * arrays, and the OK buttons pass those same arrays back through FilterCallbacks. The section menu
 * reads the arrays to show per-section counts, so they must be set before any menu opens, because
 * the code reads them without null checks.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.ActionProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivia.R;

public class FilterActionProvider extends ActionProvider {

    /**
     * Raw list positions in the section menu. They must follow the order of entries in the
     * filter_menu_options array, because the menu's click listener switches on the position alone
     * and that popup has no header rows.
     */
    private static final int ITEM_STATUS = 0;
    private static final int ITEM_CLASSIFICATION = 1;
    private static final int ITEM_GENRE = 2;
    private static final int ITEM_CLEAR_ALL = 3;

    /**
     * Icon drawable for the anchor, resolved once from the theme in the constructor.
     */
    private int mIconRes;
    /**
     * Pixel cap on popup widths, set in onCreateActionView. It stays 0 until then, and min(width,
     * 0) would give the popups zero content width.
     */
    private int mPopupMaxWidth;
    /**
     * Adapter of the section menu, replaced by a new one on every anchor tap.
     */
    private ListAdapter mAdapter;
    /**
     * Scratch parent handed to getView while measuring rows. It is created on first use and reused
     * for every later measurement.
     */
    private ViewGroup mMeasureParent;
    /**
     * Action view returned by onCreateActionView. All popups anchor to it, so it is null until
     * that method has run.
     */
    private View mAnchor;
    /**
     * Checked flags per option, indexed in the order of the matching string array resource. The
     * three arrays are the caller's own objects, changed in place by the list listeners below.
     */
    private boolean[] mCheckedStatuses;
    private boolean[] mCheckedGenres;
    private boolean[] mCheckedClassifications;
    /**
     * May be null. Every call site checks it, and without a listener the Clear and OK buttons only
     * close their popup.
     */
    private FilterCallbacks mCallbacks;

    public FilterActionProvider(Context context) {
        super(context);
        
        // Reads the icon at index 11 of the TVTheme styleable, falling back to the dark filter
        // icon. The finally block recycles the TypedArray even if the lookup throws.
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(R.styleable.TVTheme);
            mIconRes = a.getResourceId(11, R.drawable.ic_action_filter_holo_dark);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public View onCreateActionView() {
        Resources res = getContext().getResources();
        // The width cap is the larger of half the screen width and the preference dialog width
        // dimension. For example, a 1080 px screen and a 320 px dimension give max(540, 320) = 540
        // px.
        mPopupMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2,
                res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));

        mAnchor = LayoutInflater.from(getContext()).inflate(R.layout.top_favs_filter_action_view, null);
        ImageView button = (ImageView) mAnchor.findViewById(R.id.button);
        button.setImageResource(mIconRes);
        // Each tap builds a fresh adapter and popup, so section counts are taken from the arrays
        // as they stand at that moment.
        mAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter = new FilterMenuAdapter(getContext(), R.array.filter_menu_options);
                final IcsListPopupWindow filtersPopup = new IcsListPopupWindow(getContext());
                filtersPopup.setAnchorView(mAnchor);
                filtersPopup.setAdapter(mAdapter);
                filtersPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The menu has no header rows, so the position maps straight onto the
                        // ITEM_ constants. Any other position matches no case, and the popup just
                        // closes.
                        switch (position) {
                            case ITEM_STATUS:
                                showStatuses();
                                break;
                            case ITEM_CLASSIFICATION:
                                showClassifications();
                                break;
                            case ITEM_GENRE:
                                showGenres();
                                break;
                            case ITEM_CLEAR_ALL:
                                clearAllFilters();
                                break;
                        }
                        filtersPopup.dismiss();
                    }
                });
                // Content width is the widest measured row clamped to the cap. For example, rows
                // up to 260 px wide under a 540 px cap give 260.
                filtersPopup.setContentWidth(
                        Math.min(measureContentWidth(mAdapter), mPopupMaxWidth));
                filtersPopup.setModal(true);
                filtersPopup.show();
            }
        });

        final View text = mAnchor.findViewById(R.id.text);
        // The text label inside the action view is shown only when the platform config allows text
        // beside an icon. Otherwise GONE removes it from layout.
        final boolean showTextLabel = res.getBoolean(R.bool.abc_config_allowActionMenuItemTextWithIcon);
        text.setVisibility(showTextLabel ? View.VISIBLE : View.GONE);
        return mAnchor;
    }

    /**
     * The array length must equal the number of entries in the statuses array resource, since the
     * popup checks rows by array index and writes back by row position.
     */
    public void setCheckedStatuses(boolean[] mCheckedStatuses) {
        this.mCheckedStatuses = mCheckedStatuses;
    }

    /**
     * One entry per option in the genres array resource, under the same indexing rule as the
     * statuses array.
     */
    public void setCheckedGenres(boolean[] mCheckedGenres) {
        this.mCheckedGenres = mCheckedGenres;
    }

    /**
     * One entry per option in the classifications array resource, under the same indexing rule as
     * the statuses array.
     */
    public void setCheckedClassifications(boolean[] mCheckedClassifications) {
        this.mCheckedClassifications = mCheckedClassifications;
    }

    /**
     * Replaces any earlier listener. With null the popups still work but report nothing.
     */
    public void setFilterCallbacks(FilterCallbacks mCallbacks) {
        this.mCallbacks = mCallbacks;
    }

    /**
     * Measures the width of the given list adapter's content and returns that width in pixels.
     *
     * @return Width of the adapter's content in pixels
     */
    private int measureContentWidth(ListAdapter adapter) {
        // Returns the widest natural width among all rows, each measured with UNSPECIFIED specs so
        // nothing limits it. An empty adapter gives 0.
        int width = 0;

        View itemView = null;
        int itemType = 0;

        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A row view is passed back as convertView only while consecutive rows share a view
            // type. On a type change it is reset to null, so getView creates a view of the new
            // type.
            final int positionType = adapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(getContext());
            }

            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            // Running maximum: rows measuring 120, 200 and 150 px yield 200.
            width = Math.max(width, itemWidth);
        }

        return width;
    }

    /**
     * Shows the statuses array as multiple-choice rows between a header and a footer that each
     * carry Clear and OK buttons, with the current selection already checked.
     */
    private void showStatuses() {
        final ListAdapter adapter = ArrayAdapter.createFromResource(
                getContext(), R.array.statuses, android.R.layout.simple_list_item_multiple_choice);
        final IcsListPopupWindow statusPopup = new IcsListPopupWindow(getContext());
        statusPopup.setAnchorView(mAnchor);
        statusPopup.setContentWidth(
                Math.min(measureContentWidth(adapter), mPopupMaxWidth));
        statusPopup.setModal(true);
        // Multiple choice mode makes the list track each row's checked state, which the item
        // listener reads through isItemChecked.
        statusPopup.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        ViewGroup mCustomHeaderView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_header_view, null);
        ViewGroup mCustomFooterView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_footer_view, null);
        // Clear reports to the callback and closes the popup. It does not change mCheckedStatuses
        // itself.
        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onClearStatuses();
                }
                statusPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_clear_filters_btn).setOnClickListener(clearListener);
        mCustomFooterView.findViewById(R.id.footer_clear_filters_btn).setOnClickListener(clearListener);

        // OK passes the same array the item listener has been writing into, so the array already
        // holds the new selection before OK is pressed. Closing the popup any other way does not
        // undo those writes.
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onFilterStatuses(mCheckedStatuses);
                }
                statusPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_ok_btn).setOnClickListener(okListener);
        mCustomFooterView.findViewById(R.id.footer_ok_btn).setOnClickListener(okListener);

        statusPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions count the header row, so the header count is subtracted to get
                // the option index. For example, with one header, tapping position 3 sets
                // mCheckedStatuses[2] to that row's new checked state.
                mCheckedStatuses[position - statusPopup.getListView().getHeaderViewsCount()] =
                        statusPopup.getListView().isItemChecked(position);
            }
        });

        // The false argument makes the header and footer non-selectable, so taps on them neither
        // toggle a check nor reach the item listener.
        statusPopup.getListView().addHeaderView(mCustomHeaderView, null, false);
        statusPopup.getListView().addFooterView(mCustomFooterView, null, false);

        statusPopup.setAdapter(adapter);

        // Restores earlier choices with the reverse mapping: option i becomes list position i plus
        // the header count, so option 0 sits at position 1.
        final int length = mCheckedStatuses.length;
        for (int i = 0; i < length; i++) {
            if (mCheckedStatuses[i]) {
                statusPopup.getListView().setItemChecked(statusPopup.getListView().getHeaderViewsCount() + i, true);
            }
        }

        statusPopup.show();
    }

    /**
     * Same flow as the status popup, over the classifications array, mCheckedClassifications and
     * the classification callbacks.
     */
    private void showClassifications() {
        final ListAdapter adapter = ArrayAdapter.createFromResource(
                getContext(), R.array.classifications, android.R.layout.simple_list_item_multiple_choice);
        final IcsListPopupWindow classificationPopup = new IcsListPopupWindow(getContext());
        classificationPopup.setAnchorView(mAnchor);
        classificationPopup.setContentWidth(
                Math.min(measureContentWidth(adapter), mPopupMaxWidth));
        classificationPopup.setModal(true);
        classificationPopup.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        ViewGroup mCustomHeaderView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_header_view, null);
        ViewGroup mCustomFooterView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_footer_view, null);
        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onClearClassifications();
                }
                classificationPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_clear_filters_btn).setOnClickListener(clearListener);
        mCustomFooterView.findViewById(R.id.footer_clear_filters_btn).setOnClickListener(clearListener);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onFilterClassifications(mCheckedClassifications);
                }
                classificationPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_ok_btn).setOnClickListener(okListener);
        mCustomFooterView.findViewById(R.id.footer_ok_btn).setOnClickListener(okListener);

        classificationPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The header count is subtracted here too, mapping list position to option index.
                mCheckedClassifications[position - classificationPopup.getListView().getHeaderViewsCount()] =
                        classificationPopup.getListView().isItemChecked(position);
            }
        });

        classificationPopup.getListView().addHeaderView(mCustomHeaderView, null, false);
        classificationPopup.getListView().addFooterView(mCustomFooterView, null, false);

        classificationPopup.setAdapter(adapter);

        final int length = mCheckedClassifications.length;
        for (int i = 0; i < length; i++) {
            if (mCheckedClassifications[i]) {
                classificationPopup.getListView().setItemChecked(classificationPopup.getListView().getHeaderViewsCount() + i, true);
            }
        }

        classificationPopup.show();
    }

    /**
     * Same flow as the status popup, over the genres array, mCheckedGenres and the genre
     * callbacks.
     */
    private void showGenres() {
        final ListAdapter adapter = ArrayAdapter.createFromResource(
                getContext(), R.array.genres, android.R.layout.simple_list_item_multiple_choice);
        final IcsListPopupWindow genresPopup = new IcsListPopupWindow(getContext());
        genresPopup.setAnchorView(mAnchor);
        genresPopup.setContentWidth(
                Math.min(measureContentWidth(adapter), mPopupMaxWidth));
        genresPopup.setModal(true);
        genresPopup.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        ViewGroup mCustomHeaderView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_header_view, null);
        ViewGroup mCustomFooterView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.filter_menu_footer_view, null);
        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onClearGenres();
                }
                genresPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_clear_filters_btn).setOnClickListener(clearListener);
        mCustomFooterView.findViewById(R.id.footer_clear_filters_btn).setOnClickListener(clearListener);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallbacks != null) {
                    mCallbacks.onFilterGenres(mCheckedGenres);
                }
                genresPopup.dismiss();
            }
        };
        mCustomHeaderView.findViewById(R.id.header_ok_btn).setOnClickListener(okListener);
        mCustomFooterView.findViewById(R.id.footer_ok_btn).setOnClickListener(okListener);

        genresPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mCheckedGenres[position - genresPopup.getListView().getHeaderViewsCount()] =
                        genresPopup.getListView().isItemChecked(position);
            }
        });

        genresPopup.getListView().addHeaderView(mCustomHeaderView, null, false);
        genresPopup.getListView().addFooterView(mCustomFooterView, null, false);

        genresPopup.setAdapter(adapter);

        final int length = mCheckedGenres.length;
        for (int i = 0; i < length; i++) {
            if (mCheckedGenres[i]) {
                genresPopup.getListView().setItemChecked(genresPopup.getListView().getHeaderViewsCount() + i, true);
            }
        }

        genresPopup.show();
    }

    /**
     * Only notifies the callback. None of the three arrays is reset here, and with no callback set
     * nothing happens.
     */
    private void clearAllFilters() {
        if (mCallbacks != null) {
            mCallbacks.onClearAllFilters();
        }
    }

    /**
     * Section-menu adapter that appends the number of checked options to the status, genre and
     * classification labels. It finds those sections by comparing the entry text with the menu_*
     * strings, not by position.
     */
    private class FilterMenuAdapter extends ArrayAdapter<String> {

        private static final int LAYOUT = R.layout.menu_item;
        private LayoutInflater mInflater;

        public FilterMenuAdapter(Context context, int textArrayResId) {
            super(context, LAYOUT, context.getResources().getStringArray(textArrayResId));
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A given convertView is reused; otherwise a new row is inflated without a parent.
            if (convertView == null) {
                convertView = mInflater.inflate(LAYOUT, null);
            }

            final TextView title = (TextView) convertView.findViewById(R.id.title);
            String section = getItem(position);
            // The count restarts for every row. For example, with mCheckedStatuses {true, false,
            // true} the status label gets " (2)" appended, and with none checked it is left bare.
            int selectedFilterCount = 0;
            if (TextUtils.equals(section, getContext().getString(R.string.menu_status))) {
                for (boolean checked : mCheckedStatuses) {
                    if (checked) {
                        selectedFilterCount++;
                    }
                }
                if (selectedFilterCount > 0) {
                    section += " (" + selectedFilterCount + ")";
                }
                title.setText(section);
            } else if (TextUtils.equals(section, getContext().getString(R.string.menu_genre))) {
                for (boolean checked : mCheckedGenres) {
                    if (checked) {
                        selectedFilterCount++;
                    }
                }
                if (selectedFilterCount > 0) {
                    section += " (" + selectedFilterCount + ")";
                }
                title.setText(section);
            } else if (TextUtils.equals(section, getContext().getString(R.string.menu_classification))) {
                for (boolean checked : mCheckedClassifications) {
                    if (checked) {
                        selectedFilterCount++;
                    }
                }
                if (selectedFilterCount > 0) {
                    section += " (" + selectedFilterCount + ")";
                }
                title.setText(section);
            } else {
                // Any entry matching none of the three strings is shown with its text unchanged.
                title.setText(section);
            }

            return convertView;
        }
    }

    /**
     * Receives the user's filter choices. The onFilter methods get the provider's own arrays, the
     * same objects the setters stored, not copies.
     */
    public interface FilterCallbacks {

        public void onFilterStatuses(boolean[] statuses);

        public void onFilterClassifications(boolean[] classifications);

        public void onFilterGenres(boolean[] genres);

        /**
         * Clear requests carry no data, and the provider does not reset any array when sending
         * them.
         */
        public void onClearStatuses();

        public void onClearClassifications();

        public void onClearGenres();

        public void onClearAllFilters();
    }
}
