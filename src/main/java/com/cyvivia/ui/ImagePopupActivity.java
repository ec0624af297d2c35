/*
 * Loads the image named by the "imageUrl" extra into a Volley NetworkImageView through the
 * application's image loader, and finishes the activity when the image is clicked.
 */
package com.cyvivia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.R;

/**
 * Shows the image at the extra "imageUrl" on its own; a tap closes it.
 */
public class ImagePopupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_popup);
		NetworkImageView image = (NetworkImageView) findViewById(R.id.image);
		image.setImageUrl(getIntent().getStringExtra("imageUrl"), CyviViaApplication.getImageLoader());
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the popup on a tap, so the user returns to the previous screen in the
				// task.
				finish();
			}
		});
	}
}
