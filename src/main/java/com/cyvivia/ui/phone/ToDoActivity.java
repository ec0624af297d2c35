/*
 * Displays the activity_todo layout and clears the window title, so this screen shows no title
 * text.
 */
package com.cyvivia.ui.phone;

import android.os.Bundle;

import com.cyvivia.R;
import com.cyvivia.ui.BaseActivity;

public class ToDoActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_todo);
		
		setTitle(null);
	}
}
