/*
 * Asks the user to confirm logging out. The positive button closes the dialog and posts a sticky
 * logout event on the injected bus. Cancel only closes it.
 */
package com.cyvivia.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.event.LogoutEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class LogoutConfirmationDialogFragment : AppCompatDialogFragment() {

    @Inject lateinit var eventBus: EventBus

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens in onAttach, so the bus is set before the positive button can use it.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(context!!)
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.msg_confirm_logout)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    dismiss()

                    // Because the event is sticky, a subscriber that registers after this dialog
                    // is gone still receives the logout request.
                    eventBus.postSticky(LogoutEvent())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
}
