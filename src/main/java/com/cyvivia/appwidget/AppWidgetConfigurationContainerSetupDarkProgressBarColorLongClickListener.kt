package com.cyvivia.appwidget

import android.view.View

/**
 * The dark progress-bar long press (reset menu), reached through the setup object.
 */
class AppWidgetConfigurationContainerSetupDarkProgressBarColorLongClickListener(
    setup: AppWidgetConfigurationContainerSetupDarkProgressBarColor
) : View.OnLongClickListener by DarkProgressBarColorLongClickListener(DarkProgressBarColorSetup(setup.container))
