/*
 * Hosts the screen that lists the user's shows for preference editing. onCreate reuses or builds a
 * feature subcomponent, injects the view model, binds the layout's view to it and hands the view
 * model this activity. onResume reloads the shows each time the screen returns. onDestroy undoes
 * both attachments, but only finish clears the view model's subscriptions, so a load survives a
 * rotation along with the retained component.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ActivityAllShowPreferencesBinding
import com.cyvivia.presentation.ui.activity.ThemedAppCompatActivity

import javax.inject.Inject

class AllShowPreferencesActivity : ThemedAppCompatActivity() {

    private var component: AllShowPreferencesComponent? = null
    private lateinit var view: AllShowPreferencesView
    @Inject
    lateinit var viewModel: AllShowPreferencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuse the component retained across configuration changes, if any
        component = lastCustomNonConfigurationInstance as AllShowPreferencesComponent?
        if (component == null) {
            // Runs only on a fresh launch, when no component was retained; the cast assumes the
            // provider yields this builder type.
            component = (TVSFApplication.component().allShowPreferencesComponentProvider().get() as AllShowPreferencesComponent.Builder)
                    .module(AllShowPreferencesModule())
                    .build()
        }
        // Must run before the binding below, because viewModel is lateinit and reading it earlier
        // throws.
        component?.injectMembers(this)

        view = DataBindingUtil.setContentView<ActivityAllShowPreferencesBinding>(this, R.layout.activity_all_show_preferences).view
        view.attach(viewModel)
        // Gives item click handlers an activity to navigate from.
        viewModel.attach(this)
    }

    override fun onResume() {
        super.onResume()

        viewModel.loadShows()
    }

    override fun onDestroy() {
        super.onDestroy()

        view.detach(viewModel)
        viewModel.detach(this)
    }

    override fun finish() {
        super.finish()

        // finish is not called on configuration changes, so pending loads are cancelled only when
        // the screen really leaves.
        viewModel.destroy()
    }

    /**
     * onCreate reads this back through lastCustomNonConfigurationInstance, so after rotation the
     * same component, and with it the same feature-scoped view model, is reinjected.
     */
    override fun onRetainCustomNonConfigurationInstance(): AllShowPreferencesComponent? {
        return component
    }

    companion object {
        fun start(activity: Activity) = activity.startActivity(Intent(activity, AllShowPreferencesActivity::class.java))
    }
}
