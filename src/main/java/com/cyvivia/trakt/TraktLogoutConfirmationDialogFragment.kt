/*
 * Asks the user to confirm a Trakt logout; confirming closes the dialog, posts a sticky
 * TraktLogoutEvent on the shared EventBus and logs the logout, while cancel only closes it.
 * Injection happens in onAttach, so the bus and analytics fields are set before onCreateDialog
 * builds the buttons.
 */
package com.cyvivia.trakt

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.event.TraktLogoutEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TraktLogoutConfirmationDialogFragment : AppCompatDialogFragment() {

  @Inject lateinit var eventBus: EventBus
  @Inject lateinit var analyticsManager: AnalyticsManager

  override fun onAttach(context: Context) {
    super.onAttach(context)

    TVSFApplication.component().inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Throws if the fragment is not attached to a context.
    return MaterialAlertDialogBuilder(context!!)
        .setTitle(R.string.title_confirm)
        .setMessage(R.string.msg_confirm_logout)
        .setPositiveButton(android.R.string.yes) { _, _ ->
          dismiss()
          // Because the post is sticky, subscribers that register afterward still receive this
          // event.
          eventBus.postSticky(TraktLogoutEvent())
          analyticsManager.logTraktUserLoggedOut()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
  }
}
