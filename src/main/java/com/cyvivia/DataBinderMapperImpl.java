/*
 * Maps layout resource ids to binding objects. getDataBinder turns an R.layout id into a small
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is exactly the
 * expected "layout/<name>_0" string, and builds the matching BindingImpl, throwing when the tag
 * differs. The single-view path spreads its 107 internal ids over three switch methods in groups
 * of 50, while the multi-view path switches directly over the twelve layouts whose bindings take
 * an array of roots. getLayoutId goes the other way, from a tag string to an R.layout id, so its
 * result can be passed to getDataBinder. convertBrIdToString names binding variable ids, and
 * collectDependencies returns two further mappers. All tables are static and filled in static
 * initializers, and nothing in the class writes to them afterwards.
 */
package com.cyvivia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.databinding.ActivityAdminBindingImpl;
import com.cyvivia.databinding.ActivityAllShowPreferencesBindingImpl;
import com.cyvivia.databinding.ActivityBottomSheetBindingImpl;
import com.cyvivia.databinding.ActivityContactSupportBindingImpl;
import com.cyvivia.databinding.ActivityEpisodeAdminBindingImpl;
import com.cyvivia.databinding.ActivityFilterBottomSheetBindingImpl;
import com.cyvivia.databinding.ActivityLoginBindingImpl;
import com.cyvivia.databinding.ActivityMainBindingImpl;
import com.cyvivia.databinding.ActivityOauthBindingImpl;
import com.cyvivia.databinding.ActivityOpenSourceLicenseBindingImpl;
import com.cyvivia.databinding.ActivitySettingsBindingImpl;
import com.cyvivia.databinding.ActivityShowAdminBindingImpl;
import com.cyvivia.databinding.ActivityShowOverviewBindingImpl;
import com.cyvivia.databinding.ActivityShowPreferencesBindingImpl;
import com.cyvivia.databinding.ActivityShowSearchBindingImpl;
import com.cyvivia.databinding.ActivityShowTodoBindingImpl;
import com.cyvivia.databinding.ActivityTagSelectionBottomSheetBindingImpl;
import com.cyvivia.databinding.ActivityTaggedBindingImpl;
import com.cyvivia.databinding.ActivityTagsBindingImpl;
import com.cyvivia.databinding.ActivityWidgetContextMenuBindingImpl;
import com.cyvivia.databinding.ConstraintsCreateAccountBindingImpl;
import com.cyvivia.databinding.ConstraintsCreatingAccountBindingImpl;
import com.cyvivia.databinding.ConstraintsLoggingInBindingImpl;
import com.cyvivia.databinding.ConstraintsLoginBindingImpl;
import com.cyvivia.databinding.ContainerAppWidgetConfigurationBindingImpl;
import com.cyvivia.databinding.ContainerChangeEmailAddressBindingImpl;
import com.cyvivia.databinding.ContainerChangePasswordBindingImpl;
import com.cyvivia.databinding.ContainerContactSupportBindingImpl;
import com.cyvivia.databinding.ContainerCreateEditTagBindingImpl;
import com.cyvivia.databinding.ContainerDonateBindingImpl;
import com.cyvivia.databinding.ContainerEpisodeDetailsBindingImpl;
import com.cyvivia.databinding.ContainerEpisodeOverviewBindingImpl;
import com.cyvivia.databinding.ContainerFeaturedShowsBindingImpl;
import com.cyvivia.databinding.ContainerFilterBindingImpl;
import com.cyvivia.databinding.ContainerForgotPasswordBindingImpl;
import com.cyvivia.databinding.ContainerLoginBindingImpl;
import com.cyvivia.databinding.ContainerNavigationHeaderBindingImpl;
import com.cyvivia.databinding.ContainerNavigationViewBindingImpl;
import com.cyvivia.databinding.ContainerPremiumKeyBindingImpl;
import com.cyvivia.databinding.ContainerScheduleBindingImpl;
import com.cyvivia.databinding.ContainerScheduleFilterBindingImpl;
import com.cyvivia.databinding.ContainerSearchBindingImpl;
import com.cyvivia.databinding.ContainerSeasonEpisodeListBindingImpl;
import com.cyvivia.databinding.ContainerSettingsBindingImpl;
import com.cyvivia.databinding.ContainerShowActorsBindingImpl;
import com.cyvivia.databinding.ContainerShowDetailsBindingImpl;
import com.cyvivia.databinding.ContainerShowOverviewBindingImpl;
import com.cyvivia.databinding.ContainerShowSearchBindingImpl;
import com.cyvivia.databinding.ContainerTagSelectionBindingImpl;
import com.cyvivia.databinding.ContainerTaggedBindingImpl;
import com.cyvivia.databinding.ContainerTaggedEpisodesBindingImpl;
import com.cyvivia.databinding.ContainerTaggedShowsBindingImpl;
import com.cyvivia.databinding.ContainerTagsBindingImpl;
import com.cyvivia.databinding.ContainerToDoBindingImpl;
import com.cyvivia.databinding.ContainerToDoFilterBindingImpl;
import com.cyvivia.databinding.ContainerTopFavsBindingImpl;
import com.cyvivia.databinding.ContainerTopFavsFilterBindingImpl;
import com.cyvivia.databinding.ContainerUserShowFilterBindingImpl;
import com.cyvivia.databinding.ContainerUserShowsBindingImpl;
import com.cyvivia.databinding.DialogAppWidgetContextBindingImpl;
import com.cyvivia.databinding.FragmentEpisodeCardPagerBindingImpl;
import com.cyvivia.databinding.GridItemShowBindingImpl;
import com.cyvivia.databinding.GridItemUserShowAdBindingImpl;
import com.cyvivia.databinding.ItemEpisodeCardViewBindingImpl;
import com.cyvivia.databinding.ItemFeaturedFanartPagerBindingImpl;
import com.cyvivia.databinding.ItemFeaturedPosterPagerBindingImpl;
import com.cyvivia.databinding.ItemFeaturedShowFanartBindingImpl;
import com.cyvivia.databinding.ItemFeaturedShowPosterBindingImpl;
import com.cyvivia.databinding.ItemPopupWindowTagBindingImpl;
import com.cyvivia.databinding.ItemScheduleBindingImpl;
import com.cyvivia.databinding.ItemShowActorBindingImpl;
import com.cyvivia.databinding.ItemTagViewBindingImpl;
import com.cyvivia.databinding.ListItemEpisodeBindingImpl;
import com.cyvivia.databinding.ListItemFeaturedAdAdmobBindingImpl;
import com.cyvivia.databinding.ListItemFeaturedAdBindingImpl;
import com.cyvivia.databinding.ListItemRecentSearchBindingImpl;
import com.cyvivia.databinding.ListItemScheduleAdBindingImpl;
import com.cyvivia.databinding.ListItemSearchQueryBindingImpl;
import com.cyvivia.databinding.ListItemSettingCategoryBindingImpl;
import com.cyvivia.databinding.ListItemShowAdBindingImpl;
import com.cyvivia.databinding.ListItemShowBindingImpl;
import com.cyvivia.databinding.ListItemShowPreferencesBindingImpl;
import com.cyvivia.databinding.ListItemShowTodoEpisodeBindingImpl;
import com.cyvivia.databinding.ListItemShowTodoSeasonBindingImpl;
import com.cyvivia.databinding.ListItemSuggestionBindingImpl;
import com.cyvivia.databinding.ListItemTaggedEpisodeBindingImpl;
import com.cyvivia.databinding.ListItemToDoAdBindingImpl;
import com.cyvivia.databinding.ListItemToDoBindingImpl;
import com.cyvivia.databinding.PopupWindowSelectEpisodeTagsBindingImpl;
import com.cyvivia.databinding.PopupWindowSelectShowTagsBindingImpl;
import com.cyvivia.databinding.SearchInputContainerBindingImpl;
import com.cyvivia.databinding.SheetCreateTagBindingImpl;
import com.cyvivia.databinding.ViewAllShowPreferencesBindingImpl;
import com.cyvivia.databinding.ViewEpisodeCardBindingImpl;
import com.cyvivia.databinding.ViewEpisodeCardPagerBindingImpl;
import com.cyvivia.databinding.ViewFeaturedFanartPagerBindingImpl;
import com.cyvivia.databinding.ViewFeaturedPosterPagerBindingImpl;
import com.cyvivia.databinding.ViewFeaturedShowFanartBindingImpl;
import com.cyvivia.databinding.ViewFeaturedShowPosterBindingImpl;
import com.cyvivia.databinding.ViewScheduleItemBindingImpl;
import com.cyvivia.databinding.ViewScheduleItemEpisodeBindingImpl;
import com.cyvivia.databinding.ViewScheduleMoreMenuBottomSheetBindingImpl;
import com.cyvivia.databinding.ViewShowMenuBottomSheetBindingImpl;
import com.cyvivia.databinding.ViewShowPreferencesBindingImpl;
import com.cyvivia.databinding.ViewShowTodoBindingImpl;
import com.cyvivia.databinding.ViewToDoItemBindingImpl;
import com.cyvivia.databinding.ViewTodoMoreMenuBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance reads the same static tables and behaves the
 * same way. Adding a layout means updating the constant list, INTERNAL_LAYOUT_ID_LOOKUP, the group
 * switch its id falls in, InnerLayoutIdLookup, and, if the binding is built from an array, the
 * View[] overload. All of these must use the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 107 with no gaps, and 0 is never used. SparseIntArray.get returns 0
   * for a missing key, so 0 means "not a layout of this mapper". The group dispatch in
   * getDataBinder also needs the ids to stay dense: a gap or an id outside a group's range sends
   * the lookup to a switch with no matching case.
   */
  private static final int LAYOUT_ACTIVITYADMIN = 1;

  /**
   * Ids 1 to 16 cover the activity_ layouts of the alphabetical run. Four more activity_ layouts
   * come later, with ids 102 to 105, and each of them sits in a different group than these.
   */
  private static final int LAYOUT_ACTIVITYALLSHOWPREFERENCES = 2;

  private static final int LAYOUT_ACTIVITYCONTACTSUPPORT = 3;

  private static final int LAYOUT_ACTIVITYEPISODEADMIN = 4;

  /**
   * Id 5 is a different layout from constraints_login (20) and container_login (30). Each of the
   * three has its own tag, and a tag accepted in one case throws in the others.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYOAUTH = 7;

  private static final int LAYOUT_ACTIVITYOPENSOURCELICENSE = 8;

  private static final int LAYOUT_ACTIVITYSETTINGS = 9;

  private static final int LAYOUT_ACTIVITYSHOWADMIN = 10;

  private static final int LAYOUT_ACTIVITYSHOWOVERVIEW = 11;

  private static final int LAYOUT_ACTIVITYSHOWPREFERENCES = 12;

  private static final int LAYOUT_ACTIVITYSHOWSEARCH = 13;

  private static final int LAYOUT_ACTIVITYSHOWTODO = 14;

  private static final int LAYOUT_ACTIVITYTAGGED = 15;

  private static final int LAYOUT_ACTIVITYTAGS = 16;

  /**
   * Ids 17 to 20 cover the four constraints_ layouts. All four are built from a single root view
   * and fall in group 0, because (20 - 1) / 50 = 0.
   */
  private static final int LAYOUT_CONSTRAINTSCREATEACCOUNT = 17;

  private static final int LAYOUT_CONSTRAINTSCREATINGACCOUNT = 18;

  private static final int LAYOUT_CONSTRAINTSLOGGINGIN = 19;

  private static final int LAYOUT_CONSTRAINTSLOGIN = 20;

  /**
   * Ids 21 to 53 are the container_ layouts of the alphabetical run, and 106 and 107 were added
   * after it. Ten of these containers are built from an array: 27, 34, 39, 42, 44 to 47, 50 and
   * 53.
   */
  private static final int LAYOUT_CONTAINERAPPWIDGETCONFIGURATION = 21;

  private static final int LAYOUT_CONTAINERCHANGEEMAILADDRESS = 22;

  private static final int LAYOUT_CONTAINERCHANGEPASSWORD = 23;

  private static final int LAYOUT_CONTAINERCONTACTSUPPORT = 24;

  private static final int LAYOUT_CONTAINERCREATEEDITTAG = 25;

  private static final int LAYOUT_CONTAINERDONATE = 26;

  /**
   * Id 27 also has a case in the View[] overload. Its binding is built from an array, so the
   * single-view path wraps the lone view as a one-element array.
   */
  private static final int LAYOUT_CONTAINERFEATUREDSHOWS = 27;

  private static final int LAYOUT_CONTAINERFILTER = 28;

  private static final int LAYOUT_CONTAINERFORGOTPASSWORD = 29;

  private static final int LAYOUT_CONTAINERLOGIN = 30;

  private static final int LAYOUT_CONTAINERNAVIGATIONHEADER = 31;

  private static final int LAYOUT_CONTAINERNAVIGATIONVIEW = 32;

  private static final int LAYOUT_CONTAINERPREMIUMKEY = 33;

  /**
   * Id 34 is one of the twelve array-built layouts. The other eleven are 27, 39, 42, 44 to 47, 50,
   * 53, 85 and 104, and each has a case in both getDataBinder overloads.
   */
  private static final int LAYOUT_CONTAINERSCHEDULE = 34;

  private static final int LAYOUT_CONTAINERSCHEDULEFILTER = 35;

  private static final int LAYOUT_CONTAINERSEARCH = 36;

  private static final int LAYOUT_CONTAINERSEASONEPISODELIST = 37;

  private static final int LAYOUT_CONTAINERSETTINGS = 38;

  private static final int LAYOUT_CONTAINERSHOWACTORS = 39;

  private static final int LAYOUT_CONTAINERSHOWDETAILS = 40;

  private static final int LAYOUT_CONTAINERSHOWOVERVIEW = 41;

  /**
   * The next declaration is 44, not 43. Id 43 belongs to LAYOUT_CONTAINERTAGSELECTION, which is
   * declared after LAYOUT_CONTAINERTAGS, so the values have no gap even though the lines are not
   * in numeric order.
   */
  private static final int LAYOUT_CONTAINERSHOWSEARCH = 42;

  private static final int LAYOUT_CONTAINERTAGGED = 44;

  private static final int LAYOUT_CONTAINERTAGGEDEPISODES = 45;

  private static final int LAYOUT_CONTAINERTAGGEDSHOWS = 46;

  private static final int LAYOUT_CONTAINERTAGS = 47;

  /**
   * Declared out of place, its value 43 fills the slot between 42 and 44. Its put in the static
   * block and its switch case both come between show_search and tagged, in numeric order.
   */
  private static final int LAYOUT_CONTAINERTAGSELECTION = 43;

  private static final int LAYOUT_CONTAINERTODO = 48;

  private static final int LAYOUT_CONTAINERTODOFILTER = 49;

  /**
   * Id 50 is the last id in group 0, because (50 - 1) / 50 = 0. Its case is therefore the final
   * one in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CONTAINERTOPFAVS = 50;

  /**
   * Id 51 starts group 1, because (51 - 1) / 50 = 1. Its case must stay in
   * internalGetViewDataBinding1; placed only in group 0's switch, it would have no matching case
   * and getDataBinder would return null.
   */
  private static final int LAYOUT_CONTAINERTOPFAVSFILTER = 51;

  private static final int LAYOUT_CONTAINERUSERSHOWFILTER = 52;

  /**
   * Id 53 is built from an array, so group 1 wraps the single view for it, and the View[] overload
   * has a second case that takes the caller's array directly.
   */
  private static final int LAYOUT_CONTAINERUSERSHOWS = 53;

  private static final int LAYOUT_DIALOGAPPWIDGETCONTEXT = 54;

  private static final int LAYOUT_FRAGMENTEPISODECARDPAGER = 55;

  /**
   * Ids 56 and 57 are the two grid_item_ layouts. Both are built from a single view and both fall
   * in group 1.
   */
  private static final int LAYOUT_GRIDITEMSHOW = 56;

  private static final int LAYOUT_GRIDITEMUSERSHOWAD = 57;

  /**
   * Ids 58 to 66 are the item_ layouts. All nine are built from a single view and fall in group 1,
   * since (66 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMEPISODECARDVIEW = 58;

  private static final int LAYOUT_ITEMFEATUREDFANARTPAGER = 59;

  private static final int LAYOUT_ITEMFEATUREDPOSTERPAGER = 60;

  private static final int LAYOUT_ITEMFEATUREDSHOWFANART = 61;

  private static final int LAYOUT_ITEMFEATUREDSHOWPOSTER = 62;

  private static final int LAYOUT_ITEMPOPUPWINDOWTAG = 63;

  private static final int LAYOUT_ITEMSCHEDULE = 64;

  private static final int LAYOUT_ITEMSHOWACTOR = 65;

  private static final int LAYOUT_ITEMTAGVIEW = 66;

  /**
   * Ids 67 to 82 are the sixteen list_item_ layouts. All of them are built from a single view, so
   * none has a case in the View[] overload.
   */
  private static final int LAYOUT_LISTITEMEPISODE = 67;

  private static final int LAYOUT_LISTITEMFEATUREDAD = 68;

  private static final int LAYOUT_LISTITEMFEATUREDADADMOB = 69;

  private static final int LAYOUT_LISTITEMRECENTSEARCH = 70;

  private static final int LAYOUT_LISTITEMSCHEDULEAD = 71;

  private static final int LAYOUT_LISTITEMSEARCHQUERY = 72;

  private static final int LAYOUT_LISTITEMSETTINGCATEGORY = 73;

  private static final int LAYOUT_LISTITEMSHOW = 74;

  private static final int LAYOUT_LISTITEMSHOWAD = 75;

  private static final int LAYOUT_LISTITEMSHOWPREFERENCES = 76;

  private static final int LAYOUT_LISTITEMSHOWTODOEPISODE = 77;

  private static final int LAYOUT_LISTITEMSHOWTODOSEASON = 78;

  private static final int LAYOUT_LISTITEMSUGGESTION = 79;

  private static final int LAYOUT_LISTITEMTAGGEDEPISODE = 80;

  private static final int LAYOUT_LISTITEMTODO = 81;

  private static final int LAYOUT_LISTITEMTODOAD = 82;

  /**
   * Ids 83 and 84 are the two popup_window_ layouts. They differ only by "episode" versus "show"
   * in their names and tags.
   */
  private static final int LAYOUT_POPUPWINDOWSELECTEPISODETAGS = 83;

  private static final int LAYOUT_POPUPWINDOWSELECTSHOWTAGS = 84;

  /**
   * Id 85 is the only array-built layout with an id from 54 to 101, and (85 - 1) / 50 = 1 puts it
   * in group 1.
   */
  private static final int LAYOUT_SEARCHINPUTCONTAINER = 85;

  private static final int LAYOUT_SHEETCREATETAG = 86;

  /**
   * Ids 87 to 101 are the fifteen view_ layouts, all built from a single view. They span two
   * groups: 87 to 100 fall in group 1 and 101 in group 2.
   */
  private static final int LAYOUT_VIEWALLSHOWPREFERENCES = 87;

  private static final int LAYOUT_VIEWEPISODECARD = 88;

  private static final int LAYOUT_VIEWEPISODECARDPAGER = 89;

  private static final int LAYOUT_VIEWFEATUREDFANARTPAGER = 90;

  private static final int LAYOUT_VIEWFEATUREDPOSTERPAGER = 91;

  private static final int LAYOUT_VIEWFEATUREDSHOWFANART = 92;

  private static final int LAYOUT_VIEWFEATUREDSHOWPOSTER = 93;

  private static final int LAYOUT_VIEWSCHEDULEITEM = 94;

  private static final int LAYOUT_VIEWSCHEDULEITEMEPISODE = 95;

  private static final int LAYOUT_VIEWSCHEDULEMOREMENUBOTTOMSHEET = 96;

  private static final int LAYOUT_VIEWSHOWMENUBOTTOMSHEET = 97;

  private static final int LAYOUT_VIEWSHOWPREFERENCES = 98;

  private static final int LAYOUT_VIEWSHOWTODO = 99;

  /**
   * Id 100 is the last id in group 1, because (100 - 1) / 50 = 1, while 101 already gives 2.
   */
  private static final int LAYOUT_VIEWTODOITEM = 100;

  /**
   * Id 101 is the first id of group 2, even though it is declared above the comment that
   * introduces 102 to 107. Its case is the first one in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWTODOMOREMENUBOTTOMSHEET = 101;

  /**
   * Ids 102 to 107 are the layouts that the code inflates through DataBindingUtil and that the
   * ids above leave out. They follow 101 with no gap, and group 2 (101 to 150) handles them.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMSHEET = 102;

  private static final int LAYOUT_ACTIVITYFILTERBOTTOMSHEET = 103;

  /**
   * Id 104 is the only array-built layout in group 2. It is also the largest id among the twelve
   * in the View[] overload.
   */
  private static final int LAYOUT_ACTIVITYTAGSELECTIONBOTTOMSHEET = 104;

  private static final int LAYOUT_ACTIVITYWIDGETCONTEXTMENU = 105;

  private static final int LAYOUT_CONTAINEREPISODEDETAILS = 106;

  /**
   * Id 107 is the highest id. It equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and the
   * number of entries in both tag and resource tables.
   */
  private static final int LAYOUT_CONTAINEREPISODEOVERVIEW = 107;

  /**
   * The capacity of 107 matches the number of entries. Keys are R.layout resource ids, which are
   * large and not contiguous. Values are the dense internal ids, so the switches can use small
   * case labels. A layout left out of this table is treated as unknown, and getDataBinder returns
   * null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // Each put maps a resource id to its internal id. SparseIntArray keeps its keys sorted and
    // finds them by binary search, so the order of these puts does not matter, and a lookup among
    // 107 keys takes at most 7 probes. A second put for the same key would replace the earlier
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin, LAYOUT_ACTIVITYADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_show_preferences, LAYOUT_ACTIVITYALLSHOWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_support, LAYOUT_ACTIVITYCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_episode_admin, LAYOUT_ACTIVITYEPISODEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oauth, LAYOUT_ACTIVITYOAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_source_license, LAYOUT_ACTIVITYOPENSOURCELICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_admin, LAYOUT_ACTIVITYSHOWADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_overview, LAYOUT_ACTIVITYSHOWOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_preferences, LAYOUT_ACTIVITYSHOWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_search, LAYOUT_ACTIVITYSHOWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_todo, LAYOUT_ACTIVITYSHOWTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tagged, LAYOUT_ACTIVITYTAGGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tags, LAYOUT_ACTIVITYTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraints_create_account, LAYOUT_CONSTRAINTSCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraints_creating_account, LAYOUT_CONSTRAINTSCREATINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraints_logging_in, LAYOUT_CONSTRAINTSLOGGINGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraints_login, LAYOUT_CONSTRAINTSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_app_widget_configuration, LAYOUT_CONTAINERAPPWIDGETCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_change_email_address, LAYOUT_CONTAINERCHANGEEMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_change_password, LAYOUT_CONTAINERCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_contact_support, LAYOUT_CONTAINERCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_create_edit_tag, LAYOUT_CONTAINERCREATEEDITTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_donate, LAYOUT_CONTAINERDONATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_featured_shows, LAYOUT_CONTAINERFEATUREDSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_filter, LAYOUT_CONTAINERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_forgot_password, LAYOUT_CONTAINERFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_login, LAYOUT_CONTAINERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_navigation_header, LAYOUT_CONTAINERNAVIGATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_navigation_view, LAYOUT_CONTAINERNAVIGATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_premium_key, LAYOUT_CONTAINERPREMIUMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_schedule, LAYOUT_CONTAINERSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_schedule_filter, LAYOUT_CONTAINERSCHEDULEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_search, LAYOUT_CONTAINERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_season_episode_list, LAYOUT_CONTAINERSEASONEPISODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_settings, LAYOUT_CONTAINERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_show_actors, LAYOUT_CONTAINERSHOWACTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_show_details, LAYOUT_CONTAINERSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_show_overview, LAYOUT_CONTAINERSHOWOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_show_search, LAYOUT_CONTAINERSHOWSEARCH);
    // The puts follow the alphabetical order of the layout names. That places id 43 between 42 and
    // 44 here, even though its constant is declared after 47.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_tag_selection, LAYOUT_CONTAINERTAGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_tagged, LAYOUT_CONTAINERTAGGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_tagged_episodes, LAYOUT_CONTAINERTAGGEDEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_tagged_shows, LAYOUT_CONTAINERTAGGEDSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_tags, LAYOUT_CONTAINERTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_to_do, LAYOUT_CONTAINERTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_to_do_filter, LAYOUT_CONTAINERTODOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_top_favs, LAYOUT_CONTAINERTOPFAVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_top_favs_filter, LAYOUT_CONTAINERTOPFAVSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_user_show_filter, LAYOUT_CONTAINERUSERSHOWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_user_shows, LAYOUT_CONTAINERUSERSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_widget_context, LAYOUT_DIALOGAPPWIDGETCONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episode_card_pager, LAYOUT_FRAGMENTEPISODECARDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_show, LAYOUT_GRIDITEMSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_user_show_ad, LAYOUT_GRIDITEMUSERSHOWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode_card_view, LAYOUT_ITEMEPISODECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_fanart_pager, LAYOUT_ITEMFEATUREDFANARTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_poster_pager, LAYOUT_ITEMFEATUREDPOSTERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_show_fanart, LAYOUT_ITEMFEATUREDSHOWFANART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_show_poster, LAYOUT_ITEMFEATUREDSHOWPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_window_tag, LAYOUT_ITEMPOPUPWINDOWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule, LAYOUT_ITEMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_actor, LAYOUT_ITEMSHOWACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_view, LAYOUT_ITEMTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_episode, LAYOUT_LISTITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_featured_ad, LAYOUT_LISTITEMFEATUREDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_featured_ad_admob, LAYOUT_LISTITEMFEATUREDADADMOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recent_search, LAYOUT_LISTITEMRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_ad, LAYOUT_LISTITEMSCHEDULEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_query, LAYOUT_LISTITEMSEARCHQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_setting_category, LAYOUT_LISTITEMSETTINGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show, LAYOUT_LISTITEMSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_ad, LAYOUT_LISTITEMSHOWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_preferences, LAYOUT_LISTITEMSHOWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_todo_episode, LAYOUT_LISTITEMSHOWTODOEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_todo_season, LAYOUT_LISTITEMSHOWTODOSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion, LAYOUT_LISTITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tagged_episode, LAYOUT_LISTITEMTAGGEDEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_to_do, LAYOUT_LISTITEMTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_to_do_ad, LAYOUT_LISTITEMTODOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_select_episode_tags, LAYOUT_POPUPWINDOWSELECTEPISODETAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_select_show_tags, LAYOUT_POPUPWINDOWSELECTSHOWTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_input_container, LAYOUT_SEARCHINPUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_create_tag, LAYOUT_SHEETCREATETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_show_preferences, LAYOUT_VIEWALLSHOWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_episode_card, LAYOUT_VIEWEPISODECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_episode_card_pager, LAYOUT_VIEWEPISODECARDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_featured_fanart_pager, LAYOUT_VIEWFEATUREDFANARTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_featured_poster_pager, LAYOUT_VIEWFEATUREDPOSTERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_featured_show_fanart, LAYOUT_VIEWFEATUREDSHOWFANART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_featured_show_poster, LAYOUT_VIEWFEATUREDSHOWPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_item, LAYOUT_VIEWSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_item_episode, LAYOUT_VIEWSCHEDULEITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_more_menu_bottom_sheet, LAYOUT_VIEWSCHEDULEMOREMENUBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_menu_bottom_sheet, LAYOUT_VIEWSHOWMENUBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_preferences, LAYOUT_VIEWSHOWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_todo, LAYOUT_VIEWSHOWTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_to_do_item, LAYOUT_VIEWTODOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_todo_more_menu_bottom_sheet, LAYOUT_VIEWTODOMOREMENUBOTTOMSHEET);
    // The last six puts follow the alphabetical run that ended with
    // view_todo_more_menu_bottom_sheet. They restart at activity_ and carry ids 102 to 107.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_sheet, LAYOUT_ACTIVITYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_bottom_sheet, LAYOUT_ACTIVITYFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_selection_bottom_sheet, LAYOUT_ACTIVITYTAGSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_context_menu, LAYOUT_ACTIVITYWIDGETCONTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_episode_details, LAYOUT_CONTAINEREPISODEDETAILS);
    // This is the last put. After it the table holds 107 keys, one for each constant, and no other
    // code in the class modifies it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_episode_overview, LAYOUT_CONTAINEREPISODEOVERVIEW);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the tag with its exact expected string and
   * then either builds the binding or throws IllegalArgumentException naming the layout and the
   * received tag. No case falls through to the next one. An id with no case here returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id rather than the resource id, so the case labels are the
    // constants 1 to 50 declared above.
    switch(internalId) {
      // Worked path: R.layout.activity_admin maps to 1, (1 - 1) / 50 = 0 picks this method, and
      // the tag must equal "layout/activity_admin_0" for ActivityAdminBindingImpl to be created.
      case  LAYOUT_ACTIVITYADMIN: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, fails the match and reaches the throw below instead of causing a
        // ClassCastException. A null tag never gets this far, because getDataBinder rejects it
        // first.
        if ("layout/activity_admin_0".equals(tag)) {
          return new ActivityAdminBindingImpl(component, view);
        }
        // Reached when the root view carries any other tag, for example the tag of a different
        // layout. String concatenation calls toString on the received tag, so the message shows
        // its text.
        throw new IllegalArgumentException("The tag for activity_admin is invalid. Received: " + tag);
      }
      // The expected tag is the layout name with the "layout/" prefix and the "_0" suffix.
      // InnerLayoutIdLookup holds the same string, so getLayoutId and this case agree.
      case  LAYOUT_ACTIVITYALLSHOWPREFERENCES: {
        if ("layout/activity_all_show_preferences_0".equals(tag)) {
          return new ActivityAllShowPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_show_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTSUPPORT: {
        if ("layout/activity_contact_support_0".equals(tag)) {
          return new ActivityContactSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPISODEADMIN: {
        if ("layout/activity_episode_admin_0".equals(tag)) {
          return new ActivityEpisodeAdminBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_episode_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is built from a single view. A caller that passes several roots through the
      // View[] overload gets null for it, because that overload has no case for id 6.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOAUTH: {
        if ("layout/activity_oauth_0".equals(tag)) {
          return new ActivityOauthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oauth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSOURCELICENSE: {
        if ("layout/activity_open_source_license_0".equals(tag)) {
          return new ActivityOpenSourceLicenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_source_license is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWADMIN: {
        if ("layout/activity_show_admin_0".equals(tag)) {
          return new ActivityShowAdminBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWOVERVIEW: {
        if ("layout/activity_show_overview_0".equals(tag)) {
          return new ActivityShowOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWPREFERENCES: {
        if ("layout/activity_show_preferences_0".equals(tag)) {
          return new ActivityShowPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWSEARCH: {
        if ("layout/activity_show_search_0".equals(tag)) {
          return new ActivityShowSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWTODO: {
        if ("layout/activity_show_todo_0".equals(tag)) {
          return new ActivityShowTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGGED: {
        if ("layout/activity_tagged_0".equals(tag)) {
          return new ActivityTaggedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tagged is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGS: {
        if ("layout/activity_tags_0".equals(tag)) {
          return new ActivityTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSTRAINTSCREATEACCOUNT: {
        if ("layout/constraints_create_account_0".equals(tag)) {
          return new ConstraintsCreateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for constraints_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSTRAINTSCREATINGACCOUNT: {
        if ("layout/constraints_creating_account_0".equals(tag)) {
          return new ConstraintsCreatingAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for constraints_creating_account is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSTRAINTSLOGGINGIN: {
        if ("layout/constraints_logging_in_0".equals(tag)) {
          return new ConstraintsLoggingInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for constraints_logging_in is invalid. Received: " + tag);
      }
      // constraints_login and container_login (id 30) are separate layouts with separate tags. A
      // view tagged for one of them throws in the other's case.
      case  LAYOUT_CONSTRAINTSLOGIN: {
        if ("layout/constraints_login_0".equals(tag)) {
          return new ConstraintsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for constraints_login is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERAPPWIDGETCONFIGURATION: {
        if ("layout/container_app_widget_configuration_0".equals(tag)) {
          return new ContainerAppWidgetConfigurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_app_widget_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERCHANGEEMAILADDRESS: {
        if ("layout/container_change_email_address_0".equals(tag)) {
          return new ContainerChangeEmailAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_change_email_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERCHANGEPASSWORD: {
        if ("layout/container_change_password_0".equals(tag)) {
          return new ContainerChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERCONTACTSUPPORT: {
        if ("layout/container_contact_support_0".equals(tag)) {
          return new ContainerContactSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_contact_support is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERCREATEEDITTAG: {
        if ("layout/container_create_edit_tag_0".equals(tag)) {
          return new ContainerCreateEditTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_create_edit_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERDONATE: {
        if ("layout/container_donate_0".equals(tag)) {
          return new ContainerDonateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_donate is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERFEATUREDSHOWS: {
        if ("layout/container_featured_shows_0".equals(tag)) {
          // container_featured_shows binds from an array, so the single view is wrapped as a
          // one-element View[]. The View[] overload instead passes the caller's whole array.
          return new ContainerFeaturedShowsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_featured_shows is invalid. Received: " + tag);
      }
      // container_filter is a different layout from the four filter containers at 35, 49, 51 and
      // 52. Each has its own tag and its own binding class.
      case  LAYOUT_CONTAINERFILTER: {
        if ("layout/container_filter_0".equals(tag)) {
          return new ContainerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERFORGOTPASSWORD: {
        if ("layout/container_forgot_password_0".equals(tag)) {
          return new ContainerForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERLOGIN: {
        if ("layout/container_login_0".equals(tag)) {
          return new ContainerLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_login is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERNAVIGATIONHEADER: {
        if ("layout/container_navigation_header_0".equals(tag)) {
          return new ContainerNavigationHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_navigation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERNAVIGATIONVIEW: {
        if ("layout/container_navigation_view_0".equals(tag)) {
          return new ContainerNavigationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_navigation_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERPREMIUMKEY: {
        if ("layout/container_premium_key_0".equals(tag)) {
          return new ContainerPremiumKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_premium_key is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSCHEDULE: {
        if ("layout/container_schedule_0".equals(tag)) {
          // Worked path: id 34 gives (34 - 1) / 50 = 0, so this group handles it, and the lone
          // root becomes new View[]{view} because this binding's constructor takes an array.
          return new ContainerScheduleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSCHEDULEFILTER: {
        if ("layout/container_schedule_filter_0".equals(tag)) {
          return new ContainerScheduleFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_schedule_filter is invalid. Received: " + tag);
      }
      // container_search (36) is built from a single view, while container_show_search (42) is
      // built from an array. Only id 42 has a case in the View[] overload.
      case  LAYOUT_CONTAINERSEARCH: {
        if ("layout/container_search_0".equals(tag)) {
          return new ContainerSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_search is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSEASONEPISODELIST: {
        if ("layout/container_season_episode_list_0".equals(tag)) {
          return new ContainerSeasonEpisodeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_season_episode_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSETTINGS: {
        if ("layout/container_settings_0".equals(tag)) {
          return new ContainerSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSHOWACTORS: {
        if ("layout/container_show_actors_0".equals(tag)) {
          // Same wrapping as the other array-built layouts. On this path the binding receives an
          // array of length 1, whereas the View[] overload can pass a longer one.
          return new ContainerShowActorsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_show_actors is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSHOWDETAILS: {
        if ("layout/container_show_details_0".equals(tag)) {
          return new ContainerShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_show_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSHOWOVERVIEW: {
        if ("layout/container_show_overview_0".equals(tag)) {
          return new ContainerShowOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_show_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERSHOWSEARCH: {
        if ("layout/container_show_search_0".equals(tag)) {
          return new ContainerShowSearchBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_show_search is invalid. Received: " + tag);
      }
      // Case 43 sits between 42 and 44 here, which matches its value rather than the position of
      // its declaration.
      case  LAYOUT_CONTAINERTAGSELECTION: {
        if ("layout/container_tag_selection_0".equals(tag)) {
          return new ContainerTagSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_tag_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTAGGED: {
        if ("layout/container_tagged_0".equals(tag)) {
          // Ids 44 to 47 are a run of four array-built layouts. Each of them wraps the single view
          // in the same way.
          return new ContainerTaggedBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_tagged is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTAGGEDEPISODES: {
        if ("layout/container_tagged_episodes_0".equals(tag)) {
          return new ContainerTaggedEpisodesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_tagged_episodes is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTAGGEDSHOWS: {
        if ("layout/container_tagged_shows_0".equals(tag)) {
          return new ContainerTaggedShowsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_tagged_shows is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTAGS: {
        if ("layout/container_tags_0".equals(tag)) {
          return new ContainerTagsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTODO: {
        if ("layout/container_to_do_0".equals(tag)) {
          return new ContainerToDoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_to_do is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTODOFILTER: {
        if ("layout/container_to_do_filter_0".equals(tag)) {
          return new ContainerToDoFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_to_do_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERTOPFAVS: {
        if ("layout/container_top_favs_0".equals(tag)) {
          // This is the last case of group 0, for id 50. It is also built from an array, so both
          // getDataBinder overloads can create this binding.
          return new ContainerTopFavsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_top_favs is invalid. Received: " + tag);
      }
    }
    // Reached only by an id in group 0's range that has no case. Every id from 1 to 50 has one, so
    // with the current table getDataBinder does not end up here.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, which getDataBinder selects with (id - 1) / 50 = 1. Its cases
   * use the same exact-tag rule as group 0, and an id with no case returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.container_top_favs_filter maps to 51, and (51 - 1) / 50 = 1 routes
      // it here.
      case  LAYOUT_CONTAINERTOPFAVSFILTER: {
        if ("layout/container_top_favs_filter_0".equals(tag)) {
          return new ContainerTopFavsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_top_favs_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERUSERSHOWFILTER: {
        if ("layout/container_user_show_filter_0".equals(tag)) {
          return new ContainerUserShowFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_user_show_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINERUSERSHOWS: {
        if ("layout/container_user_shows_0".equals(tag)) {
          // container_user_shows is built from an array, so a single root is wrapped here. With
          // several roots, the View[] overload builds it from the whole array.
          return new ContainerUserShowsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for container_user_shows is invalid. Received: " + tag);
      }
      // dialog_app_widget_context (id 54) is the first id after the last array-built container.
      // From here to 100, only id 85 needs the array form.
      case  LAYOUT_DIALOGAPPWIDGETCONTEXT: {
        if ("layout/dialog_app_widget_context_0".equals(tag)) {
          return new DialogAppWidgetContextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_widget_context is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPISODECARDPAGER: {
        if ("layout/fragment_episode_card_pager_0".equals(tag)) {
          return new FragmentEpisodeCardPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episode_card_pager is invalid. Received: " + tag);
      }
      // Worked path: id 56 gives (56 - 1) / 50 = 1 in integer division, so grid_item_show is
      // handled here and not in group 0.
      case  LAYOUT_GRIDITEMSHOW: {
        if ("layout/grid_item_show_0".equals(tag)) {
          return new GridItemShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_show is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMUSERSHOWAD: {
        if ("layout/grid_item_user_show_ad_0".equals(tag)) {
          return new GridItemUserShowAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_user_show_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPISODECARDVIEW: {
        if ("layout/item_episode_card_view_0".equals(tag)) {
          return new ItemEpisodeCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREDFANARTPAGER: {
        if ("layout/item_featured_fanart_pager_0".equals(tag)) {
          return new ItemFeaturedFanartPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_fanart_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREDPOSTERPAGER: {
        if ("layout/item_featured_poster_pager_0".equals(tag)) {
          return new ItemFeaturedPosterPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_poster_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREDSHOWFANART: {
        if ("layout/item_featured_show_fanart_0".equals(tag)) {
          return new ItemFeaturedShowFanartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_show_fanart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREDSHOWPOSTER: {
        if ("layout/item_featured_show_poster_0".equals(tag)) {
          return new ItemFeaturedShowPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_show_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPWINDOWTAG: {
        if ("layout/item_popup_window_tag_0".equals(tag)) {
          return new ItemPopupWindowTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_window_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCHEDULE: {
        if ("layout/item_schedule_0".equals(tag)) {
          return new ItemScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWACTOR: {
        if ("layout/item_show_actor_0".equals(tag)) {
          return new ItemShowActorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_actor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAGVIEW: {
        if ("layout/item_tag_view_0".equals(tag)) {
          return new ItemTagViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEPISODE: {
        if ("layout/list_item_episode_0".equals(tag)) {
          return new ListItemEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEATUREDAD: {
        if ("layout/list_item_featured_ad_0".equals(tag)) {
          return new ListItemFeaturedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_featured_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEATUREDADADMOB: {
        if ("layout/list_item_featured_ad_admob_0".equals(tag)) {
          // This case is separate from list_item_featured_ad (68). The two tags differ only by the
          // "_admob" part, and equals needs the whole string to match, so neither tag is accepted
          // for the other layout.
          return new ListItemFeaturedAdAdmobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_featured_ad_admob is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRECENTSEARCH: {
        if ("layout/list_item_recent_search_0".equals(tag)) {
          return new ListItemRecentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recent_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULEAD: {
        if ("layout/list_item_schedule_ad_0".equals(tag)) {
          return new ListItemScheduleAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHQUERY: {
        if ("layout/list_item_search_query_0".equals(tag)) {
          return new ListItemSearchQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_query is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGCATEGORY: {
        if ("layout/list_item_setting_category_0".equals(tag)) {
          return new ListItemSettingCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setting_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOW: {
        if ("layout/list_item_show_0".equals(tag)) {
          return new ListItemShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show is invalid. Received: " + tag);
      }
      // list_item_show_ad (75) sits next to list_item_show (74). Because the tag must match in
      // full, "layout/list_item_show_0" throws here rather than being taken as a prefix match.
      case  LAYOUT_LISTITEMSHOWAD: {
        if ("layout/list_item_show_ad_0".equals(tag)) {
          return new ListItemShowAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWPREFERENCES: {
        if ("layout/list_item_show_preferences_0".equals(tag)) {
          return new ListItemShowPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWTODOEPISODE: {
        if ("layout/list_item_show_todo_episode_0".equals(tag)) {
          return new ListItemShowTodoEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_todo_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWTODOSEASON: {
        if ("layout/list_item_show_todo_season_0".equals(tag)) {
          return new ListItemShowTodoSeasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_todo_season is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUGGESTION: {
        if ("layout/list_item_suggestion_0".equals(tag)) {
          return new ListItemSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTAGGEDEPISODE: {
        if ("layout/list_item_tagged_episode_0".equals(tag)) {
          return new ListItemTaggedEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tagged_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTODO: {
        if ("layout/list_item_to_do_0".equals(tag)) {
          return new ListItemToDoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_to_do is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTODOAD: {
        if ("layout/list_item_to_do_ad_0".equals(tag)) {
          return new ListItemToDoAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_to_do_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWSELECTEPISODETAGS: {
        if ("layout/popup_window_select_episode_tags_0".equals(tag)) {
          return new PopupWindowSelectEpisodeTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_select_episode_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWSELECTSHOWTAGS: {
        if ("layout/popup_window_select_show_tags_0".equals(tag)) {
          return new PopupWindowSelectShowTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_select_show_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHINPUTCONTAINER: {
        if ("layout/search_input_container_0".equals(tag)) {
          // Apart from container_user_shows, this is the only array-built case in group 1.
          return new SearchInputContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_input_container is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETCREATETAG: {
        if ("layout/sheet_create_tag_0".equals(tag)) {
          return new SheetCreateTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_create_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALLSHOWPREFERENCES: {
        if ("layout/view_all_show_preferences_0".equals(tag)) {
          return new ViewAllShowPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_all_show_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEPISODECARD: {
        if ("layout/view_episode_card_0".equals(tag)) {
          return new ViewEpisodeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_episode_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEPISODECARDPAGER: {
        if ("layout/view_episode_card_pager_0".equals(tag)) {
          return new ViewEpisodeCardPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_episode_card_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEATUREDFANARTPAGER: {
        if ("layout/view_featured_fanart_pager_0".equals(tag)) {
          return new ViewFeaturedFanartPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_featured_fanart_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEATUREDPOSTERPAGER: {
        if ("layout/view_featured_poster_pager_0".equals(tag)) {
          return new ViewFeaturedPosterPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_featured_poster_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEATUREDSHOWFANART: {
        if ("layout/view_featured_show_fanart_0".equals(tag)) {
          return new ViewFeaturedShowFanartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_featured_show_fanart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEATUREDSHOWPOSTER: {
        if ("layout/view_featured_show_poster_0".equals(tag)) {
          return new ViewFeaturedShowPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_featured_show_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSCHEDULEITEM: {
        if ("layout/view_schedule_item_0".equals(tag)) {
          return new ViewScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_item is invalid. Received: " + tag);
      }
      // view_schedule_item_episode (95) and view_schedule_item (94) have separate cases. The
      // shorter tag is not accepted here, because the comparison is on the whole string.
      case  LAYOUT_VIEWSCHEDULEITEMEPISODE: {
        if ("layout/view_schedule_item_episode_0".equals(tag)) {
          return new ViewScheduleItemEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_item_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSCHEDULEMOREMENUBOTTOMSHEET: {
        if ("layout/view_schedule_more_menu_bottom_sheet_0".equals(tag)) {
          return new ViewScheduleMoreMenuBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_more_menu_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOWMENUBOTTOMSHEET: {
        if ("layout/view_show_menu_bottom_sheet_0".equals(tag)) {
          return new ViewShowMenuBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_show_menu_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOWPREFERENCES: {
        if ("layout/view_show_preferences_0".equals(tag)) {
          return new ViewShowPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_show_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOWTODO: {
        if ("layout/view_show_todo_0".equals(tag)) {
          return new ViewShowTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_show_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTODOITEM: {
        if ("layout/view_to_do_item_0".equals(tag)) {
          // This is the last case of group 1, for id 100. Id 101 belongs to group 2 even though
          // its layout comes next alphabetically.
          return new ViewToDoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_to_do_item is invalid. Received: " + tag);
      }
    }
    // Returns null for an id from 51 to 100 with no case. At present every id in that range has
    // one.
    return null;
  }

  /**
   * Group 2 holds internal ids 101 to 107. A layout numbered 108 to 150 would need its case added
   * here, because the group arithmetic sends those ids to this method.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Unlike groups 0 and 1, this switch is only partly filled: 7 of the 50 ids its group can
    // receive have a case.
    switch(internalId) {
      // Id 101 ends the alphabetical run yet is the first case here, so the order of cases in this
      // switch follows the ids, not the names.
      case  LAYOUT_VIEWTODOMOREMENUBOTTOMSHEET: {
        if ("layout/view_todo_more_menu_bottom_sheet_0".equals(tag)) {
          return new ViewTodoMoreMenuBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_todo_more_menu_bottom_sheet is invalid. Received: " + tag);
      }
      // Worked path: id 102 gives (102 - 1) / 50 = 2 in integer division, so activity_bottom_sheet
      // is handled in this method.
      case  LAYOUT_ACTIVITYBOTTOMSHEET: {
        if ("layout/activity_bottom_sheet_0".equals(tag)) {
          return new ActivityBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERBOTTOMSHEET: {
        if ("layout/activity_filter_bottom_sheet_0".equals(tag)) {
          return new ActivityFilterBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGSELECTIONBOTTOMSHEET: {
        if ("layout/activity_tag_selection_bottom_sheet_0".equals(tag)) {
          // This is the only array-built case in group 2. The single root is wrapped as a
          // one-element array.
          return new ActivityTagSelectionBottomSheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_tag_selection_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIDGETCONTEXTMENU: {
        if ("layout/activity_widget_context_menu_0".equals(tag)) {
          return new ActivityWidgetContextMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_context_menu is invalid. Received: " + tag);
      }
      // container_episode_details (106) and container_episode_overview (107) would sort near
      // container_donate, but their ids place their cases here in group 2.
      case  LAYOUT_CONTAINEREPISODEDETAILS: {
        if ("layout/container_episode_details_0".equals(tag)) {
          return new ContainerEpisodeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_episode_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINEREPISODEOVERVIEW: {
        if ("layout/container_episode_overview_0".equals(tag)) {
          return new ContainerEpisodeOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_episode_overview is invalid. Received: " + tag);
      }
    }
    // Returns null for every id this switch has no case for, which includes 108 to 150.
    return null;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. It returns null when the
   * resource id is not in the table. It throws when the layout is known but the view has no tag or
   * a tag that does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown resource id, and the test below then sends that id
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored id is from 1 to 107, so no value is negative and this test works the same as a
    // check for non-zero.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so an unknown layout never
      // triggers the null-tag exception.
      final Object tag = view.getTag();
      // A known layout whose view has a null tag throws RuntimeException instead of returning
      // null, and this happens before any group method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one lookup method per group.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 land here. For example, 50 gives 49 / 50 = 0 in integer division, while 51
        // gives 50 / 50 = 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 land here. For example, 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 107 land here: (101 - 1) / 50 = 2. An id above 150 would give 3, match no case,
        // and fall through to null.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the lookup returned 0. Since the ids stop at 107, the group switch always has a
    // matching case for a known id, so known ids return from inside it.
    return null;
  }

  /**
   * Binds a layout from several root views. Only the twelve layouts whose bindings take an array
   * are listed. Any other known layout falls through to null, even when the tag is correct.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before the table is consulted, so no exception is thrown in
    // that case, even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, and 0 again means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views in the array are passed to the
      // binding without any tag check in this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switches on the internal id directly, with no grouping, because only twelve layouts
      // are involved. The case order differs from the constant order, which makes no difference to
      // a switch.
      switch(localizedLayoutId) {
        // Id 27. The single-view path builds the same binding from new View[]{view}, whereas this
        // case passes the caller's array unchanged.
        case  LAYOUT_CONTAINERFEATUREDSHOWS: {
          if ("layout/container_featured_shows_0".equals(tag)) {
            return new ContainerFeaturedShowsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_featured_shows is invalid. Received: " + tag);
        }
        // Id 104 appears second in this switch even though it is the largest of the twelve ids.
        case  LAYOUT_ACTIVITYTAGSELECTIONBOTTOMSHEET: {
          if ("layout/activity_tag_selection_bottom_sheet_0".equals(tag)) {
            return new ActivityTagSelectionBottomSheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_tag_selection_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERSCHEDULE: {
          if ("layout/container_schedule_0".equals(tag)) {
            return new ContainerScheduleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_schedule is invalid. Received: " + tag);
        }
        // Id 39. Here the binding receives the caller's array, which can hold more than the one
        // view the single-view path provides.
        case  LAYOUT_CONTAINERSHOWACTORS: {
          if ("layout/container_show_actors_0".equals(tag)) {
            return new ContainerShowActorsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_show_actors is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERSHOWSEARCH: {
          if ("layout/container_show_search_0".equals(tag)) {
            return new ContainerShowSearchBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_show_search is invalid. Received: " + tag);
        }
        // Id 85 is handled in the same switch as id 27. This overload does not use groups, so the
        // size of an id makes no difference here.
        case  LAYOUT_SEARCHINPUTCONTAINER: {
          if ("layout/search_input_container_0".equals(tag)) {
            return new SearchInputContainerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_input_container is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERTAGGED: {
          if ("layout/container_tagged_0".equals(tag)) {
            return new ContainerTaggedBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_tagged is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERTAGGEDEPISODES: {
          if ("layout/container_tagged_episodes_0".equals(tag)) {
            return new ContainerTaggedEpisodesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_tagged_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERTAGGEDSHOWS: {
          if ("layout/container_tagged_shows_0".equals(tag)) {
            return new ContainerTaggedShowsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_tagged_shows is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERTAGS: {
          if ("layout/container_tags_0".equals(tag)) {
            return new ContainerTagsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERTOPFAVS: {
          if ("layout/container_top_favs_0".equals(tag)) {
            return new ContainerTopFavsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_top_favs is invalid. Received: " + tag);
        }
        // This is the last of the twelve cases, for id 53. A known id that is not among them, such
        // as 1 for activity_admin, falls out of the switch.
        case  LAYOUT_CONTAINERUSERSHOWS: {
          if ("layout/container_user_shows_0".equals(tag)) {
            return new ContainerUserShowsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for container_user_shows is invalid. Received: " + tag);
        }
      }
    }
    // Returns null both for unknown ids and for the 95 known layouts that have no array case.
    return null;
  }

  /**
   * Turns a root view tag into an R.layout resource id, the reverse of the tag check in
   * getDataBinder. It returns 0 when nothing matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the table is touched, so it does not cause InnerLayoutIdLookup
    // to be loaded.
    if (tag == null) {
      return 0;
    }
    // The JVM guards class initialization, so callers that arrive at the same time for the first
    // call all see the table fully filled.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null. For example, "layout/activity_main_0" gives
    // R.layout.activity_main, while "layout/activity_main_1" gives 0, because the key must match
    // exactly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id. Ids 0 to 44 have names, and any other id gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to sKeys loads InnerBrLookup, so the 45 names are built only when a name is
    // first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted, so for id 45 or a negative id the caller receives null.
    return tmpVal;
  }

  /**
   * Creates a new list and new mapper instances on every call; nothing here is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The entries are the androidx base adapters mapper and the mapper of the com.cyvivia.data
    // package, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvivia.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder for the variable-name table. Because it is a nested class, its static block runs on
   * the first use of sKeys rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 45 equals the number of puts, for ids 0 to 44.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 is named "_all". The other 44 names have consecutive ids in the order given by Java's
      // String comparison, so a new name inserted in sorted order would shift the ids after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "actor");
      sKeys.put(2, "adapter");
      sKeys.put(3, "airDate");
      sKeys.put(4, "airsDescription");
      sKeys.put(5, "airsText");
      sKeys.put(6, "cardMargin");
      sKeys.put(7, "clickListener");
      sKeys.put(8, "counts");
      sKeys.put(9, "countsViewModel");
      sKeys.put(10, "day");
      sKeys.put(11, "dayIntString");
      sKeys.put(12, "episode");
      sKeys.put(13, "episodeAirDate");
      sKeys.put(14, "episodeCounts");
      sKeys.put(15, "episodeFormat");
      sKeys.put(16, "episodeId");
      sKeys.put(17, "episodeNumber");
      sKeys.put(18, "episodeTitle");
      sKeys.put(19, "favorite");
      sKeys.put(20, "format");
      sKeys.put(21, "formattedEpisodeTitle");
      sKeys.put(22, "item");
      sKeys.put(23, "logoVisible");
      sKeys.put(24, "model");
      sKeys.put(25, "month");
      sKeys.put(26, "next");
      sKeys.put(27, "now");
      sKeys.put(28, "overview");
      sKeys.put(29, "parameters");
      sKeys.put(30, "posterLoadErrorHandler");
      sKeys.put(31, "query");
      sKeys.put(32, "relativeAirDateTime");
      sKeys.put(33, "relativeDateTime");
      sKeys.put(34, "show");
      sKeys.put(35, "showCounts");
      sKeys.put(36, "showPosterUrl");
      sKeys.put(37, "showTitle");
      sKeys.put(38, "showTitleVisible");
      sKeys.put(39, "title");
      sKeys.put(40, "unwatchedColor");
      sKeys.put(41, "viewModel");
      sKeys.put(42, "watched");
      sKeys.put(43, "watchedColor");
      // This is the last entry, id 44: convertBrIdToString(44) gives "yearStatus", and 45 gives
      // null.
      sKeys.put(44, "yearStatus");
    }
  }

  /**
   * Tag to R.layout resource id table, with one entry for each of the 107 layouts. The values are
   * resource ids, not internal ids, so getLayoutId's result can go straight to getDataBinder. It
   * is initialized only on first use, from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key is the same tag string its getDataBinder case compares against, so a tag that
     * getLayoutId resolves is also accepted by that layout's case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Worked round trip: getLayoutId("layout/activity_admin_0") returns R.layout.activity_admin,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, (1 - 1) / 50 = 0 picks group 0, and the first
      // case builds ActivityAdminBindingImpl when the view's tag is that same string.
      sKeys.put("layout/activity_admin_0", R.layout.activity_admin);
      sKeys.put("layout/activity_all_show_preferences_0", R.layout.activity_all_show_preferences);
      sKeys.put("layout/activity_contact_support_0", R.layout.activity_contact_support);
      sKeys.put("layout/activity_episode_admin_0", R.layout.activity_episode_admin);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_oauth_0", R.layout.activity_oauth);
      sKeys.put("layout/activity_open_source_license_0", R.layout.activity_open_source_license);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_show_admin_0", R.layout.activity_show_admin);
      sKeys.put("layout/activity_show_overview_0", R.layout.activity_show_overview);
      sKeys.put("layout/activity_show_preferences_0", R.layout.activity_show_preferences);
      sKeys.put("layout/activity_show_search_0", R.layout.activity_show_search);
      sKeys.put("layout/activity_show_todo_0", R.layout.activity_show_todo);
      sKeys.put("layout/activity_tagged_0", R.layout.activity_tagged);
      sKeys.put("layout/activity_tags_0", R.layout.activity_tags);
      sKeys.put("layout/constraints_create_account_0", R.layout.constraints_create_account);
      sKeys.put("layout/constraints_creating_account_0", R.layout.constraints_creating_account);
      sKeys.put("layout/constraints_logging_in_0", R.layout.constraints_logging_in);
      sKeys.put("layout/constraints_login_0", R.layout.constraints_login);
      sKeys.put("layout/container_app_widget_configuration_0", R.layout.container_app_widget_configuration);
      sKeys.put("layout/container_change_email_address_0", R.layout.container_change_email_address);
      sKeys.put("layout/container_change_password_0", R.layout.container_change_password);
      sKeys.put("layout/container_contact_support_0", R.layout.container_contact_support);
      sKeys.put("layout/container_create_edit_tag_0", R.layout.container_create_edit_tag);
      sKeys.put("layout/container_donate_0", R.layout.container_donate);
      sKeys.put("layout/container_featured_shows_0", R.layout.container_featured_shows);
      sKeys.put("layout/container_filter_0", R.layout.container_filter);
      sKeys.put("layout/container_forgot_password_0", R.layout.container_forgot_password);
      sKeys.put("layout/container_login_0", R.layout.container_login);
      sKeys.put("layout/container_navigation_header_0", R.layout.container_navigation_header);
      sKeys.put("layout/container_navigation_view_0", R.layout.container_navigation_view);
      sKeys.put("layout/container_premium_key_0", R.layout.container_premium_key);
      sKeys.put("layout/container_schedule_0", R.layout.container_schedule);
      sKeys.put("layout/container_schedule_filter_0", R.layout.container_schedule_filter);
      sKeys.put("layout/container_search_0", R.layout.container_search);
      sKeys.put("layout/container_season_episode_list_0", R.layout.container_season_episode_list);
      sKeys.put("layout/container_settings_0", R.layout.container_settings);
      sKeys.put("layout/container_show_actors_0", R.layout.container_show_actors);
      sKeys.put("layout/container_show_details_0", R.layout.container_show_details);
      sKeys.put("layout/container_show_overview_0", R.layout.container_show_overview);
      sKeys.put("layout/container_show_search_0", R.layout.container_show_search);
      sKeys.put("layout/container_tag_selection_0", R.layout.container_tag_selection);
      sKeys.put("layout/container_tagged_0", R.layout.container_tagged);
      sKeys.put("layout/container_tagged_episodes_0", R.layout.container_tagged_episodes);
      sKeys.put("layout/container_tagged_shows_0", R.layout.container_tagged_shows);
      sKeys.put("layout/container_tags_0", R.layout.container_tags);
      sKeys.put("layout/container_to_do_0", R.layout.container_to_do);
      sKeys.put("layout/container_to_do_filter_0", R.layout.container_to_do_filter);
      sKeys.put("layout/container_top_favs_0", R.layout.container_top_favs);
      sKeys.put("layout/container_top_favs_filter_0", R.layout.container_top_favs_filter);
      sKeys.put("layout/container_user_show_filter_0", R.layout.container_user_show_filter);
      sKeys.put("layout/container_user_shows_0", R.layout.container_user_shows);
      sKeys.put("layout/dialog_app_widget_context_0", R.layout.dialog_app_widget_context);
      sKeys.put("layout/fragment_episode_card_pager_0", R.layout.fragment_episode_card_pager);
      sKeys.put("layout/grid_item_show_0", R.layout.grid_item_show);
      sKeys.put("layout/grid_item_user_show_ad_0", R.layout.grid_item_user_show_ad);
      sKeys.put("layout/item_episode_card_view_0", R.layout.item_episode_card_view);
      sKeys.put("layout/item_featured_fanart_pager_0", R.layout.item_featured_fanart_pager);
      sKeys.put("layout/item_featured_poster_pager_0", R.layout.item_featured_poster_pager);
      sKeys.put("layout/item_featured_show_fanart_0", R.layout.item_featured_show_fanart);
      sKeys.put("layout/item_featured_show_poster_0", R.layout.item_featured_show_poster);
      sKeys.put("layout/item_popup_window_tag_0", R.layout.item_popup_window_tag);
      sKeys.put("layout/item_schedule_0", R.layout.item_schedule);
      sKeys.put("layout/item_show_actor_0", R.layout.item_show_actor);
      sKeys.put("layout/item_tag_view_0", R.layout.item_tag_view);
      sKeys.put("layout/list_item_episode_0", R.layout.list_item_episode);
      sKeys.put("layout/list_item_featured_ad_0", R.layout.list_item_featured_ad);
      sKeys.put("layout/list_item_featured_ad_admob_0", R.layout.list_item_featured_ad_admob);
      sKeys.put("layout/list_item_recent_search_0", R.layout.list_item_recent_search);
      sKeys.put("layout/list_item_schedule_ad_0", R.layout.list_item_schedule_ad);
      sKeys.put("layout/list_item_search_query_0", R.layout.list_item_search_query);
      sKeys.put("layout/list_item_setting_category_0", R.layout.list_item_setting_category);
      sKeys.put("layout/list_item_show_0", R.layout.list_item_show);
      sKeys.put("layout/list_item_show_ad_0", R.layout.list_item_show_ad);
      sKeys.put("layout/list_item_show_preferences_0", R.layout.list_item_show_preferences);
      sKeys.put("layout/list_item_show_todo_episode_0", R.layout.list_item_show_todo_episode);
      sKeys.put("layout/list_item_show_todo_season_0", R.layout.list_item_show_todo_season);
      sKeys.put("layout/list_item_suggestion_0", R.layout.list_item_suggestion);
      sKeys.put("layout/list_item_tagged_episode_0", R.layout.list_item_tagged_episode);
      sKeys.put("layout/list_item_to_do_0", R.layout.list_item_to_do);
      sKeys.put("layout/list_item_to_do_ad_0", R.layout.list_item_to_do_ad);
      sKeys.put("layout/popup_window_select_episode_tags_0", R.layout.popup_window_select_episode_tags);
      sKeys.put("layout/popup_window_select_show_tags_0", R.layout.popup_window_select_show_tags);
      sKeys.put("layout/search_input_container_0", R.layout.search_input_container);
      sKeys.put("layout/sheet_create_tag_0", R.layout.sheet_create_tag);
      sKeys.put("layout/view_all_show_preferences_0", R.layout.view_all_show_preferences);
      sKeys.put("layout/view_episode_card_0", R.layout.view_episode_card);
      sKeys.put("layout/view_episode_card_pager_0", R.layout.view_episode_card_pager);
      sKeys.put("layout/view_featured_fanart_pager_0", R.layout.view_featured_fanart_pager);
      sKeys.put("layout/view_featured_poster_pager_0", R.layout.view_featured_poster_pager);
      sKeys.put("layout/view_featured_show_fanart_0", R.layout.view_featured_show_fanart);
      sKeys.put("layout/view_featured_show_poster_0", R.layout.view_featured_show_poster);
      sKeys.put("layout/view_schedule_item_0", R.layout.view_schedule_item);
      sKeys.put("layout/view_schedule_item_episode_0", R.layout.view_schedule_item_episode);
      sKeys.put("layout/view_schedule_more_menu_bottom_sheet_0", R.layout.view_schedule_more_menu_bottom_sheet);
      sKeys.put("layout/view_show_menu_bottom_sheet_0", R.layout.view_show_menu_bottom_sheet);
      sKeys.put("layout/view_show_preferences_0", R.layout.view_show_preferences);
      sKeys.put("layout/view_show_todo_0", R.layout.view_show_todo);
      sKeys.put("layout/view_to_do_item_0", R.layout.view_to_do_item);
      sKeys.put("layout/view_todo_more_menu_bottom_sheet_0", R.layout.view_todo_more_menu_bottom_sheet);
      // Like the resource table, this one ends with the six entries for ids 102 to 107 after the
      // alphabetical run. HashMap does not keep insertion order, so where these lines sit has no
      // effect on lookups.
      sKeys.put("layout/activity_bottom_sheet_0", R.layout.activity_bottom_sheet);
      sKeys.put("layout/activity_filter_bottom_sheet_0", R.layout.activity_filter_bottom_sheet);
      sKeys.put("layout/activity_tag_selection_bottom_sheet_0", R.layout.activity_tag_selection_bottom_sheet);
      sKeys.put("layout/activity_widget_context_menu_0", R.layout.activity_widget_context_menu);
      sKeys.put("layout/container_episode_details_0", R.layout.container_episode_details);
      // This is the last of the 107 puts. A tag for a layout not listed here, or one that differs
      // from a key by any character, makes getLayoutId return 0.
      sKeys.put("layout/container_episode_overview_0", R.layout.container_episode_overview);
    }
  }
}
