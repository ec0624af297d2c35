/*
 * Maps layout resource ids, root view tags and binding ids to the binding classes of the app's
 * layouts. Inflation code calls getDataBinder with a layout id and either one root view or an
 * array of root views. The single-view form checks that the root carries the matching
 * "layout/<name>_0" tag before it builds the binding; the array form builds without reading any
 * tag. getLayoutId works in the other direction, turning a tag string back into its layout id:
 * "layout/activity_main_0" gives R.layout.activity_main, and that id given to getDataBinder
 * expects the same tag. No instance state exists, so the methods can be called in any order and
 * from any instance.
 */
package android.databinding;

import android.view.View;

import com.cyvivia.R;
import com.cyvivia.databinding.ActivityAdminBinding;
import com.cyvivia.databinding.ActivityAllShowPreferencesBinding;
import com.cyvivia.databinding.ActivityAppWidgetConfigurationBinding;
import com.cyvivia.databinding.ActivityBottomSheetBinding;
import com.cyvivia.databinding.ActivityContactSupportBinding;
import com.cyvivia.databinding.ActivityEpisodeAdminBinding;
import com.cyvivia.databinding.ActivityEpisodeOverviewBinding;
import com.cyvivia.databinding.ActivityFilterBottomSheetBinding;
import com.cyvivia.databinding.ActivityLoginBinding;
import com.cyvivia.databinding.ActivityMainBinding;
import com.cyvivia.databinding.ActivityOauthBinding;
import com.cyvivia.databinding.ActivityOpenSourceLicenseBinding;
import com.cyvivia.databinding.ActivitySettingsBinding;
import com.cyvivia.databinding.ActivityShowAdminBinding;
import com.cyvivia.databinding.ActivityShowOverviewBinding;
import com.cyvivia.databinding.ActivityShowPreferencesBinding;
import com.cyvivia.databinding.ActivityShowSearchBinding;
import com.cyvivia.databinding.ActivityShowTodoBinding;
import com.cyvivia.databinding.ActivityTagSelectionBottomSheetBinding;
import com.cyvivia.databinding.ActivityTaggedBinding;
import com.cyvivia.databinding.ActivityTagsBinding;
import com.cyvivia.databinding.ActivityUserShowFilterBinding;
import com.cyvivia.databinding.ActivityWidgetContextMenuBinding;
import com.cyvivia.databinding.ContainerAppWidgetConfigurationBinding;
import com.cyvivia.databinding.ContainerChangeEmailAddressBinding;
import com.cyvivia.databinding.ContainerChangePasswordBinding;
import com.cyvivia.databinding.ContainerContactSupportBinding;
import com.cyvivia.databinding.ContainerCreateEditTagBinding;
import com.cyvivia.databinding.ContainerEpisodeDetailsBinding;
import com.cyvivia.databinding.ContainerEpisodeOverviewBinding;
import com.cyvivia.databinding.ContainerFeaturedShowsBinding;
import com.cyvivia.databinding.ContainerForgotPasswordBinding;
import com.cyvivia.databinding.ContainerLoginBinding;
import com.cyvivia.databinding.ContainerNavigationHeaderBinding;
import com.cyvivia.databinding.ContainerNavigationViewBinding;
import com.cyvivia.databinding.ContainerPremiumKeyBinding;
import com.cyvivia.databinding.ContainerScheduleBinding;
import com.cyvivia.databinding.ContainerScheduleFilterBinding;
import com.cyvivia.databinding.ContainerSearchBinding;
import com.cyvivia.databinding.ContainerSeasonEpisodeListBinding;
import com.cyvivia.databinding.ContainerSettingsBinding;
import com.cyvivia.databinding.ContainerShowActorsBinding;
import com.cyvivia.databinding.ContainerShowDetailsBinding;
import com.cyvivia.databinding.ContainerShowOverviewBinding;
import com.cyvivia.databinding.ContainerShowSearchBinding;
import com.cyvivia.databinding.ContainerTagSelectionBinding;
import com.cyvivia.databinding.ContainerTaggedBinding;
import com.cyvivia.databinding.ContainerTaggedEpisodesBinding;
import com.cyvivia.databinding.ContainerTaggedShowsBinding;
import com.cyvivia.databinding.ContainerTagsBinding;
import com.cyvivia.databinding.ContainerToDoBinding;
import com.cyvivia.databinding.ContainerToDoFilterBinding;
import com.cyvivia.databinding.ContainerTopFavsBinding;
import com.cyvivia.databinding.ContainerTopFavsFilterBinding;
import com.cyvivia.databinding.ContainerUserShowFilterBinding;
import com.cyvivia.databinding.ContainerUserShowsBinding;
import com.cyvivia.databinding.GridItemShowBinding;
import com.cyvivia.databinding.ItemFeaturedFanartPagerBinding;
import com.cyvivia.databinding.ItemFeaturedPosterPagerBinding;
import com.cyvivia.databinding.ItemFeaturedShowFanartBinding;
import com.cyvivia.databinding.ItemFeaturedShowPosterBinding;
import com.cyvivia.databinding.ItemScheduleBinding;
import com.cyvivia.databinding.ItemShowActorBinding;
import com.cyvivia.databinding.ItemTagViewBinding;
import com.cyvivia.databinding.ListItemEpisodeBinding;
import com.cyvivia.databinding.ListItemFeaturedAdBinding;
import com.cyvivia.databinding.ListItemScheduleAdBinding;
import com.cyvivia.databinding.ListItemSearchAdBinding;
import com.cyvivia.databinding.ListItemSettingCategoryBinding;
import com.cyvivia.databinding.ListItemShowBinding;
import com.cyvivia.databinding.ListItemShowPreferencesBinding;
import com.cyvivia.databinding.ListItemShowTodoEpisodeBinding;
import com.cyvivia.databinding.ListItemShowTodoSeasonBinding;
import com.cyvivia.databinding.ListItemSuggestionBinding;
import com.cyvivia.databinding.ListItemTaggedEpisodeBinding;
import com.cyvivia.databinding.ListItemToDoAdBinding;
import com.cyvivia.databinding.ListItemToDoBinding;
import com.cyvivia.databinding.ListItemTopFavsAdBinding;
import com.cyvivia.databinding.ListItemUserShowAdBinding;
import com.cyvivia.databinding.SearchInputContainerBinding;
import com.cyvivia.databinding.SheetCreateTagBinding;
import com.cyvivia.databinding.ViewAllShowPreferencesBinding;
import com.cyvivia.databinding.ViewFeaturedFanartPagerBinding;
import com.cyvivia.databinding.ViewFeaturedPosterPagerBinding;
import com.cyvivia.databinding.ViewFeaturedShowFanartBinding;
import com.cyvivia.databinding.ViewFeaturedShowPosterBinding;
import com.cyvivia.databinding.ViewScheduleItemBinding;
import com.cyvivia.databinding.ViewScheduleItemEpisodeBinding;
import com.cyvivia.databinding.ViewShowPreferencesBinding;
import com.cyvivia.databinding.ViewShowTodoBinding;
import com.cyvivia.databinding.ViewToDoItemBinding;

