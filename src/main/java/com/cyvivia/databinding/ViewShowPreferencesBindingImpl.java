/*
 * Binds a preferences screen of switches and a toolbar to a ShowPreferencesViewModel in both
 * directions. Each switch's checked and enabled states come from ObservableBoolean fields of the
 * view model. When one of those fields changes, its notification sets a bit in a shared dirty
 * mask. executeBindings then takes and clears that mask under a lock, rereads only the values
 * behind the set bits, re-registers listeners on whatever observables it read, and pushes those
 * values to the views. Inverse listeners, installed on a full rebind, carry user toggles back into
 * the view model's checked fields. With no view model set, a pass binds every switch unchecked and
 * disabled and gives the toolbar a null title.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.cyvivia.R;
import com.cyvivia.showpreferences.ShowPreferencesViewModel;

/**
 * Holds the state for one inflated hierarchy: the current view model in mViewModel, and the dirty
 * mask mDirtyFlags. Bits 0 to 16 of the mask match the local field ids used with
 * updateRegistration, and bit 17 requests a full rebind. Reads of both happen under the instance
 * lock, so change handlers and executeBindings do not lose each other's updates.
 */
public class ViewShowPreferencesBindingImpl extends ViewShowPreferencesBinding  {

    /**
     * No included sub-layouts take part in this binding, so this stays null and mapBindings has
     * nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no binding expression, so mapBindings can still find
        // them by id and place them in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar is the only such view and lands in slot 10, the last of the 11 slots the
        // public constructor asks mapBindings to fill.
        sViewsWithIds.put(R.id.app_bar, 10);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener allEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the allEnabled switch's checked state changes. It stores the switch state in
        // the view model's allChecked observable, not in allEnabled, which drives the switch's
        // enabled state instead. If no view model is set, or allChecked is null, the toggle is
        // dropped and the view model keeps its old value.
        @Override
        public void onChange() {
            // writes allEnabled.checked back to viewModel.allChecked
            boolean checked = allEnabled.isChecked();
            // Copies the field into a local, so the null check and the calls below see the same
            // instance even if setViewModel replaces mViewModel in between.
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelAllChecked = viewModel.getAllChecked();
                if (viewModelAllChecked != null) {
                    // Setting the observable notifies this binding through the slot-5 registration
                    // made in executeBindings, which marks bit 0x20. The next pass then calls
                    // setChecked with the value the switch already shows, which changes nothing,
                    // so the write does not bounce back.
                    viewModelAllChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener calendarSyncEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the calendarSyncEnabled switch into calendarSyncChecked. The null
        // guards mean that a toggle made before a view model is bound is not stored anywhere.
        @Override
        public void onChange() {
            // writes calendarSyncEnabled.checked back to viewModel.calendarSyncChecked
            boolean checked = calendarSyncEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelCalendarSyncChecked = viewModel.getCalendarSyncChecked();
                if (viewModelCalendarSyncChecked != null) {
                    // The slot-4 registration turns this set into bit 0x10, which reruns only the
                    // calendarSyncChecked read and its setChecked call.
                    viewModelCalendarSyncChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener notificationsEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the notificationsEnabled switch into notificationsChecked, with the
        // same null guards as the other inverse listeners.
        @Override
        public void onChange() {
            // writes notificationsEnabled.checked back to viewModel.notificationsChecked
            boolean checked = notificationsEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelNotificationsChecked = viewModel.getNotificationsChecked();
                if (viewModelNotificationsChecked != null) {
                    // The slot-9 registration turns this set into bit 0x200, so only the
                    // notifications checked state is rebound.
                    viewModelNotificationsChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener scheduleEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the scheduleEnabled switch into scheduleChecked. The scheduleEnabled
        // observable only drives whether the switch can be toggled and is never written here.
        @Override
        public void onChange() {
            // writes scheduleEnabled.checked back to viewModel.scheduleChecked
            boolean checked = scheduleEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelScheduleChecked = viewModel.getScheduleChecked();
                if (viewModelScheduleChecked != null) {
                    // The slot-3 registration turns this set into bit 0x8 for the next pass.
                    viewModelScheduleChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener showsEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the showsEnabled switch into showsChecked, skipping the write when
        // the view model or its field is null.
        @Override
        public void onChange() {
            // writes showsEnabled.checked back to viewModel.showsChecked
            boolean checked = showsEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelShowsChecked = viewModel.getShowsChecked();
                if (viewModelShowsChecked != null) {
                    // The slot-8 registration turns this set into bit 0x100.
                    viewModelShowsChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener specialsEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the specialsEnabled switch into specialsChecked, skipping the write
        // when the view model or its field is null.
        @Override
        public void onChange() {
            // writes specialsEnabled.checked back to viewModel.specialsChecked
            boolean checked = specialsEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSpecialsChecked = viewModel.getSpecialsChecked();
                if (viewModelSpecialsChecked != null) {
                    // The slot-6 registration turns this set into bit 0x40.
                    viewModelSpecialsChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener toDoEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes toDoEnabled.checked back to viewModel.todoChecked
            boolean checked = toDoEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelTodoChecked = viewModel.getTodoChecked();
                if (viewModelTodoChecked != null) {
                    viewModelTodoChecked.set(checked);
                }
            }
        }
    };
    private InverseBindingListener widgetEnabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Carries a toggle of the widgetEnabled switch into widgetChecked, skipping the write when
        // the view model or its field is null.
        @Override
        public void onChange() {
            // writes widgetEnabled.checked back to viewModel.widgetChecked
            boolean checked = widgetEnabled.isChecked();
            ShowPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelWidgetChecked = viewModel.getWidgetChecked();
                if (viewModelWidgetChecked != null) {
                    // The slot-1 registration turns this set into bit 0x2.
                    viewModelWidgetChecked.set(checked);
                }
            }
        }
    };

    /**
     * Collects the views of the root hierarchy into an 11-slot array, then hands that array to the
     * private constructor. Tagged views are found by their binding tags, and the untagged app bar
     * is found through sViewsWithIds.
     */
    public ViewShowPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewShowPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable registration slots, local field ids 0 through 16,
        // shared by updateRegistration and onFieldChange. Each cast takes the view from the slot
        // mapBindings put it in; slot 10 must stay in step with the index stored in sViewsWithIds.
        super(bindingComponent, root, 17
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            );
        // Clears the binding tags mapBindings used to locate each bound view, once they have been
        // found, so the tags do not stay on the views.
        this.allEnabled.setTag(null);
        this.calendarSyncEnabled.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.notificationsEnabled.setTag(null);
        this.scheduleEnabled.setTag(null);
        this.showsEnabled.setTag(null);
        this.specialsEnabled.setTag(null);
        this.toDoEnabled.setTag(null);
        this.toolbar.setTag(null);
        this.widgetEnabled.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests the first full pass. Without it no switch would receive its values, listeners
        // or tint until some observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 17. Every mask tested in executeBindings includes 0x20000, so this
                // single bit makes the next pass reread and push every value, and also install the
                // switch listeners and tints. Assigning rather than OR-ing drops any pending bits,
                // which loses nothing because bit 17 covers them all.
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed. A bit stays set from a change notification or
            // invalidateAll until executeBindings clears the whole mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41, the view model, is accepted. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the variable was not taken.
        if (41 == variableId) {
            // The cast requires a ShowPreferencesViewModel or null; any other type throws
            // ClassCastException here.
            setViewModel((com.cyvivia.showpreferences.ShowPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyvivia.showpreferences.ShowPreferencesViewModel ViewModel) {
        // Moves registration slot 15 to the new view model, so its notifications reach
        // onChangeViewModel and the old instance's no longer do. Passing null just unregisters the
        // slot.
        updateRegistration(15, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 15 is part of every read mask, so replacing the view model rereads all fields on
            // the next pass, including the title. That pass also moves each field's registration
            // onto the new instance's observables.
            mDirtyFlags |= 0x8000L;
        }
        // Tells anything observing this binding itself that variable 41 changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from a registered observable to the handler for its local field
        // id, the slot number that was given to updateRegistration. A true result tells the base
        // class to schedule a rebind. An id outside 0 to 16 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelWidgetChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTodoEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelScheduleChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCalendarSyncChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAllChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSpecialsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelWidgetEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShowsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelNotificationsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelNotificationsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelShowsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelSpecialsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelCalendarSyncEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelScheduleEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModel((com.cyvivia.showpreferences.ShowPreferencesViewModel) object, fieldId);
            case 16 :
                return onChangeViewModelTodoChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllEnabled(androidx.databinding.ObservableBoolean ViewModelAllEnabled, int fieldId) {
        // Only field id 0, the whole-object id sent by ObservableBoolean.set, counts as a change;
        // any other id is ignored. Bit 0x1 reruns only the allEnabled read and the allEnabled
        // switch's setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWidgetChecked(androidx.databinding.ObservableBoolean ViewModelWidgetChecked, int fieldId) {
        // Bit 0x2 marks widgetChecked, so the next pass reruns only the widget switch's
        // setChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTodoEnabled(androidx.databinding.ObservableBoolean ViewModelTodoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScheduleChecked(androidx.databinding.ObservableBoolean ViewModelScheduleChecked, int fieldId) {
        // Bit 0x8 marks scheduleChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarSyncChecked(androidx.databinding.ObservableBoolean ViewModelCalendarSyncChecked, int fieldId) {
        // Bit 0x10 marks calendarSyncChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllChecked(androidx.databinding.ObservableBoolean ViewModelAllChecked, int fieldId) {
        // Bit 0x20 marks allChecked, which feeds the allEnabled switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialsChecked(androidx.databinding.ObservableBoolean ViewModelSpecialsChecked, int fieldId) {
        // Bit 0x40 marks specialsChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWidgetEnabled(androidx.databinding.ObservableBoolean ViewModelWidgetEnabled, int fieldId) {
        // Bit 0x80 marks widgetEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsChecked(androidx.databinding.ObservableBoolean ViewModelShowsChecked, int fieldId) {
        // Bit 0x100 marks showsChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationsChecked(androidx.databinding.ObservableBoolean ViewModelNotificationsChecked, int fieldId) {
        // Bit 0x200 marks notificationsChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationsEnabled(androidx.databinding.ObservableBoolean ViewModelNotificationsEnabled, int fieldId) {
        // Bit 0x400 marks notificationsEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsEnabled(androidx.databinding.ObservableBoolean ViewModelShowsEnabled, int fieldId) {
        // Bit 0x800 marks showsEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialsEnabled(androidx.databinding.ObservableBoolean ViewModelSpecialsEnabled, int fieldId) {
        // Bit 0x1000 marks specialsEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarSyncEnabled(androidx.databinding.ObservableBoolean ViewModelCalendarSyncEnabled, int fieldId) {
        // Bit 0x2000 marks calendarSyncEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScheduleEnabled(androidx.databinding.ObservableBoolean ViewModelScheduleEnabled, int fieldId) {
        // Bit 0x4000 marks scheduleEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.cyvivia.showpreferences.ShowPreferencesViewModel ViewModel, int fieldId) {
        // Only a whole-object notification from the view model sets bit 15, which rereads every
        // field. A notification naming a single view model property returns false and changes
        // nothing. The title, the only value read straight off the view model, therefore refreshes
        // only through this path or a full rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTodoChecked(androidx.databinding.ObservableBoolean ViewModelTodoChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the same lock the change handlers use. A
        // notification that arrives while views are being updated then sets fresh bits for a later
        // pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as false or null. When the view model or an observable is null, the
        // matching switch is therefore set unchecked or disabled, and the title null.
        boolean viewModelTodoEnabledGet = false;
        boolean viewModelShowsEnabledGet = false;
        com.cyvivia.showpreferences.ShowPreferencesViewModel viewModel = mViewModel;
        boolean viewModelWidgetCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelAllEnabled = null;
        androidx.databinding.ObservableBoolean viewModelAllChecked = null;
        boolean viewModelScheduleCheckedGet = false;
        boolean viewModelNotificationsCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelScheduleChecked = null;
        androidx.databinding.ObservableBoolean viewModelNotificationsEnabled = null;
        boolean viewModelCalendarSyncEnabledGet = false;
        boolean viewModelNotificationsEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTodoEnabledGet = false;
        androidx.databinding.ObservableBoolean viewModelCalendarSyncChecked = null;
        boolean viewModelAllEnabledGet = false;
        androidx.databinding.ObservableBoolean viewModelSpecialsChecked = null;
        androidx.databinding.ObservableBoolean viewModelWidgetChecked = null;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelScheduleEnabled = null;
        androidx.databinding.ObservableBoolean viewModelWidgetEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsCheckedGet = false;
        boolean viewModelAllCheckedGet = false;
        boolean viewModelTodoCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelTodoChecked = null;
        androidx.databinding.ObservableBoolean viewModelCalendarSyncEnabled = null;
        androidx.databinding.ObservableBoolean viewModelSpecialsEnabled = null;
        androidx.databinding.ObservableBoolean viewModelShowsChecked = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncCheckedGet = false;
        boolean viewModelWidgetEnabledGet = false;
        boolean viewModelCalendarSyncCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelTodoEnabled = null;
        boolean viewModelShowsCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelShowsEnabled = null;
        boolean viewModelSpecialsCheckedGet = false;
        boolean viewModelSpecialsEnabledGet = false;
        boolean viewModelScheduleEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowsCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelNotificationsChecked = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTodoCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleEnabledGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowsEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllCheckedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsEnabledGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncEnabledGet1 = false;

        // 0x3ffff covers bits 0 through 17, every flag this binding uses; with none of them set,
        // nothing is read.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            if ((dirtyFlags & 0x28001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allEnabled
                        viewModelAllEnabled = viewModel.getAllEnabled();
                    }
                    // Re-registers slot 0 on the observable just read, dropping the listener on
                    // any earlier instance. If the read gave null, the slot is left empty and
                    // later allEnabled changes go unheard until another rebind.
                    updateRegistration(0, viewModelAllEnabled);


                    if (viewModelAllEnabled != null) {
                        // read viewModel.allEnabled.get()
                        viewModelAllEnabledGet = viewModelAllEnabled.get();
                    }
                // safeUnbox returns a primitive boolean unchanged, so this holds false whenever
                // either lookup above was null.
                androidxDatabindingViewDataBindingSafeUnboxViewModelAllEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllEnabledGet);
            }
            if ((dirtyFlags & 0x28002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.widgetChecked
                        viewModelWidgetChecked = viewModel.getWidgetChecked();
                    }
                    // Slot numbers here must match the cases in onFieldChange: slot 1 routes to
                    // onChangeViewModelWidgetChecked, which sets the same 0x2 bit this block
                    // tests.
                    updateRegistration(1, viewModelWidgetChecked);


                    if (viewModelWidgetChecked != null) {
                        // read viewModel.widgetChecked.get()
                        viewModelWidgetCheckedGet = viewModelWidgetChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWidgetCheckedGet);
            }
            if ((dirtyFlags & 0x28004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.todoEnabled
                        viewModelTodoEnabled = viewModel.getTodoEnabled();
                    }
                    // Slot 2 pairs with onChangeViewModelTodoEnabled and bit 0x4.
                    updateRegistration(2, viewModelTodoEnabled);


                    if (viewModelTodoEnabled != null) {
                        // read viewModel.todoEnabled.get()
                        viewModelTodoEnabledGet = viewModelTodoEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelTodoEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTodoEnabledGet);
            }
            if ((dirtyFlags & 0x28008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scheduleChecked
                        viewModelScheduleChecked = viewModel.getScheduleChecked();
                    }
                    // Slot 3 pairs with onChangeViewModelScheduleChecked and bit 0x8.
                    updateRegistration(3, viewModelScheduleChecked);


                    if (viewModelScheduleChecked != null) {
                        // read viewModel.scheduleChecked.get()
                        viewModelScheduleCheckedGet = viewModelScheduleChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScheduleCheckedGet);
            }
            // The title is read as a plain String with no registration, so it has no bit of its
            // own. It is reread only when bit 15 or bit 17 is set.
            if ((dirtyFlags & 0x28000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x28010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calendarSyncChecked
                        viewModelCalendarSyncChecked = viewModel.getCalendarSyncChecked();
                    }
                    // Slot 4 pairs with onChangeViewModelCalendarSyncChecked and bit 0x10.
                    updateRegistration(4, viewModelCalendarSyncChecked);


                    if (viewModelCalendarSyncChecked != null) {
                        // read viewModel.calendarSyncChecked.get()
                        viewModelCalendarSyncCheckedGet = viewModelCalendarSyncChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalendarSyncCheckedGet);
            }
            if ((dirtyFlags & 0x28020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allChecked
                        viewModelAllChecked = viewModel.getAllChecked();
                    }
                    // Slot 5 pairs with onChangeViewModelAllChecked and bit 0x20; the value read
                    // here becomes the allEnabled switch's checked state.
                    updateRegistration(5, viewModelAllChecked);


                    if (viewModelAllChecked != null) {
                        // read viewModel.allChecked.get()
                        viewModelAllCheckedGet = viewModelAllChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelAllCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllCheckedGet);
            }
            if ((dirtyFlags & 0x28040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialsChecked
                        viewModelSpecialsChecked = viewModel.getSpecialsChecked();
                    }
                    // Slot 6 pairs with onChangeViewModelSpecialsChecked and bit 0x40.
                    updateRegistration(6, viewModelSpecialsChecked);


                    if (viewModelSpecialsChecked != null) {
                        // read viewModel.specialsChecked.get()
                        viewModelSpecialsCheckedGet = viewModelSpecialsChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpecialsCheckedGet);
            }
            if ((dirtyFlags & 0x28080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.widgetEnabled
                        viewModelWidgetEnabled = viewModel.getWidgetEnabled();
                    }
                    // Slot 7 pairs with onChangeViewModelWidgetEnabled and bit 0x80.
                    updateRegistration(7, viewModelWidgetEnabled);


                    if (viewModelWidgetEnabled != null) {
                        // read viewModel.widgetEnabled.get()
                        viewModelWidgetEnabledGet = viewModelWidgetEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWidgetEnabledGet);
            }
            if ((dirtyFlags & 0x28100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showsChecked
                        viewModelShowsChecked = viewModel.getShowsChecked();
                    }
                    // Slot 8 pairs with onChangeViewModelShowsChecked and bit 0x100.
                    updateRegistration(8, viewModelShowsChecked);


                    if (viewModelShowsChecked != null) {
                        // read viewModel.showsChecked.get()
                        viewModelShowsCheckedGet = viewModelShowsChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsCheckedGet);
            }
            if ((dirtyFlags & 0x28200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationsChecked
                        viewModelNotificationsChecked = viewModel.getNotificationsChecked();
                    }
                    // Slot 9 pairs with onChangeViewModelNotificationsChecked and bit 0x200.
                    updateRegistration(9, viewModelNotificationsChecked);


                    if (viewModelNotificationsChecked != null) {
                        // read viewModel.notificationsChecked.get()
                        viewModelNotificationsCheckedGet = viewModelNotificationsChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotificationsCheckedGet);
            }
            if ((dirtyFlags & 0x28400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationsEnabled
                        viewModelNotificationsEnabled = viewModel.getNotificationsEnabled();
                    }
                    // Slot 10 pairs with onChangeViewModelNotificationsEnabled and bit 0x400.
                    updateRegistration(10, viewModelNotificationsEnabled);


                    if (viewModelNotificationsEnabled != null) {
                        // read viewModel.notificationsEnabled.get()
                        viewModelNotificationsEnabledGet = viewModelNotificationsEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotificationsEnabledGet);
            }
            if ((dirtyFlags & 0x28800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showsEnabled
                        viewModelShowsEnabled = viewModel.getShowsEnabled();
                    }
                    // Slot 11 pairs with onChangeViewModelShowsEnabled and bit 0x800.
                    updateRegistration(11, viewModelShowsEnabled);


                    if (viewModelShowsEnabled != null) {
                        // read viewModel.showsEnabled.get()
                        viewModelShowsEnabledGet = viewModelShowsEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsEnabledGet);
            }
            // The higher masks follow the same rule: 0x29000 is 0x20000 | 0x8000 | 0x1000, the
            // specialsEnabled bit.
            if ((dirtyFlags & 0x29000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialsEnabled
                        viewModelSpecialsEnabled = viewModel.getSpecialsEnabled();
                    }
                    updateRegistration(12, viewModelSpecialsEnabled);


                    if (viewModelSpecialsEnabled != null) {
                        // read viewModel.specialsEnabled.get()
                        viewModelSpecialsEnabledGet = viewModelSpecialsEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsEnabledGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpecialsEnabledGet);
            }
            // 0x2a000 is 0x20000 | 0x8000 | 0x2000, the calendarSyncEnabled bit.
            if ((dirtyFlags & 0x2a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calendarSyncEnabled
                        viewModelCalendarSyncEnabled = viewModel.getCalendarSyncEnabled();
                    }
                    updateRegistration(13, viewModelCalendarSyncEnabled);


                    if (viewModelCalendarSyncEnabled != null) {
                        // read viewModel.calendarSyncEnabled.get()
                        viewModelCalendarSyncEnabledGet = viewModelCalendarSyncEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncEnabledGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalendarSyncEnabledGet);
            }
            // 0x2c000 is 0x20000 | 0x8000 | 0x4000, the scheduleEnabled bit.
            if ((dirtyFlags & 0x2c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scheduleEnabled
                        viewModelScheduleEnabled = viewModel.getScheduleEnabled();
                    }
                    updateRegistration(14, viewModelScheduleEnabled);


                    if (viewModelScheduleEnabled != null) {
                        // read viewModel.scheduleEnabled.get()
                        viewModelScheduleEnabledGet = viewModelScheduleEnabled.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleEnabledGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScheduleEnabledGet);
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.todoChecked
                        viewModelTodoChecked = viewModel.getTodoChecked();
                    }
                    updateRegistration(16, viewModelTodoChecked);


                    if (viewModelTodoChecked != null) {
                        // read viewModel.todoChecked.get()
                        viewModelTodoCheckedGet = viewModelTodoChecked.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelTodoCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTodoCheckedGet);
            }
        }
        // The apply blocks reuse the read masks, so a view is touched only when the value feeding
        // it was just reread in the same pass.
        if ((dirtyFlags & 0x28020L) != 0) {

            // setChecked changes the switch only when its state differs. When it does change, the
            // inverse listener writes the same value back, and ObservableBoolean.set ignores an
            // unchanged value, so no loop arises.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.allEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelAllCheckedGet);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            // The enabled state of the allEnabled switch comes from a separate observable,
            // allEnabled, rather than from allChecked.
            this.allEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAllEnabledGet);
        }
        // Bit 17 alone guards this block, so listeners and tints are applied once per full rebind
        // and not on ordinary value changes. The change listener argument is null, which leaves
        // the inverse listener as the only receiver of toggles.
        if ((dirtyFlags & 0x20000L) != 0) {

            // The allEnabled switch gets its inverse listener but no setDrawableLeftTint call,
            // unlike the other switches below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.allEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, allEnabledandroidCheckedAttrChanged);
            // Passes the theme attribute id R.attr.colorPrimary, not a resolved color, to
            // setDrawableLeftTint.
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.calendarSyncEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.calendarSyncEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, calendarSyncEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.notificationsEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationsEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, notificationsEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.scheduleEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.scheduleEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, scheduleEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.showsEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showsEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, showsEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.specialsEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.specialsEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, specialsEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.toDoEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toDoEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, toDoEnabledandroidCheckedAttrChanged);
            com.cyvivia.presentation.util.DataBindingAdapters.setDrawableLeftTint(this.widgetEnabled, R.attr.colorPrimary);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.widgetEnabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, widgetEnabledandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x28010L) != 0) {

            // Uses the calendarSyncChecked mask 0x28010, matching its read block.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.calendarSyncEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncCheckedGet);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {

            // Uses 0x2a000, the calendarSyncEnabled mask.
            this.calendarSyncEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarSyncEnabledGet1);
        }
        if ((dirtyFlags & 0x28200L) != 0) {

            // Uses 0x28200, the notificationsChecked mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationsEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsCheckedGet);
        }
        if ((dirtyFlags & 0x28400L) != 0) {

            // Uses 0x28400, the notificationsEnabled mask.
            this.notificationsEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsEnabledGet);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

            // Uses 0x28008, the scheduleChecked mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scheduleEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleCheckedGet);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {

            // Uses 0x2c000, the scheduleEnabled mask.
            this.scheduleEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelScheduleEnabledGet1);
        }
        if ((dirtyFlags & 0x28100L) != 0) {

            // Uses 0x28100, the showsChecked mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showsEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelShowsCheckedGet);
        }
        if ((dirtyFlags & 0x28800L) != 0) {

            // Uses 0x28800, the showsEnabled mask.
            this.showsEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsEnabledGet);
        }
        if ((dirtyFlags & 0x28040L) != 0) {

            // Uses 0x28040, the specialsChecked mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.specialsEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsCheckedGet);
        }
        if ((dirtyFlags & 0x29000L) != 0) {

            // Uses 0x29000, the specialsEnabled mask.
            this.specialsEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSpecialsEnabledGet1);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toDoEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelTodoCheckedGet);
        }
        if ((dirtyFlags & 0x28004L) != 0) {

            this.toDoEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelTodoEnabledGet);
        }
        if ((dirtyFlags & 0x28000L) != 0) {

            // Receives null when no view model is set, because viewModelTitle keeps its default.
            this.toolbar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x28002L) != 0) {

            // Uses 0x28002, the widgetChecked mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.widgetEnabled, androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetCheckedGet);
        }
        if ((dirtyFlags & 0x28080L) != 0) {

            // Uses 0x28080, the widgetEnabled mask. This is the last apply step, and no step
            // depends on another, so their order does not matter.
            this.widgetEnabled.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelWidgetEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.allEnabled
        flag 1 (0x2L): viewModel.widgetChecked
        flag 2 (0x4L): viewModel.todoEnabled
        flag 3 (0x8L): viewModel.scheduleChecked
        flag 4 (0x10L): viewModel.calendarSyncChecked
        flag 5 (0x20L): viewModel.allChecked
        flag 6 (0x40L): viewModel.specialsChecked
        flag 7 (0x80L): viewModel.widgetEnabled
        flag 8 (0x100L): viewModel.showsChecked
        flag 9 (0x200L): viewModel.notificationsChecked
        flag 10 (0x400L): viewModel.notificationsEnabled
        flag 11 (0x800L): viewModel.showsEnabled
        flag 12 (0x1000L): viewModel.specialsEnabled
        flag 13 (0x2000L): viewModel.calendarSyncEnabled
        flag 14 (0x4000L): viewModel.scheduleEnabled
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): viewModel.todoChecked
        flag 17 (0x20000L): null
    flag mapping end*/
}
