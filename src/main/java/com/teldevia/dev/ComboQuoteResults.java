/*
 * Shows the results screen for a combined quote built entirely from string extras passed in by the
 * launching Intent. onCreate copies those extras into fields through HarvestBundleData, asks the
 * service once for the PDF form of the quote, and then wires the buttons. The URL builders join
 * the same fields, in the same order, into query strings for one service endpoint; they differ
 * only in the qtype and emailAddress parameters. The view actions hand the PDF or PNG URL to an
 * external viewer. The email action downloads a file named after the token to external storage and
 * offers it to an email app.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Handles clicks on its own buttons and item selection from adapter views, choosing an action by
 * the view's id in both cases.
 */
public class ComboQuoteResults extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    
    Button btn_EmailPDF;
    Button btn_ViewPDF;
    Button btn_ViewImage;
    
    EditText editPrice;
    EditText editYield;
    EditText editAcres;
    EditText editShare;
    EditText editVolatility;
    
    TextView selectedPlansText;
    TextView selectedTypeText;
    TextView selectedPracticeText;
    TextView selectedUnitStructuresText;
    TextView selectedCoverageLevelsText;
    
    /**
     * Each selected* string holds its extra exactly as received and is appended to the query
     * strings without parsing, so the URL carries whatever text the previous screen supplied.
     */
    String selectedPrice;
    String selectedPlans;
    String selectedYield;
    String selectedUnit;
    String selectedAcres;
    String selectedTAYield;
    String selectedRateYield;
    String selectedShare;
    String selectedCoverage;
    String selectedOptions;
    String selectedPlanCodes;
    String selectedStateCode;
    String selectedStateName;
    String selectedCountyCode;
    String selectedCountyName;
    String selectedCropCode;
    String selectedCropName;
    String selectedTypeCode;
    String selectedTypeName;
    String selectedUsername;
    String selectedToken;
    String selectedEmail;
    String selectedReinYear;
    String selectedPracticeCode;
    String selectedPracticeName;
    
    /**
     * Sent to the service as the IndividualVolatility parameter.
     */
    String selectedVolatility;
    
    String selectedCoverageDisplayText;
    String selectedUnitDisplayText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comboquoteresults);
        
        Log.e("URL FOR TESTING", QuoteUrl());
        
        // Must run before StageImage and before any menu or button action, because all of them
        // build URLs from the fields set here.
        HarvestBundleData(getIntent().getExtras());
        
        // The network request inside runs synchronously, so AssignViews and the rest of onCreate
        // wait until it returns or fails.
        GetClientData();
        // Runs after setContentView, because findViewById can only find views once the layout has
        // been inflated.
        AssignViews();
        
    }
    
    /**
     * Only delegates to StageImage.
     */
    private void GetClientData()
    {
        StageImage();
    }
    
    // Requests the PDF quote so the server prepares the file; the response is not read
    private void StageImage()
    {
        try
        {
            // Uses QuotePDFUrl, so the request carries qtype=PDF together with every quote field
            // and the token.
            URL pdfurl = new URL(QuotePDFUrl());
            HttpURLConnection urlc = (HttpURLConnection) pdfurl.openConnection();
            urlc.setRequestMethod("GET");
            urlc.setDoOutput(false);
            urlc.connect();
            
            // Calling getInputStream makes the connection send the request and read the response
            // headers; the body is never consumed.
            InputStream in = urlc.getInputStream();
            
        }
        catch (Exception e)
        {
            // Any failure, whether a malformed URL or a network or HTTP error, is only logged, so
            // onCreate goes on and the screen still appears. String.valueOf turns a null exception
            // message into the text "null".
            Log.e("BACKGROUND_PROC", String.valueOf(e.getMessage()));
        }
    }
    
    /**
     * Inflates the same qqmenu resource as the options menu, so both menus lead to the same three
     * actions.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.qqmenu, menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        
        // Each handled id returns true to mark the selection as consumed; any other id goes to the
        // superclass.
        switch (item.getItemId())
        {
            case R.id.qqmenuPDF:
                SendToQuoteDocument();
                return true;
            case R.id.qqmenuPNG:
                SendToQuoteImage();
                return true;
            case R.id.qqmenuEmail:
                SendQuoteToEmail();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated menu visible.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.qqmenu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.qqmenuPDF:
                SendToQuoteDocument();
                return true;
            case R.id.qqmenuPNG:
                SendToQuoteImage();
                return true;
            case R.id.qqmenuEmail:
                SendQuoteToEmail();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Copies each extra into its field, under keys that often differ from the field names. For
     * example, "selectedComboPrice" fills selectedPrice and "selectedTYield" fills selectedYield.
     * The Bundle must be non-null, or the first getString call throws.
     */
    private void HarvestBundleData(Bundle extras)
    {
        // Account Information
        selectedUsername = extras.getString("selectedUsername");
        Log.e("selectedUsername", selectedUsername);
        
        selectedReinYear = extras.getString("reinyear");
        Log.e("selectedReinYear", selectedReinYear);
        
        // Quote Information
        selectedCountyCode = extras.getString("countycode");
        Log.e("selectedCountyCode", selectedCountyCode);
        
        selectedCountyName = extras.getString("countyname");
        Log.e("selectedCountyName", selectedCountyName);
        
        selectedCropCode = extras.getString("cropcode");
        Log.e("selectedCropCode", selectedCropCode);
        
        selectedCropName = extras.getString("cropname");
        Log.e("selectedCropName", selectedCropName);
        
        selectedStateCode = extras.getString("statecode");
        Log.e("selectedStateCode", selectedStateCode);
        
        selectedStateName = extras.getString("statename");
        Log.e("selectedStateName", selectedStateName);
        
        selectedPlanCodes = extras.getString("plancode");
        Log.e("selectedPlanCodes", selectedPlanCodes);
        
        selectedPracticeCode = extras.getString("practicecode");
        Log.e("selectedPracticeCode", selectedPracticeCode);
        
        selectedPracticeName = extras.getString("practicename");
        Log.e("selectedPracticeName", selectedPracticeName);
        
        selectedTypeCode = extras.getString("typecode");
        Log.e("selectedTypeCode", selectedTypeCode);
        
        selectedTypeName = extras.getString("typename");
        Log.e("selectedTypeName", selectedTypeName);
        
        // Entry Information
        
        selectedOptions = extras.getString("selectedOptions");
        Log.e("selectedOptions", selectedOptions);
        
        selectedAcres = extras.getString("selectedAcres");
        Log.e("selectedAcres", selectedAcres);
        
        selectedShare = extras.getString("selectedShare");
        Log.e("selectedShare", selectedShare);
        
        // The price comes from the combo-specific key, not from a plain price key.
        selectedPrice = extras.getString("selectedComboPrice");
        Log.e("selectedPrice", selectedPrice);
        
        // The plain yield field is filled from the "selectedTYield" key; trend-adjusted and rate
        // yields are read separately below.
        selectedYield = extras.getString("selectedTYield");
        Log.e("selectedYield", selectedYield);
        
        selectedTAYield = extras.getString("selectedTAYield");
        Log.e("selectedTAYield", selectedTAYield);
        
        selectedRateYield = extras.getString("selectedRateYield");
        Log.e("selectedRateYield", selectedRateYield);
        
        selectedVolatility = extras.getString("selectedVolatility");
        Log.e("selectedVolatility", selectedVolatility);
        
        // Communication
        selectedEmail = extras.getString("selectedEmailAddress");
        Log.e("selectedEmail", selectedEmail);
        selectedToken = extras.getString("selectedToken");
        
    }
    
    /**
     * Builds the base query by appending name=value pairs in a fixed order. PolicyRID is always 0
     * and both plan switches are always true. Values are joined as raw strings, so a field of "80"
     * acres gives "&Acres=80", and a null field gives "&Acres=null".
     */
    private String QuoteUrl()
    {
        
        String url = "https://quotes.example/current/QuoteService/ComboQuote/?userName=" + selectedUsername;
        String url1 = url + "&ReinYear=" + selectedReinYear;
        String url2 = url1 + "&StateCode=" + selectedStateCode;
        String url3 = url2 + "&CountyCode=" + selectedCountyCode;
        String url4 = url3 + "&PolicyRID=" + "0";
        String url5 = url4 + "&CropCode=" + selectedCropCode;
        String url6 = url5 + "&EnableIndividualPlans=" + "true";
        String url7 = url6 + "&EnableGroupPlans=" + "true";
        String url8 = url7 + "&TypeCode=" + selectedTypeCode;
        String url9 = url8 + "&PracticeCode=" + selectedPracticeCode;
        String url10 = url9 + "&Acres=" + selectedAcres;
        String url11 = url10 + "&InsuredShare=" + selectedShare;
        String url12 = url11 + "&Price=" + selectedPrice;
        String url13 = url12 + "&IndividualVolatility=" + selectedVolatility;
        String url14 = url13 + "&Yield="
                      + selectedYield;
        String url15 = url14 + "&TrendAdjustedYield=" + selectedTAYield;
        String url16 = url15 + "&RateYield=" + selectedRateYield;
        String url17 = url16 + "&MPCIOptionCodes=" + selectedOptions;
        // The token is always the last parameter.
        String url18 = url17 + "&token=" + selectedToken;
        
        return url18;
    }
    
    /**
     * Carries the same parameters as QuoteUrl in the same order, with qtype=PDF inserted just
     * before the token. Both StageImage and SendToQuoteDocument use this URL.
     */
    private String QuotePDFUrl()
    {
        String url = "https://quotes.example/current/QuoteService/ComboQuote/?userName=" + selectedUsername;
        String url1 = url + "&ReinYear=" + selectedReinYear;
        String url2 = url1 + "&StateCode=" + selectedStateCode;
        String url3 = url2 + "&CountyCode=" + selectedCountyCode;
        String url4 = url3 + "&PolicyRID=" + "0";
        String url5 = url4 + "&CropCode=" + selectedCropCode;
        String url6 = url5 + "&EnableIndividualPlans=" + "true";
        String url7 = url6 + "&EnableGroupPlans=" + "true";
        String url8 = url7 + "&TypeCode=" + selectedTypeCode;
        String url9 = url8 + "&PracticeCode=" + selectedPracticeCode;
        String url10 = url9 + "&Acres=" + selectedAcres;
        String url11 = url10 + "&InsuredShare=" + selectedShare;
        String url12 = url11 + "&Price=" + selectedPrice;
        String url13 = url12 + "&IndividualVolatility=" + selectedVolatility;
        String url14 = url13 + "&Yield="
                      + selectedYield;
        String url15 = url14 + "&TrendAdjustedYield=" + selectedTAYield;
        String url16 = url15 + "&RateYield=" + selectedRateYield;
        String url17 = url16 + "&MPCIOptionCodes=" + selectedOptions;
        String url18 = url17 + "&qtype=PDF";
        String url19 = url18 + "&token=" + selectedToken;
        
        return url19;
    }
    
    /**
     * Identical to QuotePDFUrl except that it sends qtype=PNG; SendToQuoteImage opens it.
     */
    private String QuotePNGUrl()
    {
        String url = "https://quotes.example/current/QuoteService/ComboQuote/?userName=" + selectedUsername;
        String url1 = url + "&ReinYear=" + selectedReinYear;
        String url2 = url1 + "&StateCode=" + selectedStateCode;
        String url3 = url2 + "&CountyCode=" + selectedCountyCode;
        String url4 = url3 + "&PolicyRID=" + "0";
        String url5 = url4 + "&CropCode=" + selectedCropCode;
        String url6 = url5 + "&EnableIndividualPlans=" + "true";
        String url7 = url6 + "&EnableGroupPlans=" + "true";
        String url8 = url7 + "&TypeCode=" + selectedTypeCode;
        String url9 = url8 + "&PracticeCode=" + selectedPracticeCode;
        String url10 = url9 + "&Acres=" + selectedAcres;
        String url11 = url10 + "&InsuredShare=" + selectedShare;
        String url12 = url11 + "&Price=" + selectedPrice;
        String url13 = url12 + "&IndividualVolatility=" + selectedVolatility;
        String url14 = url13 + "&Yield="
                      + selectedYield;
        String url15 = url14 + "&TrendAdjustedYield=" + selectedTAYield;
        String url16 = url15 + "&RateYield=" + selectedRateYield;
        String url17 = url16 + "&MPCIOptionCodes=" + selectedOptions;
        String url18 = url17 + "&qtype=PNG";
        String url19 = url18 + "&token=" + selectedToken;
        
        return url19;
    }
    
    /**
     * Carries the PDF query plus a fixed emailAddress parameter placed before the token.
     */
    private String QuoteEmailUrl()
    {
        String url = "https://quotes.example/current/QuoteService/ComboQuote/?userName=" + selectedUsername;
        String url1 = url + "&ReinYear=" + selectedReinYear;
        String url2 = url1 + "&StateCode=" + selectedStateCode;
        String url3 = url2 + "&CountyCode=" + selectedCountyCode;
        String url4 = url3 + "&PolicyRID=" + "0";
        String url5 = url4 + "&CropCode=" + selectedCropCode;
        String url6 = url5 + "&EnableIndividualPlans=" + "true";
        String url7 = url6 + "&EnableGroupPlans=" + "true";
        String url8 = url7 + "&TypeCode=" + selectedTypeCode;
        String url9 = url8 + "&PracticeCode=" + selectedPracticeCode;
        String url10 = url9 + "&Acres=" + selectedAcres;
        String url11 = url10 + "&InsuredShare=" + selectedShare;
        String url12 = url11 + "&Price=" + selectedPrice;
        String url13 = url12 + "&IndividualVolatility=" + selectedVolatility;
        String url14 = url13 + "&Yield=" + selectedYield;
        String url15 = url14 + "&TrendAdjustedYield=" + selectedTAYield;
        String url16 = url15 + "&RateYield=" + selectedRateYield;
        String url17 = url16 + "&MPCIOptionCodes=" + selectedOptions;
        String url18 = url17 + "&qtype=PDF";
        String url19 = url18 + "&emailAddress=support@quotes.example";
        String url20 = url19 + "&token=" + selectedToken;
        
        return url20;
    }
    
    /**
     * Every button found here reports to this activity's onClick, which picks the action by id. An
     * id missing from the layout makes findViewById return null, and the following
     * setOnClickListener call then throws.
     */
    private void AssignViews()
    {
        
        btn_ViewImage = (Button) findViewById(R.id.btn_cqViewPNG);
        btn_ViewImage.setOnClickListener(this);
        
        btn_ViewPDF = (Button) findViewById(R.id.btn_cqViewPDF);
        btn_ViewPDF.setOnClickListener(this);
        
        ImageOnlyButton buttonArmtech = (ImageOnlyButton) findViewById(R.id.armtech_button);
        buttonArmtech.setOnClickListener(this);
        
        ImageOnlyButton buttonPolicy = (ImageOnlyButton) findViewById(R.id.policybook_button);
        buttonPolicy.setOnClickListener(this);
        
        ImageOnlyButton buttonGears = (ImageOnlyButton) findViewById(R.id.gears_button);
        buttonGears.setOnClickListener(this);
        
        ImageOnlyButton buttonProducts = (ImageOnlyButton) findViewById(R.id.products_button);
        buttonProducts.setOnClickListener(this);
        
    }
    
    /**
     * Renders QuickQuoteRow items into the qqrow layout, one labelled TextView per value, reusing
     * recycled row views.
     */
    private class QQAdapter extends ArrayAdapter<QuickQuoteRow> implements View.OnClickListener
    {
        
        private ArrayList<QuickQuoteRow> items;
        
        public QQAdapter(Context context, int textViewResourceId, ArrayList<QuickQuoteRow> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
            
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            
            // A new row is inflated only when the list offers no recycled view to reuse.
            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.qqrow, null);
            }
            // A null item leaves a recycled view showing the values of the row it last displayed.
            QuickQuoteRow qqr = items.get(position);
            if (qqr != null)
            {
                TextView qqHeader = (TextView) v.findViewById(R.id.qqrowHeader);
                TextView qqAcres = (TextView) v.findViewById(R.id.qqrowAcres);
                TextView qqCoverage = (TextView) v.findViewById(R.id.qqrowCoverage);
                TextView qqGuarantee = (TextView) v.findViewById(R.id.qqrowGuarantee);
                TextView qqPremiumPerAcre = (TextView) v.findViewById(R.id.qqrowPremiumPerAcre);
                TextView qqPrice = (TextView) v.findViewById(R.id.qqrowPrice);
                TextView qqTotalCoverage = (TextView) v.findViewById(R.id.qqrowTotalCoverage);
                TextView qqTotalPremium = (TextView) v.findViewById(R.id.qqrowTotalPremium);
                
                qqHeader.setText(qqr.getHeader());
                qqAcres.setText("Acres:" + "\t" + qqr.getAcres());
                qqPrice.setText("Price:" + "\t" + qqr.getPrice());
                qqGuarantee.setText("Guarantee / Acre: " + qqr.getGuaranteePerAcre());
                qqCoverage.setText("Coverage / Acre: " + qqr.getCoveragePerAcre());
                qqTotalCoverage.setText("Total Coverage: " + qqr.getTotalCoverage());
                qqPremiumPerAcre.setText("Premium / Acre: " + qqr.getPremiumPerAcre());
                qqTotalPremium.setText("Total Premium: " + qqr.getTotalPremium());
                qqCoverage.setText("Coverage:" + "\t" + qqr.getCoverage());
            }
            return v;
        }
        
        @Override
        public void onClick(View v)
        {
            
        }
        
    }
    
    // Downloads the quote PDF to external storage and sends it through email
    
    public void SendQuoteToEmail()
    {
        if (DownloadAndExternalWriteFile())
            SendEmail();
    }
    
    // false when the download fails, so no missing or older file is mailed
    public boolean DownloadAndExternalWriteFile()
    {
        try
        {
            // The file URL depends only on the token, not on the quote fields, so it fetches
            // whatever file is stored under that token.
            URL url = new URL("https://quotes.example/files/" + selectedToken + ".pdf");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();
            
            InputStream in = c.getInputStream();
            
            File sdroot = Environment.getExternalStorageDirectory();
            // Uses a fixed name in the external storage root, so each download overwrites the
            // previous one. SendEmail later reads this same path.
            File file = new File(sdroot, "CQuote.pdf");
            
            Log.e("FILE TO BE SAVED", file.getAbsolutePath());
            
            FileOutputStream fos = new FileOutputStream(file);
            
            // Logged only; HttpURLConnection reports -1 here when the server sends no length.
            Log.i("SIZE OF CONTENT TO DOWNLOAD", String.valueOf(c.getContentLength()));
            
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int len1 = 0;
            
            while ((len1 = in.read(buffer)) > 0)
            {
                fos.write(buffer, 0, len1);
            }
            
            fos.close();
            // Reached only after the whole body has been written and the file closed.
            return true;
        }
        catch (Exception e)
        {
            // Any exception leads to false, including an HTTP error status, which getInputStream
            // raises as an IOException.
            e.printStackTrace();
        }
        return false;
    }
    
    public void SendEmail()
    {
        File sdroot = Environment.getExternalStorageDirectory();
        
        Log.e("SD FILE LOCATION", sdroot.getAbsolutePath());
        
        File sdroot2 = new File(sdroot, "CQuote.pdf");
        
        Uri uri = Uri.fromFile(sdroot2);
        
        Log.e("FILE READING LOCATION", sdroot2.getAbsolutePath());
        Log.e("SD FILE LOCATION", uri.getPath());
        
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Emailing Fieldline Quote");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // The attachment goes in EXTRA_STREAM, so the receiving app reads the file from the URI's
        // path.
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        
        startActivity(Intent.createChooser(emailIntent, "Send Email..."));
        
    }
    
    /**
     * Hands the PDF query URL to whichever app handles ACTION_VIEW for it, and that app fetches
     * the quote. startActivity throws ActivityNotFoundException if no app accepts the URL.
     */
    public void SendToQuoteDocument()
    {
        Log.i("SENDING TO QUOTE PDF", "Opening quote PDF");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(QuotePDFUrl().toString()));
        startActivity(intent);
    }
    
    /**
     * Works like SendToQuoteDocument but opens the PNG form of the quote.
     */
    public void SendToQuoteImage()
    {
        Log.i("SENDING TO QUOTE PNG", "Opening quote PNG");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(QuotePNGUrl().toString()));
        startActivity(intent);
    }
    
    /**
     * Four image buttons open other screens and the two view buttons open the quote URLs; any
     * other id does nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.armtech_button:
                startActivity(new Intent(this, ArmtechAdvantage.class));
                break;
            
            case R.id.products_button:
                startActivity(new Intent(this, Products.class));
                break;
            
            case R.id.btn_cqViewPDF:
                SendToQuoteDocument();
                break;
            
            case R.id.btn_cqViewPNG:
                SendToQuoteImage();
                break;
            
            case R.id.gears_button:
                startActivity(new Intent(this, Settings.class));
                break;
            
            case R.id.policybook_button:
                startActivity(new Intent(this, PolicyView.class));
                break;
            
        }
        
    }
    
    @Override
    public void onItemSelected(AdapterView<?> spinner, View img_v, int position, long id)
    {
        
        // Chooses by the id of the AdapterView that reported the selection; the position and row
        // id are not used, and other ids are ignored.
        switch (spinner.getId())
        {
            case R.id.armtech_button:
                startActivity(new Intent(this, ArmtechAdvantage.class));
                break;
            
            case R.id.policybook_button:
                startActivity(new Intent(this, PolicyView.class));
                break;
            
            case R.id.products_button:
                startActivity(new Intent(this, Products.class));
                break;
        }
        
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
        
    }
    
}
