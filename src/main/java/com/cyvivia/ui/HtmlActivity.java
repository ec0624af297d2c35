package com.cyvivia.ui;

import android.support.v4.app.Fragment;

import com.cyvivia.ui.fragment.HtmlFragment;

/**
 * Shows a page of HTML, given as text (EXTRA_HTML_TEXT) or as a raw resource (EXTRA_HTML_RAW_RESOURCE), under the title EXTRA_TITLE.
 */
public class HtmlActivity extends BaseSinglePaneActivity {

	@Override
	protected Fragment onCreatePane() {
		return new HtmlFragment();
	}
}
