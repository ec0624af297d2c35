/*
 * Custom FrameLayout that inflates its own binding and sets up the screen. It provides a to-do
 * RecyclerView whose adapter takes checkbox colours from the theme, a toolbar with back navigation
 * and a menu, and a counts header that gains elevation as the list scrolls. The view model reaches
 * the screen only through the binding variable. The binding adapters in DataBindingAdapter then
 * push the item list into the adapter and let the view model enable or disable the
 * mark-show-watched menu item.
 */
package com.cyvivia.showtodo

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.databinding.ViewShowTodoBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.pixels
import com.cyvivia.showtodo.item.IShowTodoItem
import com.cyvivia.showtodo.item.ShowTodoItemAdapter

class ShowTodoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewShowTodoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The accent colour becomes the checked checkbox colour and the normal control colour
        // becomes the unchecked one; the amber and white resources are used only when the theme
        // lacks these attributes.
        val attributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent, R.attr.colorControlNormal))
        val checkboxCheckColor = attributes.getColor(0, ContextCompat.getColor(getContext(), R.color.md_amber_A400))
        val checkboxUncheckColor = attributes.getColor(1, ContextCompat.getColor(getContext(), R.color.md_white_1000))
        attributes.recycle()
        val todoAdapter = ShowTodoItemAdapter(checkboxCheckColor, checkboxUncheckColor)
        binding.showTodoRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Fixed size means item updates do not re-measure the list; change animations are then
        // switched off when the animator is a SimpleItemAnimator, so rebinding a row does not
        // cross-fade it.
        binding.showTodoRecycler.setHasFixedSize(true)

        (binding.showTodoRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The same adapter instance goes to the binding and the recycler, so items set through the
        // binding adapter are the ones displayed.
        binding.adapter = todoAdapter
        binding.showTodoRecycler.adapter = todoAdapter

        // Back navigation happens only when the hosting context is an Activity; otherwise the
        // click does nothing.
        binding.toolbar.setNavigationOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.menu_show_todo)
        
        binding.showTodoRecycler.addElevationOnScroll(binding.showTodoCountsContainer)

        if (atLeastLollipop()) {
            binding.showTodoCountsContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline reaches 50 px past the container's left, top and right, and
                    // stops pixels(1f) above its bottom.
                    outline.setRect(
                        binding.showTodoCountsContainer.left - 50 /* left */,
                        binding.showTodoCountsContainer.top - 50 /* top */,
                        binding.showTodoCountsContainer.right + 50 /* right */,
                        binding.showTodoCountsContainer.bottom - pixels(1f) /* bottom */
                    )
                }
            }
        }
    }

    fun attach(viewModel: ShowTodoViewModel) {
        // Setting the variable runs the binding adapters, which load the items and register the
        // menu listener.
        binding.viewModel = viewModel
    }

    fun detach(viewModel: ShowTodoViewModel) {
        // The argument is ignored; clearing the variable is all that detaching does.
        binding.viewModel = null
    }

    @Suppress("UNUSED")
    object DataBindingAdapter {

        @BindingAdapter("adapter", "items")
        @JvmStatic
        fun bindItems(recyclerView: FastScrollRecyclerView, adapter: ShowTodoItemAdapter, items: List<IShowTodoItem>) {
            // The recycler argument is unused; each change to the bound list replaces the
            // adapter's whole list.
            adapter.items = items
        }

        @BindingAdapter("menuListener")
        @JvmStatic
        fun bindMenuUpdater(toolbar: Toolbar, viewModel: ShowTodoViewModel) {
            // This replaces any earlier listener, and findItem returning null makes an update a
            // no-op when the menu lacks the item.
            viewModel.menuListener = (object : ShowTodoViewModel.MenuListener {
                override fun setMarkShowWatchedEnabled(enabled: Boolean) {
                    toolbar.menu.findItem(R.id.menu_mark_show_watched)?.isEnabled = enabled
                }
            })
        }
    }
}
