/*
 * Custom layout for the single-show screen that inflates its own binding. While attached it acts
 * as the view model's callback target. It closes the hosting Activity from the toolbar's
 * navigation button or from the snackbar's action.
 */
package com.cyvivia.showpreferences

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.databinding.ViewShowPreferencesBinding

class ShowPreferencesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ShowPreferencesViewModel.Callbacks {

    val binding = ViewShowPreferencesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.toolbar.setNavigationOnClickListener { close() }
    }

    fun attach(viewModel: ShowPreferencesViewModel) {
        binding.viewModel = viewModel
        viewModel.callbacks = this
    }

    fun detach(viewModel: ShowPreferencesViewModel) {
        viewModel.callbacks = null
    }

    /**
     * The indefinite length keeps the error on screen until the user taps OK, which closes the
     * screen.
     */
    override fun showNotTrackedSnackbar() {
        Snackbar.make(
            binding.coordinatorLayout,
            R.string.snack_show_prefs_not_tracked_error,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(android.R.string.ok) {
            close()
        }.show()
    }

    /**
     * Assumes the view's context is the Activity itself; any other context throws at the cast.
     */
    private fun close() {
        (context as Activity?)?.finish()
    }
}
