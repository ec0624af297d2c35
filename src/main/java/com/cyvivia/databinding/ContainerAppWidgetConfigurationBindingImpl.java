/*
 * Concrete binding for R.layout.container_app_widget_configuration that finds 70 views by id in
 * one pass and hands them to the parent's fields. A static table maps each view id to a slot in an
 * array, mapBindings fills that array by walking the root, and the private constructor casts each
 * slot to its field's type. No variable or observable is handled here. As a result, the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a dirty flag and never
 * writes to a view.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

/**
 * Besides the parent's view fields, the only instance state is mboundView0 and mDirtyFlags.
 */
public class ContainerAppWidgetConfigurationBindingImpl extends ContainerAppWidgetConfigurationBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The key is a view's R.id value and the value is that view's index in the bindings array.
     * Indices 1 to 70 are used, and 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.toolbar maps to 1, so after mapBindings the toolbar is bindings[1],
        // which the constructor casts to MaterialToolbar for the toolbar field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.layout_mode_container, 3);
        sViewsWithIds.put(R.id.header_layout_mode, 4);
        sViewsWithIds.put(R.id.layout_mode, 5);
        sViewsWithIds.put(R.id.theme_container, 6);
        sViewsWithIds.put(R.id.header_theme, 7);
        sViewsWithIds.put(R.id.theme, 8);
        sViewsWithIds.put(R.id.light_theme_container, 9);
        sViewsWithIds.put(R.id.header_light_theme, 10);
        sViewsWithIds.put(R.id.light_theme, 11);
        sViewsWithIds.put(R.id.customize_light_colors_toggle, 12);
        // Index 13, expand_collapse_icon, sits between the light colours toggle and the light
        // colours container.
        sViewsWithIds.put(R.id.expand_collapse_icon, 13);
        sViewsWithIds.put(R.id.customize_light_colors_container, 14);
        sViewsWithIds.put(R.id.light_background_color_click, 15);
        sViewsWithIds.put(R.id.light_background_color, 16);
        sViewsWithIds.put(R.id.light_past_background_color_click, 17);
        sViewsWithIds.put(R.id.light_past_background_color, 18);
        sViewsWithIds.put(R.id.light_toolbar_color_click, 19);
        sViewsWithIds.put(R.id.light_toolbar_color, 20);
        sViewsWithIds.put(R.id.light_toolbar_icon_color_click, 21);
        sViewsWithIds.put(R.id.light_toolbar_icon_color, 22);
        sViewsWithIds.put(R.id.light_indicator_color_click, 23);
        sViewsWithIds.put(R.id.light_indicator_color, 24);
        sViewsWithIds.put(R.id.light_primary_text_color_click, 25);
        sViewsWithIds.put(R.id.light_primary_text_color, 26);
        sViewsWithIds.put(R.id.light_secondary_text_color_click, 27);
        sViewsWithIds.put(R.id.light_secondary_text_color, 28);
        sViewsWithIds.put(R.id.light_watched_icon_color_click, 29);
        sViewsWithIds.put(R.id.light_watched_icon_color, 30);
        sViewsWithIds.put(R.id.light_unwatched_icon_color_click, 31);
        sViewsWithIds.put(R.id.light_unwatched_icon_color, 32);
        sViewsWithIds.put(R.id.light_progress_bar_color_click, 33);
        sViewsWithIds.put(R.id.light_progress_bar_color, 34);
        // Indices 35 to 60 repeat the light block's order for dark: container, header, theme text,
        // toggle, icon, colour container, then ten Click/swatch pairs running from background to
        // progress bar.
        sViewsWithIds.put(R.id.dark_theme_container, 35);
        sViewsWithIds.put(R.id.header_dark_theme, 36);
        sViewsWithIds.put(R.id.dark_theme, 37);
        sViewsWithIds.put(R.id.customize_dark_colors_toggle, 38);
        sViewsWithIds.put(R.id.dark_colors_expand_collapse_icon, 39);
        sViewsWithIds.put(R.id.customize_dark_colors_container, 40);
        sViewsWithIds.put(R.id.dark_background_color_click, 41);
        sViewsWithIds.put(R.id.dark_background_color, 42);
        sViewsWithIds.put(R.id.dark_past_background_color_click, 43);
        sViewsWithIds.put(R.id.dark_past_background_color, 44);
        sViewsWithIds.put(R.id.dark_toolbar_color_click, 45);
        sViewsWithIds.put(R.id.dark_toolbar_color, 46);
        sViewsWithIds.put(R.id.dark_toolbar_icon_color_click, 47);
        sViewsWithIds.put(R.id.dark_toolbar_icon_color, 48);
        sViewsWithIds.put(R.id.dark_indicator_color_click, 49);
        sViewsWithIds.put(R.id.dark_indicator_color, 50);
        sViewsWithIds.put(R.id.dark_primary_text_color_click, 51);
        sViewsWithIds.put(R.id.dark_primary_text_color, 52);
        sViewsWithIds.put(R.id.dark_secondary_text_color_click, 53);
        sViewsWithIds.put(R.id.dark_secondary_text_color, 54);
        sViewsWithIds.put(R.id.dark_watched_icon_color_click, 55);
        sViewsWithIds.put(R.id.dark_watched_icon_color, 56);
        sViewsWithIds.put(R.id.dark_unwatched_icon_color_click, 57);
        sViewsWithIds.put(R.id.dark_unwatched_icon_color, 58);
        sViewsWithIds.put(R.id.dark_progress_bar_color_click, 59);
        sViewsWithIds.put(R.id.dark_progress_bar_color, 60);
        // Indices 61 to 70 hold switch_menu, the tabs toggle and its icon, the toolbar container,
        // and six show switches.
        sViewsWithIds.put(R.id.switch_menu, 61);
        sViewsWithIds.put(R.id.tabs_toggle, 62);
        sViewsWithIds.put(R.id.toolbar_expand_collapse_icon, 63);
        sViewsWithIds.put(R.id.customize_toolbar_container, 64);
        sViewsWithIds.put(R.id.switch_show_toolbar, 65);
        sViewsWithIds.put(R.id.switch_show_app_button, 66);
        sViewsWithIds.put(R.id.switch_show_recent_tab, 67);
        sViewsWithIds.put(R.id.switch_show_upcoming_tab, 68);
        sViewsWithIds.put(R.id.switch_show_schedule_tab, 69);
        sViewsWithIds.put(R.id.switch_show_to_do_tab, 70);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 71 is the array size: slot 0 for the root plus the 70 slots in sViewsWithIds. It must stay
     * one more than the largest index in the table.
     */
    public ContainerAppWidgetConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below throws ClassCastException if the view found for that slot is not of the
     * stated class.
     */
    private ContainerAppWidgetConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Arguments follow the parent's alphabetical parameter order,
        // so the indices jump around. For example, customizeDarkColorsContainer comes first but
        // reads bindings[40], the slot that sViewsWithIds gives to
        // R.id.customize_dark_colors_container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.Switch) bindings[61]
            , (android.widget.Switch) bindings[66]
            , (android.widget.Switch) bindings[67]
            , (android.widget.Switch) bindings[69]
            , (android.widget.Switch) bindings[70]
            , (android.widget.Switch) bindings[65]
            , (android.widget.Switch) bindings[68]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.ImageView) bindings[63]
            );
        // Slot 0 is the root LinearLayout, which is not in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from this view, before setRootTag stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup or bind of the same root finds
        // this instance.
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call also schedules the first rebind.
        // hasPendingBindings is therefore true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor on this guards mDirtyFlags, which hasPendingBindings and executeBindings
        // also read or write under the same lock.
        synchronized(this) {
                // A single bit is enough, since its only job is to make the flags non-zero so that
                // a pending pass shows up.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. After executeBindings has cleared the flags,
            // this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so every change notice is reported
        // as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since no expression writes to any
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
