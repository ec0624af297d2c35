/*
 * Shades the full decorated bounds of rows whose items are in the past, drawn beneath the row
 * content. The fill color is read once from a style.
 */
package com.cyvivia.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.getColorOrThrow
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.R
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter

class SchedulePastItemDecoration(
    context: Context,
    private val adapter: SectionedMoPubRecyclerAdapter,
    private val items: List<IScheduleItem>
) : RecyclerView.ItemDecoration() {

    /**
     * The TypedArray is recycled only after the color is read.
     */
    private val paint: Paint = context.obtainStyledAttributes(
        R.style.Widget_TVSF_PastBackground, R.styleable.PastBackground
    ).run {
        val paint = Paint()
        // First attribute of R.styleable.PastBackground
        paint.color = getColorOrThrow(0)
        recycle()
        paint
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        parent.forEach { child ->
            // Do not draw views that are off screen
            if (child.top >= parent.height || child.bottom <= 0) return@forEach

            // The rectangle uses decorated bounds, so it also covers any offset space other
            // decorations add around the child.
            val invokeDraw = {
                canvas.drawRect(
                    lm.getDecoratedLeft(child).toFloat(),
                    lm.getDecoratedTop(child).toFloat(),
                    lm.getDecoratedRight(child).toFloat(),
                    lm.getDecoratedBottom(child).toFloat(),
                    paint
                )
            }
            // The adapter position is mapped so it can index items directly.
            val position = adapter.getOriginalPosition(parent.getChildAdapterPosition(child))
            // Positions inside items are shaded only when the item is a ScheduleItemViewModel
            // reporting isInPast. Positions outside items are shaded unless the child is a
            // ScheduleItemView.
            if (position in items.indices) {
                val item = items[position]
                if (item is ScheduleItemViewModel && item.isInPast) invokeDraw()
            } else if (child !is ScheduleItemView) invokeDraw()
        }
    }
}
