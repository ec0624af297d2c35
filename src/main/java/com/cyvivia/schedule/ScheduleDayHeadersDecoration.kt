/*
 * Draws a date header for each distinct day in the schedule, aligned with that day's first row.
 * init reads paints and sizes from the DayHeader style and prebuilds one StaticLayout per header
 * position from indexDateHeaders, so headers reflect only the items passed at construction.
 * getItemOffsets makes room around day boundaries. onDrawOver draws visible headers bottom-up so
 * each one is pushed up by the one below, then pins the nearest header above the screen to the
 * top. Child positions go through the wrapping adapter's getOriginalPosition before every daySlots
 * lookup.
 */
package com.cyvivia.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.graphics.withTranslation
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.R
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.core.utils.DateUtils
import com.cyvivia.extensions.newStaticLayout
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Schedule screen date headers
 */
class ScheduleDayHeadersDecoration(context: Context, private val adapter: SectionedMoPubRecyclerAdapter, items: List<IScheduleItem>)
    : RecyclerView.ItemDecoration() {

    /**
     * The top line is the day of month without padding, e.g. 5. The second line is the abbreviated
     * weekday in the default locale.
     */
    private val dateFormatter = SimpleDateFormat("d")
    private val dayFormatter = SimpleDateFormat("EEE")

    // Day headers
    private val daySlots: Map<Int, StaticLayout>

    // DayHeader styleable attributes
    private val futurePaint: TextPaint
    private val currentPaint: TextPaint
    private val pastPaint: TextPaint
    private val width: Int
    private val paddingTop: Int
    private val dayTextSize: Int

    init {
        // Attributes are read by their index in R.styleable.DayHeader
        val attrs = context.obtainStyledAttributes(R.style.Widget_TVSF_DayHeaders, R.styleable.DayHeader)
        // A missing attribute makes the OrThrow getters throw IllegalArgumentException instead of
        // falling back to a default.
        val font = ResourcesCompat.getFont(context, attrs.getResourceIdOrThrow(2))

        // The three paints share size and font and differ only in color. createHeader picks one
        // per header from its date relative to now.
        futurePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = attrs.getColorOrThrow(6)
            textSize = attrs.getDimensionOrThrow(4)
            typeface = font
        }

        currentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = attrs.getColorOrThrow(3)
            textSize = attrs.getDimensionOrThrow(4)
            typeface = font
        }

        pastPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = attrs.getColorOrThrow(7)
            textSize = attrs.getDimensionOrThrow(4)
            typeface = font
        }

        width = attrs.getDimensionPixelSizeOrThrow(1)
        paddingTop = attrs.getDimensionPixelSizeOrThrow(0)
        dayTextSize = attrs.getDimensionPixelSizeOrThrow(5)
        // Recycled only after every value is read. The TypedArray must not be used afterwards.
        attrs.recycle()

        // Keys are positions in the unwrapped item list, which is why getOriginalPosition is
        // applied before each lookup below.
        daySlots = items.indexDateHeaders().map {
            Pair(it.first, createHeader(it.second))
        }.toMap()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only schedule item rows get spacing. Any other view keeps zero offsets.
        if (view !is ScheduleItemView) {
            return
        }

        val adapterPosition = adapter.getOriginalPosition(parent.getChildAdapterPosition(view))
        // Position 0 and any negative result get no offset, even when position 0 starts a day.
        if (adapterPosition <= 0) return

        // A day's first row gets top padding. Failing that, the last row before a new day gets
        // bottom padding. E.g. with headers at 0 and 3, row 3 gets top padding and row 2 gets
        // bottom padding.
        when {
            daySlots.containsKey(adapterPosition) -> outRect.top = paddingTop
            daySlots.containsKey(adapterPosition + 1) -> outRect.bottom = paddingTop
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (daySlots.isEmpty() || parent.childCount == 0) return

        val margin = paddingTop
        // Top of the header drawn just below. Each header above is clamped to end above it. It
        // starts unbounded.
        var previousHeaderTop = Int.MAX_VALUE
        var headerPosition = -1

        // Walks children bottom-up so the lower header is already placed when the one above it is
        // positioned.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)

            val top = child.top + child.translationY.toInt()
            // Skips children lying wholly above or below the parent.
            if (child.bottom > 0 && top < parent.height) {
                val adapterPosition = adapter.getOriginalPosition(parent.getChildAdapterPosition(child))
                if (daySlots.containsKey(adapterPosition)) {
                    headerPosition = adapterPosition

                    val day = daySlots[headerPosition]
                    // The header fades with its row, e.g. child alpha 0.5f gives paint alpha 127.
                    day!!.paint.alpha = (child.alpha * 255).toInt()

                    // The header sits margin below its row's top, never above margin from the
                    // parent's top, and finally no lower than previousHeaderTop minus its height.
                    // E.g. margin 16, row top -40: -24 is raised to 16, then capped by the header
                    // below.
                    val headerTop = (top + margin).coerceAtLeast(margin).coerceAtMost(previousHeaderTop - day!!.height)
                    c.withTranslation(0f, headerTop.toFloat(), day::draw)

                    // The next header up must end at least two margins above this row's top.
                    previousHeaderTop = top - margin - margin
                }
            }
        }

        // No visible row starts a day. Using the first child's position plus one lets the pin
        // search below accept a header at that child's own position.
        if (headerPosition < 0) {
            headerPosition = adapter.getOriginalPosition(parent.getChildAdapterPosition(parent.get(0))) + 1
        }

        // Pin the last header above the visible ones to the top
        daySlots.keys.reversed().firstOrNull { it < headerPosition }?.let {
            val day = daySlots[it]

            // Pinned at margin but pushed up by the topmost drawn header. E.g. margin 16,
            // previousHeaderTop 30 and height 40 give -10. With no header drawn it stays at
            // margin.
            val headerTop = (previousHeaderTop - day!!.height).coerceAtMost(margin)
            c.withTranslation(0f, headerTop.toFloat(), day::draw)
        }
    }

    /**
     * Builds the two-line label: the day of month at the paint's size, then the uppercase weekday
     * in dayTextSize and bold.
     */
    private fun createHeader(airDate: Date): StaticLayout {
        val header = SpannableStringBuilder(dateFormatter.format(airDate)).apply {
            append(System.lineSeparator())
            val start = length
            append(dayFormatter.format(airDate).toUpperCase())
            listOf(AbsoluteSizeSpan(dayTextSize), StyleSpan(Typeface.BOLD)).forEach {
                setSpan(it, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // The color is fixed when init builds the layout, so a header keeps its past, current or
        // future color until the decoration is recreated.
        val currentDate = Date()
        val textPaint = when {
            DateUtils.isSameDay(airDate, currentDate) -> currentPaint
            airDate.before(currentDate) -> pastPaint
            else -> futurePaint
        }
        // Centered within the styled width, with no extra line spacing.
        return newStaticLayout(header, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
    }
}
