/*
 * Holds one quote line as plain strings stored through setters and read through getters, with no
 * parsing or checking of the values. getHeader joins five of the values into a single title.
 */
package com.teldevia.dev;

public class QuickQuoteRow {
    /**
     * Every value is kept as text, so numbers such as acres or premiums keep whatever formatting
     * the caller passed in.
     */
    private String crop;
    private String coverage;
    private String plan;
    private String yield;
    private String unit;
    private String acres;
    private String price;
    private String guaranteePerAcre;
    private String coveragePerAcre;
    private String totalCoverage;
    private String premiumPerAcre;
    private String totalPremium;

    /**
     * Joins crop, coverage, plan, yield and unit with " - " between them. A value never set
     * appears as the text null, so crop Corn with nothing else set gives "Corn - null - null -
     * null - null".
     */
    public String getHeader() {

        return getCrop() + " - " + getCoverage() + " - " + getPlan() + " - "
                + getYield() + " - " + getUnit();

    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getCrop() {
        return crop;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlan() {
        return plan;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getYield() {
        return yield;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setAcres(String acres) {
        this.acres = acres;
    }

    public String getAcres() {
        return acres;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setGuaranteePerAcre(String guaranteePerAcre) {
        this.guaranteePerAcre = guaranteePerAcre;
    }

    public String getGuaranteePerAcre() {
        return guaranteePerAcre;
    }

    public void setCoveragePerAcre(String coveragePerAcre) {
        this.coveragePerAcre = coveragePerAcre;
    }

    public String getCoveragePerAcre() {
        return coveragePerAcre;
    }

    public void setTotalCoverage(String totalCoverage) {
        this.totalCoverage = totalCoverage;
    }

    public String getTotalCoverage() {
        return totalCoverage;
    }

    public void setPremiumPerAcre(String premiumPerAcre) {
        this.premiumPerAcre = premiumPerAcre;
    }

    public String getPremiumPerAcre() {
        return premiumPerAcre;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }

    public String getTotalPremium() {
        return totalPremium;
    }
}
