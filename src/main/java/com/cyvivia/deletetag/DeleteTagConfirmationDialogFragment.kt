/*
 * Shows a yes/no dialog for deleting the Tag passed to newInstance, and calls Callbacks.deleteTag
 * when the positive button is pressed. The presenter is injected and attached in onAttach.
 * onCreateDialog asks it for the tag's show and episode counts, and the presenter reports back
 * through onTagCountsLoaded, which rewrites the dialog message. onDetach detaches the presenter
 * and drops the callbacks.
 */
package com.cyvivia.deletetag

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag

import javax.inject.Inject

class DeleteTagConfirmationDialogFragment : AppCompatDialogFragment(), IDeleteTagView {

  @Inject lateinit var presenter: DeleteTagPresenter
  private lateinit var dialog: AlertDialog

  interface Callbacks {
    fun deleteTag()
  }

  private var tag: Tag? = null
  /**
   * Set by the host and cleared in onDetach; the button handler uses a null-safe call, so a tap
   * with no callbacks does nothing.
   */
  var callbacks: Callbacks? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    TVSFApplication.component().inject(this)
    presenter.attach(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The tag is read from the arguments bundle that newInstance writes, so the fragment must be
    // created through newInstance.
    tag = arguments?.getSerializable(ARG_TAG) as Tag
    dialog = MaterialAlertDialogBuilder(context!!)
        .setTitle(R.string.title_delete_tag)
        .setMessage(R.string.msg_delete_tag_confirmation)
        .setPositiveButton(android.R.string.yes) { _, _ ->
          callbacks?.deleteTag()
        }
        .setNegativeButton(android.R.string.no, null)
        .create()
    // Fill in the show and episode counts once they are known
    tag?.let { presenter.loadCounts(it.id) }
    return dialog
  }

  override fun onDetach() {
    super.onDetach()
    presenter.detach()
    callbacks = null
  }

  /**
   * Rebuilds the base message and appends counts only when at least one count is positive. For
   * example, 2 shows and 0 episodes adds only the shows plural, with no joining word.
   */
  override fun onTagCountsLoaded(model: TagCountsViewModel) {
    val message = StringBuilder(getString(R.string.msg_delete_tag_confirmation))
    if (model.showCount > 0 || model.episodeCount > 0) {
      message.append("\n\n")
      val episodeAndShowCount = StringBuilder()
      if (model.showCount > 0) {
        episodeAndShowCount.append(resources.getQuantityString(R.plurals.num_shows, model.showCount, model.showCount))
      }
      if (model.episodeCount > 0) {
        if (episodeAndShowCount.isNotEmpty()) {
          episodeAndShowCount.append(" ").append(getString(R.string.and)).append(" ")
        }
        episodeAndShowCount.append(resources.getQuantityString(R.plurals.num_episodes, model.episodeCount, model.episodeCount))
      }
      message.append(getString(R.string.msg_delete_tag_message_counts, episodeAndShowCount.toString()))
    }
    dialog.setMessage(message)
  }

  companion object {

    private const val ARG_TAG = "tag"

    fun newInstance(tag: Tag): DeleteTagConfirmationDialogFragment {
      val fragment = DeleteTagConfirmationDialogFragment()
      val args = Bundle()
      args.putSerializable(ARG_TAG, tag)
      fragment.arguments = args
      return fragment
    }
  }

}
