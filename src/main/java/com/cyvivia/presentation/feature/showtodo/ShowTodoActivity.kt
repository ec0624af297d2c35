package com.cyvivia.presentation.feature.showtodo

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ActivityShowTodoBinding
import com.cyvivia.presentation.ui.activity.ThemedAppCompatActivity
import javax.inject.Inject

class ShowTodoActivity : ThemedAppCompatActivity() {

    private var component: ShowTodoComponent? = null

    @Inject lateinit var viewModel: ShowTodoViewModel
    private lateinit var view: ShowTodoView

    companion object {
        fun start(context: Context, show: Show) {
            val intent = Intent(context, ShowTodoActivity::class.java)
            // Show is Serializable, so onCreate reads the value back with getSerializableExtra.
            intent.putExtra(EXTRA_SHOW, show)
            context.startActivity(intent)
        }

        const val EXTRA_SHOW = "show"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A component kept from before a configuration change is reused, so the feature-scoped
        // view model survives rotation. A new one is built only on first launch.
        val component = getLastCustomNonConfigurationInstance() as ShowTodoComponent?

        this.component = component ?: run {
            (TVSFApplication.component()
                    .showTodoComponentProvider().get() as ShowTodoComponent.Builder)
                    .module(ShowTodoModule(intent.getSerializableExtra(EXTRA_SHOW) as Show))
                    .build()
        }

        this.component?.injectMembers(this)

        view = DataBindingUtil
                .setContentView<ActivityShowTodoBinding>(this, R.layout.activity_show_todo)
                .showTodoView

        viewModel.attach(this)
        view.attach(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach on every destroy, including rotation, so the surviving view model holds no
        // reference to the old activity or view.
        viewModel.detach(this)
        view.detach(viewModel)
        if (!isChangingConfigurations && !isFinishing) {
            viewModel.destroy()
        }
    }

    /**
     * The view model is destroyed when the activity really finishes, or in onDestroy when the
     * system destroys the activity for good without finishing it. A rotation destroys the
     * activity but keeps the component and its view model.
     */
    override fun finish() {
        super.finish()
        viewModel.destroy()
    }

    /**
     * Hands the component to the next instance, which reads it back through
     * getLastCustomNonConfigurationInstance in onCreate.
     */
    override fun onRetainCustomNonConfigurationInstance(): ShowTodoComponent? {
        return component
    }
}
