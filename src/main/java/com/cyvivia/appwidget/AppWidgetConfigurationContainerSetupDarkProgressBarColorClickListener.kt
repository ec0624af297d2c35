package com.cyvivia.appwidget

import android.view.View

/**
 * The dark progress-bar tap, reached through the setup object.
 */
class AppWidgetConfigurationContainerSetupDarkProgressBarColorClickListener(
    setup: AppWidgetConfigurationContainerSetupDarkProgressBarColor
) : View.OnClickListener by DarkProgressBarColorClickListener(DarkProgressBarColorSetup(setup.container))
