/*
 * Binds a list of ActuarialDocument objects to rows inflated from the adrow layout, and opens a
 * document's URL when its row text is tapped. getView writes each document's name into the toptext
 * view and makes the adapter that view's click listener. onClick then maps the tapped text back to
 * documents by name and sends each matching URL in an ACTION_VIEW intent started from the stored
 * activity.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ActuarialDocumentAdapter extends ArrayAdapter<ActuarialDocument>
		implements OnClickListener {

	/**
	 * The same list handed to the superclass; getView reads from it by position and onClick
	 * searches it by name.
	 */
	private ArrayList<ActuarialDocument> items;
	Activity myActivity = null;

	public ActuarialDocumentAdapter(Activity context, int textViewResourceId,
			ArrayList<ActuarialDocument> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.myActivity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as is; only a missing row is inflated, with no parent so it is
		// not attached here.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) myActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			


				v = vi.inflate(R.layout.adrow, null);
			

		}

		ActuarialDocument o = items.get(position);
		if (o != null) {
	
				TextView tt = (TextView) v.findViewById(R.id.toptext);
			
				tt.setOnClickListener(this);
				tt.setText(o.getName());
	

		}

		return v;
	}

	@Override
	public void onClick(View v) {
		TextView tv;
		switch (v.getId()) {


		case R.id.toptext:

			tv = (TextView) v;
			String vvv = (String) tv.getText();
			Log.i("ONCLICK TEXXXT VALUE", vvv);

			// The match is by name, ignoring case, and the loop does not stop at the first hit, so
			// two documents whose names differ only in case each start their own viewer.
			for (int i = 0; i < items.size(); i++) {
				ActuarialDocument aDoc = items.get(i);

				if (aDoc.getName().equalsIgnoreCase(vvv)) {
					Log.i("REDIRECT TO ADOC", aDoc.getUrl());
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(Uri.parse(new StringBuilder(aDoc.getUrl())
							.toString()));
					myActivity.startActivity(i2);
				}

			}

			break;
		}

	}

}
