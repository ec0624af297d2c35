/*
 * Base for filter bottom sheets. It inflates a layout into the view group the base class provides,
 * puts a scrim behind it and adds the subclass's filter view to the sheet container.
 */
package com.cyvivia.presentation.ui.activity

import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ActivityFilterBottomSheetBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager

import javax.inject.Inject

abstract class FilterBottomSheetActivity : BottomSheetActivity() {

    @Inject lateinit var analytics: AnalyticsManager

    private lateinit var binding: ActivityFilterBottomSheetBinding

    override fun inflateContentView(viewGroup: ViewGroup) {
        // With attachToRoot true, the layout is added straight into viewGroup. The binding is kept
        // for onCreate.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_filter_bottom_sheet,
                viewGroup, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set background to scrim
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.scrim)))

        TVSFApplication.component().inject(this)

        // binding is lateinit, so inflateContentView must already have run by this point, during
        // super.onCreate.
        binding.bottomSheetContainer.addView(filterContainer)
    }

    /**
     * Subclasses supply the view. It is read once, in onCreate, and added to the sheet.
     */
    protected abstract val filterContainer: View
}
