/*
 * A custom view that shows the donate screen and serves as the view for DonatePresenter. It
 * inflates its binding, gets the presenter injected in init, attaches the presenter when added to
 * a window and detaches it when removed, so presenter callbacks reach this view only while it is
 * attached. The presenter drives loadStarted, loadFinished and loadError, while the donate button
 * hands its click back to the presenter.
 */
package com.cyvivia.donate

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerDonateBinding
import javax.inject.Inject

class DonateContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDonateView {

    private val binding = ContainerDonateBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var presenter: DonatePresenter

    init {
        TVSFApplication.component().inject(this)
        // The back arrow finishes the hosting activity, if one is found.
        binding.toolbar.setNavigationOnClickListener { getActivity()?.finish() }
        binding.donateButton.setOnClickListener { presenter.donateButtonClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun loadStarted() {
        binding.donateButton.visibility = View.GONE
        binding.donateMessage.visibility = View.GONE
        binding.donateProgressBar.visibility = View.VISIBLE
    }

    override fun loadFinished(data: DonateViewModel?) {
        // A null model changes nothing here, so the progress bar that loadStarted showed stays
        // visible.
        if (data != null) {
            binding.viewModel = data
            binding.donateProgressBar.visibility = View.GONE
            binding.donateMessage.visibility = View.VISIBLE
            binding.donateButton.visibility = View.VISIBLE
        }
    }

    override fun loadError(error: Throwable) {
        // Only a toast is shown; the progress bar stays visible after an error.
        Toast.makeText(context, R.string.donate_error_loading_message, Toast.LENGTH_LONG).show()
    }

    override fun getActivity(): Activity? = context as Activity?

    override fun showThankYouMessage() {
        Toast.makeText(context, R.string.donate_thank_you_message, Toast.LENGTH_LONG).show()
    }
}
