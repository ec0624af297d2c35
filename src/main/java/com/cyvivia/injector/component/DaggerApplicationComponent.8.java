package com.cyvivia.injector.component;

import android.content.res.Resources;
import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetFeaturedShows;
import com.cyvivia.domain.usecase.GetFeaturedShows_Factory;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetTopFavs;
import com.cyvivia.domain.usecase.GetTopFavs_Factory;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData;
import com.cyvivia.featured.FeaturedContainer;
import com.cyvivia.featured.FeaturedContainer_MembersInjector;
import com.cyvivia.featured.FeaturedPresenter;
import com.cyvivia.featured.FeaturedPresenter_Factory;
import com.cyvivia.injector.module.ApiModule;
import com.cyvivia.injector.module.ApplicationModule;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.PreferencesModule;
import com.cyvivia.injector.module.TraktModule;
import com.cyvivia.main.MainActivity;
import com.cyvivia.main.MainActivity_MembersInjector;
import com.cyvivia.main.MainPresenter;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.schedule.ScheduleContainer;
import com.cyvivia.schedule.ScheduleContainer_MembersInjector;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer;
import com.cyvivia.schedule.SchedulePresenter;
import com.cyvivia.schedule.SchedulePresenter_Factory;
import com.cyvivia.showpreferences.ShowPreferencesActivity;
import com.cyvivia.showpreferences.ShowPreferencesActivity_MembersInjector;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesModule;
import com.cyvivia.showpreferences.ShowPreferencesViewModel;
import com.cyvivia.shows.user.UserShowsContainer;
import com.cyvivia.shows.user.UserShowsContainer_MembersInjector;
import com.cyvivia.shows.user.UserShowsPresenter;
import com.cyvivia.shows.user.UserShowsPresenter_Factory;
import com.cyvivia.showtodo.ShowTodoActivity;
import com.cyvivia.showtodo.ShowTodoActivity_MembersInjector;
import com.cyvivia.showtodo.ShowTodoComponent;
import com.cyvivia.showtodo.ShowTodoModule;
import com.cyvivia.showtodo.ShowTodoModule_ProvideViewModelFactory;
import com.cyvivia.showtodo.ShowTodoViewModel;
import com.cyvivia.todo.ToDoContainer;
import com.cyvivia.todo.ToDoContainer_MembersInjector;
import com.cyvivia.todo.ToDoPresenter;
import com.cyvivia.todo.ToDoPresenter_Factory;
import com.cyvivia.topfavs.TopFavsContainer;
import com.cyvivia.topfavs.TopFavsContainer_MembersInjector;
import com.cyvivia.topfavs.TopFavsPresenter;
import com.cyvivia.topfavs.TopFavsPresenter_Factory;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger-generated application component, holding the nested component
 * implementations and the builder that wires the provider fields together.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Nested components read these provider fields when they are created, so every one must be
   * assigned before a nested component is built. Otherwise a factory would capture a null
   * provider.
   */
  private Provider<AdManager> adManagerProvider;
  private Provider<AddFavorite> addFavoriteProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<AppNavigator> appNavigatorProvider;
  private Provider<GetEpisodeCounts> getEpisodeCountsProvider;
  private Provider<GetEpisodesBetween> getEpisodesBetweenProvider;
  private Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;
  private Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;
  private Provider<GetPreferencesForShow> getPreferencesForShowProvider;
  private Provider<GetShow> getShowProvider;
  private Provider<GetTags> getTagsProvider;
  private Provider<GetUsersShows> getUsersShowsProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private Provider<MarkAiredWatched> markAiredWatchedProvider;
  private Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;
  private Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;
  private Provider<MarkSeasonWatched> markSeasonWatchedProvider;
  private Provider<MarkShowWatched> markShowWatchedProvider;
  private Provider<EventBus> provideEventBusProvider;
  private Provider<Resources> provideResourcesProvider;
  private Provider<ShowService> provideShowServiceProvider;
  private Provider<UserPreferences> provideUserPreferencesProvider;
  private Provider<PurchaseManager> purchaseManagerProvider;
  private Provider<RemoveFavorite> removeFavoriteProvider;
  private Provider<SavePreferencesForShow> savePreferencesForShowProvider;
  private Provider<ScheduleItemViewModelTransformer> scheduleItemViewModelTransformerProvider;
  private Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;
  private Provider<UserManager> userManagerProvider;
  private final DatabaseModule databaseModule;

  /**
   * Each build() returns a fresh component around the module last passed to module(). The builder
   * can be reused, and a second module() call replaces the first module.
   */
  private final class ShowPreferencesComponentBuilder implements ShowPreferencesComponent.Builder {
    private ShowPreferencesModule showPreferencesModule;

    @Override
    public ShowPreferencesComponentBuilder module(ShowPreferencesModule module) {
      // A null module is rejected here with a NullPointerException, so the failure shows at the
      // call site rather than later in build().
      this.showPreferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShowPreferencesComponent build() {
      // Fails with an IllegalStateException when module() was never called, because this component
      // has no default module to fall back on.
      Preconditions.checkBuilderRequirement(showPreferencesModule, ShowPreferencesModule.class);
      return new ShowPreferencesComponentImpl(showPreferencesModule);
    }
  }

  /**
   * Same contract as the preferences builder: module() is required, and each build() yields an
   * independent component.
   */
  private final class ShowTodoComponentBuilder implements ShowTodoComponent.Builder {
    private ShowTodoModule showTodoModule;

    @Override
    public ShowTodoComponentBuilder module(ShowTodoModule module) {
      this.showTodoModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShowTodoComponent build() {
      Preconditions.checkBuilderRequirement(showTodoModule, ShowTodoModule.class);
      return new ShowTodoComponentImpl(showTodoModule);
    }
  }

  /**
   * Created per MainComponent. The presenters wrapped in DoubleCheck are memoized per instance of
   * this class, so all containers injected through one MainComponent share the same presenter
   * objects.
   */
  private final class MainComponentImpl implements MainComponent {
    private Provider<GetFeaturedShows> getFeaturedShowsProvider;

    private Provider<FeaturedPresenter> featuredPresenterProvider;

    private Provider<UserShowsPresenter> userShowsPresenterProvider;

    private Provider<SchedulePresenter> schedulePresenterProvider;

    private Provider<ToDoPresenter> toDoPresenterProvider;

    private Provider<GetTopFavs> getTopFavsProvider;

    private Provider<TopFavsPresenter> topFavsPresenterProvider;

    private MainComponentImpl() {

      initialize();
    }

    private void initialize() {
      // Not wrapped in DoubleCheck, so every get() builds a new GetFeaturedShows. This must be
      // assigned before featuredPresenterProvider, because that factory captures the provider
      // reference at create time.
      this.getFeaturedShowsProvider = GetFeaturedShows_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      // DoubleCheck makes the first get() create the presenter and every later get() return that
      // same instance, even across threads.
      this.featuredPresenterProvider = DoubleCheck.provider(FeaturedPresenter_Factory.create(DaggerApplicationComponent.this.appNavigatorProvider, provideUserPreferencesProvider, analyticsManagerProvider, provideEventBusProvider, getFeaturedShowsProvider, getShowProvider, getEpisodesBetweenProvider, addFavoriteProvider, removeFavoriteProvider));

      this.userShowsPresenterProvider = DoubleCheck.provider(UserShowsPresenter_Factory.create(DaggerApplicationComponent.this.appNavigatorProvider, analyticsManagerProvider, provideEventBusProvider, provideUserPreferencesProvider, getTagsProvider, getUsersShowsProvider, removeFavoriteProvider, addFavoriteProvider, getEpisodeCountsProvider, getNextUnwatchedEpisodeProvider, markEpisodeWatchedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));

      // This takes the same scheduleItemViewModelTransformerProvider and preference use cases as
      // the other presenters. Changing the argument order here must match the generated factory's
      // parameter order.
      this.schedulePresenterProvider = DoubleCheck.provider(SchedulePresenter_Factory.create(appNavigatorProvider, provideEventBusProvider, analyticsManagerProvider, provideUserPreferencesProvider, getTagsProvider, getEpisodesBetweenProvider, getShowProvider, markEpisodeWatchedProvider, markEpisodeUnwatchedProvider, scheduleItemViewModelTransformerProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));

      this.toDoPresenterProvider = DoubleCheck.provider(ToDoPresenter_Factory.create(appNavigatorProvider, provideEventBusProvider, provideUserPreferencesProvider, getTagsProvider, getUsersShowsProvider, getEpisodeCountsProvider));

      // Must be assigned before topFavsPresenterProvider below for the same capture reason. It
      // builds a new GetTopFavs on each get().
      this.getTopFavsProvider = GetTopFavs_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      this.topFavsPresenterProvider = DoubleCheck.provider(TopFavsPresenter_Factory.create(appNavigatorProvider, analyticsManagerProvider, provideEventBusProvider, provideUserPreferencesProvider, getTopFavsProvider, addFavoriteProvider, removeFavoriteProvider, markEpisodeWatchedProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(FeaturedContainer featuredContainer) {
      injectFeaturedContainer(featuredContainer);
    }

    @Override
    public void inject(UserShowsContainer userShowsContainer) {
      injectUserShowsContainer(userShowsContainer);
    }

    @Override
    public void inject(ScheduleContainer scheduleContainer) {
      injectScheduleContainer(scheduleContainer);
    }

    @Override
    public void inject(ToDoContainer toDoContainer) {
      injectToDoContainer(toDoContainer);
    }

    @Override
    public void inject(TopFavsContainer topFavsContainer) {
      injectTopFavsContainer(topFavsContainer);
    }

    /**
     * Members are set in this fixed order. Because mainPresenterProvider and the others are read
     * through get(), any scoping comes from how the outer component wrapped them.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      MainActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      MainActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      MainActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      MainActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * The presenter comes from the memoized provider, so re-injecting a recreated container hands
     * it the presenter it already had in this component.
     */
    private FeaturedContainer injectFeaturedContainer(FeaturedContainer instance) {
      FeaturedContainer_MembersInjector.injectPresenter(instance, featuredPresenterProvider.get());
      FeaturedContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      FeaturedContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      FeaturedContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Same shared-presenter rule as the featured container: one UserShowsPresenter per
     * MainComponent.
     */
    private UserShowsContainer injectUserShowsContainer(UserShowsContainer instance) {
      UserShowsContainer_MembersInjector.injectPresenter(instance, userShowsPresenterProvider.get());
      UserShowsContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      UserShowsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      UserShowsContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Same shared-presenter rule: one SchedulePresenter per MainComponent.
     */
    private ScheduleContainer injectScheduleContainer(ScheduleContainer instance) {
      ScheduleContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      ScheduleContainer_MembersInjector.injectPresenter(instance, schedulePresenterProvider.get());
      ScheduleContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      ScheduleContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    private ToDoContainer injectToDoContainer(ToDoContainer instance) {
      ToDoContainer_MembersInjector.injectPresenter(instance, toDoPresenterProvider.get());
      ToDoContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      ToDoContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      ToDoContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Same shared-presenter rule: one TopFavsPresenter per MainComponent.
     */
    private TopFavsContainer injectTopFavsContainer(TopFavsContainer instance) {
      TopFavsContainer_MembersInjector.injectPresenter(instance, topFavsPresenterProvider.get());
      TopFavsContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      TopFavsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      TopFavsContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }
  }

  private final class ShowPreferencesComponentImpl implements ShowPreferencesComponent {
    private Provider<ShowPreferencesViewModel> showPreferencesViewModelProvider;

    private ShowPreferencesComponentImpl(ShowPreferencesModule showPreferencesModuleParam) {

    }

    @Override
    public void injectMembers(ShowPreferencesActivity showPreferencesActivity) {
      injectShowPreferencesActivity(showPreferencesActivity);
    }

    private ShowPreferencesActivity injectShowPreferencesActivity(ShowPreferencesActivity instance) {
      ShowPreferencesActivity_MembersInjector.injectViewModel(instance, showPreferencesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * One instance is built per ShowTodoComponent. Its view model is memoized per component, so
   * separate components get separate view models.
   */
  private final class ShowTodoComponentImpl implements ShowTodoComponent {
    private Provider<ShowTodoViewModel> provideViewModelProvider;

    private ShowTodoComponentImpl(ShowTodoModule showTodoModuleParam) {

      // Runs in the constructor so the provider exists before injectMembers can be called.
      initialize(showTodoModuleParam);
    }

    private void initialize(ShowTodoModule showTodoModuleParam) {
      // The module instance is passed in so its provide method runs against the module given to
      // the builder. DoubleCheck keeps the first view model for this component's lifetime.
      this.provideViewModelProvider = DoubleCheck.provider(ShowTodoModule_ProvideViewModelFactory.create(showTodoModuleParam, provideUserPreferencesProvider, appNavigatorProvider, provideResourcesProvider, analyticsManagerProvider, getEpisodesOfShowProvider, getEpisodeCountsProvider, markEpisodeWatchedProvider, markSeasonWatchedProvider, markAiredWatchedProvider, markShowWatchedProvider));
    }

    @Override
    public void injectMembers(ShowTodoActivity showTodoActivity) {
      injectShowTodoActivity(showTodoActivity);
    }

    private ShowTodoActivity injectShowTodoActivity(ShowTodoActivity instance) {
      // Repeated injection through the same component hands the activity the same view model
      // instance.
      ShowTodoActivity_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Only this class can construct the builder. Each setter rejects null immediately, and calling a
   * setter again replaces the earlier module.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private TraktModule traktModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder apiModule(ApiModule module) {
      this.apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder databaseModule(DatabaseModule module) {
      this.databaseModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder preferencesModule(PreferencesModule module) {
      this.preferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder traktModule(TraktModule module) {
      this.traktModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The application and database modules are required; the others fall back to default instances.
     */
    public ApplicationComponent build() {
      // Checked first, so a missing application module fails before any default modules are
      // created.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Required like the application module. There is no default, and build() throws
      // IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (traktModule == null) {
        this.traktModule = new TraktModule();
      }
      // Defaults are stored back into the builder, so a second build() reuses the same default
      // module instances instead of creating new ones.
      return new DaggerApplicationComponent(applicationModule, apiModule, databaseModule, preferencesModule, traktModule);
    }
  }
}
