/*
 * Builds LogoutUser objects from seventeen dependencies: the app context, user and Trakt
 * preferences, GCM and job scheduling, Firebase auth and events, notifications, and a group of
 * delete and upload use cases. The constructor only stores Provider handles, and nothing is
 * resolved until get() is called. get() pulls one value from each provider in a fixed order and
 * hands them to newInstance, which calls the LogoutUser constructor. create() is a static
 * equivalent of the constructor, and newInstance can be called directly when every dependency is
 * already at hand.
 */
package com.cyvivia.domain.usecase;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.firebase.auth.FirebaseAuth;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can request a LogoutUser from it; all fields are
 * final and set once, so one factory instance can be reused for any number of get() calls.
 */
public final class LogoutUser_Factory implements Factory<LogoutUser> {
  /**
   * Each field holds a Provider rather than a resolved object, so whether get() receives a shared
   * or a fresh dependency is decided by how that provider is bound, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GcmNetworkManager> networkManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private final Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private final Provider<DeleteAllShows> deleteAllShowsProvider;

  private final Provider<DeleteAllEpisodes> deleteAllEpisodesProvider;

  private final Provider<DeleteAllShowTags> deleteAllShowTagsProvider;

  private final Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider;

  private final Provider<DeleteAllTags> deleteAllTagsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TraktPreferences> traktPreferencesProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private final Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider;

  /**
   * Stores the seventeen providers exactly as passed; no null check happens here, so a null
   * provider only shows up as a NullPointerException once get() calls it.
   */
  public LogoutUser_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GcmNetworkManager> networkManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<DeleteAllShows> deleteAllShowsProvider,
      Provider<DeleteAllEpisodes> deleteAllEpisodesProvider,
      Provider<DeleteAllShowTags> deleteAllShowTagsProvider,
      Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider,
      Provider<DeleteAllTags> deleteAllTagsProvider, Provider<JobManager> jobManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseEventManagerProvider = firebaseEventManagerProvider;
    this.uploadUnsyncedUserDataProvider = uploadUnsyncedUserDataProvider;
    this.deleteAllShowsProvider = deleteAllShowsProvider;
    this.deleteAllEpisodesProvider = deleteAllEpisodesProvider;
    this.deleteAllShowTagsProvider = deleteAllShowTagsProvider;
    this.deleteAllEpisodeTagsProvider = deleteAllEpisodeTagsProvider;
    this.deleteAllTagsProvider = deleteAllTagsProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.traktPreferencesProvider = traktPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.showPreferencesManagerProvider = showPreferencesManagerProvider;
    this.deleteAllShowPreferencesProvider = deleteAllShowPreferencesProvider;
  }

  @Override
  public LogoutUser get() {
    // Java evaluates these arguments left to right, so the providers are queried in
    // constructor-parameter order; if one throws, the later ones are never called and no
    // LogoutUser is built. Every call to get() creates a new LogoutUser, even when all seventeen
    // providers return the same objects each time.
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), networkManagerProvider.get(), userManagerProvider.get(), firebaseAuthProvider.get(), firebaseEventManagerProvider.get(), uploadUnsyncedUserDataProvider.get(), deleteAllShowsProvider.get(), deleteAllEpisodesProvider.get(), deleteAllShowTagsProvider.get(), deleteAllEpisodeTagsProvider.get(), deleteAllTagsProvider.get(), jobManagerProvider.get(), traktPreferencesProvider.get(), notificationManagerProvider.get(), showPreferencesManagerProvider.get(), deleteAllShowPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the providers in the same order; each call
   * returns a new factory, with no caching.
   */
  public static LogoutUser_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GcmNetworkManager> networkManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<DeleteAllShows> deleteAllShowsProvider,
      Provider<DeleteAllEpisodes> deleteAllEpisodesProvider,
      Provider<DeleteAllShowTags> deleteAllShowTagsProvider,
      Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider,
      Provider<DeleteAllTags> deleteAllTagsProvider, Provider<JobManager> jobManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider) {
    return new LogoutUser_Factory(contextProvider, userPreferencesProvider, networkManagerProvider, userManagerProvider, firebaseAuthProvider, firebaseEventManagerProvider, uploadUnsyncedUserDataProvider, deleteAllShowsProvider, deleteAllEpisodesProvider, deleteAllShowTagsProvider, deleteAllEpisodeTagsProvider, deleteAllTagsProvider, jobManagerProvider, traktPreferencesProvider, notificationManagerProvider, showPreferencesManagerProvider, deleteAllShowPreferencesProvider);
  }

  /**
   * Builds a LogoutUser straight from resolved objects and bypasses the providers entirely, so
   * callers that already hold every dependency need no Provider wrappers.
   */
  public static LogoutUser newInstance(Context context, UserPreferences userPreferences,
      GcmNetworkManager networkManager, UserManager userManager, FirebaseAuth firebaseAuth,
      FirebaseEventManager firebaseEventManager,
      UploadUnsyncedUserData uploadUnsyncedUserData, DeleteAllShows deleteAllShows,
      DeleteAllEpisodes deleteAllEpisodes, DeleteAllShowTags deleteAllShowTags,
      DeleteAllEpisodeTags deleteAllEpisodeTags, DeleteAllTags deleteAllTags,
      JobManager jobManager, TraktPreferences traktPreferences,
      NotificationManagerCompat notificationManager,
      ShowPreferencesManager showPreferencesManager,
      DeleteAllShowPreferences deleteAllShowPreferences) {
    // The argument order here must match the parameter order of the LogoutUser constructor, since
    // the values are passed through positionally one for one.
    return new LogoutUser(context, userPreferences, networkManager, userManager, firebaseAuth, firebaseEventManager, uploadUnsyncedUserData, deleteAllShows, deleteAllEpisodes, deleteAllShowTags, deleteAllEpisodeTags, deleteAllTags, jobManager, traktPreferences, notificationManager, showPreferencesManager, deleteAllShowPreferences);
  }
}
