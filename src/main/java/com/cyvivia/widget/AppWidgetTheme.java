/*
 * Bundles a fixed set of Android resource IDs (layouts, drawables, colors) and a display label for
 * each visual theme of the app widget. Code that builds a widget picks one constant and reads
 * every themed resource from it. Each of the four constants passes its values by position to the
 * single constructor, which copies them into final fields. The getters only return those fields,
 * and nothing changes after class initialization.
 */
package com.cyvivia.widget;

import com.cyvivia.R;

/**
 * Constant order fixes ordinal() and values() order: DEFAULT_DARK is 0, DEFAULT_LIGHT 1, HOLO_DARK
 * 2, HOLO_LIGHT 3. Inserting or reordering constants shifts those numbers, and so changes what any
 * stored ordinal resolves to; name() is unaffected by reordering.
 */
public enum AppWidgetTheme {
    /**
     * DEFAULT_DARK is the only theme whose plain action bar backgrounds (ab_solid_default,
     * ab_bottom_solid_default) differ from its transparent ones. Each argument after the label
     * must sit in the slot its trailing comment names, because the constructor takes 32 ints and
     * the compiler cannot detect two swapped IDs.
     */
    DEFAULT_DARK(
            "Default Dark",
            R.layout.widget_list_layout_default_dark, // listWidgetLayoutResId
            R.layout.widget_list_non_honeycomb, // nonHoneycombListWidgetLayoutResId
            R.layout.widget_non_scrollable, // nonScrollableWidgetLayoutResId
            R.layout.base_widget_list_default_dark, //dummyListViewLayoutResId
            R.layout.widget_list_item_new_dark, // newListItemLayoutResId
            R.layout.widget_list_item_classic_dark, // classicListItemLayoutResId
            R.layout.widget_stack_item_dark, // stackItemLayoutResId
            R.layout.widget_stack_item_small_dark, // stackSmallItemLayoutResId
            R.drawable.list_divider_holo_dark, // listDivider
            R.drawable.list_selector_default, // listSelector
            R.drawable.ab_solid_default, //actionBarBackgroundResId
            R.drawable.ab_bottom_solid_default, //bottomActionBarBackgroundResId
            R.drawable.ab_transparent_default, //transparentActionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_dark_holo, //transparentBottomActionBarBackgroundResId
            R.color.gray_background, //widgetBackgroundColorResId
            R.drawable.tab_indicator_widget_selected_default, //selectedTabBackgroundResId
            R.drawable.tab_indicator_widget_unselected_default, //unselectedTabBackgroundResId
            R.color.bright_foreground_holo_dark, //primaryTextColorResId
            R.color.dim_foreground_holo_dark, //secondaryTextColorResId
            R.color.tertiary_text_color_holo_dark, //tertiaryTextColorResId
            R.drawable.ic_widget_logo_default, // logoResId
            R.drawable.ic_widget_icon_default, // iconResId
            R.drawable.ic_widget_todo_default_dark, // todoIconResId
            R.drawable.ic_widget_schedule_default_dark, // scheduleIconResId
            R.drawable.ic_widget_config_default_dark, // configureIconResId
            R.drawable.ic_widget_left_default_dark, // leftIconResId
            R.drawable.ic_widget_right_default_dark, // rightIconResId
            R.drawable.ic_widget_left_dark_disabled, // leftDisabledIconResId
            R.drawable.ic_widget_right_dark_disabled, // rightDisabledIconResId
            R.drawable.empty_poster_dark, // emptyPosterResId
            R.drawable.ic_action_unwatched_dark, // markWatchedBtnIconResId
            R.drawable.ic_action_watched), // markUnwatchedBtnIconResId
    DEFAULT_LIGHT(
            "Default Light",
            R.layout.widget_list_layout_default_light, // listWidgetLayoutResId
            R.layout.widget_list_non_honeycomb, // nonHoneycombListWidgetLayoutResId
            R.layout.widget_non_scrollable, // nonScrollableWidgetLayoutResId
            R.layout.base_widget_list_default_light, // dummyListViewLayoutResId
            R.layout.widget_list_item_new_light, // newListItemLayoutResId
            R.layout.widget_list_item_classic_light, // classicListItemLayoutResId
            R.layout.widget_stack_item_light, // stackItemLayoutResId
            R.layout.widget_stack_item_small_light, // stackSmallItemLayoutResId
            R.drawable.list_divider_holo_light, // listDivider
            R.drawable.list_selector_default, // listSelector
            R.drawable.ab_transparent_default, // actionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_light_holo, // bottomActionBarBackgroundResId
            R.drawable.ab_transparent_default, // transparentActionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_light_holo, // transparentBottomActionBarBackgroundResId
            android.R.color.white, //widgetBackgroundColorResId
            R.drawable.tab_indicator_widget_selected_default, //selectedTabBackgroundResId
            R.drawable.tab_indicator_widget_unselected_default, //unselectedTabBackgroundResId
            R.color.text_color_primary, //primaryTextColorResId
            R.color.text_color_secondary, //secondaryTextColorResId
            R.color.text_color_tertiary, //tertiaryTextColorResId
            R.drawable.ic_widget_logo_default, // logoResId
            R.drawable.ic_widget_icon_default, // iconResId
            R.drawable.ic_widget_todo_default_light, // todoIconResId
            R.drawable.ic_widget_schedule_default_light, // scheduleIconResId
            R.drawable.ic_widget_config_default_light, // configureIconResId
            R.drawable.ic_widget_left_default_light, // leftIconResId
            R.drawable.ic_widget_right_default_light, // rightIconResId
            R.drawable.ic_widget_left_light_disabled, // leftDisabledIconResId
            R.drawable.ic_widget_right_light_disabled, // rightDisabledIconResId
            R.drawable.empty_poster_light, // emptyPosterResId
            R.drawable.ic_action_unwatched_light, // markWatchedBtnIconResId
            R.drawable.ic_action_watched), // markUnwatchedBtnIconResId
    HOLO_DARK(
            "Holographic Dark",
            R.layout.widget_list_layout_holo_dark, //listWidgetLayoutResId
            R.layout.widget_list_non_honeycomb, //nonHoneycombListWidgetLayoutResId
            R.layout.widget_non_scrollable, //nonScrollableWidgetLayoutResId
            R.layout.base_widget_list_holo_dark, //dummyListViewLayoutResId
            R.layout.widget_list_item_new_dark, //newListItemLayoutResId
            R.layout.widget_list_item_classic_dark, //classicListItemLayoutResId
            R.layout.widget_stack_item_dark, //stackItemLayoutResId
            R.layout.widget_stack_item_small_dark, //stackSmallItemLayoutResId
            R.drawable.list_divider_holo_dark, //listDivider
            R.drawable.list_selector_holo_dark, //listSelector
            R.drawable.abc_ab_transparent_dark_holo, //actionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_dark_holo, //bottomActionBarBackgroundResId
            R.drawable.abc_ab_transparent_dark_holo, //transparentActionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_dark_holo, //transparentBottomActionBarBackgroundResId
            R.color.gray_background, //widgetBackgroundColorResId
            R.drawable.tab_indicator_widget_selected_holo, //selectedTabBackgroundResId
            R.drawable.tab_indicator_widget_unselected_holo, //unselectedTabBackgroundResId
            R.color.bright_foreground_holo_dark, //primaryTextColorResId
            R.color.dim_foreground_holo_dark, //secondaryTextColorResId
            R.color.tertiary_text_color_holo_dark, //tertiaryTextColorResId
            R.drawable.ic_widget_logo_holo, //logoResId
            R.drawable.ic_widget_icon_holo, //iconResId
            R.drawable.ic_widget_todo_holo_dark, //todoIconResId
            R.drawable.ic_widget_schedule_holo_dark, //scheduleIconResId
            R.drawable.ic_widget_config_holo_dark, //configureIconResId
            R.drawable.ic_widget_left_holo_dark, //leftIconResId
            R.drawable.ic_widget_right_holo_dark, //rightIconResId
            R.drawable.ic_widget_left_dark_disabled, //leftDisabledIconResId
            R.drawable.ic_widget_right_dark_disabled, //rightDisabledIconResId
            R.drawable.empty_poster_dark, //emptyPosterResId
            R.drawable.ic_action_unwatched_dark, //markWatchedBtnIconResId
            R.drawable.ic_action_watched_holo), //markUnwatchedBtnIconResId
    /**
     * HOLO_LIGHT pairs DEFAULT_LIGHT's light item layouts, divider, text colors and white
     * background with holo_light drawables. Its tab indicators, logo, icon and mark-unwatched
     * drawable appear in no other constant.
     */
    HOLO_LIGHT(
            "Holographic Light",
            R.layout.widget_list_layout_holo_light, //listWidgetLayoutResId
            R.layout.widget_list_non_honeycomb, //nonHoneycombListWidgetLayoutResId
            R.layout.widget_non_scrollable, //nonScrollableWidgetLayoutResId
            R.layout.base_widget_list_holo_light, //dummyListViewLayoutResId
            R.layout.widget_list_item_new_light, //newListItemLayoutResId
            R.layout.widget_list_item_classic_light, //classicListItemLayoutResId
            R.layout.widget_stack_item_light, //stackItemLayoutResId
            R.layout.widget_stack_item_small_light, //stackSmallItemLayoutResId
            R.drawable.list_divider_holo_light, //listDivider
            R.drawable.list_selector_holo_light, //listSelector
            R.drawable.abc_ab_transparent_light_holo, //actionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_light_holo, //bottomActionBarBackgroundResId
            R.drawable.abc_ab_transparent_light_holo, //transparentActionBarBackgroundResId
            R.drawable.abc_ab_bottom_transparent_light_holo, //transparentBottomActionBarBackgroundResId
            android.R.color.white, //widgetBackgroundColorResId
            R.drawable.tab_indicator_widget_selected_holo_light, //selectedTabBackgroundResId
            R.drawable.tab_indicator_widget_unselected_holo_light, //unselectedTabBackgroundResId
            R.color.text_color_primary, //primaryTextColorResId
            R.color.text_color_secondary, //secondaryTextColorResId
            R.color.text_color_tertiary, //tertiaryTextColorResId
            R.drawable.ic_widget_logo_holo_light, //logoResId
            R.drawable.ic_widget_icon_holo_light, //iconResId
            R.drawable.ic_widget_todo_holo_light, //todoIconResId
            R.drawable.ic_widget_schedule_holo_light, //scheduleIconResId
            R.drawable.ic_widget_config_holo_light, //configureIconResId
            R.drawable.ic_widget_left_holo_light, //leftIconResId
            R.drawable.ic_widget_right_holo_light, //rightIconResId
            R.drawable.ic_widget_left_light_disabled, //leftDisabledIconResId
            R.drawable.ic_widget_right_light_disabled, //rightDisabledIconResId
            R.drawable.empty_poster_light, //emptyPosterResId
            R.drawable.ic_action_unwatched_light, //markWatchedBtnIconResId
            R.drawable.ic_action_watched_holo_light); //markUnwatchedBtnIconResId

