/*
 * Draws a centered month name in a gap above the first schedule row of each month in a
 * RecyclerView. The constructor reads the text color, size, font, width, gap height and vertical
 * bias from a style. It then indexes the items once and caches one StaticLayout per header
 * position in monthSlots. getItemOffsets opens the gap for those positions, and onDraw paints the
 * cached layout into it. Headers are fixed at construction, so a changed item list needs a new
 * decoration.
 */
package com.cyvivia.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.graphics.withTranslation
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.R
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.extensions.newStaticLayout
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil

class ScheduleMonthHeadersDecoration(
    context: Context,
    private val adapter: SectionedMoPubRecyclerAdapter,
    items: List<IScheduleItem>
) : RecyclerView.ItemDecoration() {

    /**
     * The pattern MMMM gives the full month name in the default locale, such as March.
     */
    private val monthFormat = SimpleDateFormat("MMMM")
    private val paint: TextPaint
    private val textWidth: Int
    /**
     * Height in pixels of the gap above a header row; it is never smaller than the rounded-up text
     * size, so 10px with 14.5px text becomes 15.
     */
    private val decorHeight: Int
    /**
     * A bias of 0 puts the text at the top of the gap, 1 at the bottom and 0.5 in the middle.
     */
    private val verticalBias: Float
    /**
     * Keys are item list indices from indexMonthHeaders, so adapter positions must go through
     * getOriginalPosition before lookup.
     */
    private val monthSlots: Map<Int, StaticLayout>

    init {
        // Values are read by their index in R.styleable.MonthHeader
        val attrs = context.obtainStyledAttributes(R.style.Widget_TVSF_MonthHeaders, R.styleable.MonthHeader)
        paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.SUBPIXEL_TEXT_FLAG).apply {
            color = attrs.getColorOrThrow(1)
            textSize = attrs.getDimensionOrThrow(0)
            // If the font attribute or resource cannot be loaded, the paint keeps its default
            // typeface.
            try {
                typeface = ResourcesCompat.getFont(
                    context,
                    attrs.getResourceIdOrThrow(4)
                )
            } catch (e: Exception) {
                // Font missing
            }
        }
        textWidth = attrs.getDimensionPixelSizeOrThrow(3)
        decorHeight = attrs.getDimensionPixelSizeOrThrow(2)
            .coerceAtLeast(ceil(paint.textSize.toDouble()).toInt())
        verticalBias = attrs.getFloat(5, 0.5F)
            .coerceIn(0F..1F)
        // This must follow the last attribute read.
        attrs.recycle()

        // This runs after paint and textWidth are set, because createHeader uses both.
        monthSlots = indexMonthHeaders(items)
            .map { (position, date) -> position to createHeader(date) }
            .toMap()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Other child types keep a zero offset.
        if (view !is ScheduleItemView) return
        val position = adapter.getOriginalPosition(parent.getChildAdapterPosition(view))
        // For example, with decorHeight 48 the first row of a month is pushed down 48px, and other
        // rows by 0.
        outRect.top = if (position in monthSlots) decorHeight else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        val parentCenter = parent.width.toFloat() / 2

        parent.forEach { child ->
            if (child !is ScheduleItemView) return@forEach

            // Do not draw views that are off screen
            if (child.top >= parent.height || child.bottom <= 0) return@forEach

            val position = adapter.getOriginalPosition(parent.getChildAdapterPosition(child))
            monthSlots[position]?.let { layout ->
                val x = parentCenter - (layout.width / 2)
                // The decorated top is the top of the gap, and translationY keeps the text moving
                // with animated rows. For example, a 48px gap, a 20px layout and a bias of 0.5
                // place the text 14px below the gap top.
                val y = lm.getDecoratedTop(child) +
                        child.translationY +
                        (decorHeight - layout.height) * verticalBias
                canvas.withTranslation(x, y) {
                    layout.draw(this)
                }
            }
        }
    }

    private fun createHeader(date: Date): StaticLayout {
        return newStaticLayout(
            monthFormat.format(date),
            paint,
            textWidth,
            Layout.Alignment.ALIGN_CENTER,
            1F,
            0F,
            false
        )
    }

}
