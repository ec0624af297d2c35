/*
 * Acts as the view half of SettingsPresenter. It injects itself when created, attaches to the
 * presenter while it is on a window and requests categories on each attach, then shows what the
 * presenter reports through loadStarted, loadFinished and loadError. The list's adapter diffs each
 * new list against the last, and the binding adapters at the end set icons and text from resource
 * ids, skipping 0.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerSettingsBinding
import com.cyvivia.databinding.ListItemSettingCategoryBinding
import com.cyvivia.presentation.model.SettingCategoryItemViewModel
import com.cyvivia.user.UserManager
import javax.inject.Inject

/**
 * The settings hub: a toolbar (restore purchases; admin for admin accounts) over the list of
 * setting categories. A tap on a category goes to the presenter, which opens it or, while a
 * premium category is locked, the premium key screen.
 */
class SettingsContainer(context: Context) : FrameLayout(context), ISettingsView {

    @Inject lateinit var presenter: SettingsPresenter
    @Inject lateinit var userManager: UserManager

    private val binding = ContainerSettingsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = CategoryAdapter()

    init {
        // Injection must run first because the lines below read userManager and use presenter;
        // reading a lateinit property before it is set throws.
        TVSFApplication.component().inject(this)

        // Assumes the view was built with an Activity context; any other context makes this cast
        // throw when the navigation button is tapped.
        binding.toolbar.setNavigationOnClickListener { (context as Activity).finish() }
        binding.toolbar.inflateMenu(R.menu.menu_settings)
        binding.toolbar.menu.findItem(R.id.menu_admin).isVisible = userManager.isAdmin
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_restore_purchases -> presenter.restorePurchases()
                R.id.menu_admin -> presenter.displayAdmin(context)
            }
            // Returns true for every item, unknown ones included, so each click counts as handled.
            true
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attach comes before loadCategories so the presenter has a view to report to; every new
        // attach reloads the list.
        presenter.attach(this)
        presenter.loadCategories()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Sends the same request as on attach, for a host that needs fresh categories while the view
     * stays attached.
     */
    fun reload() {
        presenter.loadCategories()
    }

    override fun loadStarted() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun loadFinished(data: List<SettingCategoryItemViewModel>?) {
        binding.progress.visibility = View.GONE
        // A null list clears the rows, just as an empty list does.
        adapter.update(data ?: emptyList())
    }

    override fun loadError(error: Throwable) {
        binding.progress.visibility = View.GONE
        Snackbar.make(this, R.string.snack_settings_load_error, Snackbar.LENGTH_LONG)
                .setAction(R.string.btn_retry) { presenter.loadCategories() }
                .show()
    }

    override fun showPurchasesRestoredSnackbar() {
        Snackbar.make(this, R.string.msg_purchases_restored, Snackbar.LENGTH_SHORT).show()
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryViewHolder>() {
        private var items: List<SettingCategoryItemViewModel> = emptyList()

        fun update(newItems: List<SettingCategoryItemViewModel>) {
            // The diff is computed against the old list, so items may only be replaced after it,
            // and it must be replaced before dispatch because the dispatched notifications make
            // the RecyclerView read the new list.
            val diff = DiffUtil.calculateDiff(SettingCategoryItemDiffCallback(items, newItems))
            items = newItems
            diff.dispatchUpdatesTo(this)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
                ListItemSettingCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val item = items[position]
            holder.binding.model = item
            holder.binding.executePendingBindings()
            // The listener keeps the item bound here, not the position, so a row moved by a diff
            // without being rebound still reports its own item.
            holder.itemView.setOnClickListener { presenter.settingCategoryClicked(context, item) }
        }
    }

    private class CategoryViewHolder(val binding: ListItemSettingCategoryBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Adapters named by the list item's generated binding.
     */
    object SettingsContainerBindingAdapter {

        @JvmStatic
        @BindingAdapter("settingCategoryIcon")
        fun setSettingCategoryIcon(view: ImageView, iconRes: Int) {
            // An id of 0 means no resource: the call is skipped and the view keeps whatever it
            // showed.
            if (iconRes != 0) view.setImageResource(iconRes)
        }

        @JvmStatic
        @BindingAdapter("settingCategoryText")
        fun setSettingCategoryText(view: TextView, textRes: Int) {
            // Same rule for text: 0 skips setText.
            if (textRes != 0) view.setText(textRes)
        }
    }
}
