/*
 * Concrete binding that shows a ShowPreferencesItemViewModel's show as a title and seven setting
 * icons, and forwards clicks on the whole row to the view model. Dirty bit 0x2 marks a new view
 * model, 0x1 a property change on the show, and 0x4 a full invalidation. executeBindings reads the
 * show through the view model, registers it in observable slot 0, and gives each icon full alpha
 * when its setting is on and a faded alpha when it is off. The row's click listener is attached
 * only on a full invalidation, and clicks reach _internalCallbackOnClick through the
 * OnClickListener created in the constructor.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing Listener lets the callback object created in the constructor route row clicks back
 * to _internalCallbackOnClick.
 */
public class ListItemShowPreferencesBindingImpl extends ListItemShowPreferencesBinding implements com.cyvivia.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are looked up by id; all nine slots passed to mapBindings are filled from the
    // layout.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ListItemShowPreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ListItemShowPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the show that executeBindings reads rather than for the view
    // model itself.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        );
    // Tags are cleared on the root and on every view written in executeBindings.
    this.calendarSyncEnabled.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.notificationsEnabled.setTag(null);
    this.scheduleEnabled.setTag(null);
    this.showsEnabled.setTag(null);
    this.specialsEnabled.setTag(null);
    this.todoEnabled.setTag(null);
    this.widgetEnabled.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.cyvivia.generated.callback.OnClickListener(this, 1);
    // invalidateAll sets 0x4, so the first rebind writes all views and attaches the click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit that attaches the row's click listener. That happens on the first
        // rebind and after later invalidations, but not when only the view model or the show
        // changes.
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
    // variable id of "viewModel"
    if (41 == variableId) {
      setViewModel((com.cyvivia.showpreferences.ShowPreferencesItemViewModel) variable);
    }
    else {
      // Any other id is left unset and reported with false.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.cyvivia.showpreferences.ShowPreferencesItemViewModel ViewModel) {
    // The view model itself is not registered for observation. Only the show it returns is
    // registered, in executeBindings, so a different show is read on the next rebind.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that variable id 41, the view model, changed; requestRebind
    // then schedules executeBindings.
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the show registered in executeBindings, so its changes arrive here.
        return onChangeViewModelShow((com.cyvivia.data.api.model.Show) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, which stands for any property, sets bit 0x1. Other field ids return false, so
   * no rebind is requested for them.
   */
  private boolean onChangeViewModelShow(com.cyvivia.data.api.model.Show ViewModelShow, int fieldId) {
    // field id 0 stands for any property of the show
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
    // Flags are taken and cleared under the lock, so a change that arrives mid-pass sets new bits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.cyvivia.showpreferences.ShowPreferencesItemViewModel viewModel = mViewModel;
        // viewModel.show
        com.cyvivia.data.api.model.Show viewModelShow = null;
        // viewModel.show.getTitle()
        java.lang.String viewModelShowGetTitle = null;
        // viewModel.show.getShowsEnabled()
        boolean viewModelShowShowsEnabled = false;
        // viewModel.show.getSpecialsEnabled()
        boolean viewModelShowSpecialsEnabled = false;
        // viewModel.show.getScheduleEnabled()
        boolean viewModelShowScheduleEnabled = false;
        // viewModel.show.getWidgetEnabled()
        boolean viewModelShowWidgetEnabled = false;
        // viewModel.show.getCalendarSyncEnabled()
        boolean viewModelShowCalendarSyncEnabled = false;
        // viewModel.show.getTodoEnabled()
        boolean viewModelShowTodoEnabled = false;
        // viewModel.show.getNotificationsEnabled()
        boolean viewModelShowNotificationsEnabled = false;
        // viewModel.show.getShowsEnabled() ? 255 : 60
        int viewModelShowShowsEnabledAlpha = 0;
        // viewModel.show.getSpecialsEnabled() ? 255 : 60
        int viewModelShowSpecialsEnabledAlpha = 0;
        // viewModel.show.getScheduleEnabled() ? 255 : 60
        int viewModelShowScheduleEnabledAlpha = 0;
        // viewModel.show.getWidgetEnabled() ? 255 : 60
        int viewModelShowWidgetEnabledAlpha = 0;
        // viewModel.show.getCalendarSyncEnabled() ? 255 : 60
        int viewModelShowCalendarSyncEnabledAlpha = 0;
        // viewModel.show.getTodoEnabled() ? 255 : 60
        int viewModelShowTodoEnabledAlpha = 0;
        // viewModel.show.getNotificationsEnabled() ? 255 : 60
        int viewModelShowNotificationsEnabledAlpha = 0;

    // Any of the three bits rereads the whole show, because the title and all seven icons come
    // from it.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.show
                    viewModelShow = viewModel.getShow();
                }
                // Registering on each pass moves the observation to whichever show the view model
                // now returns. A null show leaves slot 0 with nothing observed.
                updateRegistration(0, viewModelShow);

                // With no view model or no show, every setting stays false and the title stays
                // null.
                if (viewModelShow != null) {
                    viewModelShowShowsEnabled = viewModelShow.getShowsEnabled();
                    viewModelShowSpecialsEnabled = viewModelShow.getSpecialsEnabled();
                    viewModelShowGetTitle = viewModelShow.getTitle();
                    viewModelShowScheduleEnabled = viewModelShow.getScheduleEnabled();
                    viewModelShowWidgetEnabled = viewModelShow.getWidgetEnabled();
                    viewModelShowCalendarSyncEnabled = viewModelShow.getCalendarSyncEnabled();
                    viewModelShowTodoEnabled = viewModelShow.getTodoEnabled();
                    viewModelShowNotificationsEnabled = viewModelShow.getNotificationsEnabled();
                }

                if(viewModelShowShowsEnabled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(viewModelShowSpecialsEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if(viewModelShowScheduleEnabled) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(viewModelShowWidgetEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                if(viewModelShowCalendarSyncEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if(viewModelShowTodoEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if(viewModelShowNotificationsEnabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // disabled settings are drawn faded
                viewModelShowScheduleEnabledAlpha = ((viewModelShowScheduleEnabled) ? (255) : (60));
                // On the 0 to 255 scale, 255 is fully opaque and 60 leaves an icon at about a
                // quarter opacity. For example, a widget setting of false gives 60.
                viewModelShowWidgetEnabledAlpha = ((viewModelShowWidgetEnabled) ? (255) : (60));
                viewModelShowTodoEnabledAlpha = ((viewModelShowTodoEnabled) ? (255) : (60));
                viewModelShowSpecialsEnabledAlpha = ((viewModelShowSpecialsEnabled) ? (255) : (60));
                viewModelShowShowsEnabledAlpha = ((viewModelShowShowsEnabled) ? (255) : (60));
                viewModelShowCalendarSyncEnabledAlpha = ((viewModelShowCalendarSyncEnabled) ? (255) : (60));
                viewModelShowNotificationsEnabledAlpha = ((viewModelShowNotificationsEnabled) ? (255) : (60));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // ImageView.setImageAlpha exists only from API level 16, so on older platforms the icons
        // keep their default alpha whatever the settings are.
        if(getBuildSdkInt() >= 16) {
            this.calendarSyncEnabled.setImageAlpha(viewModelShowCalendarSyncEnabledAlpha);
            this.notificationsEnabled.setImageAlpha(viewModelShowNotificationsEnabledAlpha);
            this.scheduleEnabled.setImageAlpha(viewModelShowScheduleEnabledAlpha);
            this.showsEnabled.setImageAlpha(viewModelShowShowsEnabledAlpha);
            this.specialsEnabled.setImageAlpha(viewModelShowSpecialsEnabledAlpha);
            this.todoEnabled.setImageAlpha(viewModelShowTodoEnabledAlpha);
            this.widgetEnabled.setImageAlpha(viewModelShowWidgetEnabledAlpha);
        }
        // The show title goes into the TextView in slot 1, and a null show clears it.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelShowGetTitle);
    }
    // The listener object never changes and reads the view model when clicked, so later
    // setViewModel calls need no reattach.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback3);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    com.cyvivia.showpreferences.ShowPreferencesItemViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The view model is read at click time. A click after setViewModel(null) does nothing, and a
    // click after a new view model is set goes to that one.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.onClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
