package com.cyvivia.shows

import android.accounts.AccountManager
import android.app.Application
import java.util.WeakHashMap
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.cyvivia.TVSFApplication
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.main.MainActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.user.UserManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import rx.Observable

/** Steps the track tests share: a new user follows shows through the program; the database and the API server as they then stand. */
internal fun ProgramRun.signUpAndFollow(email: String, vararg showIds: Long): MainActivity {
    launch()
    val main = createAccount(email, "secret-pass") as MainActivity
    // On Home, the show menu of a featured show posts this when "Add to favorites" is tapped.
    val bus = TVSFApplication.component().eventBus()
    showIds.forEach { id ->
        val show = server().showService.getSeries(id).toBlocking().first().single()
        bus.post(ShowMenuOptionClickedEvent(15, main, show, ShowMenuOption.ADD_TO_FAVORITES))
        until { episodes(id).isNotEmpty() }
    }
    return main
}

internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Selects a bottom tab and returns the container it shows. */
internal fun ProgramRun.tab(main: MainActivity, id: Int): View {
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
    until { true }
    return main.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0)
}

private val opened = WeakHashMap<Application, TVSFDatabase>()

/** The program's database file, opened once per run of the program. */
internal fun ProgramRun.database(): TVSFDatabase = opened.getOrPut(app) { TVSFDatabase(app) }

internal fun ProgramRun.episodes(showId: Long) = database().episodeDao.getEpisodes(showId).toBlocking().first()

internal fun ProgramRun.watchedOnServer(showId: Long) =
    server().episodeService.getAllEpisodes(showId).toBlocking().first().filter { it.watched }.map { it.id }.toSet()

internal fun ProgramRun.userId(): Long {
    val accounts = AccountManager.get(app)
    return accounts.getUserData(accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single(), UserManager.USER_ID).toLong()
}

/** The API as the signed-in user, to read what the server holds. */
internal fun ProgramRun.server(): TVSFApiClient {
    val accounts = AccountManager.get(app)
    val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
    val credentials = object : TVSFCredentialsStore {
        override val userId = userId()
        override val apiKey: String? = accounts.peekAuthToken(account, UserManager.AUTHTOKEN_TYPE_FULL_ACCESS)
        override fun clearAccount(): Observable<Void> = Observable.empty()
    }
    return TVSFApiClient(ApiModule().provideHttpClient(AuthInterceptor(credentials, EventBus())))
}
