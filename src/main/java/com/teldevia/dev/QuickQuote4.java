/*
 * Runs one screen of a multi-step quote flow. It reads region, product and quote values from the
 * launching Intent's extras, shows them in editable fields, and shows or hides the yield and
 * volatility rows according to the plan codes. onCreate must first collect the extras and look up
 * the views, because filling the inputs and applying the row rules both use the views. Pressing
 * next checks the visible inputs against the display flags that ApplyViewRules set. It then copies
 * the edits back into the fields and forwards every value as extras to QuickQuoteResults. The
 * header buttons open other screens.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * AssignViews registers this activity as a click listener only; onClick handles the next button
 * and the four header buttons by view id.
 */
public class QuickQuote4 extends Activity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {

    // Display Variables
    boolean displayYield;
    boolean displayRateYield;
    boolean displayVolatility;
    boolean displayTAYield;
    boolean displayExpectedYield;

    // Selection Values
    // Region and Product Value
    String selectedUsername;
    String selectedReinYear;
    String selectedCountyCode;
    String selectedCountyName;
    String selectedCropCode;
    String selectedCropName;
    String selectedStateCode;
    String selectedStateName;
    String selectedPlanCodes;
    String selectedPlans;
    String selectedPracticeCode;
    String selectedPracticeName;
    String selectedTypeCode;
    String selectedTypeName;
    String selectedCoverage;
    String selectedCoverageDisplayText;
    String selectedUnit;
    String selectedUnitDisplayText;
    String selectedOptions;
    String selectedHighRiskMapArea;

    // Quote Values
    String selectedAcres;
    String selectedShare;
    String selectedPrice;
    String selectedYield;
    String selectedExpectedYield;
    String selectedRateYield;
    String selectedTAYield;
    String selectedVolatility;
    String selectedEmail;
    String selectedToken;

    // Label Controls
    TextView messageHeaderLabel;
    TextView messageBodyLabel;
    TextView yieldLabel;
    TextView expectedYieldLabel;
    TextView rateYieldLabel;
    TextView volatilityLabel;
    TextView TAYieldLabel;

    // Table Row Controls
    TableRow rowMessage;
    TableRow rowYield;
    TableRow rowExpectedYield;
    TableRow rowRateYield;
    TableRow rowVolatility;
    TableRow rowTAYield;

    // Editable Controls
    EditText editAcres;
    EditText editShare;
    EditText editPrice;
    EditText editYield;
    EditText editExpectedYield;
    EditText editRateYield;
    EditText editVolatility;
    EditText editTAYield;

