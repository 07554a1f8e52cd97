package com.teldevia.dev;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that only shows the armmain layout.
 */
public class armtech extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.armmain);
	}

}
