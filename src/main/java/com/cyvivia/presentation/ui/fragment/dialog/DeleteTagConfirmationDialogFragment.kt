/*
 * Asks the user to confirm deleting a tag and, once the presenter returns them, adds how many
 * shows and episodes use that tag. newInstance stores the tag in the arguments, and onCreateDialog
 * reads it back, builds the dialog and asks the presenter for the counts. The presenter replies
 * through onTagCountsLoaded, which rewrites the dialog's message. Confirming calls the host's
 * Callbacks, which the host sets and onDetach clears.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.model.TagCountsViewModel
import com.cyvivia.presentation.presenter.DeleteTagPresenter
import com.cyvivia.presentation.view.IDeleteTagView

import javax.inject.Inject

class DeleteTagConfirmationDialogFragment : AppCompatDialogFragment(), IDeleteTagView {

    @Inject lateinit var presenter: DeleteTagPresenter

    private lateinit var dialog: AlertDialog
    /**
     * Filled from the arguments in onCreateDialog.
     */
    private var tag: Tag? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        tag = arguments?.getSerializable(ARG_TAG) as Tag

        dialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.title_delete_tag)
                .setMessage(R.string.msg_delete_tag_confirmation)
                .setPositiveButton(android.R.string.yes, { dialog, which ->
                    callbacks?.deleteTag()
                })
                .setNegativeButton(android.R.string.no, null)
                .create()

        // Kick off the request for the counts.
        tag?.let { presenter.loadCounts(it.id) }

        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        // Cleared so the fragment holds no reference to its host after detaching.
        callbacks = null
    }

    /**
     * Rebuilt from the base text on each call. With 2 shows and 5 episodes, the text is the plural
     * for 2 shows, the R.string.and text and the plural for 5 episodes. With 2 and 0 it is only
     * the shows plural, and with 0 and 0 the base message is left alone.
     */
    override fun onTagCountsLoaded(model: TagCountsViewModel) {
        // Add the counts if there are either shows or episodes using this tag.
        var message = StringBuilder(getString(R.string.msg_delete_tag_confirmation))
        if (model.showCount > 0 || model.episodeCount > 0) {
            message.append("\n\n")

            // Create the body of the counts message.
            var countMessage = StringBuilder()
            if (model.showCount > 0) {
                countMessage.append(resources.getQuantityString(R.plurals.num_shows, model.showCount,
                        model.showCount))
            }
            if (model.episodeCount > 0) {
                if (countMessage.isNotEmpty()) {
                    countMessage.append(" ")
                    countMessage.append(getString(R.string.and))
                    countMessage.append(" ")
                }
                countMessage.append(resources.getQuantityString(R.plurals.num_episodes,
                        model.episodeCount, model.episodeCount))
            }

            // The joined counts fill the placeholder of msg_delete_tag_message_counts.
            message.append(getString(R.string.msg_delete_tag_message_counts, countMessage.toString()))
        }

        // Update the message with the newly calculated message.
        dialog.setMessage(message)
    }

    /**
     * Set by the host after newInstance.
     */
    var callbacks: Callbacks? = null

    interface Callbacks {
        fun deleteTag()
    }

    companion object {
        /**
         * Key shared by newInstance and onCreateDialog.
         */
        private val ARG_TAG = "tag"

        /**
         * The tag goes in the fragment's arguments, which the framework keeps when the fragment is
         * recreated.
         */
        fun newInstance(tag: Tag): DeleteTagConfirmationDialogFragment {
            val fragment = DeleteTagConfirmationDialogFragment()

            var bundle = Bundle()
            bundle.putSerializable(ARG_TAG, tag)
            fragment.arguments = bundle

            return fragment
        }
    }

}
