/*
 * Makes a PreferenceCategory that draws with the app's themed_preference_category layout. Each of
 * the four constructors calls its matching superclass constructor first and then sets the layout,
 * so the themed layout replaces any layout chosen by the superclass or by XML attributes.
 */
package com.cyvivia.presentation.ui.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import com.cyvivia.R

/**
 * The themed variant of the PreferenceCategory.
 */
class ThemedPreferenceCategory : PreferenceCategory {

    constructor(context: Context?) : super(context) {
        setLayoutResource(R.layout.themed_preference_category)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setLayoutResource(R.layout.themed_preference_category)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setLayoutResource(R.layout.themed_preference_category)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        setLayoutResource(R.layout.themed_preference_category)
    }
}
