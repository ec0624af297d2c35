package com.cyvivia.ui;

/**
 * Base of the home dashboard, which shows the dashboard beside the screen opened from it.
 */
public abstract class BaseHomeActivity extends BaseMultiPaneActivity {
}
