/*
 * Shows quote rows with coverage, premium and liability figures for a set of selections passed in
 * through the launching intent's extras. During onCreate, HarvestBundleData copies the extras into
 * string fields. GetClientData then builds a query URL from those fields, downloads the XML reply
 * and parses it into QuickQuoteRow objects, and AssignViews binds that list to a ListView through
 * the inner QQAdapter. The other URL builders reuse the same fields to open the quote as a PDF or
 * PNG in another app, and SendQuoteToEmail downloads a PDF to external storage and hands it to a
 * mail chooser. Every URL builder reads fields set by HarvestBundleData, so that method must run
 * first.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Serves as the click listener for every button wired in AssignViews, and as an item-selected
 * listener whose handler reacts to three view ids.
 */
public class QuickQuoteResults extends Activity implements OnClickListener, OnItemSelectedListener
	{
	/**
	 * Request parameters read from the launching intent by HarvestBundleData; each stays null
	 * until then, and the URL builders append them as query values exactly as stored.
	 */
	String selectedStateName;
	String selectedCountyName;
	String selectedCountyCode;
	String selectedStateCode;
	String selectedCoverage;
	String selectedPracticeCode;
	String selectedPrice;
	String selectedYield;
	String selectedPlans;
	String selectedEmail;
	String selectedOptions;
	String selectedPracticeName;
	String selectedRateYield;
	String selectedHighRiskMapArea;
	String selectedToken;
	String selectedCropCode;
	String selectedCropName;
	String selectedTypeCode;
	String selectedTypeName;
	String selectedPlanCodes;
	String selectedReinYear;
	String selectedVolatility;
	String selectedUnit;
	String selectedAcres;
	String selectedShare;
	String selectedCoverageDisplayText;
	String selectedUnitDisplayText;
	String selectedUsername;
	String selectedExpectedYield;

	/**
	 * Adapter and list that show one row per parsed quote policy; both are created in AssignViews.
	 */
	QQAdapter qqAdapter;
	ListView qqListView;

	TextView selectedCoverageLevelsText;
	TextView selectedUnitStructuresText;
	TextView selectedPlansText;
	TextView selectedTypeText;
	TextView selectedPracticeText;

	Button btn_unitStructures;
	Button btn_coverageLevels;

	ArrayList<Crop> availableCrops = new ArrayList<Crop>();
	ArrayList<SpecialProvision> spois = new ArrayList<SpecialProvision>();
	/**
	 * Filled by GetClientData and then passed to QQAdapter as its backing list, so the adapter and
	 * this field share one list object.
	 */
	ArrayList<QuickQuoteRow> qqRowObjects = new ArrayList<QuickQuoteRow>();

	Button btn_ViewPDF;
	Button btn_ViewImage;
	Button btn_EmailPDF;
	
	Spinner yearSpinner;
	Spinner stateSpinner;
	Spinner countySpinner;
	Spinner cropSpinner;
	
	EditText editVolatility;
	EditText editYield;
	EditText editShare;
	EditText editAcres;
	EditText editPrice;

	Button btn_next;
	
	ArrayAdapter<CharSequence> countyAdapter;
	ArrayAdapter<CharSequence> stateAdapter;
	ArrayAdapter<CharSequence> cropAdapter;
	ArrayAdapter<CharSequence> yearAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		
		// Must come before AssignViews, whose findViewById calls return null when no layout has
		// been inflated.
		setContentView(R.layout.quickquoteresults);
		
		// Runs before HarvestBundleData, so every parameter is still null here and appears in the
		// logged URL as the text null.
		Log.e("URL FOR TESTING", QuoteUrl());

	    // getExtras returns null when the intent carries no extras, and HarvestBundleData reads
	    // from the bundle without a check, so the launching screen must supply extras.
	    Bundle bundle = getIntent().getExtras();
		
		HarvestBundleData(bundle);
		
		// Fills qqRowObjects before AssignViews creates the adapter over it, so the list shows the
		// rows on its first layout without a change notification.
		GetClientData();

		AssignViews();
		}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) 
		{
		super.onCreateContextMenu(menu, v, menuInfo);

		MenuInflater inflater = getMenuInflater();
		// A long press on a quote row shows the same three-item menu as the options menu, and the
		// chosen action works on the whole quote.
		inflater.inflate(R.menu.qqmenu, menu);
		}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
		{
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		
		// Each item id maps to one quote export; any other id falls back to the platform handler.
		switch (item.getItemId()) 
			{
		    case R.id.qqmenuEmail:
		    	SendQuoteToEmail();
		        return true;
		    case R.id.qqmenuPDF:
		    	SendToQuoteDocument();
		        return true;
		    case R.id.qqmenuPNG:
		    	SendToQuoteImage();
		        return true;
		    default:
		        return super.onContextItemSelected(item);
			}

	    }

	/**
	 * Returning true makes the inflated menu visible.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
		{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.qqmenu, menu);
	    
	    return true;
	    }

	public boolean onOptionsItemSelected(MenuItem item)
		{
	    // Same mapping as in onContextItemSelected, so both switches must be kept in step when
	    // items are added to the qqmenu resource.
	    switch (item.getItemId()) 
	    	{
		    case R.id.qqmenuEmail:
		    	SendQuoteToEmail();
		        return true;
		    case R.id.qqmenuPDF:
		    	SendToQuoteDocument();
		        return true;
		    case R.id.qqmenuPNG:
		    	SendToQuoteImage();
		        return true;
		    default:
		        return super.onOptionsItemSelected(item);
	    	}
	    }

	
	/**
	 * Bundle keys differ from field names in several places; for example, selectedComboPrice fills
	 * selectedPrice and selectedTYield fills selectedYield, so senders must use the keys shown
	 * here.
	 */
	private void HarvestBundleData(Bundle bundle)
		{
		selectedToken = bundle.getString("selectedToken");
		// Only log whether a token is present, never its value
		Log.e("selectedToken", selectedToken == null ? "null" : "[present]");
		
		selectedUsername = bundle.getString("selectedUsername");
		Log.e("selectedUsername", selectedUsername);
		
	    selectedReinYear = bundle.getString("reinyear");
	    Log.e("selectedReinYear" , selectedReinYear);
	    
	    selectedCountyCode = bundle.getString("countycode");
	    Log.e("selectedCountyCode" , selectedCountyCode);
	    
	    selectedCountyName = bundle.getString("countyname");
	    Log.e("selectedCountyName" , selectedCountyName);
	    
	    selectedCropCode = bundle.getString("cropcode");
	    Log.e("selectedCropCode" , selectedCropCode);

	    selectedCropName = bundle.getString("cropname");
	    Log.e("selectedCropName" , selectedCropName);

	    selectedStateCode = bundle.getString("statecode");
	    Log.e("selectedStateCode" , selectedStateCode);
	    
	    selectedStateName = bundle.getString("statename");
	    Log.e("selectedStateName" , selectedStateName);
	    
	    selectedPlanCodes = bundle.getString("plancode");
	    Log.e("selectedPlanCodes" , selectedPlanCodes);
	    
	    selectedPlans = bundle.getString("planname");
	    Log.e("selectedPlans" , selectedPlans);
	    
	    selectedPracticeCode = bundle.getString("practicecode");
	    Log.e("selectedPracticeCode" , selectedPracticeCode);
	    
	    selectedPracticeName = bundle.getString("practicename");
	    Log.e("selectedPracticeName" , selectedPracticeName);
	    
	    selectedTypeCode = bundle.getString("typecode");
	    Log.e("selectedTypeCode" , selectedTypeCode);
	    
	    selectedTypeName = bundle.getString("typename");
	    Log.e("selectedTypeName" , selectedTypeName);
	    
	    selectedCoverage = bundle.getString("selectedCoverages");
	    Log.e("selectedCoverage" , selectedCoverage);
	    
	    selectedUnit = bundle.getString("selectedUnits");
	    Log.e("selectedUnit" , selectedUnit);
	    
	    selectedOptions = bundle.getString("selectedOptions");
	    Log.e("selectedOptions" , selectedOptions);
	    
	    // A missing high-risk map area becomes the text none, which the URL builders then send
	    // URL-encoded.
	    selectedHighRiskMapArea = bundle.getString("selectedHighRiskMapArea");
	    
	    if (selectedHighRiskMapArea == null)
	    	{
	    	selectedHighRiskMapArea = "none";
	    	}

	    Log.e("selectedHighRiskMapArea" , selectedHighRiskMapArea);

	    selectedAcres = bundle.getString("selectedAcres");
	    Log.e("selectedAcres" , selectedAcres);

	    selectedShare = bundle.getString("selectedShare");
	    Log.e("selectedShare" , selectedShare);

	    selectedPrice = bundle.getString("selectedComboPrice");
	    Log.e("selectedPrice" , selectedPrice);

	    selectedYield = bundle.getString("selectedTYield");
	    Log.e("selectedYield" , selectedYield);

	    selectedVolatility = bundle.getString("selectedVolatility");
	    Log.e("selectedVolatility" , selectedVolatility);
	    
	    selectedEmail = bundle.getString("selectedEmailAddress");
	    Log.e("selectedEmail" , selectedEmail);
	    
	    selectedRateYield = bundle.getString("selectedRateYield");
	    Log.e("selectedRateYield" , selectedRateYield);
	    
	    selectedExpectedYield = bundle.getString("selectedExpectedYield");
	    Log.e("selectedExpectedYield" , selectedExpectedYield);
		}

	/**
	 * Downloads the XML quote for the current fields and turns each QuickQuotePolicy element into
	 * a QuickQuoteRow appended to qqRowObjects. Checked failures are logged and leave the list
	 * empty. StageImage runs afterwards in every case except when an Error escapes the outer
	 * handler.
	 */
	private void GetClientData()
		{
		try
			{
			
			
			try
				{
				
				// Thread.interrupted also clears the interrupt flag. The InterruptedException
				// thrown here is caught below and logged only at debug level, after which the
				// method goes on to StageImage.
				if (Thread.interrupted())
					{
					// We've been interrupted: no more messages. 
					throw new InterruptedException();
					}
				
				// The literal substring replace hides the token wherever it sits in the URL; the
				// request below still uses the unmasked URL.
				Log.i("QUOTE URL", QuoteUrl().replace("&token=" + selectedToken, "&token=****"));
				
				URL url = new URL(QuoteUrl());
				// Opening the connection does not send the request; it goes out when
				// getInputStream is called during parsing.
				URLConnection conn = url.openConnection();
        
				if (Thread.interrupted())
					{
					// We've been interrupted: no more messages. 
					throw new InterruptedException();
					}
					      
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try
					{
					// Rejecting any DOCTYPE stops the response from declaring entities that the
					// parser would expand.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					}
				catch (ParserConfigurationException unsupported)
					{
					// Parser does not support this feature; continue with its defaults
					}
			    DocumentBuilder db = dbf.newDocumentBuilder();  
			        
			    // parse builds the whole tree before any row is made, so an IOException or
			    // SAXException from a broken reply leaves qqRowObjects with no rows at all.
			    Document doc = db.parse(conn.getInputStream());  
			    // normalize merges adjacent text nodes, which lets GetTextFromNode take an
			    // element's whole text from its first child.
			    doc.getDocumentElement().normalize();  
			        
			        //Check every item
			    NodeList nodeList = doc.getElementsByTagName("QuickQuotePolicy");
   
			    for ( int i = 0 ; i < nodeList.getLength() ; i++ )
			    	{
			    	// The cast holds because getElementsByTagName returns only element nodes.
			    	Element currentQuotePolicyElementNode = (Element) nodeList.item(i);
			    	
			    	QuickQuoteRow qqro = new QuickQuoteRow();
			    	
			    	// Tag names differ from setter names in places, such as LiabilityPerAcre for
			    	// coverage per acre and strLowYield for yield. A tag missing from the policy
			    	// gives an empty string.
			    	qqro.setAcres(GetTextFromNode(currentQuotePolicyElementNode, "Acres"));
			    	qqro.setCoverage(GetTextFromNode(currentQuotePolicyElementNode, "CoverageLevel"));
			    	qqro.setCoveragePerAcre(GetTextFromNode(currentQuotePolicyElementNode, "LiabilityPerAcre"));
			    	qqro.setCrop(GetTextFromNode(currentQuotePolicyElementNode, "CommodityName"));
			    	qqro.setGuaranteePerAcre(GetTextFromNode(currentQuotePolicyElementNode, "avgGuaranteePerAcre"));
			    	qqro.setPlan(GetTextFromNode(currentQuotePolicyElementNode, "InsurancePlan"));
			    	qqro.setPremiumPerAcre(GetTextFromNode(currentQuotePolicyElementNode, "avgPremiumPerAcre"));
			    	qqro.setPrice(GetTextFromNode(currentQuotePolicyElementNode, "Price"));
			    	qqro.setTotalCoverage(GetTextFromNode(currentQuotePolicyElementNode, "avgTotalLiability"));
			    	qqro.setTotalPremium(GetTextFromNode(currentQuotePolicyElementNode, "avgTotalPremium"));
			    	qqro.setUnit(GetTextFromNode(currentQuotePolicyElementNode, "UnitStructure"));
			    	qqro.setYield(GetTextFromNode(currentQuotePolicyElementNode, "strLowYield"));
			    	qqRowObjects.add(qqro);
			    	}
				}
			catch (IOException e)
				{
			    // All three checked failures log under the same tag and message text, so only the
			    // attached stack trace tells them apart.
			    Log.e("GETCONTACTS", "IOException", e);     
				}
			catch (ParserConfigurationException pce)
				{
			    Log.e("GETCONTACTS", "IOException", pce);     
				}
			catch (SAXException se)
				{
			    Log.e("GETCONTACTS", "IOException", se);     
				}
			catch (InterruptedException e)
				{
			    Log.d("GETCONTACTS", "InterruptedException", e);
				}
			
			
			}
		catch (Throwable t)
			{
		    // Just end the task if there's a problem           
			try
				{
				throw t;
				}
			catch (Exception e)
				{
				Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage())); 
				}
			}
		
		// Runs after parsing, whether or not parsing produced rows.
		StageImage();
		}

	/**
	 * Sends a GET for the PDF form of the quote and opens the response stream, but the body is not
	 * read here. Any failure is logged by message only, including an HTTP error status, which
	 * makes getInputStream throw.
	 */
	private void StageImage()
		{
        try 
			{
			HttpURLConnection conn = (HttpURLConnection) new URL(QuotePDFUrl()).openConnection();
			
			conn.setRequestMethod("GET");
			// No request body is written for this GET.
			conn.setDoOutput(false);
			conn.connect();
			
			InputStream is = conn.getInputStream();
		
			}
        catch (Exception e) 
        	{
			Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage())); 
        	}
		}
	
	/**
	 * Returns the text of the first descendant of parent named nodeName, or an empty string when
	 * no such element exists. An element with no children makes item return null; the resulting
	 * NullPointerException is caught and logged as EMPTY, which also gives an empty string. For
	 * <Acres>120</Acres> inside the policy the result is 120. If the first child is an element
	 * rather than text, getNodeValue gives null.
	 */
	private String GetTextFromNode(Element parent, String nodeName)
		{
		String nodeValue = "";
		
		try
			{
			// Searches every descendant, not only direct children, and the first match in document
			// order wins.
			NodeList nodeList = parent.getElementsByTagName(nodeName);
		    
		    if (nodeList != null && nodeList.getLength() > 0) 
		    	{
		    	Element nodeElement = (Element) nodeList.item(0);
		    	nodeList = nodeElement.getChildNodes();
		    	Node node = nodeList.item(0);
		    	nodeValue = node.getNodeValue();
		    	}
			}
		catch (Exception ex)
			{
			Log.e("NODE EXCEPTION", nodeName + " is EMPTY");
			}
		
		// Debug Reading data
		Log.i(nodeName, nodeValue);
		
		return nodeValue;
		}
	
	/**
	 * Builds the XML quote request by appending each field as a query value in a fixed order,
	 * ending with the token. Only highRiskMapArea is URL-encoded, so a value such as a b becomes
	 * a+b there, while every other value is sent as stored. A null field becomes the text null.
	 */
	private String QuoteUrl()
		{
		String quoteUrl = "";
		
		quoteUrl = "https://mobile.harvestline.example/current/QuoteService/QuickQuote/XML/";

		// userName
		quoteUrl += "?userName=" + selectedUsername;

		// ReinYear
		quoteUrl += "&ReinYear=" + selectedReinYear;

		// StateCode
		quoteUrl += "&StateCode=" + selectedStateCode;

        // CountyCode
		quoteUrl += "&CountyCode=" + selectedCountyCode;

        // CropCode
		quoteUrl += "&CropCode=" + selectedCropCode;
		
        // PlanCodes
		quoteUrl += "&PlanCodes=" + selectedPlanCodes;

        // TypeCode
		quoteUrl += "&TypeCode=" + selectedTypeCode;

        // PracticeCode
		quoteUrl += "&PracticeCode=" + selectedPracticeCode;

        // CovLevels
		quoteUrl += "&CovLevels=" + selectedCoverage;

        // Acres
		quoteUrl += "&Acres=" + selectedAcres;

        // Share
		quoteUrl += "&Share=" + selectedShare;

        // Price
		quoteUrl += "&Price=" + selectedPrice;

        // Volatility
		quoteUrl += "&Volatility=" + selectedVolatility;

        // UnitStruct
		quoteUrl += "&UnitStruct=" + selectedUnit;

        // Yield
		quoteUrl += "&Yield=" + selectedYield;

        // RateYield
		quoteUrl += "&RateYield=" + selectedRateYield;

        // ExpectedYield
		quoteUrl += "&ExpectedYield=" + selectedExpectedYield;

        // Options
		quoteUrl += "&Options=" + selectedOptions;

        // highRiskMapArea
		quoteUrl += "&highRiskMapArea=" + URLEncoder.encode(String.valueOf(selectedHighRiskMapArea));

        // token
		quoteUrl += "&token=" + selectedToken;

		return quoteUrl;
		}

	/**
	 * Same parameters as QuoteUrl against the PDF endpoint, except that the token comes before
	 * highRiskMapArea. The masking in SendToQuoteDocument still works because it replaces a
	 * substring rather than a suffix.
	 */
	private String QuotePDFUrl()
		{
		String quoteUrl = "";
				
		quoteUrl = "https://mobile.harvestline.example/current/QuoteService/QuickQuote/PDF/";
		
		// userName
		quoteUrl += "?userName=" + selectedUsername;
		
		// ReinYear
		quoteUrl += "&ReinYear=" + selectedReinYear;
		
		// StateCode
		quoteUrl += "&StateCode=" + selectedStateCode;
		
        // CountyCode
		quoteUrl += "&CountyCode=" + selectedCountyCode;
		
        // CropCode
		quoteUrl += "&CropCode=" + selectedCropCode;
				
        // PlanCodes
		quoteUrl += "&PlanCodes=" + selectedPlanCodes;
		
        // TypeCode
		quoteUrl += "&TypeCode=" + selectedTypeCode;
		
        // PracticeCode
		quoteUrl += "&PracticeCode=" + selectedPracticeCode;
		
        // CovLevels
		quoteUrl += "&CovLevels=" + selectedCoverage;
		
        // Acres
		quoteUrl += "&Acres=" + selectedAcres;
		
        // Share
		quoteUrl += "&Share=" + selectedShare;
		
        // Price
		quoteUrl += "&Price=" + selectedPrice;
		
        // Volatility
		quoteUrl += "&Volatility=" + selectedVolatility;
		
        // UnitStruct
		quoteUrl += "&UnitStruct=" + selectedUnit;
		
        // Yield
		quoteUrl += "&Yield=" + selectedYield;
		
        // RateYield
		quoteUrl += "&RateYield=" + selectedRateYield;
		
        // ExpectedYield
		quoteUrl += "&ExpectedYield=" + selectedExpectedYield;
		
        // Options
		quoteUrl += "&Options=" + selectedOptions;

        // token
		quoteUrl += "&token=" + selectedToken;

        // highRiskMapArea
		quoteUrl += "&highRiskMapArea=" + URLEncoder.encode(String.valueOf(selectedHighRiskMapArea));
		
		return quoteUrl;
		}
	
	/**
	 * Identical to QuotePDFUrl apart from the PNG endpoint path; SendToQuoteImage uses it.
	 */
	private String QuotePNGUrl()
		{
		String quoteUrl = "";		
		
		quoteUrl = "https://mobile.harvestline.example/current/QuoteService/QuickQuote/PNG/";
		
		// userName
		quoteUrl += "?userName=" + selectedUsername;
		
		// ReinYear
		quoteUrl += "&ReinYear=" + selectedReinYear;
		
		// StateCode
		quoteUrl += "&StateCode=" + selectedStateCode;
		
        // CountyCode
		quoteUrl += "&CountyCode=" + selectedCountyCode;
		
        // CropCode
		quoteUrl += "&CropCode=" + selectedCropCode;
				
        // PlanCodes
		quoteUrl += "&PlanCodes=" + selectedPlanCodes;
		
        // TypeCode
		quoteUrl += "&TypeCode=" + selectedTypeCode;
		
        // PracticeCode
		quoteUrl += "&PracticeCode=" + selectedPracticeCode;
		
        // CovLevels
		quoteUrl += "&CovLevels=" + selectedCoverage;
		
        // Acres
		quoteUrl += "&Acres=" + selectedAcres;
		
        // Share
		quoteUrl += "&Share=" + selectedShare;
		
        // Price
		quoteUrl += "&Price=" + selectedPrice;
		
        // Volatility
		quoteUrl += "&Volatility=" + selectedVolatility;
		
        // UnitStruct
		quoteUrl += "&UnitStruct=" + selectedUnit;
		
        // Yield
		quoteUrl += "&Yield=" + selectedYield;
		
        // RateYield
		quoteUrl += "&RateYield=" + selectedRateYield;
		
        // ExpectedYield
		quoteUrl += "&ExpectedYield=" + selectedExpectedYield;
		
        // Options
		quoteUrl += "&Options=" + selectedOptions;

        // token
		quoteUrl += "&token=" + selectedToken;

        // highRiskMapArea
		quoteUrl += "&highRiskMapArea=" + URLEncoder.encode(String.valueOf(selectedHighRiskMapArea));
		
		return quoteUrl;
		}

	/**
	 * Targets the PDF endpoint like QuotePDFUrl, but leaves out ExpectedYield and appends a fixed
	 * emailAddress parameter after the others.
	 */
	private String QuoteEmailUrl()
		{
		String quoteUrl = "";
				
		quoteUrl = "https://mobile.harvestline.example/current/QuoteService/QuickQuote/PDF/";
		
		// userName
		quoteUrl += "?userName=" + selectedUsername;
		
		// ReinYear
		quoteUrl += "&ReinYear=" + selectedReinYear;
		
		// StateCode
		quoteUrl += "&StateCode=" + selectedStateCode;
		
        // CountyCode
		quoteUrl += "&CountyCode=" + selectedCountyCode;
		
        // CropCode
		quoteUrl += "&CropCode=" + selectedCropCode;
				
        // PlanCodes
		quoteUrl += "&PlanCodes=" + selectedPlanCodes;
		
        // TypeCode
		quoteUrl += "&TypeCode=" + selectedTypeCode;
		
        // PracticeCode
		quoteUrl += "&PracticeCode=" + selectedPracticeCode;
		
        // CovLevels
		quoteUrl += "&CovLevels=" + selectedCoverage;
		
        // Acres
		quoteUrl += "&Acres=" + selectedAcres;
		
        // Share
		quoteUrl += "&Share=" + selectedShare;
		
        // Price
		quoteUrl += "&Price=" + selectedPrice;
		
        // Volatility
		quoteUrl += "&Volatility=" + selectedVolatility;
		
        // UnitStruct
		quoteUrl += "&UnitStruct=" + selectedUnit;
		
        // Yield
		quoteUrl += "&Yield=" + selectedYield;
		
        // RateYield
		quoteUrl += "&RateYield=" + selectedRateYield;
		
        // Options
		quoteUrl += "&Options=" + selectedOptions;

        // token
		quoteUrl += "&token=" + selectedToken;

        // highRiskMapArea
		quoteUrl += "&highRiskMapArea=" + URLEncoder.encode(String.valueOf(selectedHighRiskMapArea));
		
		quoteUrl += "&emailAddress=mobilesupport@harvestline.example";
		
		return quoteUrl;
		}

	/**
	 * Must run after setContentView and after GetClientData. Each lookup result is used without a
	 * null check, so every id must exist in the quickquoteresults layout.
	 */
	private void AssignViews()
		{
        btn_ViewImage = (Button) findViewById(R.id.btn_qqViewPNG);
		btn_ViewImage.setOnClickListener(this);
		
        btn_ViewPDF = (Button) findViewById(R.id.btn_qqViewPDF);
        btn_ViewPDF.setOnClickListener(this);

        qqListView = (ListView) findViewById(R.id.list);
        // The adapter keeps the same list object, so rows added to qqRowObjects later need
        // notifyDataSetChanged before they show.
        qqAdapter = new QQAdapter(this, R.layout.qqrow, qqRowObjects);
        qqListView.setAdapter(qqAdapter);
        // Registering the list makes a long press on any row open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(qqListView);
        
        // attaching onclick listener 
        ImageOnlyButton armtech_button = (ImageOnlyButton) findViewById(R.id.armtech_button);
        armtech_button.setOnClickListener(this);

    	ImageOnlyButton policyBook =(ImageOnlyButton) findViewById(R.id.policybook_button);
    	policyBook.setOnClickListener(this);

    	ImageOnlyButton gears = (ImageOnlyButton) findViewById(R.id.gears_button);
    	gears.setOnClickListener(this);
    	
    	ImageOnlyButton products =(ImageOnlyButton) findViewById(R.id.products_button);
    	products.setOnClickListener(this);
		}

	public void SendQuoteToEmail()
		{
		if (DownloadAndExternalWriteFile())
			SendEmail();
		}
		
	// false when the download fails, so no missing or older file is mailed
	public boolean DownloadAndExternalWriteFile()
		{
        // Fetches the PDF named after the token and copies it to Quote.pdf in the external storage
        // root, replacing any earlier copy. Exceptions are printed as stack traces.
        try 
			{
			//This is the file which will be downloaded
            HttpURLConnection conn = (HttpURLConnection) new URL("https://mobile.harvestline.example/files/" + selectedToken + ".pdf")
                                         .openConnection();
			
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.connect();

            //Here you will get the InputStream
            InputStream is = conn.getInputStream();
			
            File path = Environment.getExternalStorageDirectory();
            // SendEmail reads the same fixed name, which is what ties the two methods together.
            File file = new File(path, "Quote.pdf");
			Log.e("FILE TO BE SAVED", file.getAbsolutePath());
			
		    FileOutputStream fos = new FileOutputStream(file); //Conneting InputStream to OutPutStream using KB chunk of data
		    
			// getContentLength is -1 when the server sends no length; the value is only logged and
			// does not limit the copy.
			int contentLength = conn.getContentLength();
		    Log.i("SIZE OF CONTENT TO DOWNLOAD", String.valueOf(contentLength));

	    	byte[] buffer = new byte[1024];
	    	
	    	int len1 = 0;
	    	
	    	// read returns -1 at the end of the stream, which ends the loop. Copying runs in
	    	// 1024-byte chunks, so a 2500-byte file takes writes of 1024, 1024 and 452 bytes.
	    	while ((len1 = is.read(buffer)) > 0)
	    		{
	    		fos.write(buffer, 0,len1);
	    		}

	    	// Close destination streams
	    	fos.close();
	    	return true;
	    	}
        catch (Exception e) 
        	{
			e.printStackTrace();
        	}
		return false;
		}
	
	/**
	 * Attaches the external-storage Quote.pdf as a file URI and lets the user pick a sending app.
	 * It reads whatever file is there, so SendQuoteToEmail calls it only after a successful
	 * download.
	 */
	public void SendEmail()
		{
        File path = Environment.getExternalStorageDirectory();
        Log.e("SD FILE LOCATION", path.getAbsolutePath());
        
        File myFile = new File(path, "Quote.pdf");
		Uri uri = Uri.fromFile(myFile);
		Log.e("FILE READING LOCATION", myFile.getAbsolutePath());
		Log.e("SD FILE LOCATION", uri.getPath());
        
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Emailing Harvestline Quote");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		// createChooser shows the app picker each time instead of going to a default handler.
		startActivity(Intent.createChooser(intent, "Send Email..."));
		
		}
	
	/**
	 * Hands the PDF URL to whichever app handles ACTION_VIEW for an https address, so that app
	 * fetches the file, not this activity.
	 */
	public void SendToQuoteDocument()
		{
		Log.i("SENDING TO QUOTE PDF", QuotePDFUrl().replace("&token=" + selectedToken, "&token=****"));
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Prefixing an empty string leaves the URL unchanged, and Uri.parse keeps the query as
		// built, with no further encoding.
		intent.setData(Uri.parse("" + QuotePDFUrl()));
		startActivity(intent);
		}
	
	/**
	 * Same as SendToQuoteDocument, but with the PNG address.
	 */
	public void SendToQuoteImage()
		{
		Log.i("SENDING TO QUOTE PNG", QuotePNGUrl().replace("&token=" + selectedToken, "&token=****"));
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("" + QuotePNGUrl()));
		startActivity(intent);
		}
	
	/**
	 * Dispatches by view id. The intent variable declared in the first case stays in scope for the
	 * later cases because a switch body is one block.
	 */
	public void onClick(View v)
		{
		switch(v.getId())
			{
			case R.id.armtech_button:
				Intent intent;
				intent = new Intent(this, ArmtechAdvantage.class);
				startActivity(intent);
				break;
			case R.id.products_button:
				intent = new Intent(this, Products.class);
				startActivity(intent);
				break;
			// Copies the location, crop, plan, practice and type selections under the same keys
			// HarvestBundleData reads, logging each one; coverage, unit, acreage and pricing
			// values are not carried.
			case R.id.btn_nextQQ5:
				Intent nextScreen = new Intent(this, QuickQuoteResults.class);
				nextScreen.putExtra("reinyear", selectedReinYear);
				Log.i("reinyear", selectedReinYear);
				nextScreen.putExtra("cropname", selectedCropName);
				Log.i("cropname", selectedCropName);
				nextScreen.putExtra("cropcode", selectedCropCode);
				Log.i("cropcode", selectedCropCode);
				nextScreen.putExtra("statecode", selectedStateCode);
				Log.i("statecode", selectedStateCode);
				nextScreen.putExtra("statename", selectedStateName);
				Log.i("statename", selectedStateName);
				nextScreen.putExtra("countycode", selectedCountyCode);
				Log.i("countycode", selectedCountyCode);
				nextScreen.putExtra("countyname", selectedCountyName);
				Log.i("countyname", selectedCountyName);
				nextScreen.putExtra("plancode", selectedPlanCodes);
				Log.i("plancode", selectedPlanCodes);
				nextScreen.putExtra("planname", selectedPlans);
				Log.i("planname", selectedPlans);
				nextScreen.putExtra("practicecode", selectedPracticeCode);
				Log.i("practicecode", selectedPracticeCode);
				nextScreen.putExtra("practicename", selectedPracticeName);
				Log.i("practicename", selectedPracticeName);
				nextScreen.putExtra("typecode", selectedTypeCode);
				Log.i("typecode", selectedTypeCode);
				nextScreen.putExtra("typename", selectedTypeName);
				Log.i("typename", selectedTypeName);
				
				break;
                    
			case R.id.gears_button:
				intent = new Intent(this, Settings.class);
				startActivity(intent);
				break;
			case R.id.btn_qqViewPDF:
				SendToQuoteDocument();
				break;
			case R.id.btn_qqViewPNG:
				SendToQuoteImage();
				break;
				
			// As the last case, this one needs no break.
			case R.id.policybook_button:
				intent = new Intent(this, PolicyView.class);
				startActivity(intent);
			}
		}

	/**
	 * Compares the parent adapter view's id with three button ids and opens the matching screen;
	 * any other id does nothing.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
		{
		Intent intent;
		switch(parent.getId())
			{
			case R.id.armtech_button:
				intent = new Intent(this, ArmtechAdvantage.class);
				startActivity(intent);
				break;
			case R.id.policybook_button:
				intent = new Intent(this, PolicyView.class);
				startActivity(intent);
				break;
			case R.id.products_button:
				intent = new Intent(this, Products.class);
				startActivity(intent);
				break;
			}
		
		}

	/**
	 * Required by OnItemSelectedListener; nothing needs doing when the selection clears.
	 */
	public void onNothingSelected(AdapterView<?> arg0)
		{
		}
	
	/**
	 * Binds each QuickQuoteRow to a qqrow layout, filling eight text views with labelled values.
	 */
	private class QQAdapter extends ArrayAdapter<QuickQuoteRow> implements OnClickListener
		{

		/**
		 * Same list object the superclass holds, so getView sees exactly the rows the superclass
		 * counts.
		 */
		private ArrayList<QuickQuoteRow> items;

		public QQAdapter(Context context, int textViewResourceId, ArrayList<QuickQuoteRow> items)
			{
			super(context, textViewResourceId, items);

			this.items = items;
			}

		/**
		 * Reuses convertView when the ListView offers one and inflates qqrow only otherwise. A
		 * null row leaves the texts untouched, so a recycled view would keep the previous row's
		 * values.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
			{
			View v = convertView;
			
			if (v == null)
				{
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With no parent passed, layout parameters on the row's root element are not
                // applied.
                v = vi.inflate(R.layout.qqrow, null);
				}

			QuickQuoteRow q = items.get(position);
			
			if (q != null)
				{

		        TextView header = (TextView) v.findViewById(R.id.qqrowHeader);
		        TextView acres = (TextView) v.findViewById(R.id.qqrowAcres);
		        TextView price = (TextView) v.findViewById(R.id.qqrowPrice);
		        TextView coverage = (TextView) v.findViewById(R.id.qqrowCoverage);
		        TextView guarantee = (TextView) v.findViewById(R.id.qqrowGuarantee);
		        TextView premiumPerAcre = (TextView) v.findViewById(R.id.qqrowPremiumPerAcre);
		        TextView totalCoverage = (TextView) v.findViewById(R.id.qqrowTotalCoverage);
		        TextView totalPremium = (TextView) v.findViewById(R.id.qqrowTotalPremium);
		        
		        
		        header.setText(q.getHeader());
		        // Each label is prefixed to the row's string value, so an empty string from a
		        // missing XML tag shows as a bare label such as Acres: followed by a tab.
		        acres.setText("Acres:\t" + q.getAcres());
		        price.setText("Price:\t" + q.getPrice());
		        guarantee.setText("Guarantee / Acre: " + q.getGuaranteePerAcre());
		        coverage.setText("!! Coverage / Acre: " + q.getCoveragePerAcre());
		        totalCoverage.setText("Total Coverage: " + q.getTotalCoverage());
		        premiumPerAcre.setText("Premium / Acre: " + q.getPremiumPerAcre());
		        totalPremium.setText("Total Premium: " + q.getTotalPremium());		        
				}

        	return v;
			}
		
		/**
		 * Required by OnClickListener; the adapter handles no clicks itself.
		 */
		public void onClick(View v)
			{
			}
		
		}


	}
