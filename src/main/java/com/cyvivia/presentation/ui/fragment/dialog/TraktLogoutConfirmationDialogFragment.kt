/*
 * A confirmation dialog for logging out of Trakt. Dependencies are injected in onAttach, which
 * runs before onCreateDialog uses them. Choosing yes closes the dialog, posts a sticky
 * TraktLogoutEvent on the EventBus and logs the logout. Cancel has no listener, so it only
 * dismisses.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.event.TraktLogoutEvent
import com.cyvivia.presentation.feature.analytics.AnalyticsManager

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class TraktLogoutConfirmationDialogFragment : AppCompatDialogFragment() {

    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context!!)
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.msg_confirm_logout)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    dismiss()
                    // A sticky post is kept by EventBus and delivered to subscribers that register
                    // later, so a screen that comes back after this dialog still receives the
                    // logout.
                    eventBus.postSticky(TraktLogoutEvent())
                    analyticsManager.logTraktUserLoggedOut()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
