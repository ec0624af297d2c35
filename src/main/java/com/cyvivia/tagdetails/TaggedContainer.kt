/*
 * A FrameLayout that shows one tag's detail screen: a toolbar, tabs and a two-page pager of the
 * tag's shows and episodes, all colored from the tag. The injected presenter is attached while the
 * view is in a window and reports back through onTagUpdated and onTagDeleted. bindTag stores the
 * tag and the colors derived from it. The pager adapter, saved state and task description helper
 * all read that stored state, and the adapter builds pages only once a tag is set. Toolbar items
 * open a delete confirmation dialog or hand editing to the presenter, and the dialog calls back
 * into deleteTag.
 */
package com.cyvivia.tagdetails

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.container.IDestroyableContainer
import com.cyvivia.base.container.ITaskDescriptionContainer
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedBinding
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment
import com.cyvivia.extensions.animateStatusBar
import com.cyvivia.extensions.getCenterOfViewOnScreen
import com.cyvivia.extensions.drawable
import com.cyvivia.extensions.fadeVisible
import com.cyvivia.extensions.tintIcons
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.util.ColorUtils
import com.cyvivia.presentation.util.TagUtils

import javax.inject.Inject

@SuppressLint("ViewConstructor")
class TaggedContainer : FrameLayout, IDestroyableContainer, Toolbar.OnMenuItemClickListener, DeleteTagConfirmationDialogFragment.Callbacks, ITaggedView, ITaskDescriptionContainer {
    private val binding: ContainerTaggedBinding
    private val adapter: TaggedPagerAdapter

    /**
     * Filled by the application component in the constructor, so both are ready before
     * onAttachedToWindow uses them.
     */
    @Inject lateinit var presenter: TaggedPresenter
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * The host is told here when the task description can be rebuilt and when the tag color
     * changed.
     */
    var callbacks: Callbacks? = null

    /**
     * Null until bindTag runs; every tag-driven action goes through tag?.let and does nothing
     * while it is null.
     */
    private var tag: Tag? = null
    /**
     * These colors are all derived in bindTag. statusBarColor is the tag color darkened by 0.25
     * and is reused as the status bar's start color when the tag is deleted and as the task
     * description color.
     */
    @ColorInt private var textColor: Int = 0
    @ColorInt private var tagColor: Int = 0
    @ColorInt private var statusBarColor: Int = 0
    private var exiting = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToParent true adds the layout directly as a child of this
        // FrameLayout.
        binding = ContainerTaggedBinding.inflate(LayoutInflater.from(context), this, true)

        TVSFApplication.component().inject(this)

