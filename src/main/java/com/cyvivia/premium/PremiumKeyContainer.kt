/*
 * Custom FrameLayout that renders the premium key screen and forwards button taps to an injected
 * PremiumKeyPresenter. Dependencies are injected in init, after the binding is inflated. The
 * presenter is attached while the view is in a window and detached when it leaves. While attached,
 * it calls loadStarted, loadFinished or loadError to switch between the progress indicator and the
 * content. Purchases need the hosting Activity, which is taken from the view's context.
 */
package com.cyvivia.premium

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerPremiumKeyBinding
import com.cyvivia.extensions.crossfadeWith

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class PremiumKeyContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle),
        IPremiumKeyView {

    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var presenter: PremiumKeyPresenter

    /**
     * Inflated and added as a child during construction; it is declared before init, so it already
     * exists when the listeners below are set.
     */
    var binding: ContainerPremiumKeyBinding = ContainerPremiumKeyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the lateinit fields; the click lambdas read presenter only when tapped, after
        // injection has run.
        TVSFApplication.component().inject(this)

        binding.btnPremiumKeySubscribeMonthly.setOnClickListener { presenter.purchaseMonthlySubscription() }
        binding.btnPremiumKeySubscribeYearly.setOnClickListener { presenter.purchaseYearlySubscription() }
        binding.btnPremiumKeyOneTimePurchase.setOnClickListener { presenter.purchaseOneTime() }

        binding.toolbar.setNavigationOnClickListener {
            (getContext() as Activity?)?.finish()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each time the view enters a window, the presenter starts a fresh load and subscribes to
        // purchase update events.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the presenter's reference to this view, so loads that finish afterwards no longer
        // update it.
        presenter.detach()
    }

    override fun loadStarted() {
        binding.content.crossfadeWith(binding.progress)
    }

    override fun loadFinished(viewModel: PremiumKeyViewModel?) {
        // The layout binds its titles, messages and SKUs from this view model, which may be null.
        binding.viewModel = viewModel

        binding.progress.crossfadeWith(binding.content)
        // The listener is replaced on every load, so it uses the latest view model. It does
        // nothing when that model is null, sends the legacy support message when the premium key
        // is supported, and passes a null message otherwise.
        binding.btnContactSupport.setOnClickListener {
            if (viewModel != null) {
                if (viewModel.isPremiumKeySupported()) {
                    presenter.contactSupport(context, context.getString(R.string.premium_key_legacy_support_message))
                } else {
                    presenter.contactSupport(context, null)
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading premium key details.")
    }

    override fun getActivity(): Activity? {
        // The view must be created with an Activity context for this cast to succeed.
        return context as Activity?
    }

    override fun showErrorStartingPurchaseView() {
        // Called by the presenter when no Activity is available to start billing.
        Snackbar.make(binding.root, R.string.snack_error_starting_purchase, Snackbar.LENGTH_SHORT)
                .show()
    }
}
