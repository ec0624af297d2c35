/*
 * Holds typed references to the views of R.layout.container_app_widget_configuration and offers
 * the usual ways to get them. A caller either inflates the layout through an inflate overload or
 * wraps an already inflated root with bind. Both paths go through ViewDataBinding, which builds a
 * concrete subclass, and that subclass passes each view it found into the protected constructor
 * here. The views are named for a light set and a dark set of colours, for a group of switches,
 * and for the containers, toggles and expand/collapse icons around them. Nothing else is stored
 * beyond these references and the layout resource id.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;

/**
 * Abstract: inflate and bind return an instance of a concrete subclass, never this type directly,
 * and every public field is final and set once in the constructor.
 */
public abstract class ContainerAppWidgetConfigurationBinding extends ViewDataBinding {
  /**
   * Light and dark each have a Container and a Toggle field, while the toolbar has only
   * customizeToolbarContainer, with tabsToggle and toolbarExpandCollapseIcon declared further
   * down.
   */
  @NonNull
  public final LinearLayout customizeDarkColorsContainer;

  @NonNull
  public final LinearLayout customizeDarkColorsToggle;

  @NonNull
  public final LinearLayout customizeLightColorsContainer;

  @NonNull
  public final LinearLayout customizeLightColorsToggle;

  @NonNull
  public final LinearLayout customizeToolbarContainer;

  /**
   * Colour entries come in pairs: an ImageView such as darkBackgroundColor and a LinearLayout with
   * the same name plus Click, such as darkBackgroundColorClick. Adding or removing one colour
   * therefore touches two fields, two constructor parameters and the subclass that supplies them.
   */
  @NonNull
  public final ImageView darkBackgroundColor;

  @NonNull
  public final LinearLayout darkBackgroundColorClick;

  @NonNull
  public final ImageView darkColorsExpandCollapseIcon;

  @NonNull
  public final ImageView darkIndicatorColor;

  @NonNull
  public final LinearLayout darkIndicatorColorClick;

  @NonNull
  public final ImageView darkPastBackgroundColor;

  @NonNull
  public final LinearLayout darkPastBackgroundColorClick;

  @NonNull
  public final ImageView darkPrimaryTextColor;

  @NonNull
  public final LinearLayout darkPrimaryTextColorClick;

  @NonNull
  public final ImageView darkProgressBarColor;

  @NonNull
  public final LinearLayout darkProgressBarColorClick;

  @NonNull
  public final ImageView darkSecondaryTextColor;

  @NonNull
  public final LinearLayout darkSecondaryTextColorClick;

  @NonNull
  public final TextView darkTheme;

  @NonNull
  public final LinearLayout darkThemeContainer;

  @NonNull
  public final ImageView darkToolbarColor;

  @NonNull
  public final LinearLayout darkToolbarColorClick;

  @NonNull
  public final ImageView darkToolbarIconColor;

  @NonNull
  public final LinearLayout darkToolbarIconColorClick;

  @NonNull
  public final ImageView darkUnwatchedIconColor;

  @NonNull
  public final LinearLayout darkUnwatchedIconColorClick;

  @NonNull
  public final ImageView darkWatchedIconColor;

  @NonNull
  public final LinearLayout darkWatchedIconColorClick;

  /**
   * Unlike darkColorsExpandCollapseIcon, this icon has no light or dark prefix in its name.
   */
  @NonNull
  public final ImageView expandCollapseIcon;

  /**
   * Four header TextViews match four value TextViews named without the header prefix (darkTheme,
   * layoutMode, lightTheme, theme), and each of those has a LinearLayout with the same name plus
   * Container.
   */
  @NonNull
  public final TextView headerDarkTheme;

  @NonNull
  public final TextView headerLayoutMode;

  @NonNull
  public final TextView headerLightTheme;

  @NonNull
  public final TextView headerTheme;

  @NonNull
  public final TextView layoutMode;

