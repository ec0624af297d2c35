/*
 * Base for bottom-sheet activities that show a filter view on a scrim-coloured window. It relies
 * on inflateContentView having set the binding before onCreate reaches the addView step. Only then
 * does it add the subclass's filterContainer into the sheet, after dependency injection.
 */
package com.cyvivia.base.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.databinding.ActivityFilterBottomSheetBinding

import javax.inject.Inject

abstract class FilterBottomSheetActivity : BottomSheetActivity() {

    @Inject lateinit var analytics: AnalyticsManager

    private lateinit var binding: ActivityFilterBottomSheetBinding

    protected abstract val filterContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(
            ContextCompat.getColor(this, R.color.scrim)))

        TVSFApplication.component().inject(this)

        // binding is lateinit, so inflateContentView must have run by this point or the access
        // throws.
        binding.bottomSheetContainer.addView(filterContainer)
    }

    override fun inflateContentView(viewGroup: ViewGroup) {
        // Passing true attaches the inflated layout straight into viewGroup.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_filter_bottom_sheet, viewGroup, true)
    }

}
