/*
 * An image button whose background comes from the TVTheme attribute at index 25, falling back to
 * the default list selector, with equal padding on every side and centre-inside scaling. It will
 * not turn pressed while its parent is pressed, so pressing the containing row does not also
 * highlight it.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyvivia.R;

public class ListButton extends ImageButton {

	public ListButton(Context context) {
		this(context, null);
	}

	public ListButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(R.styleable.TVTheme);
		setBackgroundResource(a.getResourceId(
                25, R.drawable.list_selector_default));
		int padding = getResources().getDimensionPixelSize(R.dimen.list_button_padding);
		setPadding(padding, padding, padding, padding);
		a.recycle();
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}

	@Override
	public void setPressed(boolean pressed) {
		// Unpressing always passes through. A press applies only when the parent is not a View or
		// is not itself pressed.
		if (!pressed || !(getParent() instanceof View) || !((View) getParent()).isPressed()) {
			super.setPressed(pressed);
		}

	}
}