        // Lets the framework call onSaveInstanceState and onRestoreInstanceState for this view.
        isSaveEnabled = true

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The adapter is set before setupWithViewPager so the tabs take their labels from
        // getPageTitle.
        adapter = TaggedPagerAdapter()
        binding.pager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.pager)

        binding.toolbar.inflateMenu(R.menu.menu_tagged)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A dialog that the fragment manager recreated has no callbacks reference, so it is looked
        // up by TAG_DELETE_TAG and relinked to this container.
        presenter.attach(this)
        (fragmentManager.findFragmentByTag(TAG_DELETE_TAG) as? DeleteTagConfirmationDialogFragment)?.let { it.callbacks = this }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // The parent state is wrapped so that the view hierarchy's own state is kept alongside the
        // tag.
        return SavedState(parcelable as Parcelable).apply {
            this.tag = this@TaggedContainer.tag
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // Foreign states go straight to the parent. Otherwise the parent gets the unwrapped
        // superState and the saved tag is rebound so the colors and toolbar come back.
        super.onRestoreInstanceState(state.superState)
        state.run {
            this@TaggedContainer.tag = state.tag
            tag?.let { bindTag(it) }
        }
    }

    /**
     * Page 1 is the episodes page. It is selected without a smooth scroll before the tag is bound.
     */
    fun bindTag(tag: Tag, showEpisodes: Boolean) {
        if (showEpisodes) binding.pager.setCurrentItem(1, false)
        bindTag(tag)
    }

    /**
     * Walks the pager's current children and destroys those that are IDestroyableContainer. With
     * childCount 0 the range 0..-1 is empty and nothing runs.
     */
    override fun destroy() {
        binding.pager
                .run { 0..childCount - 1 }
                .map { binding.pager.getChildAt(it) }
                .filter { it is IDestroyableContainer }
                .forEach { (it as IDestroyableContainer).destroy() }
    }

    override fun deleteTag() {
        tag?.let { presenter.deleteTag(it) }
    }

    override fun onTagUpdated(tag: Tag) {
        // The rebind and the color callback run 500 ms later, on the view's handler.
        postDelayed({
            bindTag(tag)
            callbacks?.onTagColorUpdated()
        }, 500)
    }

    override fun onTagDeleted(tag: Tag) {
        when {
            atLeastLollipop() -> {
                // The status bar animates from the tag's dark color to 0, alongside the reveal.
                val statusBarAnim = (context as Activity).animateStatusBar(statusBarColor, 0)

                // Collapse the whole container into the delete button while the status bar fades out
                val viewOnScreen = binding.toolbar.findViewById<View>(R.id.delete).getCenterOfViewOnScreen()
                val cx = viewOnScreen[0]
                val cy = viewOnScreen[1]
                // The reveal shrinks from finalRadius to 0, collapsing the container into the
                // delete button's center. finalRadius reaches the root's farthest corner, so the
                // circle starts fully covering it: a center at (300, 400) in a 600 x 1200 root
                // gives hypot(300, 800).
                val finalRadius = Math.hypot(Math.max(cx, binding.root.width - cx).toDouble(),
                        Math.max(cy, binding.root.height - cy).toDouble()).toFloat()
                // The radius is passed start-first, so the clip shrinks from finalRadius down to
                // 0.
                val circularReveal = ViewAnimationUtils.createCircularReveal(binding.root, cx, cy, finalRadius, 0f)

                AnimatorSet().apply {
                    playTogether(statusBarAnim, circularReveal)
                    // Set on the set, this interpolator applies to both the status bar and reveal
                    // animators.
                    interpolator = AccelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Hiding the root keeps it from showing again at full size, since the
                            // reveal's clip goes away when it ends. overridePendingTransition(0,
                            // 0) suppresses the default close animation.
                            binding.root.visibility = View.GONE
                            (context as Activity).run {
                                finish()
                                overridePendingTransition(0, 0)
                            }
                        }
                    })
                }.start()
            }
            else -> finish()
        }

        // Logged on both branches, after the exit has been started.
        analytics.logTagDeleted(tag)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true for edit and delete, even when no tag is bound, and false for any other
        // item so it can be handled elsewhere.
        when (item.itemId) {
            R.id.delete -> {
                tag?.let {
                    DeleteTagConfirmationDialogFragment
                            .newInstance(it)
                            .apply {
                                // The dialog reports a confirmed deletion back through deleteTag.
                                callbacks = this@TaggedContainer
                            }
                            .show(fragmentManager, TAG_DELETE_TAG)
                    analytics.logTaggedDeleteButtonSelected(it)
                }
                return true
            }
            R.id.edit -> {
                tag?.let {
                    presenter.editTag(context, it)
                    analytics.logTaggedEditButtonSelected(it)
                }
                return true
            }
        }
        return false
    }

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper = TaggedTaskDescriptionHelper()

    private fun bindTag(tag: Tag) {
        this.tag = tag

        // The text color comes from the tag itself rather than being derived from tagColor.
        tagColor = TagUtils.getColorInt(tag)
        statusBarColor = ColorUtils.darken(tagColor, 0.25f)

        textColor = TagUtils.getTextColorInt(tag)

        (context as Activity).animateStatusBar(statusBarColor, statusBarColor).start()

        binding.toolbar.run {
            menu.tintIcons(textColor, R.id.edit, R.id.delete)
        }
        binding.tabs.run {
            // Unselected tab text gets alpha 125 of 255, about half transparent. Selected text
            // uses the full textColor.
            setTabTextColors(androidx.core.graphics.ColorUtils.setAlphaComponent(textColor, 125), textColor)
            setSelectedTabIndicatorColor(textColor)
        }
        binding.appBar.setBackgroundColor(tagColor)

        binding.toolbar.navigationIcon = drawable(R.drawable.ic_arrow_back, textColor)
        binding.toolbar.title = tag.tag
        binding.toolbar.setTitleTextColor(textColor)

        // The tabs, app bar and pager stay hidden until a tag is bound. The pager fades in.
        binding.tabs.visibility = View.VISIBLE
        binding.appBar.visibility = View.VISIBLE
        binding.pager.fadeVisible()

        // The tag and statusBarColor are set by now, so TaggedTaskDescriptionHelper can read them.
        callbacks?.onTaskDescriptionReady()
    }

    /**
     * Assumes the context is an AppCompatActivity, as finish does too.
     */
    private val fragmentManager: FragmentManager
        get() = (context as AppCompatActivity).supportFragmentManager

    private fun finish() {
        (context as AppCompatActivity).finish()
    }

    private inner class TaggedPagerAdapter : PagerAdapter() {
        /**
         * All pages share this array, keyed by view id. That is why each page gets its own fixed
         * id in instantiateItem, so their states do not overwrite each other.
         */
        private var viewStates = SparseArray<Parcelable>()

        /**
         * Always two pages: 0 is shows, 1 is episodes.
         */
        override fun getCount(): Int = 2

        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            // The page is created and added to the pager only when a tag is bound. It restores any
            // state saved under its id.
            val view = tag?.let {
                if (position == 0) {
                    TaggedShowsContainer(context, it).apply {
                        id = R.id.tagged_shows_container
                        restoreHierarchyState(viewStates)
                    }
                } else {
                    TaggedEpisodesContainer(context, it).apply {
                        id = R.id.tagged_episodes_container
                        restoreHierarchyState(viewStates)
                    }
                }.also {
                    pager.addView(it)
                }
            }

            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            // The page's state is saved before removal, so rebuilding the same page restores
            // scroll position and the like.
            view.saveHierarchyState(viewStates)
            container.removeView(view)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> resources.getString(R.string.tab_shows)
                else -> resources.getString(R.string.tab_episodes)
            }
        }

        /**
         * Live pages are saved into viewStates first, then the whole array goes into a Bundle
         * under "view_states".
         */
        override fun saveState(): Parcelable? {
            binding.pager
                    .run { 0..childCount - 1 }
                    .map { binding.pager.getChildAt(it) }
                    .filter { it.isSaveFromParentEnabled }
                    .forEach { it.saveHierarchyState(viewStates) }

            return Bundle().apply {
                putSparseParcelableArray("view_states", viewStates)
            }
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            (state as Bundle?)?.let { bundle ->
                bundle.classLoader = loader
                // The bundle's class loader is set before reading so the parcelable view states
                // can be unmarshalled.
                viewStates = bundle.getSparseParcelableArray<Parcelable>("view_states")!!
            }
        }
    }

    inner class TaggedTaskDescriptionHelper : TaskDescriptionHelper() {
        override val taskDescription: ActivityManager.TaskDescription?
            get() = when {
                // Builds a recents entry from the tag name, the launcher icon and statusBarColor.
                // It returns null below Lollipop.
                atLeastLollipop() -> ActivityManager.TaskDescription(
                        tag?.tag,
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                        statusBarColor
                )
                else -> null
            }
    }

    /**
     * Carries the bound tag across recreation, written and read with Java serialization after the
     * parent state.
     */
    class SavedState : BaseSavedState {
        var tag: Tag? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            tag = `in`.readSerializable() as Tag?
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(tag)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    /**
     * Implemented by the host that shows this container.
     */
    interface Callbacks {
        fun onTaskDescriptionReady()

        fun onTagColorUpdated()
    }

    companion object {
        /**
         * One string is used both to show the dialog and to find it again in onAttachedToWindow.
         */
        private val TAG_DELETE_TAG = DeleteTagConfirmationDialogFragment::class.java.canonicalName
    }
}