/**
 * Each method overrides DataBinderMapper and answers from its arguments and static tables alone.
 * Unknown input gives null or 0 instead of an exception, so callers must read those values as "not
 * handled here". A layout has to appear in getLayoutId and in the single-view getDataBinder, and
 * also in the array overload if its binding takes a View[]. If one of these entries is missing,
 * that path returns null or 0 while the other paths keep working, which hides the gap until that
 * path runs.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up, because the class has no fields; every instance behaves the same as every
   * other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one inflated root view. For a known layout id it reads the view's tag
   * and throws a RuntimeException if the tag is absent. It returns a new binding when the tag
   * equals the expected literal, and otherwise throws an IllegalArgumentException that names the
   * layout and the tag it received. No case has a break, yet control never falls into the next
   * case, because every case body ends in a return or a throw. A null view with a known layout id
   * fails at getTag with a NullPointerException before any check runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag is only read for known layouts; unknown layouts fall through to null.
    Object tag;
    // The switch matches layoutId exactly against the R.layout constants. An id from another
    // resource table, or any other int, matches nothing, and the view's tag is never read.
    switch(layoutId) {
        // Traced for this case: a root tagged "layout/grid_item_show_0" gives a new
        // GridItemShowBinding. A root with no tag throws RuntimeException("view must have a tag").
        // A root tagged "layout/list_item_show_0" throws IllegalArgumentException with the message
        // "The tag for grid_item_show is invalid. Received: layout/list_item_show_0".
        case R.layout.grid_item_show:
          // getTag returns Object, so the tag can be of any type. The comparison below calls
          // equals on the string literal rather than on the tag, so a tag that is not a String
          // just fails to match and reaches the IllegalArgumentException instead of causing a
          // ClassCastException.
          tag = view.getTag();
          // The null check comes first so that an untagged root gets its own message. Without it,
          // the equals call below would return false for null, and a missing tag would be reported
          // the same way as a wrong one.
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The layout id alone is not trusted. The root must also carry this exact tag, which
          // catches a view inflated from one layout but passed with the id of another. The match
          // is case-sensitive and on the whole string, so "layout/grid_item_show_1" is rejected.
          if ("layout/grid_item_show_0".equals(tag)) {
            return new GridItemShowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_show is invalid. Received: " + tag);
        // This layout's binding is built through the constructor that takes a View[]. The array
        // overload below calls that same constructor for search_input_container, so both entry
        // points build this binding the same way.
        case R.layout.search_input_container:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/search_input_container_0".equals(tag)) {
            // The one-element array is allocated fresh on each call, so the binding always gets a
            // length of 1 on this path. The array overload instead passes the caller's array
            // reference as given, and that array may hold several roots.
            return new SearchInputContainerBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for search_input_container is invalid. Received: " + tag);
        case R.layout.sheet_create_tag:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/sheet_create_tag_0".equals(tag)) {
            return new SheetCreateTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_create_tag is invalid. Received: " + tag);
        // The case label, the expected tag literal and the layout name inside the error message
        // are written out separately in each case. If a rename changes only the case label, every
        // correctly tagged view for that layout lands on the IllegalArgumentException, and the
        // message still shows the old name.
        case R.layout.activity_admin:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_admin_0".equals(tag)) {
            return new ActivityAdminBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin is invalid. Received: " + tag);
        // This case and view_all_show_preferences further down have similar names but different
        // ids and tags. A root tagged "layout/view_all_show_preferences_0" and passed here with
        // R.layout.activity_all_show_preferences throws instead of binding.
        case R.layout.activity_all_show_preferences:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_all_show_preferences_0".equals(tag)) {
            return new ActivityAllShowPreferencesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_show_preferences is invalid. Received: " + tag);
        case R.layout.activity_app_widget_configuration:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_app_widget_configuration_0".equals(tag)) {
            return new ActivityAppWidgetConfigurationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_widget_configuration is invalid. Received: " + tag);
        // activity_bottom_sheet binds from the single root view. The next bottom-sheet layout,
        // activity_filter_bottom_sheet, goes through the View[] constructor, so the two need
        // different constructor shapes even though their names are close.
        case R.layout.activity_bottom_sheet:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_bottom_sheet_0".equals(tag)) {
            return new ActivityBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom_sheet is invalid. Received: " + tag);
        case R.layout.activity_contact_support:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_contact_support_0".equals(tag)) {
            return new ActivityContactSupportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
        case R.layout.activity_episode_admin:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_episode_admin_0".equals(tag)) {
            return new ActivityEpisodeAdminBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_episode_admin is invalid. Received: " + tag);
        case R.layout.activity_episode_overview:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_episode_overview_0".equals(tag)) {
            return new ActivityEpisodeOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_episode_overview is invalid. Received: " + tag);
        // Like the other cases that wrap the view in an array, this layout also has a case in the
        // View[] overload. The two must stay in step. If the layout were dropped there but kept
        // here, binding from one root would still work while binding from several roots would
        // quietly return null.
        case  R.layout.activity_filter_bottom_sheet:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_filter_bottom_sheet_0".equals(tag)) {
            return new ActivityFilterBottomSheetBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for activity_filter_bottom_sheet is invalid. Received: " + tag);
        case R.layout.activity_login:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        // Round trip for this layout: getLayoutId("layout/activity_main_0") returns
        // R.layout.activity_main, and passing that id here with a root carrying the same tag
        // returns a new ActivityMainBinding. The array overload has no case for this layout, so
        // asking it for R.layout.activity_main returns null.
        case R.layout.activity_main:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case R.layout.activity_oauth:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_oauth_0".equals(tag)) {
            return new ActivityOauthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_oauth is invalid. Received: " + tag);
        case R.layout.activity_open_source_license:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_open_source_license_0".equals(tag)) {
            return new ActivityOpenSourceLicenseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_source_license is invalid. Received: " + tag);
        case R.layout.activity_settings:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        case R.layout.activity_show_admin:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_show_admin_0".equals(tag)) {
            return new ActivityShowAdminBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_admin is invalid. Received: " + tag);
        case R.layout.activity_show_overview:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_show_overview_0".equals(tag)) {
            return new ActivityShowOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_overview is invalid. Received: " + tag);
        case R.layout.activity_show_preferences:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_show_preferences_0".equals(tag)) {
            return new ActivityShowPreferencesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_preferences is invalid. Received: " + tag);
        case R.layout.activity_show_search:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_show_search_0".equals(tag)) {
            return new ActivityShowSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_search is invalid. Received: " + tag);
        case R.layout.activity_show_todo:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_show_todo_0".equals(tag)) {
            return new ActivityShowTodoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_todo is invalid. Received: " + tag);
        // Another binding built from a one-element array. Its tag is checked here, before
        // wrapping, so the array constructor only receives a root whose tag has already matched.
        case  R.layout.activity_tag_selection_bottom_sheet:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_tag_selection_bottom_sheet_0".equals(tag)) {
            return new ActivityTagSelectionBottomSheetBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for activity_tag_selection_bottom_sheet is invalid. Received: " + tag);
        case R.layout.activity_tagged:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_tagged_0".equals(tag)) {
            return new ActivityTaggedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tagged is invalid. Received: " + tag);
        case R.layout.activity_tags:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_tags_0".equals(tag)) {
            return new ActivityTagsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tags is invalid. Received: " + tag);
        case R.layout.activity_user_show_filter:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_user_show_filter_0".equals(tag)) {
            return new ActivityUserShowFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_show_filter is invalid. Received: " + tag);
        case R.layout.activity_widget_context_menu:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_widget_context_menu_0".equals(tag)) {
            return new ActivityWidgetContextMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_context_menu is invalid. Received: " + tag);
        // The container and activity forms of the widget configuration screen are separate layouts
        // with separate tags. "layout/activity_app_widget_configuration_0" arriving with this id
        // throws, even though both names end the same way.
        case R.layout.container_app_widget_configuration:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_app_widget_configuration_0".equals(tag)) {
            return new ContainerAppWidgetConfigurationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_app_widget_configuration is invalid. Received: " + tag);
        case R.layout.container_change_email_address:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_change_email_address_0".equals(tag)) {
            return new ContainerChangeEmailAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_change_email_address is invalid. Received: " + tag);
        case R.layout.container_change_password:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_change_password_0".equals(tag)) {
            return new ContainerChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_change_password is invalid. Received: " + tag);
        case R.layout.container_contact_support:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_contact_support_0".equals(tag)) {
            return new ContainerContactSupportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_contact_support is invalid. Received: " + tag);
        case R.layout.container_create_edit_tag:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_create_edit_tag_0".equals(tag)) {
            return new ContainerCreateEditTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_create_edit_tag is invalid. Received: " + tag);
        case R.layout.container_episode_details:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_episode_details_0".equals(tag)) {
            return new ContainerEpisodeDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_episode_details is invalid. Received: " + tag);
        case R.layout.container_episode_overview:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_episode_overview_0".equals(tag)) {
            return new ContainerEpisodeOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_episode_overview is invalid. Received: " + tag);
        // This binding uses the array constructor. Only the single root is checked for a tag; the
        // array overload never checks any tag for this layout.
        case  R.layout.container_featured_shows:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_featured_shows_0".equals(tag)) {
            return new ContainerFeaturedShowsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_featured_shows is invalid. Received: " + tag);
        case R.layout.container_forgot_password:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_forgot_password_0".equals(tag)) {
            return new ContainerForgotPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_forgot_password is invalid. Received: " + tag);
        case R.layout.container_login:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_login_0".equals(tag)) {
            return new ContainerLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_login is invalid. Received: " + tag);
        case R.layout.container_navigation_header:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_navigation_header_0".equals(tag)) {
            return new ContainerNavigationHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_navigation_header is invalid. Received: " + tag);
        case R.layout.container_navigation_view:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_navigation_view_0".equals(tag)) {
            return new ContainerNavigationViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_navigation_view is invalid. Received: " + tag);
        case R.layout.container_premium_key:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_premium_key_0".equals(tag)) {
            return new ContainerPremiumKeyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_premium_key is invalid. Received: " + tag);
        // container_schedule binds through the array constructor, while container_schedule_filter
        // in the next case binds from the single view. A maintainer moving one of them between
        // constructor shapes must also add it to, or remove it from, the View[] overload.
        case  R.layout.container_schedule:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_schedule_0".equals(tag)) {
            return new ContainerScheduleBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_schedule is invalid. Received: " + tag);
        case R.layout.container_schedule_filter:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_schedule_filter_0".equals(tag)) {
            return new ContainerScheduleFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_schedule_filter is invalid. Received: " + tag);
        case R.layout.container_search:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_search_0".equals(tag)) {
            return new ContainerSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_search is invalid. Received: " + tag);
        case R.layout.container_season_episode_list:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_season_episode_list_0".equals(tag)) {
            return new ContainerSeasonEpisodeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_season_episode_list is invalid. Received: " + tag);
        case R.layout.container_settings:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_settings_0".equals(tag)) {
            return new ContainerSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_settings is invalid. Received: " + tag);
        case  R.layout.container_show_actors:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_show_actors_0".equals(tag)) {
            return new ContainerShowActorsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_show_actors is invalid. Received: " + tag);
        case R.layout.container_show_details:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_show_details_0".equals(tag)) {
            return new ContainerShowDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_show_details is invalid. Received: " + tag);
        case R.layout.container_show_overview:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_show_overview_0".equals(tag)) {
            return new ContainerShowOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_show_overview is invalid. Received: " + tag);
        case  R.layout.container_show_search:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_show_search_0".equals(tag)) {
            return new ContainerShowSearchBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_show_search is invalid. Received: " + tag);
        case  R.layout.container_tag_selection:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_tag_selection_0".equals(tag)) {
            return new ContainerTagSelectionBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_tag_selection is invalid. Received: " + tag);
        case  R.layout.container_tagged:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_tagged_0".equals(tag)) {
            return new ContainerTaggedBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_tagged is invalid. Received: " + tag);
        case  R.layout.container_tagged_episodes:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_tagged_episodes_0".equals(tag)) {
            return new ContainerTaggedEpisodesBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_tagged_episodes is invalid. Received: " + tag);
        case  R.layout.container_tagged_shows:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_tagged_shows_0".equals(tag)) {
            return new ContainerTaggedShowsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_tagged_shows is invalid. Received: " + tag);
        case  R.layout.container_tags:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_tags_0".equals(tag)) {
            return new ContainerTagsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_tags is invalid. Received: " + tag);
        // container_to_do and container_to_do_filter, like the schedule pair above, use different
        // tags. A filter root passed with the R.layout.container_to_do id fails with "The tag for
        // container_to_do is invalid. Received: layout/container_to_do_filter_0".
        case R.layout.container_to_do:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_to_do_0".equals(tag)) {
            return new ContainerToDoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_to_do is invalid. Received: " + tag);
        case R.layout.container_to_do_filter:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_to_do_filter_0".equals(tag)) {
            return new ContainerToDoFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_to_do_filter is invalid. Received: " + tag);
        case  R.layout.container_top_favs:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_top_favs_0".equals(tag)) {
            return new ContainerTopFavsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_top_favs is invalid. Received: " + tag);
        case R.layout.container_top_favs_filter:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_top_favs_filter_0".equals(tag)) {
            return new ContainerTopFavsFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_top_favs_filter is invalid. Received: " + tag);
        case R.layout.container_user_show_filter:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_user_show_filter_0".equals(tag)) {
            return new ContainerUserShowFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_user_show_filter is invalid. Received: " + tag);
        case  R.layout.container_user_shows:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/container_user_shows_0".equals(tag)) {
            return new ContainerUserShowsBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for container_user_shows is invalid. Received: " + tag);
        // The item_featured_* layouts and the view_featured_* layouts further down are distinct
        // ids with distinct tags. Each must be inflated and passed with its own id, or the tag
        // check rejects it.
        case R.layout.item_featured_fanart_pager:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_featured_fanart_pager_0".equals(tag)) {
            return new ItemFeaturedFanartPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_fanart_pager is invalid. Received: " + tag);
        case R.layout.item_featured_poster_pager:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_featured_poster_pager_0".equals(tag)) {
            return new ItemFeaturedPosterPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_poster_pager is invalid. Received: " + tag);
        case R.layout.item_featured_show_fanart:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_featured_show_fanart_0".equals(tag)) {
            return new ItemFeaturedShowFanartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_show_fanart is invalid. Received: " + tag);
        case R.layout.item_featured_show_poster:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_featured_show_poster_0".equals(tag)) {
            return new ItemFeaturedShowPosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_show_poster is invalid. Received: " + tag);
        case R.layout.item_schedule:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_schedule_0".equals(tag)) {
            return new ItemScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
        case R.layout.item_show_actor:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_show_actor_0".equals(tag)) {
            return new ItemShowActorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_show_actor is invalid. Received: " + tag);
        case R.layout.item_tag_view:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_tag_view_0".equals(tag)) {
            return new ItemTagViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_view is invalid. Received: " + tag);
        // The list item layouts here all bind from the single root, and none of them has a case in
        // the array overload.
        case R.layout.list_item_episode:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_episode_0".equals(tag)) {
            return new ListItemEpisodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_episode is invalid. Received: " + tag);
        case R.layout.list_item_featured_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_featured_ad_0".equals(tag)) {
            return new ListItemFeaturedAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_featured_ad is invalid. Received: " + tag);
        case R.layout.list_item_schedule_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_schedule_ad_0".equals(tag)) {
            return new ListItemScheduleAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_ad is invalid. Received: " + tag);
        case R.layout.list_item_search_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_search_ad_0".equals(tag)) {
            return new ListItemSearchAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_ad is invalid. Received: " + tag);
        case R.layout.list_item_setting_category:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_setting_category_0".equals(tag)) {
            return new ListItemSettingCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting_category is invalid. Received: " + tag);
        case R.layout.list_item_show:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_show_0".equals(tag)) {
            return new ListItemShowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show is invalid. Received: " + tag);
        case R.layout.list_item_show_preferences:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_show_preferences_0".equals(tag)) {
            return new ListItemShowPreferencesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show_preferences is invalid. Received: " + tag);
        case R.layout.list_item_show_todo_episode:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_show_todo_episode_0".equals(tag)) {
            return new ListItemShowTodoEpisodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show_todo_episode is invalid. Received: " + tag);
        case R.layout.list_item_show_todo_season:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_show_todo_season_0".equals(tag)) {
            return new ListItemShowTodoSeasonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show_todo_season is invalid. Received: " + tag);
        case R.layout.list_item_suggestion:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_suggestion_0".equals(tag)) {
            return new ListItemSuggestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_suggestion is invalid. Received: " + tag);
        case R.layout.list_item_tagged_episode:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_tagged_episode_0".equals(tag)) {
            return new ListItemTaggedEpisodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tagged_episode is invalid. Received: " + tag);
        case R.layout.list_item_to_do:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_to_do_0".equals(tag)) {
            return new ListItemToDoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_to_do is invalid. Received: " + tag);
        case R.layout.list_item_to_do_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_to_do_ad_0".equals(tag)) {
            return new ListItemToDoAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_to_do_ad is invalid. Received: " + tag);
        case R.layout.list_item_top_favs_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_top_favs_ad_0".equals(tag)) {
            return new ListItemTopFavsAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_top_favs_ad is invalid. Received: " + tag);
        case R.layout.list_item_user_show_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/list_item_user_show_ad_0".equals(tag)) {
            return new ListItemUserShowAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_user_show_ad is invalid. Received: " + tag);
        case R.layout.view_all_show_preferences:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_all_show_preferences_0".equals(tag)) {
            return new ViewAllShowPreferencesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_all_show_preferences is invalid. Received: " + tag);
        case R.layout.view_featured_fanart_pager:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_featured_fanart_pager_0".equals(tag)) {
            return new ViewFeaturedFanartPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_featured_fanart_pager is invalid. Received: " + tag);
        case R.layout.view_featured_poster_pager:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_featured_poster_pager_0".equals(tag)) {
            return new ViewFeaturedPosterPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_featured_poster_pager is invalid. Received: " + tag);
        case R.layout.view_featured_show_fanart:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_featured_show_fanart_0".equals(tag)) {
            return new ViewFeaturedShowFanartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_featured_show_fanart is invalid. Received: " + tag);
        case R.layout.view_featured_show_poster:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_featured_show_poster_0".equals(tag)) {
            return new ViewFeaturedShowPosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_featured_show_poster is invalid. Received: " + tag);
        case R.layout.view_schedule_item:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_schedule_item_0".equals(tag)) {
            return new ViewScheduleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_item is invalid. Received: " + tag);
        case R.layout.view_schedule_item_episode:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_schedule_item_episode_0".equals(tag)) {
            return new ViewScheduleItemEpisodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_item_episode is invalid. Received: " + tag);
        case R.layout.view_show_preferences:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_show_preferences_0".equals(tag)) {
            return new ViewShowPreferencesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_show_preferences is invalid. Received: " + tag);
        case R.layout.view_show_todo:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_show_todo_0".equals(tag)) {
            return new ViewShowTodoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_show_todo is invalid. Received: " + tag);
        // Last case in the switch. A layout added after it still needs the same three pieces as
        // every other case: the label, the expected tag and the thrown error. Leaving out the
        // throw would let control fall out of the switch to the null return below.
        case R.layout.view_to_do_item:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/view_to_do_item_0".equals(tag)) {
            return new ViewToDoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_to_do_item is invalid. Received: " + tag);
      }
    // Every matched case returns or throws, so this line runs only when no case matched. The tag
    // was never read, so an untagged root with an unknown id also gets null, not the "view must
    // have a tag" error.
    return null;
  }

  /**
   * Builds a binding from several root views for the layouts whose bindings take a View[]. No tag
   * on any of the views is read, so the caller must make sure the roots belong to layoutId. The
   * array is passed on as given, so a null or empty array reaches the binding constructor without
   * any check here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Traced: R.layout.container_schedule with an array of two views gives a new
    // ContainerScheduleBinding holding that same array. R.layout.container_schedule_filter gives
    // null, because its binding is built only through the single-view path.
    switch(layoutId) {
      case  R.layout.activity_filter_bottom_sheet:
        return new ActivityFilterBottomSheetBinding(bindingComponent, view);
      case  R.layout.activity_tag_selection_bottom_sheet:
        return new ActivityTagSelectionBottomSheetBinding(bindingComponent, view);
      // A caller with one root can reach this binding either way. The single-view overload wraps
      // the root after checking its tag, while this path skips the tag check and uses the array as
      // passed.
      case  R.layout.container_featured_shows:
        return new ContainerFeaturedShowsBinding(bindingComponent, view);
      case  R.layout.container_schedule:
        return new ContainerScheduleBinding(bindingComponent, view);
      case  R.layout.container_show_actors:
        return new ContainerShowActorsBinding(bindingComponent, view);
      case  R.layout.container_show_search:
        return new ContainerShowSearchBinding(bindingComponent, view);
      case  R.layout.container_tag_selection:
        return new ContainerTagSelectionBinding(bindingComponent, view);
      // container_tagged, container_tagged_episodes and container_tagged_shows each have their own
      // case and their own binding class. Passing the id of one with the roots of another is not
      // detected here.
      case  R.layout.container_tagged:
        return new ContainerTaggedBinding(bindingComponent, view);
      case  R.layout.container_tagged_episodes:
        return new ContainerTaggedEpisodesBinding(bindingComponent, view);
      case  R.layout.container_tagged_shows:
        return new ContainerTaggedShowsBinding(bindingComponent, view);
      case  R.layout.container_tags:
        return new ContainerTagsBinding(bindingComponent, view);
      case  R.layout.container_top_favs:
        return new ContainerTopFavsBinding(bindingComponent, view);
      case  R.layout.container_user_shows:
        return new ContainerUserShowsBinding(bindingComponent, view);
      // The order of these cases has no effect on which one runs. A layout id matches at most one
      // case, so this entry could be placed anywhere in the switch.
      case  R.layout.search_input_container:
        return new SearchInputContainerBinding(bindingComponent, view);
    }
    // Reached for every id with no case above, including layouts such as activity_main that bind
    // only from a single view.
    return null;
  }

  /**
   * Turns a root's tag string back into its layout id, the reverse of the tag check in the
   * single-view getDataBinder. It returns 0 for a null or unknown tag; 0 is never a valid Android
   * resource id, so callers can test for it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so a null tag is answered
    // here before the switch.
    if (tag == null) {
      return 0;
    }
    // A string switch matches the exact, case-sensitive text. "layout/activity_main_0" matches,
    // but "layout/activity_main_1" and "Layout/activity_main_0" both fall through to return 0. The
    // order of the cases does not change any result.
    switch(tag) {
      // Traced: "layout/container_tagged_episodes_0" gives R.layout.container_tagged_episodes, an
      // id that both getDataBinder overloads accept.
      case "layout/container_tagged_episodes_0":
        return R.layout.container_tagged_episodes;
      case "layout/container_show_overview_0":
        return R.layout.container_show_overview;
      // The schedule filter tag and the schedule tag just below differ only in the middle of the
      // string. Each must map to its own layout, because the single-view getDataBinder checks the
      // tag again against the id returned here.
      case "layout/container_schedule_filter_0":
        return R.layout.container_schedule_filter;
      case "layout/activity_contact_support_0":
        return R.layout.activity_contact_support;
      case "layout/container_schedule_0":
        return R.layout.container_schedule;
      case "layout/activity_admin_0":
        return R.layout.activity_admin;
      case "layout/activity_show_overview_0":
        return R.layout.activity_show_overview;
      case "layout/activity_tagged_0":
        return R.layout.activity_tagged;
      case "layout/item_schedule_0":
        return R.layout.item_schedule;
      case "layout/view_show_preferences_0":
        return R.layout.view_show_preferences;
      case "layout/container_show_search_0":
        return R.layout.container_show_search;
      case "layout/list_item_schedule_ad_0":
        return R.layout.list_item_schedule_ad;
      case "layout/container_tag_selection_0":
        return R.layout.container_tag_selection;
      case "layout/container_tagged_shows_0":
        return R.layout.container_tagged_shows;
      case "layout/list_item_user_show_ad_0":
        return R.layout.list_item_user_show_ad;
      case "layout/container_settings_0":
        return R.layout.container_settings;
      // The id returned here for container_featured_shows is one the array overload accepts, so a
      // caller that resolves a tag and then binds several roots reaches a non-null result for this
      // layout.
      case "layout/container_featured_shows_0":
        return R.layout.container_featured_shows;
      case "layout/activity_show_search_0":
        return R.layout.activity_show_search;
      case "layout/container_show_details_0":
        return R.layout.container_show_details;
      case "layout/container_to_do_0":
        return R.layout.container_to_do;
      case "layout/activity_tag_selection_bottom_sheet_0":
        return R.layout.activity_tag_selection_bottom_sheet;
      case "layout/list_item_to_do_0":
        return R.layout.list_item_to_do;
      case "layout/container_navigation_view_0":
        return R.layout.container_navigation_view;
      case "layout/view_featured_poster_pager_0":
        return R.layout.view_featured_poster_pager;
      case "layout/container_tagged_0":
        return R.layout.container_tagged;
      case "layout/list_item_show_0":
        return R.layout.list_item_show;
      case "layout/activity_user_show_filter_0":
        return R.layout.activity_user_show_filter;
      case "layout/container_user_shows_0":
        return R.layout.container_user_shows;
      case "layout/list_item_show_preferences_0":
        return R.layout.list_item_show_preferences;
      case "layout/grid_item_show_0":
        return R.layout.grid_item_show;
      case "layout/activity_settings_0":
        return R.layout.activity_settings;
      case "layout/item_featured_poster_pager_0":
        return R.layout.item_featured_poster_pager;
      case "layout/container_episode_details_0":
        return R.layout.container_episode_details;
      case "layout/activity_show_admin_0":
        return R.layout.activity_show_admin;
      case "layout/item_tag_view_0":
        return R.layout.item_tag_view;
      case "layout/view_featured_show_poster_0":
        return R.layout.view_featured_show_poster;
      case "layout/sheet_create_tag_0":
        return R.layout.sheet_create_tag;
      case "layout/container_navigation_header_0":
        return R.layout.container_navigation_header;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/view_featured_show_fanart_0":
        return R.layout.view_featured_show_fanart;
      // The container and activity widget configuration tags map to different ids (see the
      // activity case further down). Swapping them would send roots to a layout whose tag check
      // then throws.
      case "layout/container_app_widget_configuration_0":
        return R.layout.container_app_widget_configuration;
      case "layout/activity_episode_admin_0":
        return R.layout.activity_episode_admin;
      case "layout/search_input_container_0":
        return R.layout.search_input_container;
      case "layout/container_tags_0":
        return R.layout.container_tags;
      case "layout/list_item_setting_category_0":
        return R.layout.list_item_setting_category;
      case "layout/container_forgot_password_0":
        return R.layout.container_forgot_password;
      case "layout/activity_filter_bottom_sheet_0":
        return R.layout.activity_filter_bottom_sheet;
      case "layout/view_schedule_item_0":
        return R.layout.view_schedule_item;
      case "layout/list_item_featured_ad_0":
        return R.layout.list_item_featured_ad;
      case "layout/container_premium_key_0":
        return R.layout.container_premium_key;
      case "layout/container_show_actors_0":
        return R.layout.container_show_actors;
      case "layout/container_episode_overview_0":
        return R.layout.container_episode_overview;
      case "layout/container_change_email_address_0":
        return R.layout.container_change_email_address;
      case "layout/list_item_top_favs_ad_0":
        return R.layout.list_item_top_favs_ad;
      // Traced: "layout/activity_main_0" gives R.layout.activity_main, and that id with a root
      // carrying this same tag passes the check in the single-view getDataBinder.
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/item_show_actor_0":
        return R.layout.item_show_actor;
      case "layout/container_login_0":
        return R.layout.container_login;
      case "layout/container_season_episode_list_0":
        return R.layout.container_season_episode_list;
      case "layout/container_contact_support_0":
        return R.layout.container_contact_support;
      case "layout/activity_tags_0":
        return R.layout.activity_tags;
      case "layout/activity_show_todo_0":
        return R.layout.activity_show_todo;
      case "layout/activity_widget_context_menu_0":
        return R.layout.activity_widget_context_menu;
      case "layout/view_all_show_preferences_0":
        return R.layout.view_all_show_preferences;
      case "layout/activity_app_widget_configuration_0":
        return R.layout.activity_app_widget_configuration;
      case "layout/container_change_password_0":
        return R.layout.container_change_password;
      case "layout/container_to_do_filter_0":
        return R.layout.container_to_do_filter;
      case "layout/list_item_to_do_ad_0":
        return R.layout.list_item_to_do_ad;
      case "layout/container_search_0":
        return R.layout.container_search;
      case "layout/item_featured_show_poster_0":
        return R.layout.item_featured_show_poster;
      case "layout/item_featured_show_fanart_0":
        return R.layout.item_featured_show_fanart;
      case "layout/list_item_episode_0":
        return R.layout.list_item_episode;
      case "layout/view_to_do_item_0":
        return R.layout.view_to_do_item;
      case "layout/container_create_edit_tag_0":
        return R.layout.container_create_edit_tag;
      case "layout/activity_bottom_sheet_0":
        return R.layout.activity_bottom_sheet;
      case "layout/list_item_suggestion_0":
        return R.layout.list_item_suggestion;
      case "layout/view_featured_fanart_pager_0":
        return R.layout.view_featured_fanart_pager;
      case "layout/view_show_todo_0":
        return R.layout.view_show_todo;
      case "layout/list_item_search_ad_0":
        return R.layout.list_item_search_ad;
      case "layout/list_item_show_todo_episode_0":
        return R.layout.list_item_show_todo_episode;
      case "layout/view_schedule_item_episode_0":
        return R.layout.view_schedule_item_episode;
      case "layout/list_item_show_todo_season_0":
        return R.layout.list_item_show_todo_season;
      case "layout/container_top_favs_filter_0":
        return R.layout.container_top_favs_filter;
      case "layout/activity_open_source_license_0":
        return R.layout.activity_open_source_license;
      case "layout/item_featured_fanart_pager_0":
        return R.layout.item_featured_fanart_pager;
      case "layout/list_item_tagged_episode_0":
        return R.layout.list_item_tagged_episode;
      case "layout/activity_show_preferences_0":
        return R.layout.activity_show_preferences;
      case "layout/activity_all_show_preferences_0":
        return R.layout.activity_all_show_preferences;
      case "layout/activity_episode_overview_0":
        return R.layout.activity_episode_overview;
      case "layout/activity_oauth_0":
        return R.layout.activity_oauth;
      case "layout/container_top_favs_0":
        return R.layout.container_top_favs;
      // The last string case. A new layout added here must use the same tag literal as its
      // getDataBinder case, or this method and the tag check disagree and correctly tagged roots
      // are rejected.
      case "layout/container_user_show_filter_0":
        return R.layout.container_user_show_filter;
    }
    // Any non-null tag that matched no case ends here. Callers get 0 rather than an exception for
    // tags this mapper does not know.
    return 0;
  }

  /**
   * Returns the name stored at position id in InnerBrLookup.sKeys, or null when id falls outside 0
   * to length−1. With the table below, 0 gives "_all", 1 gives "actor", 32 gives "watchedColor",
   * and both 33 and −1 give null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked, so an out-of-range id never raises ArrayIndexOutOfBoundsException.
    // The upper bound is read from the array's length on each call, so it stays correct if the
    // table grows.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The mapping depends only on position. Inserting a name in the middle of sKeys moves every
    // later name to the next id, so an id such as 32 would then return a different string.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * A nested holder for the name table. Java initializes a static nested class on first access to
   * its static field, so the array is built the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Thirty-three names, with "_all" at index 0 and the rest in alphabetical order after it. The
     * index of each entry is the id that convertBrIdToString takes for that name.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"actor"
      ,"adapter"
      ,"airsDescription"
      ,"counts"
      ,"countsViewModel"
      ,"day"
      ,"dayIntString"
      ,"episode"
      ,"episodeAirDate"
      ,"episodeFormat"
      ,"episodeNumber"
      ,"episodeTitle"
      ,"favorite"
      ,"format"
      ,"formattedEpisodeTitle"
      ,"isPortrait"
      ,"isTablet"
      ,"model"
      ,"month"
      ,"next"
      ,"now"
      ,"relativeAirDateTime"
      ,"relativeDateTime"
      ,"show"
      ,"showPosterUrl"
      ,"showTitle"
      ,"showTitleVisible"
      ,"suggestion"
      ,"unwatchedColor"
      ,"viewModel"
      ,"watched"
      ,"watchedColor"};
  }
}
