/*
 * Shows one product's dates and prices for codes passed in the launching intent. onCreate reads
 * and pads the codes from the extras and looks up its label views. It then downloads and parses
 * the product XML in GetClientData and writes the values into the labels in PopulateValues. That
 * order matters: the request needs the codes, GetClientData changes the visibility of the option
 * rows, and PopulateValues reads what the download filled in. The download blocks inside onCreate
 * on the main thread. Base prices and dates go into a Product, while a price carrying an option
 * code goes into separate fields shown in two extra rows.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ProductDetails extends Activity implements View.OnClickListener {

	TextView debugText;
	String state;
	String typeCode;
	String county;
	String crop;
	TextView acreageReportDate;
	TextView billingDate;
	TextView finalPlantDate;
	TextView harvestPrice;
	TextView initialPlantDate;
	TextView productionReportDate;
	TextView cropPrice;
	TextView salesClosingDate;
	TextView leadHeader;
	TextView options;
	TextView eoip;
	TextView ta;

	/**
	 * Hold the values from the last ProductPrice element that carried an option code, and stay
	 * null when none did.
	 */
	String oCropPrice;
	String oHarvestPrice;
	String oPriceType;
	String optionCode;

	TextView optionHarvestPrice;
	TextView optionCropPrice;

	Product currentProduct;

	String countyCode;
	String stateCode;
	String cropCode;
	String planCode;
	String practiceCode;
	String displayState;
	String displayCounty;
	String displayCrop;
	String displayPlan;
	String displayPractice;
	String year;

	/**
	 * Set when the reply holds more than one ProductPrice element. PopulateValues fills the option
	 * rows only then.
	 */
	boolean displayOptionsBlock = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productdetails);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		HarvestBundleData(bundle);

		acreageReportDate = (TextView) findViewById(R.id.labelAcreageReportDate);
		billingDate = (TextView) findViewById(R.id.labelBillingDate);
		finalPlantDate = (TextView) findViewById(R.id.labelFinalPlantDate);
		harvestPrice = (TextView) findViewById(R.id.labelHarvestPrice);
		initialPlantDate = (TextView) findViewById(R.id.labelInitialPlantDate);
		productionReportDate = (TextView) findViewById(R.id.labelProductionReportDate);
		cropPrice = (TextView) findViewById(R.id.labelCropPrice);
		salesClosingDate = (TextView) findViewById(R.id.labelSalesClosingDate);
		leadHeader = (TextView) findViewById(R.id.labelProductDetailsHeader);
		options = (TextView) findViewById(R.id.labelProductOptions);
		eoip = (TextView) findViewById(R.id.labelEndOfInsurancePeriod);
		ta = (TextView) findViewById(R.id.labelTA);

		optionHarvestPrice = (TextView) findViewById(R.id.labelOptionHarvestPrice);
		optionCropPrice = (TextView) findViewById(R.id.labelOptionCropPrice);

		// Hidden by default. GetClientData shows them again when the reply has several prices, so
		// these views must be found before that call.
		optionHarvestPrice.setVisibility(View.GONE);
		optionCropPrice.setVisibility(View.GONE);

		currentProduct = new Product();

		GetClientData();

		PopulateValues();

		ImageOnlyButton imgButton = (ImageOnlyButton) findViewById(R.id.armtech_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.policybook_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.gears_button);
		imgButton.setOnClickListener(this);

		imgButton = (ImageOnlyButton) findViewById(R.id.products_button);
		imgButton.setOnClickListener(this);

	}

	/**
	 * Must run before GetClientData builds its URL. A missing stateCode, countyCode, cropCode or
	 * planCode stops onCreate with a NullPointerException, since each one is read with length or
	 * equalsIgnoreCase.
	 */
	private void HarvestBundleData(Bundle bundle) {
		stateCode = bundle.getString("stateCode");
		stateCode = GroomStateCode(stateCode);

		countyCode = bundle.getString("countyCode");
		countyCode = GroomCountyCode(countyCode);

		cropCode = bundle.getString("cropCode");

		// Only two- and three-character crop codes are padded, so "12" becomes "0012" and "123"
		// becomes "0123". The two-character case runs first, and its four-character result no
		// longer matches the next check.
		if (cropCode.length() == 2) {
			cropCode = "00" + cropCode;
		}
		if (cropCode.length() == 3) {
			cropCode = "0" + cropCode;
		}

		planCode = bundle.getString("planCode");
		typeCode = bundle.getString("typeCode");
		// Missing type and practice codes become "", which GetClientData treats as absent and
		// leaves out of the URL.
		if (typeCode == null) {
			typeCode = "";
		}
		practiceCode = bundle.getString("practiceCode");
		if (practiceCode == null) {
			practiceCode = "";
		}

		// A plan code of "01", in any letter case, is requested as "02". Every other plan code is
		// sent unpadded.
		if (planCode.equalsIgnoreCase("01")) {
			planCode = "02";
		}

		displayState = bundle.getString("displayState");
		displayCounty = bundle.getString("displayCounty");
		displayCrop = bundle.getString("displayCrop");
		displayPlan = bundle.getString("displayPlan");
		displayPractice = bundle.getString("displayPractice");
		if (displayPractice == null) {
			displayPractice = "";
		}

		year = bundle.getString("year");
	}

	public String GroomStateCode(String stateCode) {

		if (stateCode.length() == 1) {
			stateCode = "0" + stateCode;
		}

		return stateCode;
	}

	public String GroomCountyCode(String countyCode) {

		if (countyCode.length() == 2) {
			countyCode = "0" + countyCode;
		}

		if (countyCode.length() == 1) {
			countyCode = "00" + countyCode;
		}

		return countyCode;
	}

	/**
	 * Unlike the PracticeTask helper, a missing element yields "NA", and GetClientData depends on
	 * that: an absent InsuranceOptionCode reads as "NA" and selects the base-price branch. A null
	 * ele throws inside the try and also gives "NA".
	 */
	private String GetTextFromNode(Element ele, String tag) {
		String textVal = "NA";
		try {

			NodeList nl = ele.getElementsByTagName(tag);
			if (nl != null && nl.getLength() > 0) {
				Element el = (Element) nl.item(0);
				textVal = el.getChildNodes().item(0).getNodeValue();
			}

		} catch (Exception ex) {
			Log.e("NODE EXCEPTION", tag + " is EMPTY");
		}

		Log.i(tag, textVal);

		return textVal;

	}

	private void GetClientData() {

		try {

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			String URL = "https://mobile.cropservice.example/current/Services/WCF/ProductsService.svc/GetByType?statecode="
					+ stateCode
					+ "&countycode="
					+ countyCode
					+ "&cropcode="
					+ cropCode
					+ "&plancode=" + planCode + "&reinyear=" + year;
			if (practiceCode != null && practiceCode.length() > 0) {
				URL += "&practiceCode=" + practiceCode;
			}
			if (typeCode != null && typeCode.length() > 0) {
				URL += "&ADMType=" + typeCode;
			}
			URLConnection conn;

			Log.i("Client Details URL", URL);

			// Create a URLConnection object for a URL
			URL url = new URL(URL);

			// Open a connection to that resource.
			conn = url.openConnection();

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}

			Document doc = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Refuse DOCTYPE declarations where the parser supports it
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(conn.getInputStream());
			// normalize merges adjacent text nodes, so the first child that GetTextFromNode reads
			// holds the element's whole text.
			doc.getDocumentElement().normalize();

			// These lists span the whole document. Every InsuranceProduct iteration walks all
			// ProductPrice elements and takes dates from the first ProductDate, and a later
			// product overwrites the values set for an earlier one.
			NodeList priceList = doc.getElementsByTagName("ProductPrice");
			NodeList dateList = doc.getElementsByTagName("ProductDate");
			NodeList productList = doc
					.getElementsByTagName("InsuranceProduct");
			int priceListNodes = priceList.getLength();
			Log.i("PRICE COUNT", String.valueOf(priceListNodes));
			for (int i = 0; i < productList.getLength(); i++) {
				Element productElement = (Element) productList.item(i);

				// Take two prices, for example: one without an option code and one with. The first
				// fills the base price and dates of currentProduct, the second fills optionCode,
				// oHarvestPrice and oCropPrice, and both option rows become visible.
				if (priceListNodes > 1) {
					displayOptionsBlock = true;
					optionHarvestPrice.setVisibility(View.VISIBLE);
					optionCropPrice.setVisibility(View.VISIBLE);
				}
				for (int j = 0; j < priceListNodes; j++) {
					Element priceElement = (Element) priceList.item(j);
					String oCode = GetTextFromNode(priceElement,
							"InsuranceOptionCode");
					if (!oCode.equalsIgnoreCase("na")) {
						this.optionCode = oCode;
						this.oPriceType = GetTextFromNode(priceElement,
								"PriceType");
						this.oHarvestPrice = GetTextFromNode(priceElement,
								"HarvestPrice") + " (" + oPriceType + ")";
						this.oCropPrice = GetTextFromNode(priceElement,
								"CropPrice") + " (" + oPriceType + ")";

					} else {
						// item(0) is null when the reply has no ProductDate, and every date then
						// reads "NA".
						Element dateElement = (Element) dateList.item(0);
						// A price 4.10 of type T is stored as "4.10 (T)".
						currentProduct.setHarvestPrice(GetTextFromNode(
								priceElement, "HarvestPrice")
								+ " ("
								+ GetTextFromNode(priceElement, "PriceType")
								+ ")");
						currentProduct.setCropPrice(GetTextFromNode(
								priceElement, "CropPrice")
								+ " ("
								+ GetTextFromNode(priceElement, "PriceType")
								+ ")");
						currentProduct
								.setAcreageReportDate(GetTextFromNode(
										dateElement, "AcreageReportDate"));
						currentProduct.setSalesClosingDate(GetTextFromNode(
								dateElement, "SaleClosingDate"));
						currentProduct.setBillingDate(GetTextFromNode(
								dateElement, "BillingDate"));
						currentProduct
								.setProductionReportDate(GetTextFromNode(
										dateElement, "ProductionReportDate"));
						currentProduct.setInitialPlantDate(GetTextFromNode(
								dateElement, "InitialPlantDate"));
						currentProduct.setFinalPlantDate(GetTextFromNode(
								dateElement, "FinalPlantDate"));
					}

				}
				// Set once per product after its price loop. With no InsuranceProduct elements, TA
				// and options stay null and later show as NA or are hidden.
				currentProduct.setTa(GetTextFromNode(productElement,
						"TrendAdjustedYieldFactor"));
				currentProduct.setOptions("NA");
			}

		} catch (IOException e) {
			// Any failure leaves currentProduct partly filled. PopulateValues still runs and shows
			// NA for the unset fields.
			Log.e("GETCONTACTS", "IOException", e);
		} catch (ParserConfigurationException e) {
			Log.e("GETCONTACTS", "IOException", e);

		} catch (SAXException e) {
			Log.e("GETCONTACTS", "IOException", e);

		} catch (InterruptedException e) {
			Log.d("GETCONTACTS", "InterruptedException", e);
		} catch (Throwable t) {
			// A runtime exception is rethrown and caught as Exception, so only its message is
			// logged. An Error is not an Exception and propagates out of onCreate.
			try {
				throw t;
			} catch (Exception e) {
				Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
			}
		}

	}

	/**
	 * Replaces placeholder tokens in each label's current text, so each token is filled once per
	 * view.
	 */
	private void PopulateValues() {

		acreageReportDate.setText(acreageReportDate
				.getText()
				.toString()
				.replace("@date",
						GroomOutput(currentProduct.getAcreageReportDate())));

		billingDate.setText(billingDate
				.getText()
				.toString()
				.replace("@date", GroomOutput(currentProduct.getBillingDate())));

		finalPlantDate.setText(finalPlantDate
				.getText()
				.toString()
				.replace("@date",
						GroomOutput(currentProduct.getFinalPlantDate())));

		// The dollar sign goes before GroomOutput's result, so a missing price shows as "$NA".
		harvestPrice.setText(harvestPrice
				.getText()
				.toString()
				.replace("@price",
						"$" + GroomOutput(currentProduct.getHarvestPrice())));

		initialPlantDate
				.setText(initialPlantDate
						.getText()
						.toString()
						.replace("@date",
								GroomOutput(currentProduct
										.getInitialPlantDate())));

		productionReportDate.setText(productionReportDate
				.getText()
				.toString()
				.replace("@date",
						GroomOutput(currentProduct.getProductionReportDate())));

		cropPrice.setText(cropPrice
				.getText()
				.toString()
				.replace("@price",
						"$" + GroomOutput(currentProduct.getCropPrice())));

		salesClosingDate.setText(salesClosingDate
				.getText()
				.toString()
				.replace("@date",
						GroomOutput(currentProduct.getSalesClosingDate())));

		options.setText(options.getText().toString()
				.replace("@options", GroomOutput(currentProduct.getOptions())));

		// The eoip row is always hidden.
		eoip.setVisibility(View.GONE);
		// "NA" here means the element, or the whole product, was missing, so the row is hidden
		// rather than shown as NA.
		if (!GroomOutput(currentProduct.getTa()).equalsIgnoreCase("na")) {
			// getTa() cannot be null in this branch, because GroomOutput maps null to "NA" and
			// that case takes the else branch.
			ta.setText(ta.getText().toString()
					.replace("@TA", currentProduct.getTa()));
		} else {
			ta.setVisibility(View.GONE);
		}

		// Replaces the literal words Year, State, County and Crop in the header text, each
		// wherever it occurs. A null year or display name makes String.replace throw.
		leadHeader
				.setText(leadHeader.getText().toString()
						.replace("Year", year).replace("State", displayState)
						.replace("County", displayCounty)
						.replace("Crop", displayCrop));

		// Several prices with none carrying an option code leave the option values unset: "NA".
		if (this.displayOptionsBlock) {
			optionHarvestPrice.setText(optionHarvestPrice.getText().toString()
					.replace("@price", "$" + GroomOutput(this.oHarvestPrice))
					.replace("@OptionCode", GroomOutput(this.optionCode)));
			optionCropPrice.setText(optionCropPrice.getText().toString()
					.replace("@price", "$" + GroomOutput(this.oCropPrice))
					.replace("@OptionCode", GroomOutput(this.optionCode)));
		}

	}

	/**
	 * Starts the matching screen on top of this one. An ID not listed does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

	/**
	 * Maps null to "NA". Any other value, including "", comes back unchanged.
	 */
	private String GroomOutput(String incoming) {
		if (incoming == null)
			incoming = "NA";
		return incoming;
	}
}
