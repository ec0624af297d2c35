/*
 * Supplies a single TraktApiClient, built from fixed literal arguments plus the UserManager, and
 * reused for the component's lifetime.
 */
package com.cyvivia.injector.module

import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.user.UserManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TraktModule {

    @Provides
    @Singleton
    fun provideTraktApiClient(userManager: UserManager): TraktApiClient {
        return TraktApiClient(false, "YOUR_TRAKT_CLIENT_ID", "YOUR_TRAKT_CLIENT_SECRET", "http://localhost", userManager)
    }
}
