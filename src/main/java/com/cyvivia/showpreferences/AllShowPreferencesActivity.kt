/*
 * Shows the preference list for all shows. On create it reuses the component kept across a
 * configuration change, or builds a new one, then injects the view model, binds the layout and
 * links the view and view model to each other. Each resume reloads the shows. Destroy unhooks both
 * sides, while finish also clears the view model's subscriptions.
 */
package com.cyvivia.showpreferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivityAllShowPreferencesBinding
import javax.inject.Inject

/**
 * Screen for editing all show's preferences
 */
class AllShowPreferencesActivity : ThemedAppCompatActivity() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, AllShowPreferencesActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModel: AllShowPreferencesViewModel
    private lateinit var view: AllShowPreferencesView

    private var component: AllShowPreferencesComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the component handed back by onRetainCustomNonConfigurationInstance before a
        // recreation, so the same view model survives rotation; it is null on a first launch.
        component = lastCustomNonConfigurationInstance
                    as AllShowPreferencesComponent?
        if (component == null) {
            component = TVSFApplication.component().allShowPreferencesComponentProvider()
                    .get()
                    .module(AllShowPreferencesModule())
                    .build()
        }
        component?.injectMembers(this)
        view =
            DataBindingUtil.setContentView<ActivityAllShowPreferencesBinding>(
                this, R.layout.activity_all_show_preferences).view
        view.attach(viewModel)
        viewModel.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt each time this screen returns to the
        // foreground.
        viewModel.loadShows()
    }

    override fun onDestroy() {
        super.onDestroy()
        view.detach(viewModel)
        // Drops the view model's Activity reference so a destroyed instance is never used for
        // navigation.
        viewModel.detach(this)
    }

    override fun finish() {
        super.finish()
        // Subscriptions are cleared only here, not in onDestroy, so a load in flight survives a
        // configuration change along with the retained view model.
        viewModel.destroy()
    }

    override fun onRetainCustomNonConfigurationInstance(): AllShowPreferencesComponent? {
        return component
    }
}