  @NonNull
  public final LinearLayout layoutModeContainer;

  @NonNull
  public final ImageView lightBackgroundColor;

  @NonNull
  public final LinearLayout lightBackgroundColorClick;

  @NonNull
  public final ImageView lightIndicatorColor;

  @NonNull
  public final LinearLayout lightIndicatorColorClick;

  @NonNull
  public final ImageView lightPastBackgroundColor;

  @NonNull
  public final LinearLayout lightPastBackgroundColorClick;

  @NonNull
  public final ImageView lightPrimaryTextColor;

  @NonNull
  public final LinearLayout lightPrimaryTextColorClick;

  @NonNull
  public final ImageView lightProgressBarColor;

  @NonNull
  public final LinearLayout lightProgressBarColorClick;

  @NonNull
  public final ImageView lightSecondaryTextColor;

  @NonNull
  public final LinearLayout lightSecondaryTextColorClick;

  @NonNull
  public final TextView lightTheme;

  @NonNull
  public final LinearLayout lightThemeContainer;

  @NonNull
  public final ImageView lightToolbarColor;

  @NonNull
  public final LinearLayout lightToolbarColorClick;

  @NonNull
  public final ImageView lightToolbarIconColor;

  @NonNull
  public final LinearLayout lightToolbarIconColorClick;

  @NonNull
  public final ImageView lightUnwatchedIconColor;

  @NonNull
  public final LinearLayout lightUnwatchedIconColorClick;

  @NonNull
  public final ImageView lightWatchedIconColor;

  @NonNull
  public final LinearLayout lightWatchedIconColorClick;

  /**
   * The type is AndroidX NestedScrollView, not the framework ScrollView, and the subclass's cast
   * depends on that exact class.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Seven fields use the framework android.widget.Switch. If the layout declared a switch class
   * that does not extend it, the subclass's cast would throw ClassCastException while the binding
   * is being built.
   */
  @NonNull
  public final Switch switchMenu;

  @NonNull
  public final Switch switchShowAppButton;

  @NonNull
  public final Switch switchShowRecentTab;

  @NonNull
  public final Switch switchShowScheduleTab;

  @NonNull
  public final Switch switchShowToDoTab;

  @NonNull
  public final Switch switchShowToolbar;

  @NonNull
  public final Switch switchShowUpcomingTab;

  @NonNull
  public final LinearLayout tabsToggle;

  @NonNull
  public final TextView theme;

  @NonNull
  public final LinearLayout themeContainer;

