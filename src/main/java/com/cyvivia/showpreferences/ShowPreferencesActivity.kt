/*
 * Opens the preferences of one show passed in the launching Intent. When a new component is built,
 * the show reaches the graph through ShowPreferencesModule. After a configuration change the
 * retained component is reused, so the extra is read only on the first creation. The view is bound
 * to the injected view model in onCreate and unhooked in onDestroy.
 */
package com.cyvivia.showpreferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowPreferencesBinding
import javax.inject.Inject

/**
 * Screen for editing the preferences of a single show
 */
class ShowPreferencesActivity : ThemedAppCompatActivity() {

    companion object {
        const val EXTRA_SHOW = "show"

        fun start(context: Context, show: Show) {
            val intent = Intent(context, ShowPreferencesActivity::class.java).apply {
                // onCreate reads this back with getSerializableExtra, so the show has to travel as
                // a Serializable.
                putExtra(EXTRA_SHOW, show)
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModel: ShowPreferencesViewModel
    private lateinit var view: ShowPreferencesView

    private var component: ShowPreferencesComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = lastCustomNonConfigurationInstance as ShowPreferencesComponent?
        if (component == null) {
            // If the extra is missing, the cast to non-null Show throws and the screen fails to
            // start.
            component = TVSFApplication.component().showPreferencesComponentProvider().get()
                .module(ShowPreferencesModule(intent.getSerializableExtra(EXTRA_SHOW) as Show))
                .build()
        }
        component?.injectMembers(this)
        view =
            DataBindingUtil.setContentView<ActivityShowPreferencesBinding>(
                this, R.layout.activity_show_preferences).showPreferencesView
        view.attach(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's callbacks so it no longer calls into this destroyed view.
        view.detach(viewModel)
    }

    override fun onRetainCustomNonConfigurationInstance(): ShowPreferencesComponent? {
        return component
    }
}
