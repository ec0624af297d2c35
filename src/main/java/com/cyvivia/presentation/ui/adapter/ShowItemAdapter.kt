/*
 * Displays shows in a RecyclerView as list or grid rows, with ad rows wherever an item's isAd flag
 * is set. setItems diffs the new list against the current one and dispatches the changes, and
 * bindItem then places each ShowItemViewModel on its row binding. Row clicks, the favourite button
 * and the overflow menu read the bound model when clicked. They pass its show to abstract or open
 * hooks, so subclasses supply the navigation, favourite, tag, hide and preference actions.
 */
package com.cyvivia.presentation.ui.adapter

import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.GridItemShowBinding
import com.cyvivia.databinding.ListItemShowBinding
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.ui.callback.ShowItemDiffCallback

abstract class ShowItemAdapter(private var mode: Mode) : BaseDataBoundAdapter<ViewDataBinding>(), FastScrollRecyclerView.SectionedAdapter {

    /**
     * setItems replaces this list by reference and clear empties it in place. getItems returns
     * this same list object.
     */
    private var items: MutableList<ShowItemViewModel> = ArrayList()

    /**
     * Only layouts picked by getItemLayoutId after this call use the new mode. Nothing here
     * notifies the adapter.
     */
    fun setMode(mode: Mode) {
        this.mode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {

        val holder = super.onCreateViewHolder(parent, viewType)

        // Listeners are attached once per holder and read binding.model at click time, so a
        // recycled holder acts on the show bound to it at that moment. Bindings of any other type
        // get no listeners.
        when (holder.binding) {
            is ListItemShowBinding -> {
                holder.binding.root.setOnClickListener {
                    holder.binding.model?.let { sivm ->
                        sivm.show?.let { show ->
                            onShowClicked(show, holder.binding.posterCard)
                        }
                    }
                }
                // The favourite button passes true and the overflow menu passes false, so
                // onToggleFavorite can tell the two sources apart.
                holder.binding.favBtn.setOnClickListener { holder.binding.model?.let { sivm -> sivm.show?.let { show -> onToggleFavorite(show, true) } } }
                holder.binding.moreBtn.setOnClickListener { holder.binding.model?.let { sivm -> sivm.show?.let { show -> showMoreMenu(show, holder.binding.moreBtn) } } }
            }
            is GridItemShowBinding -> {
                holder.binding.root.setOnClickListener {
                    holder.binding.model?.let { sivm ->
                        sivm.show?.let { show ->
                            onShowClicked(show, holder.binding.root)
                        }
                    }
                }
                holder.binding.favBtn.setOnClickListener { holder.binding.model?.let { sivm -> sivm.show?.let { show -> onToggleFavorite(show, true) } } }
                holder.binding.moreBtn.setOnClickListener { holder.binding.model?.let { sivm -> sivm.show?.let { show -> showMoreMenu(show, holder.binding.moreBtn) } } }
            }
        }

        return holder
    }

    override fun bindItem(binding: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        // Bindings of any other type get no model from here.
        when (binding.binding) {
            is ListItemShowBinding -> binding.binding.model = items[position]
            is GridItemShowBinding -> binding.binding.model = items[position]
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        // Ad items take the subclass's ad layout in either mode. For example, in GRID mode a
        // non-ad item gets grid_item_show and an ad item gets getAdLayoutItemResId().
        return if (items[position].isAd) getAdLayoutItemResId()
        else if (mode == Mode.LIST) R.layout.list_item_show
        else R.layout.grid_item_show
    }

    @LayoutRes
    protected abstract fun getAdLayoutItemResId(): Int

    protected abstract fun onShowClicked(show: Show, posterView: View)

    protected abstract fun onToggleFavorite(show: Show, favButton: Boolean)

    fun getItems(): MutableList<ShowItemViewModel> {
        return items
    }

    fun setItems(items: MutableList<ShowItemViewModel>) {
        // The old and new lists are compared before the new one is stored, and item-level changes
        // are dispatched instead of a full refresh.
        val diffCallback: DiffUtil.Callback = ShowItemDiffCallback(this.items, items)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

        diffResult.dispatchUpdatesTo(this)

        // The list is stored by reference, so later edits to the caller's list change the
        // adapter's contents without any notification.
        this.items = items
    }

    fun clear() {
        // Clearing in place also empties the list object last passed to setItems.
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ShowItemViewModel? {
        // Returns null instead of throwing for out-of-range positions such as -1 or items.size.
        return if (position < 0 || position >= items.size) {
            null
        } else {
            items[position]
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun showMoreMenu(show: Show, moreButton: ImageButton) {
        val popupMenu = PopupMenu(moreButton.context, moreButton)
        popupMenu.inflate(R.menu.menu_show_more)
        // Handled ids return true and any other id returns false. mark_next_watched does nothing
        // when nextEpisode is null but still counts as handled.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.toggle_favorite -> onToggleFavorite(show, false)
                R.id.mark_next_watched -> show.nextEpisode?.let { onMarkEpisodeWatched(it) }
                R.id.manage_show_tags -> onManageShowTags(show)
                R.id.hide_show -> onHideShow(show)
                R.id.unhide_show -> onUnhideShow(show)
                R.id.preferences -> onDisplayShowPreferences(show)
                else -> return@setOnMenuItemClickListener false
            }

            return@setOnMenuItemClickListener true
        }

        val toggleFavoriteItem = popupMenu.menu.findItem(R.id.toggle_favorite)
        if (show.favorite) {
            toggleFavoriteItem.setTitle(R.string.menu_remove_from_favorites)
        } else {
            toggleFavoriteItem.setTitle(R.string.menu_add_to_favorites)
        }

        // These lookups accept a null result, so the menu may omit these entries.
        val preferencesItem = popupMenu.menu.findItem(R.id.preferences)
        preferencesItem?.isVisible = showPreferencesEnabled()

        val markNextWatchedItem = popupMenu.menu.findItem(R.id.mark_next_watched)
        if (markNextWatchedItem != null) {
            markNextWatchedItem.isVisible = show.nextEpisode != null
        }

        val hideShowItem = popupMenu.menu.findItem(R.id.hide_show)
        if (hideShowItem != null) {
            // Hide and unhide are exclusive. With hideUnhideEnabled() true, a show with
            // showsEnabled true offers only hide and one with showsEnabled false offers only
            // unhide. With hideUnhideEnabled() false, neither entry is offered.
            hideShowItem.isVisible = hideUnhideEnabled() && show.showsEnabled
        }

        val unhideShowItem = popupMenu.menu.findItem(R.id.unhide_show)
        if (unhideShowItem != null) {
            unhideShowItem.isVisible = hideUnhideEnabled() && !show.showsEnabled
        }

        popupMenu.show()

        // Called right after the popup appears, before any entry is picked.
        onMoreMenuShown(show)
    }

    /**
     * The preferences entry stays hidden unless a subclass returns true here.
     */
    protected open fun showPreferencesEnabled(): Boolean {
        return false
    }

    protected open fun hideUnhideEnabled(): Boolean {
        return false
    }

    protected abstract fun onMarkEpisodeWatched(episode: Episode)

    protected abstract fun onMoreMenuShown(show: Show)

    protected abstract fun onManageShowTags(show: Show)

    /**
     * Does nothing by default. It is reached only through a hide entry, which appears only when
     * hideUnhideEnabled() returns true.
     */
    protected open fun onHideShow(show: Show) {
    }

    protected open fun onUnhideShow(show: Show) {
    }

    protected abstract fun onDisplayShowPreferences(show: Show)

    enum class Mode {
        GRID, LIST
    }
}
