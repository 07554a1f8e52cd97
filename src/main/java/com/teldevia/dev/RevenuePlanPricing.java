/*
 * Fills a state spinner from a string-array resource and a year spinner from
 * UserUtils.GetSupportedReinYearList. On View Pricing it fetches XML for the chosen state and year
 * and parses each RevenuePrice element into a row object in myPrices. It then swaps the screen to
 * a results layout whose list shows those rows through RevenuePriceAdapter. The fetch fills
 * myPrices before the layout swap, so the adapter is built over the finished list.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lets the user pick a state and year, then lists each crop's revenue-plan base price, harvest
 * price and sales closing date for them.
 */
public class RevenuePlanPricing extends Activity implements OnClickListener {
	Spinner yearSpinner, stateSpinner;
	/**
	 * Shared between GetPricingData, which clears and refills it, and the adapter, which holds
	 * this same list object and reads its rows.
	 */
	ArrayList<RevenuePrice> myPrices = new ArrayList<RevenuePrice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revenueplanpricing);
		yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);

		ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(this,
				R.array.states_array, android.R.layout.simple_spinner_item);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);

		ArrayAdapterCompat<String> yearAdapter = new ArrayAdapterCompat<String>(this,
				android.R.layout.simple_spinner_item, UserUtils.GetSupportedReinYearList());
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);

		((Button) findViewById(R.id.button_ViewPricing)).setOnClickListener(this);
		SetNavigationListeners();
	}

	/**
	 * Called from onCreate and again after each results swap, because setContentView replaces the
	 * views that held the earlier listeners.
	 */
	private void SetNavigationListeners() {
		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.button_ViewPricing:
			// The shown state name is turned into its numeric code first; the fetch runs in this
			// call and returns only once the response is parsed or has failed.
			GetPricingData(StateUtils.GetStateCode(stateSpinner.getSelectedItem().toString()),
					yearSpinner.getSelectedItem().toString());
			setContentView(R.layout.revenuepricingresults);
			SetNavigationListeners();
			((ListView) findViewById(R.id.revenuePlanPricingListview))
					.setAdapter(new RevenuePriceAdapter(this, R.layout.rpprow, myPrices));
			break;
		case R.id.armtech_button:
			startActivity(new Intent(this, ArmtechAdvantage.class));
			break;
		case R.id.policybook_button:
			startActivity(new Intent(this, PolicyView.class));
			break;
		case R.id.gears_button:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.products_button:
			startActivity(new Intent(this, Products.class));
			break;
		}
	}

	private void GetPricingData(int stateCode, String year) {
		myPrices.clear();
		try {
			// The state code is zero-padded to two digits, so code 5 is sent as 05 and 48 stays
			// 48.
			URL url = new URL("https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetRevenuePricing?statecode="
					+ String.format("%02d", stateCode) + "&reinyear=" + year);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(url.openConnection().getInputStream());
			// Each RevenuePrice element becomes one row, in document order; a response without
			// such elements leaves myPrices empty and the list shows nothing.
			NodeList nodes = doc.getElementsByTagName("RevenuePrice");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				RevenuePrice price = new RevenuePrice();
				price.cropName = TextUtils.GetTextFromNode(element, "CropName");
				price.basePrice = TextUtils.GetTextFromNode(element, "CropPrice");
				price.harvestPrice = TextUtils.GetTextFromNode(element, "HarvestPrice");
				price.salesClosingDate = TextUtils.GetTextFromNode(element, "SaleClosingDate");
				myPrices.add(price);
			}
		} catch (Exception ex) {
			Log.e("GETREVENUEPRICING", "Fatal Exception: " + ex);
		}
	}

	/**
	 * Holds the four texts of one crop as read from the XML, without parsing them.
	 */
	private static class RevenuePrice {
		String cropName, basePrice, harvestPrice, salesClosingDate;
	}

	private class RevenuePriceAdapter extends ArrayAdapter<RevenuePrice> {
		private ArrayList<RevenuePrice> items;

		public RevenuePriceAdapter(Context context, int textViewResourceId, ArrayList<RevenuePrice> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.rpprow, null);
			}
			RevenuePrice o = items.get(position);
			((TextView) v.findViewById(R.id.rpp_cropHeader)).setText(o.cropName);
			((TextView) v.findViewById(R.id.rpp_BasePrice)).setText("$" + o.basePrice);
			((TextView) v.findViewById(R.id.rpp_HarvestPrice)).setText("$" + o.harvestPrice);
			((TextView) v.findViewById(R.id.rpp_salesClosingDate)).setText(o.salesClosingDate);
			return v;
		}
	}
}