    /**
     * Passed as a literal string, not as a string resource ID like every other field here, so it
     * reads the same whatever the device locale.
     */
    private final String themeDescription;
    private final int listWidgetLayoutResId;
    /**
     * Identical in all four constants (widget_list_non_honeycomb), so switching among them never
     * changes this layout.
     */
    private final int nonHoneycombListWidgetLayoutResId;
    /**
     * Also identical in all four constants (widget_non_scrollable).
     */
    private final int nonScrollableWidgetLayoutResId;
    /**
     * Unlike the two fields above, this is a distinct layout per theme, e.g.
     * base_widget_list_holo_dark for HOLO_DARK.
     */
    private final int dummyListViewLayoutResId;
    /**
     * The item and stack layout fields from here through stackSmallItemLayoutResId split only by
     * dark versus light. Both dark themes share one set and both light themes the other.
     */
    private final int newListItemLayoutResId;
    private final int classicListItemLayoutResId;
    private final int stackItemLayoutResId;
    private final int stackSmallItemLayoutResId;
    /**
     * The constants' trailing comments label this slot listDivider and the next one listSelector.
     * They still fill listDividerResId and listSelectorResId in that order.
     */
    private final int listDividerResId;
    private final int listSelectorResId;
    /**
     * For DEFAULT_LIGHT, HOLO_DARK and HOLO_LIGHT this holds the same drawable as
     * transparentActionBarBackgroundResId. Likewise, the bottom field matches
     * transparentBottomActionBarBackgroundResId, so in those themes the plain and transparent
     * getters return identical IDs.
     */
    private final int actionBarBackgroundResId;
    private final int bottomActionBarBackgroundResId;
    private final int transparentActionBarBackgroundResId;
    private final int transparentBottomActionBarBackgroundResId;
    /**
     * gray_background from the app's R for both dark themes, android.R.color.white for both light
     * themes.
     */
    private final int widgetBackgroundColorResId;
    private final int selectedTabBackgroundResId;
    private final int unselectedTabBackgroundResId;
    /**
     * The three text color fields share a set by brightness. Both dark themes use the *_holo_dark
     * colors and both light themes the text_color_* colors.
     */
    private final int primaryTextColorResId;
    private final int secondaryTextColorResId;
    private final int tertiaryTextColorResId;
    private final int logoResId;
    private final int iconResId;
    private final int todoIconResId;
    private final int scheduleIconResId;
    private final int configureIconResId;
    /**
     * The left and right icons differ in each theme. The disabled pair below is shared by
     * brightness only: *_dark_disabled for both dark themes and *_light_disabled for both light
     * ones.
     */
    private final int leftIconResId;
    private final int rightIconResId;
    private final int leftDisabledIconResId;
    private final int rightDisabledIconResId;
    /**
     * empty_poster_dark for the dark themes, empty_poster_light for the light ones.
     */
    private final int emptyPosterResId;
    /**
     * Dark themes pass ic_action_unwatched_dark here, light themes ic_action_unwatched_light.
     */
    private final int markWatchedBtnIconResId;
    private final int markUnwatchedBtnIconResId;

