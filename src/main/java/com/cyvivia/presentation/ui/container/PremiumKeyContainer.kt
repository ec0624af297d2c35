/*
 * Shows the premium key screen and relays user actions to an injected presenter that drives it
 * through the IPremiumKeyView callbacks. The layout is inflated into this FrameLayout,
 * dependencies are injected, and the purchase buttons and toolbar are wired in init. The presenter
 * is attached while the view is in a window and detached when it leaves. A load crossfades from
 * content to progress and back, then binds the view model and sets up the support button from it.
 */
package com.cyvivia.presentation.ui.container

import android.app.Activity
import android.content.Context
import android.support.design.widget.Snackbar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.crossfadeWith
import com.cyvivia.databinding.ContainerPremiumKeyBinding
import com.cyvivia.presentation.model.PremiumKeyViewModel
import com.cyvivia.presentation.presenter.PremiumKeyPresenter
import com.cyvivia.presentation.view.IPremiumKeyView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Container view for the premium key screen.
 */
class PremiumKeyContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr), IPremiumKeyView {

  @Inject lateinit var eventBus: EventBus
  @Inject lateinit var presenter: PremiumKeyPresenter

  /**
   * Declared before the init block, so the binding exists when init wires the listeners.
   */
  var binding: ContainerPremiumKeyBinding = ContainerPremiumKeyBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    TVSFApplication.component().inject(this)

    binding.btnPremiumKeySubscribeMonthly.setOnClickListener { presenter.purchaseMonthlySubscription() }
    binding.btnPremiumKeySubscribeYearly.setOnClickListener { presenter.purchaseYearlySubscription() }
    binding.btnPremiumKeyOneTimePurchase.setOnClickListener { presenter.purchaseOneTime() }

    // Back navigation finishes the hosting Activity.
    binding.toolbar.setNavigationOnClickListener { (getContext() as Activity?)?.finish() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Attach here is paired with detach in onDetachedFromWindow, so the presenter is bound only
    // during the window lifetime.
    presenter.attach(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detach()
  }

  override fun loadStarted() {
    binding.content.crossfadeWith(binding.progress)
  }

  override fun loadFinished(data: PremiumKeyViewModel?) {
    binding.viewModel = data
    binding.progress.crossfadeWith(binding.content)
    // The listener is replaced on every load and uses that load's data; with null data a click
    // does nothing.
    binding.btnContactSupport.setOnClickListener { _ ->
      data?.let {
        // Only when isPremiumKeySupported is a legacy support message passed; otherwise the
        // message argument is null.
        if (it.isPremiumKeySupported) {
          presenter.contactSupport(context, context.getString(R.string.premium_key_legacy_support_message))
        } else {
          presenter.contactSupport(context, null)
        }
      }
    }
  }

  override fun loadError(error: Throwable) {
    // Failures are only logged here; no view state is changed.
    Timber.e(error, "An error occurred while loading premium key details.")
  }

  override fun showErrorStartingPurchaseView() {
    Snackbar.make(binding.root, R.string.snack_error_starting_purchase, Snackbar.LENGTH_SHORT).show()
  }

  override fun getActivity(): Activity? = context as Activity?
}
