/*
 * Holds one special-provision record as the loader parses it: names and numeric codes for state,
 * county, crop and plan, the document address, and a sales-closing value. Fields are filled
 * through setters after construction and nothing checks them. Strings stay null until set, and the
 * int codes stay 0.
 */
package com.teldevia.dev;

public class SpecialProvision {	
	private String	crop;
	private String	county;
	private String	plan;
	private String	url;	
	private String	salesClosing;
	private String	state;
	/**
	 * The four codes have package access, so code in this package can read them directly without
	 * the getters.
	 */
	int		stateCode;
	int		countyCode;
	int		cropCode;
	int		planCode;
	
	public void setCounty(String value){
		this.county = value;
	}
	public String getCounty(){
		return county;
	}
	
	public void setCrop(String value){
		this.crop = value;
	}
	public String getCrop(){
		return crop;
	}
	
	public void setUrl(String value){
		this.url = value;
	}
	public String getUrl(){
		return url;
	}
	
	public void setSalesClosing(String value){
		this.salesClosing = value;
	}
	public String getSalesClosing(){
		return salesClosing;
	}
	
	
	public void setState(String value){
		this.state = value;
	}
	public String getState(){
		return state;
	}
	
	public void setStateCode(int value){
		this.stateCode = value;
	}
	public int getStateCode(){
		return stateCode;
	}
	
	public void setCountyCode(int value){
		this.countyCode = value;
	}
	public int getCountyCode(){
		return countyCode;
	}
	
	
	public void setCropCode(int value){
		this.cropCode = value;
	}
	public int getCropCode(){
		return cropCode;
	}
	
	public void setPlanCode(int value){
		this.planCode = value;
	}
	public int getPlanCode(){
		return planCode;
	}
	
	public void setPlan(String value){
		this.plan = value;
	}
	public String getPlan(){
		return plan;
	}
		

}