    /**
     * Callable only from the constant declarations above, since enum constructors are implicitly
     * private. It takes one String and 32 ints in field order. Adding a themed resource means
     * adding a parameter, field, assignment and getter, plus one argument in each of the four
     * constants.
     */
    AppWidgetTheme(String themeDescription, int listWidgetLayoutResId, int nonHoneycombListWidgetLayoutResId,
            int nonScrollableWidgetLayoutResId, int dummyListViewLayoutResId, int newListItemLayoutResId,
            int classicListItemLayoutResId, int stackItemLayoutResId, int stackSmallItemLayoutResId,
            int listDividerResId, int listSelectorResId, int actionBarBackgroundResId,
            int bottomActionBarBackgroundResId, int transparentActionBarBackgroundResId,
            int transparentBottomActionBarBackgroundResId, int widgetBackgroundColorResId,
            int selectedTabBackgroundResId, int unselectedTabBackgroundResId, int primaryTextColorResId,
            int secondaryTextColorResId, int tertiaryTextColorResId, int logoResId, int iconResId,
            int todoIconResId, int scheduleIconResId, int configureIconResId, int leftIconResId,
            int rightIconResId, int leftDisabledIconResId, int rightDisabledIconResId,
            int emptyPosterResId, int markWatchedBtnIconResId, int markUnwatchedBtnIconResId) {
        // These are plain copies with no checks. An ID of the wrong kind, such as a drawable in a
        // color slot, compiles and is stored as given; the failure shows only when a caller loads
        // it.
        this.themeDescription = themeDescription;
        this.listWidgetLayoutResId = listWidgetLayoutResId;
        this.nonHoneycombListWidgetLayoutResId = nonHoneycombListWidgetLayoutResId;
        this.nonScrollableWidgetLayoutResId = nonScrollableWidgetLayoutResId;
        this.dummyListViewLayoutResId = dummyListViewLayoutResId;
        this.newListItemLayoutResId = newListItemLayoutResId;
        this.classicListItemLayoutResId = classicListItemLayoutResId;
        this.stackItemLayoutResId = stackItemLayoutResId;
        this.stackSmallItemLayoutResId = stackSmallItemLayoutResId;
        this.listDividerResId = listDividerResId;
        this.listSelectorResId = listSelectorResId;
        this.actionBarBackgroundResId = actionBarBackgroundResId;
        this.bottomActionBarBackgroundResId = bottomActionBarBackgroundResId;
        this.transparentActionBarBackgroundResId = transparentActionBarBackgroundResId;
        this.transparentBottomActionBarBackgroundResId = transparentBottomActionBarBackgroundResId;
        this.widgetBackgroundColorResId = widgetBackgroundColorResId;
        this.selectedTabBackgroundResId = selectedTabBackgroundResId;
        this.unselectedTabBackgroundResId = unselectedTabBackgroundResId;
        this.primaryTextColorResId = primaryTextColorResId;
        this.secondaryTextColorResId = secondaryTextColorResId;
        this.tertiaryTextColorResId = tertiaryTextColorResId;
        this.logoResId = logoResId;
        this.iconResId = iconResId;
        this.todoIconResId = todoIconResId;
        this.scheduleIconResId = scheduleIconResId;
        this.configureIconResId = configureIconResId;
        this.leftIconResId = leftIconResId;
        this.rightIconResId = rightIconResId;
        this.leftDisabledIconResId = leftDisabledIconResId;
        this.rightDisabledIconResId = rightDisabledIconResId;
        this.emptyPosterResId = emptyPosterResId;
        this.markWatchedBtnIconResId = markWatchedBtnIconResId;
        this.markUnwatchedBtnIconResId = markUnwatchedBtnIconResId;
    }

