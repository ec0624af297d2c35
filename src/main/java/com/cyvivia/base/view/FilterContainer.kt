/*
 * Builds a bottom-sheet filter panel with a top bar (title plus close, reset and clear buttons)
 * and a row of chips showing the applied filters. The host passes in the sheet's slide offset and
 * state through onBottomSheetSlide and onBottomSheetStateChanged, which decide which buttons show
 * and how opaque the header and chip row are. Subclasses add and remove ShowFilter chips and call
 * onFiltersLoaded once. After that call, every change is reported through callbacks. The applied
 * count comes from the chip row's children, so the sorted list and the chips must stay in step.
 */
package com.cyvivia.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.cyvivia.R
import com.cyvivia.databinding.ContainerFilterBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.extensions.string
import com.cyvivia.model.ShowFilter
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

abstract class FilterContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the filter layout becomes this FrameLayout's child.
     */
    private val binding = ContainerFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at 0, which is not STATE_COLLAPSED, so updateFilterCount treats the sheet as not
     * collapsed until the first state change.
     */
    private var bottomSheetState: Int = 0

    protected var scroll: NestedScrollView

    /**
     * Kept sorted by sortOrder so that indexOf gives the position at which each chip is inserted.
     */
    private val appliedFilters = mutableListOf<ShowFilter>()

    /**
     * Measured height of the top bar; stays 0 until the bar has been laid out.
     */
    var topHeight: Int = 0
        private set

    private var toolbarBackgroundExpanded: Drawable? = null
    /**
     * Last offset seen, reused to recompute alpha when chips are added or removed between slides.
     */
    private var slideOffset = 0f
    /**
     * Until this is set by onFiltersLoaded, chip changes are not reported to callbacks.
     */
    private var filtersLoaded = false

    var callbacks: Callbacks? = null


    init {
        scroll = binding.scroll

        // Resolves the theme's colorSurface, with white as the fallback, into the background the
        // top bar gets only when the sheet is fully expanded.
        context.theme.obtainStyledAttributes(
            intArrayOf(R.attr.colorSurface)
        ).run {
            val shape = MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(getColor(0, Color.WHITE))
                shapeAppearanceModel = ShapeAppearanceModel.Builder().build()
            }
            toolbarBackgroundExpanded = shape

            // The TypedArray must be recycled after its value is read.
            recycle()
        }

        scroll.addElevationOnScroll(binding.topBar)

        binding.closeButton.setOnClickListener {
            callbacks?.onCloseButtonClicked()
        }

        binding.resetButton.setOnClickListener {
            reset()
        }

        binding.clearButton.setOnClickListener {
            reset()
            callbacks?.onAppliedFiltersReset()
        }

        // Reads the height now if the bar is already laid out; otherwise a listener reads it once
        // after the first layout and then removes itself.
        if (ViewCompat.isLaidOut(binding.topBar) && !binding.topBar.isLayoutRequested) {
            topHeight = binding.topBar.measuredHeight
        } else {
            binding.topBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    topHeight = binding.topBar.measuredHeight
                }
            })
        }
        binding.appliedFilters.apply {
            this.isSmoothScrollingEnabled = true
            this.isHorizontalFadingEdgeEnabled = true
        }

        binding.appliedFilterChips.setOnClickListener {
            callbacks?.onAppliedFiltersClicked()
        }

        // Sets the plain title and hides the reset button before any filter is added.
        updateFilterCount(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the host reference on detach; later clicks and filter changes then notify no one.
        callbacks = null
    }

    abstract fun reset()

    abstract fun onDismissed()

    /**
     * Subclasses call this after adding the initial chips; changes made before it are not
     * reported.
     */
    protected fun onFiltersLoaded() {
        filtersLoaded = true
        callbacks?.onAppliedFiltersLoaded()
    }

    /**
     * An offset of 1 or more means fully expanded and gives the top bar its surface background;
     * any lower offset clears it.
     */
    fun onBottomSheetSlide(offset: Float) {
        Timber.d("offset: $offset")

        slideOffset = offset

        updateFilterContentsAlpha(offset)

        if (offset >= 1) {
            binding.topBar.background = toolbarBackgroundExpanded
        } else {
            binding.topBar.background = null
        }

    }

    /**
     * Collapsed shows only the clear button. Half-expanded and expanded show close, and show reset
     * only when filters exist. Any other state, such as dragging, shows close and clear, plus
     * reset when filters exist.
     */
    fun onBottomSheetStateChanged(state: Int) {
        bottomSheetState = state
        if (BottomSheetBehavior.STATE_COLLAPSED == state) {
            binding.resetButton.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.clearButton.visibility = View.VISIBLE

        } else if ((BottomSheetBehavior.STATE_HALF_EXPANDED == state
                    || BottomSheetBehavior.STATE_EXPANDED == state)
        ) {
            binding.resetButton.visibility = if (getAppliedFilterCount() > 0) View.VISIBLE else View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
        } else {
            binding.resetButton.visibility = if (getAppliedFilterCount() > 0) View.VISIBLE else View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.clearButton.visibility = View.VISIBLE
        }
    }

    /**
     * For a count of 3 the title becomes the header followed by " (3)". Reset is visible only when
     * the count is positive and the sheet is not collapsed.
     */
    fun updateFilterCount(filterCount: Int) {
        val header = string(R.string.title_filter)
        binding.title.text = if (filterCount > 0) "${header} (${filterCount})" else header

        val hasFilters = if (filterCount > 0) true else false
        binding.resetButton.visibility = if (hasFilters && bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.GONE
    }

    /**
     * The list is sorted after the add, and the chip goes to the filter's index in it, so the chip
     * order follows sortOrder.
     */
    fun addAppliedShowFilter(filter: ShowFilter) {
        appliedFilters.add(filter)

        if (appliedFilters.size > 1) {
            appliedFilters.sortBy { it.sortOrder }
        }

        // The chip is display only (not clickable, checked). It is tagged with its filter so
        // removeAppliedShowFilter can find it.
        val chip = inflate(context, filter.chipLayoutResId, null) as Chip
        chip.text = filter.text
        chip.chipIcon = filter.chipIcon
        chip.isClickable = false
        chip.isChecked = true
        chip.tag = filter

        binding.appliedFilterChips.addView(chip, appliedFilters.indexOf(filter))

        updateFilterContentsAlpha(slideOffset)
        onAppliedFiltersChanged()

        updateFilterCount(getAppliedFilterCount())
    }

    /**
     * The chip is found by an equals match on its tag. If no chip matches, only the list changes.
     */
    fun removeAppliedShowFilter(filter: ShowFilter) {
        appliedFilters.remove(filter)

        val chip = binding.appliedFilterChips.findViewWithTag<Chip>(filter)
        if (chip != null) {
            binding.appliedFilterChips.removeView(chip)
        }

        updateFilterContentsAlpha(slideOffset)
        onAppliedFiltersChanged()

        updateFilterCount(getAppliedFilterCount())
    }

    /**
     * Counts chip views, not list entries.
     */
    fun getAppliedFilterCount(): Int {
        return binding.appliedFilterChips.childCount
    }

    private fun onAppliedFiltersChanged() {
        if (filtersLoaded) {
            callbacks?.onAppliedFiltersChanged()
        }
    }

    /**
     * With chips present, header alpha rises from 0 at offset 0.25 to 1 at 0.60, so 0.425 gives
     * 0.5. Chip-row alpha falls from 1 at offset 0 to 0 at 0.25. Without chips the header stays
     * fully opaque, and clear and the chip row are hidden.
     */
    private fun updateFilterContentsAlpha(slideOffset: Float) {
        if (getAppliedFilterCount() > 0) {
            val headerAlpha =
                slideOffsetToAlpha(slideOffset, ALPHA_CHANGEOVER, ALPHA_HEADER_MAX)
            val descAlpha = slideOffsetToAlpha(slideOffset, ALPHA_CHANGEOVER, ALPHA_DESC_MAX)

            binding.title.alpha = headerAlpha
            binding.closeButton.alpha = headerAlpha
            binding.resetButton.alpha = headerAlpha

            binding.clearButton.alpha = descAlpha
            binding.appliedFilters.alpha = descAlpha
        } else {
            binding.title.alpha = 1f
            binding.closeButton.alpha = 1f
            binding.resetButton.alpha = 1f

            binding.clearButton.alpha = 0f
            binding.appliedFilters.alpha = 0f
        }

    }

    /**
     * Maps value linearly onto 0 to 1 and clamps it. A rangeMax below rangeMin inverts the map:
     * value 0.125 over 0.25 to 0.0 gives 0.5.
     */
    private fun slideOffsetToAlpha(value: Float, rangeMin: Float, rangeMax: Float): Float {
        val absoluteVal = (value - rangeMin) / (rangeMax - rangeMin)
        return min(max(absoluteVal, 0f), 1f)
    }

    /**
     * Implemented by the host; the reference is cleared when the view is detached.
     */
    interface Callbacks {
        fun onCloseButtonClicked()
        fun onAppliedFiltersChanged()
        fun onAppliedFiltersClicked()
        fun onAppliedFiltersReset()
        fun onAppliedFiltersLoaded()
    }

    companion object {
        private const val ALPHA_CHANGEOVER = 0.25f
        private const val ALPHA_HEADER_MAX = 0.60f
        private const val ALPHA_DESC_MAX = 0.0f
    }
}