    // Data Validation
    String errorMessageTitle;
    String errorMessageBody;
    boolean canSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newquickquote4);

        // Catch Params
        Bundle extras = getIntent().getExtras();
        HarvestBundleData(extras);

        // Prepare to Run Page
        AssignViews();
        PopulateFields();
        ApplyViewRules();
    }

    /**
     * Copies the collected strings into the inputs. TextView treats a null value as empty text, so
     * a missing extra shows as an empty field that ClaimReadyForSubmit later reports as required.
     */
    private void PopulateFields() {
        editAcres.setText(selectedAcres);
        editShare.setText(selectedShare);
        editPrice.setText(selectedPrice);
        editYield.setText(selectedYield);
        editExpectedYield.setText(selectedExpectedYield);
        editRateYield.setText(selectedRateYield);
        editVolatility.setText(selectedVolatility);
    }

    private void HarvestBundleData(Bundle extras) {
        // Display Options
        displayYield = true;
        displayExpectedYield = false;
        displayVolatility = true;
        displayRateYield = true;
        displayTAYield = false;

        // Region and Product Options
        selectedUsername = extras.getString("selectedUsername");
        Log.e("selectedUsername", selectedUsername);
        selectedReinYear = extras.getString("reinyear");
        Log.e("selectedReinYear", selectedReinYear);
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
        selectedPlans = extras.getString("planname");
        Log.e("selectedPlans", selectedPlans);
        selectedPracticeCode = extras.getString("practicecode");
        Log.e("selectedPracticeCode", selectedPracticeCode);
        selectedPracticeName = extras.getString("practicename");
        Log.e("selectedPracticeName", selectedPracticeName);
        selectedTypeCode = extras.getString("typecode");
        Log.e("selectedTypeCode", selectedTypeCode);
        selectedTypeName = extras.getString("typename");
        Log.e("selectedTypeName", selectedTypeName);
        selectedCoverage = extras.getString("selectedCoverages");
        Log.e("selectedCoverage", selectedCoverage);
        selectedUnit = extras.getString("selectedUnits");
        Log.e("selectedUnit", selectedUnit);
        selectedOptions = extras.getString("selectedOptions");
        Log.e("selectedOptions", selectedOptions);
        selectedHighRiskMapArea = extras.getString("selectedHighRiskMapArea");
        Log.e("selectedHighRiskMapArea", selectedHighRiskMapArea);

        // Quote Options
        selectedAcres = "100";
        Log.e("selectedAcres", selectedAcres);
        selectedShare = "1.00";
        Log.e("selectedShare", selectedShare);
        selectedPrice = extras.getString("preparedComboPrice");
        Log.e("selectedPrice", selectedPrice);
        selectedYield = extras.getString("preparedYield");
        Log.e("selectedYield", selectedYield);
        selectedVolatility = extras.getString("preparedVolatility");
        Log.e("selectedVolatility", selectedVolatility);
        selectedEmail = extras.getString("preparedEmailAddress");
        Log.e("selectedEmail", selectedEmail);

        // String.valueOf logs a missing extra as the text null.
        selectedTAYield = extras.getString("preparedTrendAdjustedYield");
        Log.e("selectedTAYield", String.valueOf(selectedTAYield));
        selectedRateYield = extras.getString("preparedRateYield");
        Log.e("selectedRateYield", String.valueOf(selectedRateYield));
        selectedExpectedYield = extras.getString("preparedExpectedYield");
        Log.e("selectedExpectedYield", String.valueOf(selectedExpectedYield));
        // Read without logging and passed on unchanged in onClick.
        selectedToken = extras.getString("selectedToken");
    }

    /**
     * The rules run in a fixed order and later ones win. Example: plan codes containing 05 with a
     * TA yield of 42 first show the TA row, then hide it together with yield and rate yield. That
     * leaves acres, share, price, expected yield and volatility.
     */
    private void ApplyViewRules() {
        // Default row visibility
        rowTAYield.setVisibility(View.GONE);
        rowMessage.setVisibility(View.GONE);
        rowRateYield.setVisibility(View.VISIBLE);
        rowYield.setVisibility(View.VISIBLE);
        rowExpectedYield.setVisibility(View.GONE);
        rowVolatility.setVisibility(View.VISIBLE);

        // Turn on TAYield if needed
        if (HasValue(selectedTAYield) && isPositiveNumber(selectedTAYield)) {
            displayTAYield = true;
            rowTAYield.setVisibility(View.VISIBLE);
        }

        // Plan code 90 hides volatility
        if (selectedPlanCodes.contains("90")) {
            displayVolatility = false;
            rowVolatility.setVisibility(View.GONE);
            selectedVolatility = "0";
        }

        // Plan codes 04, 05 and 06 show expected yield instead of yields
        if (selectedPlanCodes.contains("04")
                || selectedPlanCodes.contains("05")
                || selectedPlanCodes.contains("06")) {
            displayExpectedYield = true;
            displayRateYield = false;
            displayTAYield = false;
            displayYield = false;
            rowExpectedYield.setVisibility(View.VISIBLE);
            rowRateYield.setVisibility(View.GONE);
            rowTAYield.setVisibility(View.GONE);
            rowYield.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the edit fields and returns false on an empty or invalid one. Each failure overwrites the
     * stored message, so only the last failing check is shown, in the order acres, share, price,
     * yields, volatility.
     */
    private boolean ClaimReadyForSubmit() {

        // Cleared at the start so a fully valid pass leaves both messages empty.
        errorMessageTitle = "";
        errorMessageBody = "";

        boolean isValid = true;

        // Example: acres abc with an empty price first records the acres message, then replaces it
        // with the required-field message for price, which is the one shown.
        String acresValue = editAcres.getText().toString();
        if (HasValue(acresValue) == true) {
            if (isPositiveNumber(acresValue) == false) {
                LogErrorForDisplay("Error:",
                        "Acres must be a positive number.");
                isValid = false;
            }
        } else {
            LogErrorForDisplay("Error:", "Acres is a required field.");
            isValid = false;
        }

        String shareValue = editShare.getText().toString();
        if (HasValue(shareValue) == true) {
            if (isPositiveNumber(shareValue) == false) {
                LogErrorForDisplay("Error:",
                        "Share must be a positive number.");
                isValid = false;
            }
        } else {
            LogErrorForDisplay("Error:", "Share is a required field.");
            isValid = false;
        }

        String priceValue = editPrice.getText().toString();
        if (HasValue(priceValue) == true) {
            if (isPositiveNumber(priceValue) == false) {
                LogErrorForDisplay("Error:",
                        "Price must be a positive number.");
                isValid = false;
            }
        } else {
            LogErrorForDisplay("Error:", "Price is a required field.");
            isValid = false;
        }

        // Rate yield is checked under displayYield rather than displayRateYield. ApplyViewRules
        // always sets the two flags together, so the outcome is the same.
        if (displayYield == true) {
            String yieldValue = editYield.getText().toString();
            if (HasValue(yieldValue) == true) {
                if (isPositiveNumber(yieldValue) == false) {
                    LogErrorForDisplay("Error:",
                            "Yield must be a positive number.");
                    isValid = false;
                }
            } else {
                LogErrorForDisplay("Error:", "Yield is a required field.");
                isValid = false;
            }

            String rateYieldValue = editRateYield.getText().toString();
            if (HasValue(rateYieldValue) == true) {
                if (isPositiveNumber(rateYieldValue) == false) {
                    LogErrorForDisplay("Error:",
                            "Rate Yield must be a positive number.");
                    isValid = false;
                }
            } else {
                LogErrorForDisplay("Error:", "Rate Yield is a required field.");
                isValid = false;
            }

        }

        // Expected yield failures use the same wording as plain yield.
        if (displayExpectedYield == true) {
            String yieldValue = editExpectedYield.getText().toString();
            if (HasValue(yieldValue) == true) {
                if (isPositiveNumber(yieldValue) == false) {
                    LogErrorForDisplay("Error:",
                            "Yield must be a positive number.");
                    isValid = false;
                }
            } else {
                LogErrorForDisplay("Error:", "Yield is a required field.");
                isValid = false;
            }
        }

        // Volatility uses isANumber, so zero and negative values pass; the value only has to be
        // present and parseable.
        if (displayVolatility == true) {
            String volatilityValue = editVolatility.getText().toString();
            if (HasValue(volatilityValue) == true) {
                if (isANumber(volatilityValue) == false) {
                    LogErrorForDisplay("Error:",
                            "Volatility must be a number.");
                    isValid = false;
                }
            } else {
                LogErrorForDisplay("Error:", "Volatility is a required field.");
                isValid = false;
            }
        }

        return isValid;
    }

    private void LogErrorForDisplay(String title, String body) {
        errorMessageTitle = title;
        errorMessageBody = body;
    }

    /**
     * Float.parseFloat decides the result: 2.5, -1 or 1e3 pass, while empty text or letters throw
     * and return false.
     */
    private boolean isANumber(String inputValue) {
        try {

            float d = Float.parseFloat(inputValue);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Parses the text as a float and requires a value strictly above zero, so 0 and 0.0 fail and
     * 0.01 passes; unparseable text also fails.
     */
    private boolean isPositiveNumber(String yieldValue) {
        float yieldAmount;
        try {
            yieldAmount = Float.parseFloat(yieldValue);
        } catch (Exception ex) {
            return false;
        }

        if (yieldAmount > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only null and the empty string count as missing. Text made only of spaces counts as present
     * and then fails the numeric checks.
     */
    private boolean HasValue(String Value) {
        if (Value == null || Value.length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Looks up views by id in the layout set in onCreate. It registers this activity as the click
     * listener for the next button and the four header buttons, and onClick tells them apart by
     * id.
     */
    private void AssignViews() {
        // Bottom Buttons
        btn_next = (Button) findViewById(R.id.btn_nextQQ5);
        btn_next.setOnClickListener(this);

        // Table Rows
        rowExpectedYield = (TableRow) findViewById(R.id.qqTableRow_ExpectedYield);
        rowYield = (TableRow) findViewById(R.id.qqTableRow_Yield);
        rowVolatility = (TableRow) findViewById(R.id.qqTableRow_Volatility);
        rowRateYield = (TableRow) findViewById(R.id.qqTableRow_RateYield);
        rowTAYield = (TableRow) findViewById(R.id.qqTableRow_TAYield);
        rowMessage = (TableRow) findViewById(R.id.qqTableRow_MessageBar);

        // Input Fields
        editAcres = (EditText) findViewById(R.id.qq_Acres);
        editShare = (EditText) findViewById(R.id.qq_Share);
        editPrice = (EditText) findViewById(R.id.qq_Price);
        editYield = (EditText) findViewById(R.id.qq_Yield);
        editVolatility = (EditText) findViewById(R.id.qq_Volatility);
        editExpectedYield = (EditText) findViewById(R.id.qq_ExpectedYield);
        editRateYield = (EditText) findViewById(R.id.qq_RateYield);

        // Labels
        messageHeaderLabel = (TextView) findViewById(R.id.qqLabelMessageType);
        messageBodyLabel = (TextView) findViewById(R.id.qqLabelMessage);
        volatilityLabel = (TextView) findViewById(R.id.qq_VolatilityLabel);

        // Header Buttons
        ImageOnlyButton btn_Armtech = (ImageOnlyButton) findViewById(R.id.armtech_button);
        btn_Armtech.setOnClickListener(this);
        ImageOnlyButton btn_PolicyBook = (ImageOnlyButton) findViewById(R.id.policybook_button);
        btn_PolicyBook.setOnClickListener(this);
        ImageOnlyButton btn_Gears = (ImageOnlyButton) findViewById(R.id.gears_button);
        btn_Gears.setOnClickListener(this);
        ImageOnlyButton btn_Buy = (ImageOnlyButton) findViewById(R.id.products_button);
        btn_Buy.setOnClickListener(this);
    }

    /**
     * Assigned in AssignViews; its id is the case onClick uses for checking the inputs and moving
     * on.
     */
    Button btn_next;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nextQQ5:
                // Validate the editable fields before moving on
                if (ClaimReadyForSubmit() == false) {
                    rowMessage.setVisibility(View.VISIBLE);
                    messageBodyLabel.setText(errorMessageBody);
                    messageHeaderLabel.setText(errorMessageTitle);
                } else {
                    // UpdateValues must run before the extras are built, so that the edited text
                    // is forwarded rather than the values that came in.
                    UpdateValues();
                    Intent nextPage4 = new Intent(this, QuickQuoteResults.class);

                    // Add Region and Product Option Data
                    nextPage4.putExtra("selectedUsername", selectedUsername);
                    Log.i("selectedUsername", selectedUsername);
                    nextPage4.putExtra("reinyear", selectedReinYear);
                    Log.i("reinyear", selectedReinYear);
                    nextPage4.putExtra("cropname", selectedCropName);
                    Log.i("cropname", selectedCropName);
                    nextPage4.putExtra("cropcode", selectedCropCode);
                    Log.i("cropcode", selectedCropCode);
                    nextPage4.putExtra("statecode", selectedStateCode);
                    Log.i("statecode", selectedStateCode);
                    nextPage4.putExtra("statename", selectedStateName);
                    Log.i("statename", selectedStateName);
                    nextPage4.putExtra("countycode", selectedCountyCode);
                    Log.i("countycode", selectedCountyCode);
                    nextPage4.putExtra("countyname", selectedCountyName);
                    Log.i("countyname", selectedCountyName);
                    nextPage4.putExtra("plancode", selectedPlanCodes);
                    Log.i("plancode", selectedPlanCodes);
                    nextPage4.putExtra("planname", selectedPlans);
                    Log.i("planname", selectedPlans);
                    nextPage4.putExtra("practicecode", selectedPracticeCode);
                    Log.i("practicecode", selectedPracticeCode);
                    nextPage4.putExtra("practicename", selectedPracticeName);
                    Log.i("practicename", selectedPracticeName);
                    nextPage4.putExtra("typecode", selectedTypeCode);
                    Log.i("typecode", selectedTypeCode);
                    nextPage4.putExtra("typename", selectedTypeName);
                    Log.i("typename", selectedTypeName);
                    nextPage4.putExtra("selectedCoverages", selectedCoverage);
                    Log.i("selectedCoverages", selectedCoverage);
                    nextPage4.putExtra("selectedUnits", selectedUnit);
                    Log.i("selectedUnits", selectedUnit);
                    nextPage4.putExtra("selectedOptions", selectedOptions);
                    Log.i("selectedOptions", selectedOptions);
                    nextPage4.putExtra("selectedHighRiskMapArea",
                            selectedHighRiskMapArea);
                    Log.i("selectedHighRiskMapArea", selectedHighRiskMapArea);

                    // Add Quote Option Data
                    nextPage4.putExtra("selectedEmailAddress", selectedEmail);
                    Log.i("selectedEmailAddress", selectedEmail);
                    // Price is read straight from the field; after UpdateValues this equals
                    // selectedPrice.
                    nextPage4.putExtra("selectedComboPrice", editPrice
                            .getEditableText().toString());
                    Log.i("selectedComboPrice", editPrice
                            .getEditableText().toString());
                    // The yield is sent under the key selectedTYield. In expected-yield mode it
                    // keeps its incoming value, because UpdateValues does not read the hidden
                    // yield field.
                    nextPage4.putExtra("selectedTYield", selectedYield);
                    Log.i("selectedTYield", selectedYield);
                    nextPage4.putExtra("selectedVolatility", selectedVolatility);
                    Log.i("selectedVolatility", selectedVolatility);
                    nextPage4.putExtra("selectedAcres", selectedAcres);
                    Log.i("selectedAcres", selectedAcres);
                    nextPage4.putExtra("selectedShare", selectedShare);
                    Log.i("selectedShare", selectedShare);
                    nextPage4.putExtra("selectedToken", selectedToken);

                    // Rate yield and TA yield are forwarded even when their rows are hidden. TA
                    // yield is never read back from a field, so it always leaves as received.
                    nextPage4.putExtra("selectedRateYield", selectedRateYield);
                    Log.i("selectedRateYield", selectedRateYield);
                    nextPage4.putExtra("selectedTAYield", selectedTAYield);
                    Log.i("selectedTAYield", selectedTAYield);
                    nextPage4
                            .putExtra("selectedExpectedYield", selectedExpectedYield);
                    Log.i("selectedExpectedYield", selectedExpectedYield);

                    startActivity(nextPage4);
                }
                break;
            case R.id.armtech_button:
                startActivity(new Intent(this, ArmtechAdvantage.class));
                break;
            case R.id.products_button:
                startActivity(new Intent(this, Products.class));
                break;
            case R.id.policybook_button:
                startActivity(new Intent(this, PolicyView.class));
                break;
            case R.id.gears_button:
                startActivity(new Intent(this, Settings.class));
                break;
        }
    }

    /**
     * Copies only the fields whose flags are on. Hidden fields keep their incoming value, or the 0
     * set by ApplyViewRules for volatility under plan 90.
     */
    private void UpdateValues() {
        selectedAcres = editAcres.getText().toString();
        selectedShare = editShare.getText().toString();
        selectedPrice = editPrice.getText().toString();

        if (displayYield == true) {
            selectedYield = editYield.getText().toString();
        }
        if (displayExpectedYield == true) {
            selectedExpectedYield = editExpectedYield.getText().toString();
        }
        if (displayRateYield == true) {
            selectedRateYield = editRateYield.getText().toString();
        }
        if (displayVolatility == true) {
            selectedVolatility = editVolatility.getText().toString();
        }
    }

    /**
     * Switches on the id of the AdapterView itself rather than on the chosen position, and has no
     * case for the settings screen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position,
            long id) {
        switch (parent.getId()) {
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

    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