  /**
   * A Material Components MaterialToolbar, so the matching view in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarExpandCollapseIcon;

  /**
   * Takes the binding component, the root view and the count of observable local fields, then one
   * view per public field. The fields are declared alphabetically and the parameters follow the
   * same order, so a new view's parameter has to go in at its alphabetical position.
   */
  protected ContainerAppWidgetConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customizeDarkColorsContainer,
      LinearLayout customizeDarkColorsToggle, LinearLayout customizeLightColorsContainer,
      LinearLayout customizeLightColorsToggle, LinearLayout customizeToolbarContainer,
      ImageView darkBackgroundColor, LinearLayout darkBackgroundColorClick,
      ImageView darkColorsExpandCollapseIcon, ImageView darkIndicatorColor,
      LinearLayout darkIndicatorColorClick, ImageView darkPastBackgroundColor,
      LinearLayout darkPastBackgroundColorClick, ImageView darkPrimaryTextColor,
      LinearLayout darkPrimaryTextColorClick, ImageView darkProgressBarColor,
      LinearLayout darkProgressBarColorClick, ImageView darkSecondaryTextColor,
      LinearLayout darkSecondaryTextColorClick, TextView darkTheme,
      LinearLayout darkThemeContainer, ImageView darkToolbarColor,
      LinearLayout darkToolbarColorClick, ImageView darkToolbarIconColor,
      LinearLayout darkToolbarIconColorClick, ImageView darkUnwatchedIconColor,
      LinearLayout darkUnwatchedIconColorClick, ImageView darkWatchedIconColor,
      LinearLayout darkWatchedIconColorClick, ImageView expandCollapseIcon,
      TextView headerDarkTheme, TextView headerLayoutMode, TextView headerLightTheme,
      TextView headerTheme, TextView layoutMode, LinearLayout layoutModeContainer,
      ImageView lightBackgroundColor, LinearLayout lightBackgroundColorClick,
      ImageView lightIndicatorColor, LinearLayout lightIndicatorColorClick,
      ImageView lightPastBackgroundColor, LinearLayout lightPastBackgroundColorClick,
      ImageView lightPrimaryTextColor, LinearLayout lightPrimaryTextColorClick,
      ImageView lightProgressBarColor, LinearLayout lightProgressBarColorClick,
      ImageView lightSecondaryTextColor, LinearLayout lightSecondaryTextColorClick,
      TextView lightTheme, LinearLayout lightThemeContainer, ImageView lightToolbarColor,
      LinearLayout lightToolbarColorClick, ImageView lightToolbarIconColor,
      LinearLayout lightToolbarIconColorClick, ImageView lightUnwatchedIconColor,
      LinearLayout lightUnwatchedIconColorClick, ImageView lightWatchedIconColor,
      LinearLayout lightWatchedIconColorClick, NestedScrollView scroll, Switch switchMenu,
      Switch switchShowAppButton, Switch switchShowRecentTab, Switch switchShowScheduleTab,
      Switch switchShowToDoTab, Switch switchShowToolbar, Switch switchShowUpcomingTab,
      LinearLayout tabsToggle, TextView theme, LinearLayout themeContainer, MaterialToolbar toolbar,
      ImageView toolbarExpandCollapseIcon) {
    // ViewDataBinding keeps the component, the root and the local field count. The subclass in
    // this package passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null check, so a null passed in stays in its @NonNull
    // field and fails only when it is first dereferenced.
    this.customizeDarkColorsContainer = customizeDarkColorsContainer;
    this.customizeDarkColorsToggle = customizeDarkColorsToggle;
    this.customizeLightColorsContainer = customizeLightColorsContainer;
    this.customizeLightColorsToggle = customizeLightColorsToggle;
    this.customizeToolbarContainer = customizeToolbarContainer;
    this.darkBackgroundColor = darkBackgroundColor;
    this.darkBackgroundColorClick = darkBackgroundColorClick;
    this.darkColorsExpandCollapseIcon = darkColorsExpandCollapseIcon;
    this.darkIndicatorColor = darkIndicatorColor;
    this.darkIndicatorColorClick = darkIndicatorColorClick;
    this.darkPastBackgroundColor = darkPastBackgroundColor;
    this.darkPastBackgroundColorClick = darkPastBackgroundColorClick;
    this.darkPrimaryTextColor = darkPrimaryTextColor;
    this.darkPrimaryTextColorClick = darkPrimaryTextColorClick;
    this.darkProgressBarColor = darkProgressBarColor;
    this.darkProgressBarColorClick = darkProgressBarColorClick;
    this.darkSecondaryTextColor = darkSecondaryTextColor;
    this.darkSecondaryTextColorClick = darkSecondaryTextColorClick;
    this.darkTheme = darkTheme;
    this.darkThemeContainer = darkThemeContainer;
    this.darkToolbarColor = darkToolbarColor;
    this.darkToolbarColorClick = darkToolbarColorClick;
    this.darkToolbarIconColor = darkToolbarIconColor;
    this.darkToolbarIconColorClick = darkToolbarIconColorClick;
    this.darkUnwatchedIconColor = darkUnwatchedIconColor;
    this.darkUnwatchedIconColorClick = darkUnwatchedIconColorClick;
    this.darkWatchedIconColor = darkWatchedIconColor;
    this.darkWatchedIconColorClick = darkWatchedIconColorClick;
    this.expandCollapseIcon = expandCollapseIcon;
    this.headerDarkTheme = headerDarkTheme;
    this.headerLayoutMode = headerLayoutMode;
    this.headerLightTheme = headerLightTheme;
    this.headerTheme = headerTheme;
    this.layoutMode = layoutMode;
    this.layoutModeContainer = layoutModeContainer;
    this.lightBackgroundColor = lightBackgroundColor;
    this.lightBackgroundColorClick = lightBackgroundColorClick;
    this.lightIndicatorColor = lightIndicatorColor;
    this.lightIndicatorColorClick = lightIndicatorColorClick;
    this.lightPastBackgroundColor = lightPastBackgroundColor;
    this.lightPastBackgroundColorClick = lightPastBackgroundColorClick;
    this.lightPrimaryTextColor = lightPrimaryTextColor;
    this.lightPrimaryTextColorClick = lightPrimaryTextColorClick;
    this.lightProgressBarColor = lightProgressBarColor;
    this.lightProgressBarColorClick = lightProgressBarColorClick;
    this.lightSecondaryTextColor = lightSecondaryTextColor;
    this.lightSecondaryTextColorClick = lightSecondaryTextColorClick;
    this.lightTheme = lightTheme;
    this.lightThemeContainer = lightThemeContainer;
    this.lightToolbarColor = lightToolbarColor;
    this.lightToolbarColorClick = lightToolbarColorClick;
    this.lightToolbarIconColor = lightToolbarIconColor;
    this.lightToolbarIconColorClick = lightToolbarIconColorClick;
    this.lightUnwatchedIconColor = lightUnwatchedIconColor;
    this.lightUnwatchedIconColorClick = lightUnwatchedIconColorClick;
    this.lightWatchedIconColor = lightWatchedIconColor;
    this.lightWatchedIconColorClick = lightWatchedIconColorClick;
    this.scroll = scroll;
    this.switchMenu = switchMenu;
    this.switchShowAppButton = switchShowAppButton;
    this.switchShowRecentTab = switchShowRecentTab;
    this.switchShowScheduleTab = switchShowScheduleTab;
    this.switchShowToDoTab = switchShowToDoTab;
    this.switchShowToolbar = switchShowToolbar;
    this.switchShowUpcomingTab = switchShowUpcomingTab;
    this.tabsToggle = tabsToggle;
    this.theme = theme;
    this.themeContainer = themeContainer;
    this.toolbar = toolbar;
    this.toolbarExpandCollapseIcon = toolbarExpandCollapseIcon;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one, and
   * otherwise behaves like the four-argument overload.
   */
  @NonNull
  public static ContainerAppWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters for the inflated view. When attachToRoot is true, the view is
   * also added to root as a child, as LayoutInflater.inflate does.
   */
  @NonNull
  @Deprecated
  public static ContainerAppWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for the given
    // layout id without a cast at the call site.
    return ViewDataBinding.<ContainerAppWidgetConfigurationBinding>inflateInternal(inflater, R.layout.container_app_widget_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no parent layout parameters and is not attached
   * anywhere. The caller must add it to a hierarchy.
   */
  @NonNull
  public static ContainerAppWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerAppWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what leaves the result detached.
    return ViewDataBinding.<ContainerAppWidgetConfigurationBinding>inflateInternal(inflater, R.layout.container_app_widget_configuration, null, false, component);
  }

  /**
   * For a view that is already inflated. It should be the root of this same layout, because the
   * result is cast to this type.
   */
  public static ContainerAppWidgetConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerAppWidgetConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by layout id and returns the base type, and the
    // cast assumes it built this layout's binding.
    return (ContainerAppWidgetConfigurationBinding)bind(component, view, R.layout.container_app_widget_configuration);
  }
}
