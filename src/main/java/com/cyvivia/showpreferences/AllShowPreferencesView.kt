/*
 * Places a toolbar above a recycler list with an empty view, all inflated from the data binding.
 * attach gives the view model to the binding. The bindItems adapter then feeds the view model's
 * items into a ShowPreferencesItemAdapter and toggles the empty view.
 */
package com.cyvivia.showpreferences

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.R
import com.cyvivia.databinding.ViewAllShowPreferencesBinding

/**
 * The list of all the user's shows; a tap opens that show's own preferences.
 */
class AllShowPreferencesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated straight into this FrameLayout, which is its parent, so the layout's
     * views exist as soon as construction ends.
     */
    val binding = ViewAllShowPreferencesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The navigation button finishes the hosting activity by casting the view's context to
        // Activity.
        binding.toolbar.setNavigationOnClickListener { (context as Activity?)?.finish() }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.adapter = ShowPreferencesItemAdapter()
    }

    fun attach(viewModel: AllShowPreferencesViewModel) {
        binding.viewModel = viewModel
    }

    fun detach(viewModel: AllShowPreferencesViewModel) {
        binding.viewModel = null
    }

    object DataBindingAdapter {
        @JvmStatic
        @BindingAdapter("adapter", "items")
        fun bindItems(recycler: RecyclerView, adapter: ShowPreferencesItemAdapter?,
                      items: List<ShowPreferencesItemViewModel>?) {
            if (adapter == null) return
            // The adapter is set only when a different instance arrives, so rebinding the items
            // does not reset the recycler.
            if (recycler.adapter !== adapter) recycler.adapter = adapter
            // Null items clear the adapter but hide the empty view, and only a non-null empty list
            // shows it. The empty view is looked up in the recycler's parent, so it must sit
            // beside the recycler.
            adapter.items = items ?: emptyList()
            (recycler.parent as View).findViewById<View>(R.id.empty).visibility = if (items?.isEmpty() == true) View.VISIBLE else View.GONE
        }
    }
}
