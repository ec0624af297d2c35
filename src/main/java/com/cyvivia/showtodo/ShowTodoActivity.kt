/*
 * Builds or reuses a feature-scoped Dagger subcomponent for the show carried in the launching
 * intent, then injects the view model, binds the layout and attaches the view model to both the
 * activity and the view. The component is handed back as the retained non-configuration instance,
 * so recreation after a configuration change injects the same view model. Each attach in onCreate
 * is paired with a detach in onDestroy.
 */
package com.cyvivia.showtodo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowTodoBinding
import javax.inject.Inject

class ShowTodoActivity : ThemedAppCompatActivity() {

    @Inject
    lateinit var viewModel: ShowTodoViewModel

    private lateinit var view: ShowTodoView

    private var component: ShowTodoComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the component returned by
        // onRetainCustomNonConfigurationInstance arrives here, so the scoped view model is reused
        // rather than rebuilt.
        component = lastCustomNonConfigurationInstance as ShowTodoComponent?
        if (component == null) {
            // Only on first creation: the show extra must be a Show, or the cast throws.
            component = TVSFApplication
                .component()
                .showTodoComponentProvider()
                .get()
                .module(ShowTodoModule(intent.getSerializableExtra(EXTRA_SHOW) as Show))
                .build()
        }
        component?.injectMembers(this)

        val viewBinding = DataBindingUtil.setContentView<ActivityShowTodoBinding>(this, R.layout.activity_show_todo)
        view = viewBinding.showTodoView
        viewModel.attach(this)
        view.attach(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.detach(this)
        view.detach(viewModel)
        // Skipped when the activity is being recreated, or when it is finishing because finish()
        // has already destroyed the view model.
        if (!isChangingConfigurations && !isFinishing) {
            viewModel.destroy()
        }
    }

    override fun finish() {
        super.finish()
        // Runs from finish(), or from onDestroy when the system destroys the screen for good
        // without finishing it, so the view model is not destroyed on a configuration change.
        viewModel.destroy()
    }

    override fun onRetainCustomNonConfigurationInstance(): ShowTodoComponent? {
        return component
    }

    companion object {

        const val EXTRA_SHOW = "show"

        /**
         * Puts the show in the extra that onCreate reads back.
         */
        fun start(context: Context, show: Show) {
            val intent = Intent(context, ShowTodoActivity::class.java)
            intent.putExtra(EXTRA_SHOW, show)
            context.startActivity(intent)
        }
    }
}
