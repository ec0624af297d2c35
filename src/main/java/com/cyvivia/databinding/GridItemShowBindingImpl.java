/*
 * Keeps the grid_item_show views in step with a DefaultShowItemViewModel. setModel and the model's
 * property callbacks set bits in mDirtyFlags and ask for a rebind; executeBindings then takes and
 * clears those bits, reads the model and pushes its values into the views. Bit 0x1 marks a new
 * model or an all-properties change, 0x2 a change to property 19, and 0x4 a full invalidate. Text,
 * visibility and poster follow 0x1 or 0x4, while the favorite button follows any of the three, so
 * a favorite-only change redraws just that button.
 */
package com.cyvivia.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

import kotlin.jvm.functions.Function0;

public class GridItemShowBindingImpl extends GridItemShowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These two views are found by id rather than by binding tag; the values 8 and 9 are their
    // slots in the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poster_card, 8);
    sViewsWithIds.put(R.id.more_btn, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.view.View mboundView7;

  public GridItemShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills ten slots, 0 to 7 from tagged views and 8 and 9 from the ids above; the
    // constructor below reads these fixed indices, so they must match the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private GridItemShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags mapBindings matched these views by; posterCard and moreBtn were
    // matched by id, so they are not cleared.
    this.caption1.setTag(null);
    this.caption2.setTag(null);
    this.favBtn.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (android.view.View) bindings[7];
    this.mboundView7.setTag(null);
    this.overline.setTag(null);
    this.poster.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass binds every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, since 0x4 already covers every view.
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
    // variable id of "model"
    if (24 == variableId) {
      setModel((com.cyvivia.shows.DefaultShowItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.cyvivia.shows.DefaultShowItemViewModel Model) {
    // Registers this binding on the model as local field 0, so the model's property changes come
    // back through onFieldChange.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 24 is BR.model; observers of this binding are told its model changed.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.cyvivia.shows.DefaultShowItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.cyvivia.shows.DefaultShowItemViewModel Model, int fieldId) {
    // field id 0 stands for any property of the model
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 19) {
      // 19 is BR.favorite, which only the favorite button shows, so a separate bit leaves the
      // other views untouched.
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Any other property does not appear in this layout, so it causes no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears under the lock, so a change arriving during this pass sets fresh bits
    // and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.cyvivia.shows.DefaultShowItemViewModel model = mModel;
        // model.caption1
        java.lang.String modelCaption1 = null;
        // model.caption2
        java.lang.String modelGetCaption2 = null;
        // model.hidden
        boolean modelHidden = false;
        // model.posterUrl
        java.lang.String modelPosterUrl = null;
        // model.overline
        java.lang.String modelOverline = null;
        // model.favorite
        boolean modelFavorite = false;
        // TextUtils.isEmpty(model.caption1)
        boolean modelCaption1IsEmpty = false;
        // model.title
        java.lang.String modelTitle = null;
        // TextUtils.isEmpty(model.caption1) ? View.GONE : View.VISIBLE
        int modelCaption1IsEmptyViewGONEViewVISIBLE = 0;

    // Worked case: a favorite-only change gives 0x2; 0x2 & 0x7 is nonzero, so favorite is read,
    // while 0x2 & 0x5 is zero, so the text block is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model every value keeps its default: null text and false flags, so
                // caption1 counts as empty and is hidden.
                if (model != null) {
                    // read model.caption1
                    modelCaption1 = model.getCaption1();
                    // read model.caption2
                    modelGetCaption2 = model.getCaption2();
                    // read model.posterUrl
                    modelPosterUrl = model.getPosterUrl();
                    // read model.overline
                    modelOverline = model.getOverline();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.hidden
                    modelHidden = model.getHidden();
                }

                // read TextUtils.isEmpty(model.caption1)
                modelCaption1IsEmpty = TextUtils.isEmpty(modelCaption1);
                if(modelCaption1IsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read TextUtils.isEmpty(model.caption1) ? View.GONE : View.VISIBLE
                modelCaption1IsEmptyViewGONEViewVISIBLE = ((modelCaption1IsEmpty) ? (View.GONE) : (View.VISIBLE));
            }

                // Read whenever any bit is set, because the favorite button binds on all three.
                if (model != null) {
                    // read model.favorite
                    modelFavorite = model.isFavorite();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption1, modelCaption1);
        // caption1 is shown only when it has text; null or "" gives View.GONE.
        this.caption1.setVisibility(modelCaption1IsEmptyViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption2, modelGetCaption2);
        com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.mboundView7, modelHidden);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overline, modelOverline);
        // Only the URL is passed; the other loadImage arguments are null.
        com.cyvivia.presentation.util.DataBindingAdapters.loadImage(this.poster, modelPosterUrl, (java.lang.Integer) null, (Function0) null, (java.lang.Boolean) null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // favBtn gets the favorite state; the three color arguments are null.
        com.cyvivia.presentation.util.DataBindingAdapters.bindSearchFavoriteButton(this.favBtn, modelFavorite, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
