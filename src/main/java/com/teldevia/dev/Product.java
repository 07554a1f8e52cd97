/*
 * Holds the text of one product's dates, prices and a few extra values, each with a plain setter
 * and getter and no checks or conversion. ProductDetails creates one instance, fills it from the
 * parsed XML, and reads it back when filling its labels, where any field still null is shown as
 * "NA".
 */
package com.teldevia.dev;

public class Product {
	
	/**
	 * Every field keeps its text exactly as received. Nothing is parsed as a date or number, and a
	 * field stays null until its setter runs.
	 */
	private String acreageReportDate;
	private String billingDate;
	private String finalPlantDate;
	/**
	 * ProductDetails stores each price as the price text followed by the price type in
	 * parentheses.
	 */
	private String harvestPrice;
	private String initialPlantDate;
	private String productionReportDate;
	private String projectedPrice;
	private String salesClosingDate;
	private String cropPrice;
	/**
	 * ProductDetails sets this only to the text "NA".
	 */
	private String options;
	private String endOfInsurancePeriod;
	/**
	 * Filled by ProductDetails from the TrendAdjustedYieldFactor element of the product.
	 */
	private String ta;
	private String se;
	
	
	public void setAcreageReportDate(String incoming)
	{
		this.acreageReportDate = incoming;
	}
	
	public String getAcreageReportDate()
	{
		return this.acreageReportDate;
	}
	
	public void setBillingDate(String incoming)
	{
		this.billingDate = incoming;
	}
	
	public String getBillingDate()
	{
		return this.billingDate;
	}
	
	public void setFinalPlantDate(String incoming)
	{
		this.finalPlantDate = incoming;
	}
	
	public String getFinalPlantDate()
	{
		return this.finalPlantDate;
	}
	
	public void setHarvestPrice(String incoming)
	{
		this.harvestPrice = incoming;
	}
	
	public String getHarvestPrice()
	{
		return this.harvestPrice;
	}
	
	public void setInitialPlantDate(String incoming)
	{
		this.initialPlantDate = incoming;
	}
	
	public String getInitialPlantDate()
	{
		return this.initialPlantDate;
	}
	
	public void setProductionReportDate(String incoming)
	{
		this.productionReportDate = incoming;
	}
	
	public String getProductionReportDate()
	{
		return this.productionReportDate;
	}
	
	public void setProjectedPrice(String incoming)
	{
		this.projectedPrice = incoming;
	}
	
	public String getProjectedPrice()
	{
		return this.projectedPrice;
	}
	
	public void setSalesClosingDate(String incoming)
	{
		this.salesClosingDate = incoming;
	}
	
	public String getSalesClosingDate()
	{
		return this.salesClosingDate;
	}
	
	
	public void setCropPrice(String incoming)
	{
		this.cropPrice = incoming;
	}
	
	public String getCropPrice()
	{
		return this.cropPrice;
	}
	
	public void setOptions(String incoming)
	{
		this.options = incoming;
	}
	
	public String getOptions()
	{
		return this.options;
	}
	
	public void setEndOfInsurancePeriod(String incoming)
	{
		this.endOfInsurancePeriod = incoming;
	}
	
	public String getEndOfInsurancePeriod()
	{
		return this.endOfInsurancePeriod;
	}
	
	public void setTa (String incoming)
	{
		this.ta = incoming;
	}
	
	public String getTa ()
	{
		return this.ta;
	}
	
	public void setSe (String incoming)
	{
		this.se = incoming;
	}
	
	public String getSe ()
	{
		return this.se;
	}
	

}
