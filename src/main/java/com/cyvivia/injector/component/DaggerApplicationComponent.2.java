package com.cyvivia.injector.component;
import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionPresenter;
import com.cyvivia.changeemail.ChangeEmailAddressPresenter;
import com.cyvivia.changepassword.ChangePasswordPresenter;
import com.cyvivia.createtag.CreateEditTagPresenter;
import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.data.api.service.UserService;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.ShowManager;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.manager.TagManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.ChangePassword;
import com.cyvivia.domain.usecase.CreateTag;
import com.cyvivia.domain.usecase.DeleteTag;
import com.cyvivia.domain.usecase.GetEpisode;
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode;
import com.cyvivia.domain.usecase.GetEpisodesByTag;
import com.cyvivia.domain.usecase.GetEpisodesOfSeason;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetSeasons;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetShowTagsForShow;
import com.cyvivia.domain.usecase.GetShowsByTag;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkSeasonUnwatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkShowUnwatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.RefreshEpisodes;
import com.cyvivia.domain.usecase.RefreshShow;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.RemoveShowTag;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.domain.usecase.UpdateTag;
import com.cyvivia.donate.DonatePresenter;
import com.cyvivia.episodecardpager.EpisodeCardPagerPresenter;
import com.cyvivia.episodecardpager.EpisodeCardPresenter;
import com.cyvivia.forgotpassword.ForgotPasswordPresenter;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeTagDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowPreferencesDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowTagDAOFactory;
import com.cyvivia.premium.PremiumKeyPresenter;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.schedule.filter.ScheduleFilterPresenter;
import com.cyvivia.showoverview.SeasonEpisodesListPresenter;
import com.cyvivia.showoverview.ShowActorsPresenter;
import com.cyvivia.showoverview.ShowDetailsPresenter;
import com.cyvivia.showoverview.ShowOverviewPresenter;
import com.cyvivia.shows.user.filter.UserShowFilterPresenter;
import com.cyvivia.tagdetails.TaggedEpisodesPresenter;
import com.cyvivia.tagdetails.TaggedPresenter;
import com.cyvivia.tagdetails.TaggedShowsPresenter;
import com.cyvivia.tags.TagsPresenter;
import com.cyvivia.tagselection.EpisodeTagsPresenter;
import com.cyvivia.tagselection.NotificationTagSelectionPresenter;
import com.cyvivia.tagselection.ShowTagsPresenter;
import com.cyvivia.todo.ToDoItemPresenter;
import com.cyvivia.todo.filter.ToDoFilterPresenter;
import com.cyvivia.topfavs.filter.TopFavsFilterPresenter;
import com.cyvivia.user.UserPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Wires every presenter and use case by hand from the providers and the database module. Each
 * private getter builds a new object on every call, so two presenters never share a use-case
 * instance unless a provider hands back the same object.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These provider fields are not final, so each must be assigned before any getter that reads it
   * runs. Calling get() on one that is still null throws NullPointerException.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<EpisodeManager> episodeManagerProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<ShowManager> showManagerProvider;

  private Provider<ShowService> provideShowServiceProvider;

  private Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<TagManager> tagManagerProvider;

  private Provider<UserService> provideUserServiceProvider;

  /**
   * The only final dependency. Every DAO is obtained by passing it to a static factory method on
   * each call, and this class keeps no DAO of its own between calls.
   */
  private final DatabaseModule databaseModule;

  private ChangeEmailAddressPresenter getChangeEmailAddressPresenter() {
    return new ChangeEmailAddressPresenter(getChangeEmailAddress());
  }

  private ChangePassword getChangePassword() {
    return new ChangePassword(provideUserServiceProvider.get());
  }

  private ChangePasswordPresenter getChangePasswordPresenter() {
    return new ChangePasswordPresenter(getChangePassword());
  }

  private ForgotPasswordPresenter getForgotPasswordPresenter() {
    // Unlike the other account screens, this presenter takes the UserService itself rather than a
    // use case wrapped around it.
    return new ForgotPasswordPresenter(provideUserServiceProvider.get());
  }

  private MarkSeasonWatched getMarkSeasonWatched() {
    // The watched and unwatched variants for season and show all take the same manager pair.
    // Whether they share state depends on what the two providers return, not on this class.
    return new MarkSeasonWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  private MarkShowWatched getMarkShowWatched() {
    return new MarkShowWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  private MarkAiredWatched getMarkAiredWatched() {
    // The only marking use case that also gets an episode DAO alongside the two managers, so it
    // reads episodes directly as well as going through the manager.
    return new MarkAiredWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get(),
        DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private GetPreferencesForShow getGetPreferencesForShow() {
    // Preferences are read straight from the DAO but saved through ShowPreferencesManager in the
    // next getter. A change to how they are stored has to keep both paths consistent.
    return new GetPreferencesForShow(DatabaseModule_ProvideShowPreferencesDaoFactory.provideShowPreferencesDao(databaseModule));
  }

  private SavePreferencesForShow getSavePreferencesForShow() {
    return new SavePreferencesForShow(showPreferencesManagerProvider.get());
  }

  private ToDoItemPresenter getToDoItemPresenter() {
    // Arguments are positional and Java evaluates them left to right, so provider get() calls and
    // getter construction happen in this listed order. Reordering them means matching the
    // constructor's parameter order exactly.
    return new ToDoItemPresenter(provideUserPreferencesProvider.get(), provideEventBusProvider.get(),
        getAnalyticsManager(), getGetNextUnwatchedEpisode(), getMarkEpisodeWatched(), getMarkSeasonWatched(),
        getMarkShowWatched(), getMarkAiredWatched(), getGetEpisodeCounts(), getGetPreferencesForShow(),
        getSavePreferencesForShow());
  }

  private GetEpisode getGetEpisode() {
    return new GetEpisode(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private GetEpisodeTagsForEpisode getGetEpisodeTagsForEpisode() {
    return new GetEpisodeTagsForEpisode(DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  private AddEpisodeTag getAddEpisodeTag() {
    return new AddEpisodeTag(episodeManagerProvider.get());
  }

  private RemoveEpisodeTag getRemoveEpisodeTag() {
    return new RemoveEpisodeTag(episodeManagerProvider.get());
  }

  private EpisodeCardPresenter getEpisodeCardPresenter() {
    // getMarkEpisodeWatched and getMarkEpisodeUnwatched are separate calls, so this presenter
    // receives two independent objects even where the underlying manager is shared.
    return new EpisodeCardPresenter(getAppNavigator(), provideEventBusProvider.get(), getGetEpisode(),
        getGetEpisodeTagsForEpisode(), getMarkEpisodeWatched(), getMarkEpisodeUnwatched(), getAddEpisodeTag(),
        getRemoveEpisodeTag(), getGetTags());
  }

  private GetShow getGetShow() {
    return new GetShow(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  private GetEpisodesOfShow getGetEpisodesOfShow() {
    return new GetEpisodesOfShow(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private EpisodeCardPagerPresenter getEpisodeCardPagerPresenter() {
    return new EpisodeCardPagerPresenter(getGetShow(), getGetEpisodesOfShow(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched());
  }

  private GetSeasons getGetSeasons() {
    return new GetSeasons(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private MarkShowUnwatched getMarkShowUnwatched() {
    return new MarkShowUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  private AddFavorite getAddFavorite() {
    return new AddFavorite(showManagerProvider.get());
  }

  private RemoveFavorite getRemoveFavorite() {
    return new RemoveFavorite(showManagerProvider.get());
  }

  private RefreshShow getRefreshShow() {
    // A fresh getUploadUnsyncedUserData result is built for every RefreshShow, and in turn for
    // every ShowOverviewPresenter. The show DAO and show-tag DAO come from the same
    // databaseModule.
    return new RefreshShow(provideEventBusProvider.get(), getUploadUnsyncedUserData(),
        DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule),
        DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule),
        provideShowServiceProvider.get());
  }

  private RefreshEpisodes getRefreshEpisodes() {
    return new RefreshEpisodes(showManagerProvider.get());
  }

  private ShowOverviewPresenter getShowOverviewPresenter() {
    // TraktSyncManager is passed here directly and also reaches the watched and unwatched use
    // cases built in this call. All of them draw it from the same provider.
    return new ShowOverviewPresenter(getAppNavigator(), provideUserPreferencesProvider.get(), getGetShow(),
        getGetEpisodeCounts(), getGetSeasons(), getGetNextUnwatchedEpisode(), getMarkShowWatched(),
        getMarkShowUnwatched(), getMarkEpisodeWatched(), getAddFavorite(), getRemoveFavorite(),
        getRefreshShow(), getRefreshEpisodes(), getMarkAiredWatched(), traktSyncManagerProvider.get());
  }

  private GetEpisodesOfSeason getGetEpisodesOfSeason() {
    return new GetEpisodesOfSeason(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private MarkSeasonUnwatched getMarkSeasonUnwatched() {
    return new MarkSeasonUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  private SeasonEpisodesListPresenter getSeasonEpisodesListPresenter() {
    return new SeasonEpisodesListPresenter(getAppNavigator(), getGetEpisodesOfSeason(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched(), getMarkSeasonWatched(), getMarkSeasonUnwatched());
  }

  private GetShowTagsForShow getGetShowTagsForShow() {
    return new GetShowTagsForShow(DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule));
  }

  private AddShowTag getAddShowTag() {
    return new AddShowTag(showManagerProvider.get());
  }

  private RemoveShowTag getRemoveShowTag() {
    return new RemoveShowTag(showManagerProvider.get());
  }

  private ShowDetailsPresenter getShowDetailsPresenter() {
    return new ShowDetailsPresenter(getAppNavigator(), provideEventBusProvider.get(), getGetShowTagsForShow(),
        getGetTags(), getAddShowTag(), getRemoveShowTag());
  }

  private ShowTagsPresenter getShowTagsPresenter() {
    // Takes the same four tag use cases as ShowDetailsPresenter but without the navigator or event
    // bus. Each presenter still gets its own fresh copies.
    return new ShowTagsPresenter(getGetShowTagsForShow(), getGetTags(), getAddShowTag(), getRemoveShowTag());
  }

  private EpisodeTagsPresenter getEpisodeTagsPresenter() {
    return new EpisodeTagsPresenter(getGetEpisodeTagsForEpisode(), getGetTags(), getAddEpisodeTag(),
        getRemoveEpisodeTag());
  }

  private NotificationTagSelectionPresenter getNotificationTagSelectionPresenter() {
    return new NotificationTagSelectionPresenter(getGetTags(), getAnalyticsManager(),
        provideUserPreferencesProvider.get());
  }

  private UserShowFilterPresenter getUserShowFilterPresenter() {
    // The application context comes from a provider, not from databaseModule. The three filter
    // presenters that follow take it the same way but list their other arguments in different
    // orders.
    return new UserShowFilterPresenter(provideApplicationContextProvider.get(),
        provideUserPreferencesProvider.get(), getGetTags(), getAnalyticsManager(),
        provideEventBusProvider.get());
  }

  private ScheduleFilterPresenter getScheduleFilterPresenter() {
    return new ScheduleFilterPresenter(provideApplicationContextProvider.get(),
        provideUserPreferencesProvider.get(), getGetTags(), provideEventBusProvider.get(),
        getAnalyticsManager());
  }

  private ToDoFilterPresenter getToDoFilterPresenter() {
    return new ToDoFilterPresenter(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(),
        getGetTags(), provideEventBusProvider.get(), getAnalyticsManager());
  }

  private DeleteTag getDeleteTag() {
    return new DeleteTag(tagManagerProvider.get());
  }

  private TaggedPresenter getTaggedPresenter() {
    return new TaggedPresenter(getAppNavigator(), getDeleteTag(), provideEventBusProvider.get());
  }

  private GetShowsByTag getGetShowsByTag() {
    return new GetShowsByTag(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  private TaggedShowsPresenter getTaggedShowsPresenter() {
    return new TaggedShowsPresenter(getAppNavigator(), getAnalyticsManager(), provideEventBusProvider.get(),
        getGetShowsByTag(), getAddShowTag(), getRemoveShowTag(), getRemoveFavorite(), getAddFavorite(),
        getMarkEpisodeWatched());
  }

  private GetEpisodesByTag getGetEpisodesByTag() {
    return new GetEpisodesByTag(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  private TaggedEpisodesPresenter getTaggedEpisodesPresenter() {
    return new TaggedEpisodesPresenter(getAppNavigator(), provideUserPreferencesProvider.get(),
        getGetEpisodesByTag(), getAddEpisodeTag(), getRemoveEpisodeTag(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched());
  }

  private TagsPresenter getTagsPresenter() {
    return new TagsPresenter(getAppNavigator(), getGetTags(), getGetShowTagsForTag(), getGetEpisodeTagsForTag());
  }

  private CalendarSyncTagSelectionPresenter getCalendarSyncTagSelectionPresenter() {
    return new CalendarSyncTagSelectionPresenter(getGetTags(), getAnalyticsManager(),
        provideUserPreferencesProvider.get());
  }

  private ShowActorsPresenter getShowActorsPresenter() {
    return new ShowActorsPresenter(getAppNavigator(), getGetShow());
  }

  private TopFavsFilterPresenter getTopFavsFilterPresenter() {
    return new TopFavsFilterPresenter(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(),
        getAnalyticsManager(), provideEventBusProvider.get());
  }

  private CreateTag getCreateTag() {
    return new CreateTag(tagManagerProvider.get());
  }

  private UpdateTag getUpdateTag() {
    return new UpdateTag(tagManagerProvider.get());
  }

  private CreateEditTagPresenter getCreateEditTagPresenter() {
    return new CreateEditTagPresenter(getCreateTag(), getUpdateTag(), getAnalyticsManager());
  }

  private PremiumKeyPresenter getPremiumKeyPresenter() {
    // PremiumKeyPresenter and DonatePresenter both take the purchase manager, event bus, remote
    // config and analytics manager. Their parameter orders differ, so they cannot be copied across
    // unchanged.
    return new PremiumKeyPresenter(purchaseManagerProvider.get(), getAppNavigator(), provideEventBusProvider.get(),
        getAnalyticsManager(), provideFirebaseRemoteConfigProvider.get());
  }

  private DonatePresenter getDonatePresenter() {
    return new DonatePresenter(purchaseManagerProvider.get(), provideEventBusProvider.get(),
        provideFirebaseRemoteConfigProvider.get(), getAnalyticsManager());
  }
}
