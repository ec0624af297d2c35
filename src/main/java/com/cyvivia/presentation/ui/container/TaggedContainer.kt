/*
 * Shows a single tag in its own screen. A colored app bar holds a toolbar and tabs, above a
 * two-page pager whose pages list the tag's shows and its episodes. `bindTag` stores the tag,
 * derives its colors and paints the views. The presenter is attached only while the view is in a
 * window, and it reports edits and deletions back through `onTagUpdated` and `onTagDeleted`. On
 * entry, a shared-element transition turns the tag chip into the toolbar label, and
 * `finishEnterTransition` then reveals the app bar, tabs and pager. The tag survives recreation
 * through `SavedState`, and each page's view state survives through the adapter's `SparseArray`.
 */
package com.cyvivia.presentation.ui.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.FragmentManager
import android.support.v4.app.SharedElementCallback
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.PagerAdapter
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.transition.Transition
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.TagUtils
import com.cyvivia.animateStatusBar
import com.cyvivia.atLeastLollipop
import com.cyvivia.centerOfViewOnScreen
import com.cyvivia.fadeVisible
import com.cyvivia.tintIcons
import com.cyvivia.data.api.model.Tag
import com.cyvivia.databinding.ContainerTaggedBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.presenter.TaggedPresenter
import com.cyvivia.presentation.ui.fragment.dialog.DeleteTagConfirmationDialogFragment
import com.cyvivia.presentation.ui.helper.TaskDescriptionHelper
import com.cyvivia.presentation.ui.helper.TransitionHelper
import com.cyvivia.presentation.util.ColorUtils
import com.cyvivia.presentation.util.MorphTransform
import com.cyvivia.presentation.util.PaddingLeftTransition
import com.cyvivia.presentation.util.TextSizeTransition
import com.cyvivia.presentation.util.TransitionListenerAdapter
import com.cyvivia.presentation.view.ITaggedView

import javax.inject.Inject

/**
 * Besides being the view, it serves as the presenter's view, the toolbar menu listener, the delete
 * dialog's callback target, and the source of transition and task-description helpers for its
 * host.
 */
class TaggedContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITransitionContainer, ISharedElementEnterContainer,
                                                          IDestroyableContainer,
                                                          Toolbar.OnMenuItemClickListener,
                                                          DeleteTagConfirmationDialogFragment.Callbacks,
                                                          ITaggedView, ITaskDescriptionContainer {
    /**
     * Both injected fields are filled by the inject call in init, so they must not be touched by
     * field initializers that run before it.
     */
    @Inject lateinit var analytics: AnalyticsManager

    @Inject lateinit var presenter: TaggedPresenter

    /**
     * The host is told after every bind that the task description can be rebuilt, and after a
     * delayed rebind that the color changed.
     */
    var callbacks: Callbacks? = null

    /**
     * The context is cast on every access, so this view must be created with an
     * `AppCompatActivity` context.
     */
    private val fragmentManager: FragmentManager
        get() = (context as AppCompatActivity).supportFragmentManager

    /**
     * Inflated and attached to this view (third argument true) as a field initializer, which runs
     * before init, so init can already wire up its children.
     */
    val binding = ContainerTaggedBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = TaggedPagerAdapter()

    /**
     * Stays null until `bindTag` or a state restore runs; menu actions and `deleteTag` do nothing
     * while it is null.
     */
    private var tag: Tag? = null
    private var tagColor: Int = 0
    /**
     * `tagColor`, `textColor` and `statusBarColor` are all derived from the tag in `bindTag`; the
     * status bar and task description both use the darkened color.
     */
    private var textColor: Int = 0
    private var statusBarColor: Int = 0
    private var exiting: Boolean = false

    init {
        TVSFApplication.component().inject(this)

        // Makes the framework route state through `onSaveInstanceState` and
        // `onRestoreInstanceState`, which carry the tag.
        isSaveEnabled = true

        // Back navigation goes through `finish`, so the shared-element return transition can play.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.pager.adapter = adapter
        // Tab labels come from the adapter's `getPageTitle`.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.toolbar.inflateMenu(R.menu.menu_tagged)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    /**
     * Selects the episodes page (index 1) without a scroll animation before binding.
     */
    fun bindTag(tag: Tag, showEpisodes: Boolean) {
        if (showEpisodes) {
            binding.pager.setCurrentItem(1, false)
        }

        bindTag(tag)
    }

    /**
     * On Lollipop and later, fades the status bar to color 0 (fully transparent) while a circular
     * reveal shrinks the root to nothing around the delete icon, then closes the activity. Earlier
     * versions just finish. Analytics is logged right away, not when the animation ends.
     */
    override fun onTagDeleted(tag: Tag) {
        if (atLeastLollipop()) {
            val statusBarAnimator = (context as Activity).animateStatusBar(statusBarColor, 0)
            val revealView = binding.toolbar.findViewById<View>(R.id.delete)
            val (cx, cy) = revealView.centerOfViewOnScreen

            // The distance from the delete icon to the farthest corner of the root makes the
            // circle cover the root from any icon position, so the reveal collapses from fully
            // covering to nothing. Example: an icon center at (300, 400) in a 600 x 1200 root
            // gives a radius of hypot(300, 800).
            val radius = Math.hypot(Math.max(cx, binding.root.width - cx).toDouble(),
                                    Math.max(cy, binding.root.height - cy).toDouble()).toFloat()
            val revealAnimator = ViewAnimationUtils
                .createCircularReveal(binding.root, cx, cy, radius, 0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(statusBarAnimator, revealAnimator)
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A reveal that ends at radius 0 leaves the view drawn in full again once the
                    // animator stops, so the root is hidden first; `overridePendingTransition(0,
                    // 0)` then suppresses the default close animation.
                    binding.root.visibility = View.GONE

                    (context as Activity).finish()
                    (context as Activity).overridePendingTransition(0, 0)
                }
            })

            animatorSet.start()
        } else {
            finish()
        }

        analytics.logTagDeleted(tag)
    }

    /**
     * Example: `statusBarColor` is `tagColor` darkened by 0.25. Every themed element takes
     * `textColor` on `tagColor`. Before Lollipop no shared-element transition runs to call
     * `finishEnterTransition`, so it is called here.
     */
    private fun bindTag(tag: Tag) {
        this.tag = tag
        this.tagColor = TagUtils.getColorInt(tag)
        this.statusBarColor = ColorUtils.darken(tagColor, .25f)
        textColor = TagUtils.getTextColorInt(tag)

        // Apply the status bar color without a visible color change
        (context as Activity)
            .animateStatusBar(statusBarColor, statusBarColor)
            .start()

        binding.toolbarTag.setText(tag.tag)
        binding.toolbarTag.setTextColor(textColor)
        binding.toolbarTagContainer.setBackgroundColor(tagColor)

        binding.toolbar.menu.tintIcons(textColor, R.id.edit, R.id.delete)
        // Unselected tabs use the text color at alpha 125 of 255 (about half opacity); the
        // selected tab uses it at full opacity.
        binding.tabs.setTabTextColors(android.support.v4.graphics.ColorUtils.setAlphaComponent(textColor, 125),
                                      textColor)
        binding.tabs.setSelectedTabIndicatorColor(textColor)
        // `mutate` gives this icon its own drawable state, so tinting it does not tint other users
        // of the same resource.
        val navigationIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)!!)
                                    .mutate()
        DrawableCompat.setTint(navigationIcon, textColor)

        binding.appBar.setBackgroundColor(tagColor)
        binding.toolbar.navigationIcon = navigationIcon
        binding.toolbar.title = tag.tag
        binding.toolbar.setTitleTextColor(textColor)

        // The task description helper reads `tag` and `statusBarColor`, which are only final at
        // this point.
        callbacks?.onTaskDescriptionReady()

        if (!atLeastLollipop()) {
            finishEnterTransition()
        }
    }

    override fun getTransitionHelper(): TransitionHelper = TaggedTransitionHelper()

    override fun getEnterSharedElementCallback(): SharedElementCallback = EnterSharedElementCallback(context)

    override fun getTaskDescriptionHelper(): TaskDescriptionHelper = TaggedTaskDescriptionHelper()

    /**
     * Forwards `destroy` only to the pager children attached right now; pages already removed by
     * the adapter are not reached.
     */
    override fun destroy() {
        val containers = (0..(binding.pager.childCount - 1))
            .map { binding.pager.getChildAt(it) }
            .filterIsInstance<IDestroyableContainer>()

        containers.forEach { it.destroy() }
    }

    /**
     * Called by the confirmation dialog when the user confirms.
     */
    override fun deleteTag() {
        tag?.let { presenter.deleteTag(it) }
    }

    /**
     * Rebinding and the color notification run 500 ms later on the UI thread, through this view's
     * `postDelayed`.
     */
    override fun onTagUpdated(tag: Tag) {
        postDelayed({
            bindTag(tag)

            // Tag color was updated
            callbacks?.onTagColorUpdated()
        }, 500)
    }

    /**
     * Edit and delete count as handled even when no tag is bound; other items are passed on.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                tag?.let {
                    presenter.editTag(context, it)

                    analytics.logTaggedEditButtonSelected(it)
                }

                return true
            }
            R.id.delete -> {
                tag?.let {
                    DeleteTagConfirmationDialogFragment
                        .newInstance(it)
                        .apply { setCallbacks(this@TaggedContainer) }
                        .show(fragmentManager, TAG_DELETE_TAG)

                    analytics.logTaggedDeleteButtonSelected(it)
                }

                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // After attaching, a delete dialog that survived recreation is looked up by its tag and
        // gets this view as its callback again.
        presenter.attach(this)

        (fragmentManager.findFragmentByTag(TAG_DELETE_TAG) as DeleteTagConfirmationDialogFragment?)?.setCallbacks(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.detach()
    }

    /**
     * Wraps the superclass state together with the current tag.
     */
    override fun onSaveInstanceState(): Parcelable {
        return super.onSaveInstanceState().let { parcelable ->
            SavedState(parcelable).apply { tag = this@TaggedContainer.tag }
        }
    }

    /**
     * State not produced by this class goes straight to the superclass. Restored state skips the
     * entry animation: the tag is rebound and the final layout is applied right away.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        tag = state.tag
        tag?.let {
            bindTag(it)

            finishEnterTransition()
        }
    }

    /**
     * Hides the standalone tag label that served as the shared element, shows the tabs and full
     * app bar, and fades the pager in. It is reached from the end of the enter transition, from
     * `bindTag` before Lollipop, and from state restore.
     */
    internal fun finishEnterTransition() {
        exiting = true

        binding.toolbarTagContainer.visibility = View.GONE
        binding.toolbarTagContainer.alpha = 0f
        binding.tabs.visibility = View.VISIBLE
        binding.appBar.visibility = View.VISIBLE

        binding.pager.fadeVisible()
    }

    interface Callbacks {
        fun onTaskDescriptionReady()

        fun onTagColorUpdated()
    }

    /**
     * On Lollipop and later this plays the return transition before closing; otherwise it behaves
     * like a plain finish.
     */
    private fun finish() {
        (context as AppCompatActivity).supportFinishAfterTransition()
    }

    /**
     * Sets the start and end styling of the `toolbar_tag` label so the text-size and padding
     * transitions animate from chip look to toolbar look. Only the first shared element is styled.
     */
    @SuppressLint("PrivateResource")
    class EnterSharedElementCallback(context: Context) : SharedElementCallback() {

        /**
         * All dimensions are read once here in pixels, so the text size is later applied with
         * `COMPLEX_UNIT_PX`.
         */
        private val mStartTextSize: Float
        private val mEndTextSize: Float

        private val mStartPaddingLeft: Int
        private val mStartPaddingTop: Int
        private val mStartPaddingRight: Int
        private val mStartPaddingBottom: Int

        private val mEndPaddingLeft: Int

        init {
            val resources = context.resources
            mStartTextSize = resources.getDimensionPixelSize(R.dimen.tag_text_size).toFloat()
            mEndTextSize = resources
                    .getDimensionPixelSize(R.dimen.abc_text_size_title_material_toolbar)
                    .toFloat()

            mStartPaddingLeft = resources.getDimensionPixelSize(R.dimen.tag_padding_left)
            mStartPaddingTop = resources.getDimensionPixelSize(R.dimen.tag_padding_top)
            mStartPaddingRight = resources.getDimensionPixelSize(R.dimen.tag_padding_right)
            mStartPaddingBottom = resources.getDimensionPixelSize(R.dimen.tag_padding_bottom)

            mEndPaddingLeft = resources.getDimensionPixelSize(R.dimen.tag_toolbar_padding_left)
        }

        /**
         * Restores the chip's larger padding and its own text size before the transition captures
         * start values.
         */
        override fun onSharedElementStart(sharedElementNames: List<String>?,
                                          sharedElements: List<View>?,
                                          sharedElementSnapshots: List<View>?) {
            if (sharedElements == null) {
                return
            }

            sharedElements[0].findViewById<TextView>(R.id.toolbar_tag).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mStartTextSize)
                setPadding(mStartPaddingLeft,
                           mStartPaddingTop,
                           mStartPaddingRight,
                           mStartPaddingBottom)
            }
        }

        override fun onSharedElementEnd(sharedElementNames: List<String>?,
                                        sharedElements: List<View>?,
                                        sharedElementSnapshots: List<View>?) {
            if (sharedElements == null) {
                return
            }

            // After switching to the toolbar size and padding, the label is re-measured
            // unconstrained and its bounds are widened equally above and below. Example: height 40
            // to 56 gives a difference of 16 and a correction of 8, so top moves up 8 and bottom
            // down 8. Integer division turns an odd difference of 15 into 7 per side.
            sharedElements[0].findViewById<TextView>(R.id.toolbar_tag).apply {
                val startHeight = measuredHeight

                setTextSize(TypedValue.COMPLEX_UNIT_PX, mEndTextSize)
                setPadding(mEndPaddingLeft, 0, 0, 0)
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                // Adjust the layout bounds so the vertical center remains the same
                val difference = measuredHeight - startHeight
                val left = left
                val top = top
                var bottom = bottom
                val right = right

                val correction = difference / 2
                bottom += correction
                layout(left, top - correction, right, bottom)
            }
        }
    }

    /**
     * Page 0 is the shows page and page 1 the episodes page, both built for the current tag. The
     * two pages share one `viewStates` array, keyed by their fixed view ids, so a recreated page
     * restores the state saved by its predecessor.
     */
    private inner class TaggedPagerAdapter : PagerAdapter() {

        private var viewStates: SparseArray<Parcelable?> = SparseArray()

        /**
         * The tag must already be bound: without one no view is created and the final `!!` throws.
         */
        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            var view: View? = null
            tag?.let {
                if (position == 0) {
                    view = TaggedShowsContainer(context, it).apply {
                        id = R.id.tagged_shows_container

                        restoreHierarchyState(viewStates)
                    }
                } else {
                    view = TaggedEpisodesContainer(context, it).apply {
                        id = R.id.tagged_episodes_container

                        restoreHierarchyState(viewStates)
                    }
                }

                pager.addView(view)
            }

            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View

            // State is saved before removal so that reinstantiating this position restores it.
            view.saveHierarchyState(viewStates)

            container.removeView(view)
        }

        /**
         * Pages already destroyed saved themselves in `destroyItem`; this captures the pages still
         * attached, then bundles the whole array under "view_states".
         */
        override fun saveState(): Parcelable {
            (0..(binding.pager.childCount - 1))
                .map { binding.pager.getChildAt(it) }
                .filter { it.isSaveFromParentEnabled }
                .forEach { it.saveHierarchyState(viewStates) }

            return Bundle().apply {
                putSparseParcelableArray("view_states", viewStates)
            }
        }

        /**
         * Setting the class loader lets the nested parcelables be unmarshalled; the restored array
         * replaces the current one.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            (state as Bundle?)?.let {
                it.classLoader = loader
                viewStates = it.getSparseParcelableArray("view_states")!!
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) {
                resources.getString(R.string.tab_shows)
            } else {
                resources.getString(R.string.tab_episodes)
            }
        }

        /**
         * Must stay 2 to match the position-0-versus-otherwise checks in `instantiateItem` and
         * `getPageTitle`.
         */
        override fun getCount() = 2

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
    }

    /**
     * The tag is written as a `Serializable` after the superclass state and read back in the same
     * order.
     */
    class SavedState : View.BaseSavedState {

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
                override fun createFromParcel(`in`: Parcel) = SavedState(`in`)

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Supplies the shared-element transitions, or null before Lollipop. Both morph between equal
     * colors, so only the corner radius changes, while text size and left padding animate together
     * over the platform's medium duration.
     */
    inner class TaggedTransitionHelper : TransitionHelper() {
        /**
         * On entry, corners go from the chip radius to 0, and the end of the transition triggers
         * `finishEnterTransition`.
         */
        override val sharedElementEnterTransition: Transition?
            get() {
                if (!atLeastLollipop()) {
                    return null
                }

                return TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER

                    val morph = MorphTransform(tagColor,
                                               tagColor,
                                               resources.getDimensionPixelSize(R.dimen.tag_corner_radius),
                                               0)
                    morph.addTarget(resources.getString(R.string.transition_tag))
                    morph.addTarget(R.id.toolbar_tag)

                    addTransition(morph)

                    val textSize = TextSizeTransition()
                    textSize.addTarget(R.id.toolbar_tag)
                    addTransition(textSize)

                    val padding = PaddingLeftTransition()
                    padding.addTarget(R.id.toolbar_tag)
                    addTransition(padding)

                    duration = resources
                            .getInteger(android.R.integer.config_mediumAnimTime)
                            .toLong()
                    addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            finishEnterTransition()
                        }
                    })
                }
            }

        /**
         * On return, corners go from 0 back to the chip radius. At the start, the app bar is
         * hidden and the standalone label is shown opaque and bold, so the label is what travels
         * back.
         */
        override val sharedElementReturnTransition: Transition?
            get() {
                if (!atLeastLollipop()) {
                    return null
                }

                return TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER

                    val morph = MorphTransform(tagColor,
                                               tagColor,
                                               0,
                                               resources.getDimensionPixelSize(R.dimen.tag_corner_radius))
                    morph.addTarget(resources.getString(R.string.transition_tag))
                    morph.addTarget(R.id.toolbar_tag)

                    addTransition(morph)

                    val textSize = TextSizeTransition()
                    textSize.addTarget(R.id.toolbar_tag)
                    addTransition(textSize)

                    val padding = PaddingLeftTransition()
                    padding.addTarget(R.id.toolbar_tag)
                    addTransition(padding)

                    duration = resources
                            .getInteger(android.R.integer.config_mediumAnimTime)
                            .toLong()

                    addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionStart(transition: Transition) {
                            binding.appBar.visibility = View.INVISIBLE
                            binding.toolbarTagContainer.visibility = View.VISIBLE
                            binding.toolbarTagContainer.alpha = 1.0f
                            binding.toolbarTag.typeface = Typeface.DEFAULT_BOLD
                        }
                    })
                }
            }
    }

    /**
     * Builds a task description from the tag text, the launcher icon and the darkened status bar
     * color, or null before Lollipop. It reflects whatever tag and color are bound when it is
     * called.
     */
    inner class TaggedTaskDescriptionHelper : TaskDescriptionHelper() {
        override fun getTaskDescription(): ActivityManager.TaskDescription? {
            if (!atLeastLollipop()) {
                return null
            }

            return ActivityManager.TaskDescription(tag?.tag,
                                                   BitmapFactory.decodeResource(resources,
                                                                                R.mipmap.ic_launcher),
                                                   statusBarColor)
        }
    }

    companion object {
        /**
         * The dialog's canonical class name serves as its fragment tag for both showing and
         * finding it.
         */
        private val TAG_DELETE_TAG = DeleteTagConfirmationDialogFragment::class.java.canonicalName
    }
}