    /**
     * Returns the literal label, e.g. "Holographic Dark" for HOLO_DARK. That value is independent
     * of name(), which gives "HOLO_DARK".
     */
    public String getThemeDescription() {
        return themeDescription;
    }

    /**
     * Each int getter returns a value fixed at class initialization. These IDs come from generated
     * R classes and can change between builds, so the constant's name() is the stable value to
     * store, not the ID.
     */
    public int getListWidgetLayoutResId() {
        return listWidgetLayoutResId;
    }

    public int getNonHoneycombListWidgetLayoutResId() {
        return nonHoneycombListWidgetLayoutResId;
    }

    public int getNonScrollableWidgetLayoutResId() {
        return nonScrollableWidgetLayoutResId;
    }

    public int getDummyListViewLayoutResId() {
        return dummyListViewLayoutResId;
    }

    public int getNewListItemLayoutResId() {
        return newListItemLayoutResId;
    }

    public int getClassicListItemLayoutResId() {
        return classicListItemLayoutResId;
    }

    public int getStackItemLayoutResId() {
        return stackItemLayoutResId;
    }

    public int getStackSmallItemLayoutResId() {
        return stackSmallItemLayoutResId;
    }

    public int getListDividerResId() {
        return listDividerResId;
    }

    public int getListSelectorResId() {
        return listSelectorResId;
    }

