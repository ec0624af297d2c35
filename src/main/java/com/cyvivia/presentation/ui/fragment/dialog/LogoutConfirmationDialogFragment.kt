/*
 * Asks the user to confirm logging out. Confirming dismisses the dialog and posts a LogoutEvent on
 * the injected EventBus, which onAttach must inject before the button can be pressed. Cancel has
 * no listener, so it just closes the dialog.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.event.LogoutEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class LogoutConfirmationDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var eventBus : EventBus

    override fun onAttach(context : Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog {
        return AlertDialog.Builder(context!!)
            .setTitle(R.string.title_confirm)
            .setMessage(R.string.msg_confirm_logout)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                dismiss()
                // A sticky post stays on the bus, so subscribers that register after this dialog
                // has gone still receive the event.
                eventBus.postSticky(LogoutEvent())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

}
