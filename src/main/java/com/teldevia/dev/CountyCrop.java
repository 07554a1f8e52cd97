/*
 * Plain holder for one county-and-crop coverage row that CountyCropTask fills from the server's
 * XML. Every field is a String kept exactly as read, codes and the availability flag included,
 * with no conversion or validation.
 */
package com.teldevia.dev;

public class CountyCrop {
	
	  /**
	   * Raw text from the reply, not a boolean, so callers compare strings.
	   */
	  private String availableForNewClaim;
	  private String countyCodeStr;
	  private String countyName;
	  private String coverageType;
	  private String cropCodeStr;
	  private String cropName;
	  private String rid;
	  /**
	   * Codes keep whatever leading zeros the reply carries because they are never parsed to
	   * numbers.
	   */
	  private String stateCodeStr;
	  
	
	 /**
	  * Fields start null. CountyCropTask sets all eight, using an empty string for any tag that is
	  * missing.
	  */
	 public CountyCrop() {}
	 
	// COUNTY //////////  
		 public void setCountyName(String countyname){
			 this.countyName = countyname;
		 }
		 
		 public String getCountyName(){
			 return countyName;
		 }
	// COVERAGE TYPE ///
		 public void setCoverageType(String coveragetype){
			 this.coverageType = coveragetype;
		 }
	
		 public String getCoverageType(){
			 return coverageType;
		 }
	// CROP NAME ///////
		public void setCropName(String cropname){
			this.cropName = cropname;
		}
	
		public String getCropName(){
			return cropName;
		}
	// COUNTY CODE STR //////
		public void setCountyCodeStr(String countycodestr){
			this.countyCodeStr = countycodestr;
		}
	
		public String getCountyCodeStr(){
			return countyCodeStr;
		}
	// CROP CODE STR /////
		public void setCropCodeStr(String cropcodestr){
			this.cropCodeStr = cropcodestr;
		}
	
		public String getCropCodeStr(){
			return cropCodeStr;
		}
	// RID ///
		public void setRid(String rid){
			this.rid = rid;
		}
	
		public String getRid(){
			return rid;
		}
	// STATE CODE STR ///////
		public void setStateCodeStr(String statecodestr){
			this.stateCodeStr = statecodestr;
		}
	
		public String getStateCodeStr(){
			return stateCodeStr;
		}
	// AVAILABLE FOR NEW CLAIM///
		public void setAvailableForNewClaim(String availfornewclaim){
			this.availableForNewClaim = availfornewclaim;
		}
	
		public String getAvailableForNewClaim(){
			return availableForNewClaim;
		}
}
