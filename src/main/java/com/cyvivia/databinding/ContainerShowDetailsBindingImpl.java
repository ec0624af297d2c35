/*
 * Keeps the show-details views in step with a Show and a reference Date by recording changes as
 * bits in mDirtyFlags and applying them later in executeBindings. setShow, setNow, a property
 * change on the registered show and invalidateAll each OR in a bit under the instance lock and
 * request a rebind. executeBindings then takes and clears the bits and updates only the views tied
 * to them. Show-dependent work runs on the show or full-rebind bits, the start header text also
 * reacts to a new date, and the description's collapsed line count is applied only on a full
 * rebind.
 */
package com.cyvivia.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvivia.R;
import com.cyvivia.data.api.model.Show;
import com.cyvivia.presentation.util.DataBindingAdapters;

import java.text.DateFormat;
import java.util.Date;

public class ContainerShowDetailsBindingImpl extends ContainerShowDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no expressions to their slots in the bindings array, 11 to 15;
     * bound views occupy slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout4, 11);
        sViewsWithIds.put(R.id.tags_scroll, 12);
        sViewsWithIds.put(R.id.tags, 13);
        sViewsWithIds.put(R.id.show_genres_header, 14);
        sViewsWithIds.put(R.id.buttons, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Collapsed line count passed on the previous full rebind, so maxLinesClickListener receives
     * both old and new values; it is 0 before the first one.
     */
    private int mOldShowDescriptionAndroidIntegerShowDetailsOverviewCollapsedLines;

    // dirty flags: 0x1 show, 0x2 now, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ContainerShowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContainerShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            );
        // Clears the tags the layout placed on bound views to locate them, leaving those tags free
        // for other code.
        this.imdbButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.showDescription.setTag(null);
        this.showGenres.setTag(null);
        this.showPremiers.setTag(null);
        this.showRuntime.setTag(null);
        this.showRuntimeHeader.setTag(null);
        this.showStartedHeader.setTag(null);
        this.tmdbButton.setTag(null);
        this.traktButton.setTag(null);
        this.tvdbButton.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x4 alone passes every guard below that tests
                // 0x5, 0x7 or 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 and 27 are the ids setShow and setNow announce through notifyPropertyChanged; any
        // other id returns false, telling the caller the variable does not belong to this layout.
        if (34 == variableId) {
            setShow((com.cyvivia.data.api.model.Show) variable);
        }
        else if (27 == variableId) {
            setNow((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable com.cyvivia.data.api.model.Show Show) {
        // Moves the observer in slot 0 from the previous show to this one, so later property
        // changes on it reach onFieldChange.
        updateRegistration(0, Show);
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setNow(@Nullable java.util.Date Now) {
        this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShow(com.cyvivia.data.api.model.Show Show, int fieldId) {
        // Only field id 0 sets the show bit; other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter running during binding
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Show show = mShow;
        Date now = mNow;
        String imdbId = null;
        boolean traktIdSet = false;
        boolean tmdbIdSet = false;
        boolean tvdbIdSet = false;
        boolean imdbIdNotNull = false;
        String genreText = null;
        int runtimeVisibility = 0;
        Date started = null;
        boolean startedNotNull = false;
        boolean startedNull = false;
        int startedVisibility = 0;

        // 0x7 means any variable changed or a full rebind is pending; 0x5 narrows this to the show
        // or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                long traktId = 0;
                long tmdbId = 0;
                long tvdbId = 0;
                String genre = null;
                String runtime = null;
                // With a null show, every id stays 0 and every string null. All four site buttons
                // then get false, the genres text is null, and the runtime and start rows are set
                // to GONE.
                if (show != null) {
                    traktId = show.getTraktId();
                    tmdbId = show.getTmdbId();
                    genre = show.getGenre();
                    runtime = show.getRuntime();
                    tvdbId = show.getTvdbId();
                    imdbId = show.getImdbId();
                }
                // An id of 0 counts as absent: a tmdbId of 0 gives tmdbIdSet false, while 1399
                // gives true.
                traktIdSet = traktId != 0;
                tmdbIdSet = tmdbId != 0;
                boolean runtimeEmpty = TextUtils.isEmpty(runtime);
                tvdbIdSet = tvdbId != 0;
                imdbIdNotNull = imdbId != null;
                if (runtimeEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                if (imdbIdNotNull) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                // Turns pipe-separated genres into a readable list, so "Drama|Comedy" becomes
                // "Drama, Comedy".
                genreText = genre != null ? genre.replace("|", ", ") : null;
                // A null or empty runtime sets both the value and its header to GONE.
                runtimeVisibility = runtimeEmpty ? View.GONE : View.VISIBLE;
            }
            if (show != null) {
                // Read outside the 0x5 guard because the start header text must also change when
                // only the date changes.
                started = show.getStarted();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                startedNotNull = started != null;
                if (startedNotNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            startedNull = started == null;
            if (startedNull) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= startedNull ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                startedVisibility = startedNull ? View.GONE : View.VISIBLE;
            }
        }

        String startedText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            // Long date style in the default locale, computed only when a start date exists.
            startedText = DateFormat.getDateInstance(DateFormat.LONG).format(started);
        }

        String startedHeaderText = null;
        if ((dirtyFlags & 0x8L) != 0) {
            // A start date later than now selects sub_header_premiers, otherwise
            // sub_header_premiered; for example, a start of tomorrow against a now of today gives
            // sub_header_premiers.
            boolean startedAfterNow = started != null ? started.after(now) : false;
            dirtyFlags |= startedAfterNow ? 0x100L : 0x80L;
            Resources resources = showStartedHeader.getResources();
            startedHeaderText = resources.getString(startedAfterNow ? R.string.sub_header_premiers : R.string.sub_header_premiered);
        }

        boolean imdbIdNotEmpty = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            imdbIdNotEmpty = !TextUtils.isEmpty(imdbId);
        }
        // With no start date, or nothing dirty, the header text is forced to null instead of
        // keeping a stale string.
        if ((dirtyFlags & 0x7L) == 0 || startedNull) {
            startedHeaderText = null;
        }

        String premiersText = null;
        boolean imdbVisible = false;
        if ((dirtyFlags & 0x5L) != 0) {
            premiersText = startedNotNull ? startedText : null;
            imdbVisible = imdbIdNotNull ? imdbIdNotEmpty : false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapters.setVisible(this.imdbButton, imdbVisible);
            DataBindingAdapters.setVisible(this.tmdbButton, tmdbIdSet);
            DataBindingAdapters.setVisible(this.traktButton, traktIdSet);
            DataBindingAdapters.setVisible(this.tvdbButton, tvdbIdSet);
            TextViewBindingAdapter.setText(this.showGenres, genreText);
            TextViewBindingAdapter.setText(this.showPremiers, premiersText);
            this.showPremiers.setVisibility(startedVisibility);
            this.showRuntime.setVisibility(runtimeVisibility);
            this.showRuntimeHeader.setVisibility(runtimeVisibility);
            this.showStartedHeader.setVisibility(startedVisibility);
        }
        // The integer resource depends on neither the show nor the date, so it is applied only on
        // a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            DataBindingAdapters.maxLinesClickListener(this.showDescription, mOldShowDescriptionAndroidIntegerShowDetailsOverviewCollapsedLines, this.showDescription.getResources().getInteger(R.integer.show_details_overview_collapsed_lines));
        }
        // Also runs for a date-only change, which is why the header text is set outside the 0x5
        // block while its visibility is not.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.showStartedHeader, startedHeaderText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Saved after the call so that the next full rebind passes this value as the old
            // count.
            mOldShowDescriptionAndroidIntegerShowDetailsOverviewCollapsedLines = this.showDescription.getResources().getInteger(R.integer.show_details_overview_collapsed_lines);
        }
    }
}
