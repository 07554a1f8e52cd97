package com.teldevia.dev;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A button drawn by an image alone. The layout names a drawable for each state (attributes
 * resourceNotFocused, resourceFocused, resourcePressed) and the button shows the one of its
 * current state.
 */
public class ImageOnlyButton extends ImageView {
	private int resourceFocused;
	private int resourceNotFocused;
	private int resourcePressed;

	public ImageOnlyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageOnlyButton);
		resourceFocused = a.getResourceId(R.styleable.ImageOnlyButton_resourceFocused, 0);
		resourceNotFocused = a.getResourceId(R.styleable.ImageOnlyButton_resourceNotFocused, 0);
		resourcePressed = a.getResourceId(R.styleable.ImageOnlyButton_resourcePressed, 0);
		a.recycle();
		setClickable(true);
		setFocusable(true);
		showStateImage();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		showStateImage();
	}

	private void showStateImage() {
		int resource = isPressed() ? resourcePressed : isFocused() ? resourceFocused : resourceNotFocused;
		if (resource != 0)
			setImageResource(resource);
	}
}
