/*
 * Hosts the preferences screen for a single show passed in the launch intent. onCreate reuses the
 * component retained across configuration changes or builds one whose module receives that show.
 * It then injects the view model and binds the layout's view to it. onDestroy detaches the view
 * again. Unlike the list screen, the view model here is never given the activity.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowPreferencesBinding
import com.cyvivia.presentation.ui.activity.ThemedAppCompatActivity

import javax.inject.Inject

class ShowPreferencesActivity : ThemedAppCompatActivity() {

    private var component: ShowPreferencesComponent? = null
    private lateinit var view: ShowPreferencesView
    @Inject
    lateinit var viewModel: ShowPreferencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuse the component retained across configuration changes, if any
        component = lastCustomNonConfigurationInstance as ShowPreferencesComponent?
        if (component == null) {
            component = (TVSFApplication.component().showPreferencesComponentProvider().get() as ShowPreferencesComponent.Builder)
                    .module(ShowPreferencesModule(intent.getSerializableExtra(EXTRA_SHOW) as Show))
                    .build()
        }
        // Must precede the binding below, since viewModel is lateinit.
        component?.injectMembers(this)

        view = DataBindingUtil.setContentView<ActivityShowPreferencesBinding>(this, R.layout.activity_show_preferences).showPreferencesView
        view.attach(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()

        view.detach(viewModel)
    }

    override fun onRetainCustomNonConfigurationInstance(): ShowPreferencesComponent? {
        // Handed back to onCreate through lastCustomNonConfigurationInstance after a configuration
        // change.
        return component
    }

    companion object {
        /**
         * Key shared by start, which writes the show, and onCreate, which reads it.
         */
        const val EXTRA_SHOW = "show"

        fun start(context: Context, show: Show) {
            val intent = Intent(context, ShowPreferencesActivity::class.java)
            // The show is passed as a Serializable extra, matching getSerializableExtra in
            // onCreate.
            intent.putExtra(EXTRA_SHOW, show)
            context.startActivity(intent)
        }
    }
}