    public int getActionBarBackgroundResId() {
        return actionBarBackgroundResId;
    }

    public int getBottomActionBarBackgroundResId() {
        return bottomActionBarBackgroundResId;
    }

    /**
     * In DEFAULT_DARK this returns ab_transparent_default, while getActionBarBackgroundResId
     * returns ab_solid_default.
     */
    public int getTransparentActionBarBackgroundResId() {
        return transparentActionBarBackgroundResId;
    }

    public int getTransparentBottomActionBarBackgroundResId() {
        return transparentBottomActionBarBackgroundResId;
    }

    /**
     * Returns a color resource ID, not an ARGB value. A caller needs to resolve it through
     * Resources before using it as a color.
     */
    public int getWidgetBackgroundColorResId() {
        return widgetBackgroundColorResId;
    }

    public int getSelectedTabBackgroundResId() {
        return selectedTabBackgroundResId;
    }

    public int getUnselectedTabBackgroundResId() {
        return unselectedTabBackgroundResId;
    }

    /**
     * Like the other two text color getters, this returns a resource ID that must be resolved to
     * an actual color before it can be applied.
     */
    public int getPrimaryTextColorResId() {
        return primaryTextColorResId;
    }

    public int getSecondaryTextColorResId() {
        return secondaryTextColorResId;
    }

    public int getTertiaryTextColorResId() {
        return tertiaryTextColorResId;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTodoIconResId() {
        return todoIconResId;
    }

    public int getScheduleIconResId() {
        return scheduleIconResId;
    }

    public int getConfigureIconResId() {
        return configureIconResId;
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public int getRightIconResId() {
        return rightIconResId;
    }

    public int getLeftDisabledIconResId() {
        return leftDisabledIconResId;
    }

    public int getRightDisabledIconResId() {
        return rightDisabledIconResId;
    }

    public int getEmptyPosterResId() {
        return emptyPosterResId;
    }

    public int getMarkWatchedBtnIconResId() {
        return markWatchedBtnIconResId;
    }

    /**
     * DEFAULT_DARK and DEFAULT_LIGHT both return ic_action_watched here. Unlike
     * getMarkWatchedBtnIconResId, this getter cannot tell those two themes apart.
     */
    public int getMarkUnwatchedBtnIconResId() {
        return markUnwatchedBtnIconResId;
    }
}
