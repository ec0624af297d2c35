package com.cyvivia.injector.component;
import com.cyvivia.ads.AdManager;
import com.cyvivia.appwidget.AppWidgetConfigurationContainer;
import com.cyvivia.appwidget.AppWidgetConfigurationContainer_MembersInjector;
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment;
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer_MembersInjector;
import com.cyvivia.createtag.CreateEditTagContainer;
import com.cyvivia.createtag.CreateEditTagContainer_MembersInjector;
import com.cyvivia.data.api.model.Show;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowTagDao;
import com.cyvivia.domain.usecase.CheckShowTracked;
import com.cyvivia.domain.usecase.CheckShowTracked_Factory;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.donate.DonateContainer;
import com.cyvivia.donate.DonateContainer_MembersInjector;
import com.cyvivia.episodecardpager.EpisodeCardPagerView;
import com.cyvivia.episodecardpager.EpisodeCardPagerView_MembersInjector;
import com.cyvivia.episodecardpager.EpisodeCardView;
import com.cyvivia.episodecardpager.EpisodeCardView_MembersInjector;
import com.cyvivia.featured.FeaturedFanartPagerView;
import com.cyvivia.featured.FeaturedShowFanartView;
import com.cyvivia.featured.FeaturedShowFanartView_MembersInjector;
import com.cyvivia.featured.FeaturedShowPosterView;
import com.cyvivia.featured.FeaturedShowPosterView_MembersInjector;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.login.LoginContainer;
import com.cyvivia.login.LoginContainer_MembersInjector;
import com.cyvivia.login.LoginPresenter;
import com.cyvivia.main.NavigationHeaderContainer;
import com.cyvivia.main.NavigationHeaderContainer_MembersInjector;
import com.cyvivia.main.NavigationHeaderPresenter;
import com.cyvivia.main.NavigationViewContainer;
import com.cyvivia.main.NavigationViewContainer_MembersInjector;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.premium.PremiumKeyContainer;
import com.cyvivia.premium.PremiumKeyContainer_MembersInjector;
import com.cyvivia.schedule.ScheduleItemView;
import com.cyvivia.schedule.filter.ScheduleFilterContainer;
import com.cyvivia.schedule.filter.ScheduleFilterContainer_MembersInjector;
import com.cyvivia.search.ShowSearchContainer;
import com.cyvivia.search.ShowSearchContainer_MembersInjector;
import com.cyvivia.search.ShowSearchPresenter;
import com.cyvivia.settings.InfoSettingsActivity;
import com.cyvivia.settings.SettingsContainer;
import com.cyvivia.settings.SettingsContainer_MembersInjector;
import com.cyvivia.settings.SettingsPresenter;
import com.cyvivia.showoverview.SeasonEpisodesListContainer;
import com.cyvivia.showoverview.SeasonEpisodesListContainer_MembersInjector;
import com.cyvivia.showoverview.ShowActorsContainer;
import com.cyvivia.showoverview.ShowActorsContainer_MembersInjector;
import com.cyvivia.showoverview.ShowDetailsContainer;
import com.cyvivia.showoverview.ShowDetailsContainer_MembersInjector;
import com.cyvivia.showoverview.ShowOverviewContainer;
import com.cyvivia.showoverview.ShowOverviewContainer_MembersInjector;
import com.cyvivia.showpreferences.AllShowPreferencesActivity;
import com.cyvivia.showpreferences.AllShowPreferencesActivity_MembersInjector;
import com.cyvivia.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.showpreferences.AllShowPreferencesModule;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel_Factory;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesModule;
import com.cyvivia.showpreferences.ShowPreferencesModule_GetShowFactory;
import com.cyvivia.showpreferences.ShowPreferencesViewModel;
import com.cyvivia.showpreferences.ShowPreferencesViewModel_Factory;
import com.cyvivia.shows.user.filter.UserShowFilterContainer;
import com.cyvivia.shows.user.filter.UserShowFilterContainer_MembersInjector;
import com.cyvivia.support.ContactSupportContainer;
import com.cyvivia.support.ContactSupportContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedContainer;
import com.cyvivia.tagdetails.TaggedContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedEpisodesContainer;
import com.cyvivia.tagdetails.TaggedEpisodesContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedShowsContainer;
import com.cyvivia.tagdetails.TaggedShowsContainer_MembersInjector;
import com.cyvivia.tags.TagsActivity;
import com.cyvivia.tags.TagsContainer;
import com.cyvivia.tags.TagsContainer_MembersInjector;
import com.cyvivia.tagselection.EpisodeTagSelectionContainer;
import com.cyvivia.tagselection.EpisodeTagSelectionContainer_MembersInjector;
import com.cyvivia.tagselection.NotificationTagSelectionContainer;
import com.cyvivia.tagselection.NotificationTagSelectionContainer_MembersInjector;
import com.cyvivia.tagselection.ShowTagsSelectionContainer;
import com.cyvivia.tagselection.ShowTagsSelectionContainer_MembersInjector;
import com.cyvivia.todo.ToDoItemView;
import com.cyvivia.todo.ToDoItemView_MembersInjector;
import com.cyvivia.todo.filter.ToDoFilterContainer;
import com.cyvivia.todo.filter.ToDoFilterContainer_MembersInjector;
import com.cyvivia.topfavs.filter.TopFavsFilterContainer;
import com.cyvivia.topfavs.filter.TopFavsFilterContainer_MembersInjector;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of app screens, views and containers. Each private inject helper
 * hands one value per field to that type's MembersInjector and returns the same instance it was
 * given. The nested component classes are inner classes, so they read the provider fields below
 * through the enclosing instance rather than holding copies of their own.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These provider fields are not final. The nested components pass them to factories at their
     * own construction time, so each field must already be assigned before a nested component is
     * built. A factory keeps the reference it was handed, so a field that is still null at that
     * moment stays null inside the factory even if it is set later.
     */
    private Provider<AdManager> adManagerProvider;

    private Provider<AppNavigator> appNavigatorProvider;

    private Provider<FileLoggingTree> fileLoggingTreeProvider;

    private Provider<GetPreferencesForShow> getPreferencesForShowProvider;

    private Provider<GetShow> getShowProvider;

    private Provider<GetUsersShows> getUsersShowsProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<NavigationHeaderPresenter> navigationHeaderPresenterProvider;

    private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<ShowDao> provideShowDAOProvider;

    private Provider<ShowTagDao> provideShowTagDAOProvider;

    private Provider<UserPreferences> provideUserPreferencesProvider;

    private Provider<SavePreferencesForShow> savePreferencesForShowProvider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<ShowSearchPresenter> showSearchPresenterProvider;

    private Provider<UserManager> userManagerProvider;

    /**
     * Every value is fetched with get() at the moment of injection. The fragment therefore
     * receives whatever each provider yields on this call, and the instance comes back only so the
     * call can be chained.
     */
    private AppWidgetContextBottomSheetDialogFragment injectAppWidgetContextBottomSheetDialogFragment(
            AppWidgetContextBottomSheetDialogFragment instance) {
        AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectAppNavigator(instance, getAppNavigator());
        AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectMarkEpisodeWatched(instance, getMarkEpisodeWatched());
        return instance;
    }

    private ToDoItemView injectToDoItemView(ToDoItemView instance) {
        ToDoItemView_MembersInjector.injectPresenter(instance, getToDoItemPresenter());
        ToDoItemView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        ToDoItemView_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private FeaturedShowFanartView injectFeaturedShowFanartView(FeaturedShowFanartView instance) {
        FeaturedShowFanartView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        return instance;
    }

    private FeaturedShowPosterView injectFeaturedShowPosterView(FeaturedShowPosterView instance) {
        FeaturedShowPosterView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private EpisodeCardView injectEpisodeCardView(EpisodeCardView instance) {
        EpisodeCardView_MembersInjector.injectPresenter(instance, getEpisodeCardPresenter());
        EpisodeCardView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        return instance;
    }

    /**
     * The pager gets both its presenter and the shared AdManager provider's value, so ad behaviour
     * depends on what adManagerProvider returns at injection time.
     */
    private EpisodeCardPagerView injectEpisodeCardPagerView(EpisodeCardPagerView instance) {
        EpisodeCardPagerView_MembersInjector.injectPresenter(instance, getEpisodeCardPagerPresenter());
        EpisodeCardPagerView_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        return instance;
    }

    private LoginContainer injectLoginContainer(LoginContainer instance) {
        LoginContainer_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    /**
     * This injects six separate members in sequence. If a get() throws partway, the earlier fields
     * are already set on the container and the later ones are left untouched.
     */
    private ShowOverviewContainer injectShowOverviewContainer(ShowOverviewContainer instance) {
        ShowOverviewContainer_MembersInjector.injectPresenter(instance, getShowOverviewPresenter());
        ShowOverviewContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        ShowOverviewContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        ShowOverviewContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        ShowOverviewContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        ShowOverviewContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        return instance;
    }

    private SeasonEpisodesListContainer injectSeasonEpisodesListContainer(
            SeasonEpisodesListContainer instance) {
        SeasonEpisodesListContainer_MembersInjector.injectPresenter(instance, getSeasonEpisodesListPresenter());
        SeasonEpisodesListContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private ShowDetailsContainer injectShowDetailsContainer(ShowDetailsContainer instance) {
        ShowDetailsContainer_MembersInjector.injectPresenter(instance, getShowDetailsPresenter());
        ShowDetailsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private ShowTagsSelectionContainer injectShowTagsSelectionContainer(
            ShowTagsSelectionContainer instance) {
        ShowTagsSelectionContainer_MembersInjector.injectPresenter(instance, getShowTagsPresenter());
        ShowTagsSelectionContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private EpisodeTagSelectionContainer injectEpisodeTagSelectionContainer(
            EpisodeTagSelectionContainer instance) {
        EpisodeTagSelectionContainer_MembersInjector.injectPresenter(instance, getEpisodeTagsPresenter());
        EpisodeTagSelectionContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        EpisodeTagSelectionContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        return instance;
    }

    private NotificationTagSelectionContainer injectNotificationTagSelectionContainer(
            NotificationTagSelectionContainer instance) {
        NotificationTagSelectionContainer_MembersInjector.injectPresenter(instance, getNotificationTagSelectionPresenter());
        return instance;
    }

    private ShowSearchContainer injectShowSearchContainer(ShowSearchContainer instance) {
        ShowSearchContainer_MembersInjector.injectPresenter(instance, showSearchPresenterProvider.get());
        ShowSearchContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        ShowSearchContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        return instance;
    }

    private NavigationHeaderContainer injectNavigationHeaderContainer(
            NavigationHeaderContainer instance) {
        NavigationHeaderContainer_MembersInjector.injectPresenter(instance, navigationHeaderPresenterProvider.get());
        NavigationHeaderContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        NavigationHeaderContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private UserShowFilterContainer injectUserShowFilterContainer(UserShowFilterContainer instance) {
        UserShowFilterContainer_MembersInjector.injectPresenter(instance, getUserShowFilterPresenter());
        return instance;
    }

    private ScheduleFilterContainer injectScheduleFilterContainer(ScheduleFilterContainer instance) {
        ScheduleFilterContainer_MembersInjector.injectPresenter(instance, getScheduleFilterPresenter());
        return instance;
    }

    private ToDoFilterContainer injectToDoFilterContainer(ToDoFilterContainer instance) {
        ToDoFilterContainer_MembersInjector.injectPresenter(instance, getToDoFilterPresenter());
        return instance;
    }

    private NavigationViewContainer injectNavigationViewContainer(NavigationViewContainer instance) {
        NavigationViewContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        NavigationViewContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        return instance;
    }

    private TaggedContainer injectTaggedContainer(TaggedContainer instance) {
        TaggedContainer_MembersInjector.injectPresenter(instance, getTaggedPresenter());
        TaggedContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private TaggedShowsContainer injectTaggedShowsContainer(TaggedShowsContainer instance) {
        TaggedShowsContainer_MembersInjector.injectPresenter(instance, getTaggedShowsPresenter());
        TaggedShowsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private TaggedEpisodesContainer injectTaggedEpisodesContainer(TaggedEpisodesContainer instance) {
        TaggedEpisodesContainer_MembersInjector.injectPresenter(instance, getTaggedEpisodesPresenter());
        TaggedEpisodesContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private TagsContainer injectTagsContainer(TagsContainer instance) {
        TagsContainer_MembersInjector.injectPresenter(instance, getTagsPresenter());
        return instance;
    }

    private CalendarSyncTagSelectionContainer injectCalendarSyncTagSelectionContainer(
            CalendarSyncTagSelectionContainer instance) {
        CalendarSyncTagSelectionContainer_MembersInjector.injectPresenter(instance, getCalendarSyncTagSelectionPresenter());
        return instance;
    }

    private SettingsContainer injectSettingsContainer(SettingsContainer instance) {
        SettingsContainer_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
        SettingsContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        return instance;
    }

    private ShowActorsContainer injectShowActorsContainer(ShowActorsContainer instance) {
        ShowActorsContainer_MembersInjector.injectPresenter(instance, getShowActorsPresenter());
        return instance;
    }

    private TopFavsFilterContainer injectTopFavsFilterContainer(TopFavsFilterContainer instance) {
        TopFavsFilterContainer_MembersInjector.injectPresenter(instance, getTopFavsFilterPresenter());
        return instance;
    }

    /**
     * The contact screen receives the FileLoggingTree from its provider, so it sees the same
     * logging tree that provider hands out everywhere else.
     */
    private ContactSupportContainer injectContactSupportContainer(ContactSupportContainer instance) {
        ContactSupportContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        ContactSupportContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
        ContactSupportContainer_MembersInjector.injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
        return instance;
    }

    private AppWidgetConfigurationContainer injectAppWidgetConfigurationContainer(
            AppWidgetConfigurationContainer instance) {
        AppWidgetConfigurationContainer_MembersInjector.injectPreferences(instance, provideAppWidgetPreferencesProvider.get());
        AppWidgetConfigurationContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
        return instance;
    }

    private CreateEditTagContainer injectCreateEditTagContainer(CreateEditTagContainer instance) {
        CreateEditTagContainer_MembersInjector.injectPresenter(instance, getCreateEditTagPresenter());
        return instance;
    }

    private PremiumKeyContainer injectPremiumKeyContainer(PremiumKeyContainer instance) {
        PremiumKeyContainer_MembersInjector.injectPresenter(instance, getPremiumKeyPresenter());
        PremiumKeyContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private DonateContainer injectDonateContainer(DonateContainer instance) {
        DonateContainer_MembersInjector.injectPresenter(instance, getDonatePresenter());
        return instance;
    }

    /**
     * FeaturedFanartPagerView has no members for this component to fill, so the call leaves the
     * view unchanged. Adding injectable fields to it means this body must start calling its
     * injector.
     */
    @Override
    public void inject(FeaturedFanartPagerView featuredFanartPagerView) {
    }

    /**
     * No members to inject here either, so the call does nothing to the item view.
     */
    @Override
    public void inject(ScheduleItemView scheduleItemView) {
    }

    /**
     * The activity gets nothing from this method. The call is accepted so callers can treat every
     * screen the same way.
     */
    @Override
    public void inject(InfoSettingsActivity activity) {
    }

    /**
     * Empty like the other no-op inject methods, so TagsActivity receives no values from here.
     */
    @Override
    public void inject(TagsActivity tagsActivity) {
    }

    /**
     * Each build() call returns a fresh subcomponent, so every build gets its own scoped
     * AllShowPreferencesViewModel.
     */
    private final class AllShowPreferencesComponentBuilder implements AllShowPreferencesComponent.Builder {
        @Override
        @Deprecated
        public AllShowPreferencesComponentBuilder module(AllShowPreferencesModule module) {
            // The module carries nothing this subcomponent needs, so it is only checked and then
            // dropped. Passing null still throws a NullPointerException from the check, even
            // though the value is never used.
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AllShowPreferencesComponent build() {
            // The new component reads the outer provider fields during construction, so the outer
            // component's providers must already be set when build() runs.
            return new AllShowPreferencesComponentImpl();
        }
    }

    /**
     * Subcomponent for the all-show-preferences screen. It shares the outer user-shows, navigator
     * and user-preference providers and adds one view-model provider of its own.
     */
    private final class AllShowPreferencesComponentImpl implements AllShowPreferencesComponent {
        private Provider<AllShowPreferencesViewModel> allShowPreferencesViewModelProvider;

        private AllShowPreferencesComponentImpl() {

            initialize();
        }

        private void initialize() {
            // DoubleCheck makes the view model lazy and creates it once per instance of this
            // subcomponent. Every activity injected through the same instance gets the same view
            // model. A newly built subcomponent starts over with a new one.
            this.allShowPreferencesViewModelProvider = DoubleCheck.provider(AllShowPreferencesViewModel_Factory.create(getUsersShowsProvider, appNavigatorProvider, provideUserPreferencesProvider));
        }

        @Override
        public void injectMembers(AllShowPreferencesActivity activity) {
            // This delegates so the returned instance can be discarded here while the helper still
            // supports chaining.
            injectAllShowPreferencesActivity(activity);
        }

        private AllShowPreferencesActivity injectAllShowPreferencesActivity(AllShowPreferencesActivity instance) {
            // Because the provider is DoubleCheck-wrapped, only the first get() runs the factory.
            // Later calls on this subcomponent return that cached view model.
            AllShowPreferencesActivity_MembersInjector.injectViewModel(instance, allShowPreferencesViewModelProvider.get());
            return instance;
        }
    }

    /**
     * Subcomponent for a single show's preferences. The Show comes from the module instance passed
     * in, while tracking and preference use cases come from the outer component's providers.
     */
    private final class ShowPreferencesComponentImpl implements ShowPreferencesComponent {
        private Provider<CheckShowTracked> checkShowTrackedProvider;

        private Provider<Show> getShowProvider;

        private Provider<ShowPreferencesViewModel> showPreferencesViewModelProvider;

        /**
         * The module is used only during initialize, where it is handed to the Show factory. The
         * subcomponent keeps no field of its own for it.
         */
        private ShowPreferencesComponentImpl(ShowPreferencesModule showPreferencesModuleParam) {

            initialize(showPreferencesModuleParam);
        }

        private void initialize(final ShowPreferencesModule showPreferencesModuleParam) {
            // getShowProvider here is this component's Provider<Show>, not the outer GetShow provider
            this.getShowProvider = ShowPreferencesModule_GetShowFactory.create(showPreferencesModuleParam);
            // This is not wrapped in DoubleCheck, so every get() can build a new CheckShowTracked
            // from the outer ShowTagDao and ShowDao providers. It must be assigned before the next
            // line because the view-model factory captures this field's current value.
            this.checkShowTrackedProvider = CheckShowTracked_Factory.create(provideShowTagDAOProvider, provideShowDAOProvider);
            // The view model is scoped to this subcomponent through DoubleCheck. Its Show and
            // tracking providers are unscoped, but they are only consulted when the view model is
            // first created, because later get() calls return the cached view model. The order of
            // the assignments above matters: swapping them would pass a null provider into this
            // factory.
            this.showPreferencesViewModelProvider = DoubleCheck.provider(ShowPreferencesViewModel_Factory.create(getShowProvider, checkShowTrackedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));
        }
    }
}
