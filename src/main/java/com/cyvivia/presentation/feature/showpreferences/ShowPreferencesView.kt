/*
 * FrameLayout that inflates the show-preferences layout, binds a view model to it and receives
 * that view model's callbacks. attach sets the binding's view model and registers this view as the
 * callback target; detach clears the callback so the view model stops calling into it. The
 * toolbar's navigation button and the snackbar's OK action both finish the hosting activity.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.app.Activity
import android.content.Context
import android.support.design.widget.Snackbar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvivia.R
import com.cyvivia.databinding.ViewShowPreferencesBinding

class ShowPreferencesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ShowPreferencesViewModel.Callbacks {

    val binding: ViewShowPreferencesBinding

    init {
        binding = ViewShowPreferencesBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    private fun initUI() {
        binding.toolbar.setNavigationOnClickListener {
            close()
        }
    }

    fun attach(viewModel: ShowPreferencesViewModel) {
        binding.viewModel = viewModel
        viewModel.callbacks = this
    }

    fun detach(viewModel: ShowPreferencesViewModel) {
        viewModel.callbacks = null
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until OK is tapped, and tapping OK closes the
     * screen.
     */
    override fun showNotTrackedSnackbar() {
        Snackbar.make(binding.coordinatorLayout, R.string.snack_show_prefs_not_tracked_error,
                Snackbar.LENGTH_INDEFINITE)
                .apply { setAction(android.R.string.ok) { close() } }.show()
    }

    private fun close() {
        val activity = context as Activity?
        activity?.finish()
    }

}
