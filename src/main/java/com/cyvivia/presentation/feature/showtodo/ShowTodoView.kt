package com.cyvivia.presentation.feature.showtodo

import android.app.Activity
import android.content.Context
import android.databinding.BindingAdapter
import android.graphics.Outline
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.databinding.ViewShowTodoBinding
import com.cyvivia.presentation.extensions.addElevationOnScroll
import com.cyvivia.presentation.extensions.pixels
import com.cyvivia.presentation.feature.showtodo.item.IShowTodoItem
import com.cyvivia.presentation.feature.showtodo.item.ShowTodoItemAdapter

class ShowTodoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShowTodoBinding =
            ViewShowTodoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // One TypedArray holds both attributes in this order: index 0 is colorAccent and index 1
        // is colorControlNormal, which is used as the primary text color. Amber and white are the
        // fallbacks when the theme lacks them.
        val (colorAccent, textColorPrimary) = context.theme
                .obtainStyledAttributes(intArrayOf(R.attr.colorAccent, R.attr.colorControlNormal))
                .let { attrs ->
                    val accent = attrs.getColor(0, ContextCompat.getColor(getContext(), R.color.md_amber_A400))
                    val textPrimary = attrs.getColor(1, ContextCompat.getColor(getContext(), R.color.md_white_1000))
                    // Recycling returns the TypedArray to the pool, so it has to come after both
                    // colors are read.
                    attrs.recycle()
                    return@let Pair(accent, textPrimary)
                }

        val adapter = ShowTodoItemAdapter(colorAccent, textColorPrimary)
        binding.showTodoRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.showTodoRecycler.setHasFixedSize(true)
        (binding.showTodoRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The binding gets the same adapter instance, so the layout's "adapter" attribute passes
        // it to bindItems together with the items.
        binding.adapter = adapter
        binding.showTodoRecycler.adapter = adapter

        // setup the toolbar
        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity)?.onBackPressed()
        }
        // The menu is inflated here because bindMenuUpdater looks up menu_mark_show_watched on
        // this toolbar's menu.
        binding.toolbar.inflateMenu(R.menu.menu_show_todo)

        // setup view for scrolling
        binding.showTodoRecycler.addElevationOnScroll(binding.showTodoCountsContainer)
        // ViewOutlineProvider only exists from Lollipop on.
        if (ExtensionsUtils.atLeastLollipop()) {
            binding.showTodoCountsContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline reaches 50 px past the left, top and right edges, so the
                    // elevation shadow shows only below the bottom edge. For example, a container
                    // at 0,0,1080,200 gets the rect -50,-50,1130,200 minus 1f.pixels().
                    val margin = 50
                    outline.setRect(binding.showTodoCountsContainer.left - margin,
                            binding.showTodoCountsContainer.top - margin,
                            binding.showTodoCountsContainer.right + margin,
                            binding.showTodoCountsContainer.bottom - 1f.pixels())
                }
            }
        }
    }

    fun attach(viewModel: ShowTodoViewModel) {
        binding.viewModel = viewModel
    }

    /**
     * Clearing the binding's view model means this view no longer holds a view model that outlives
     * it across a rotation.
     */
    fun detach(viewModel: ShowTodoViewModel) {
        binding.viewModel = null
    }

    object DataBindingAdapter {

        @JvmStatic
        @BindingAdapter("adapter", "items")
        fun bindItems(recyclerView: FastScrollRecyclerView,
                      adapter: ShowTodoItemAdapter,
                      items: List<IShowTodoItem>) {
            adapter.setItems(items)
        }

        @JvmStatic
        @BindingAdapter("menuListener")
        fun bindMenuUpdater(toolbar: Toolbar, viewModel: ShowTodoViewModel) {
            // Each call replaces the earlier listener, so after a rotation the retained view model
            // talks to the new toolbar.
            viewModel.menuListener = object : ShowTodoViewModel.MenuListener {
                override fun setMarkShowWatchedEnabled(enabled: Boolean) {
                    // findItem returns null when the menu lacks the item, and ?.let turns that
                    // case into a no-op.
                    toolbar.menu.findItem(R.id.menu_mark_show_watched)?.let { menuItem ->
                        menuItem.isEnabled = enabled
                    }
                }
            }
        }
    }
}
