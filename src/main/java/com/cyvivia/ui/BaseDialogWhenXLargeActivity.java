package com.cyvivia.ui;

/**
 * A single-pane activity that the manifest themes as a dialog on extra large screens.
 */
public abstract class BaseDialogWhenXLargeActivity extends BaseSinglePaneActivity {

	/** True when the theme made this screen a floating dialog. */
	public boolean isShowingAsDialog() {
		return getWindow().isFloating();
	}
}
