/*
 * Plain data holder for one loss cause read from the claim server: a code, a description and a
 * display note, each set and read through its own getter and setter.
 */
package com.teldevia.dev;

public class LossCause {
	private String lossCode;
	private String lossDescriptions;
	private String lossNote;
	
	public void setLossCode(String lossCode) {
		this.lossCode = lossCode;
	}
	public String getLossCode() {
		return this.lossCode;
	}
	public void setLossDescriptions(String lossDescriptions) {
		this.lossDescriptions = lossDescriptions;
	}
	public String getLossDescriptions() {
		return this.lossDescriptions;
	}
	public void setLossNote(String lossNote) {
		this.lossNote = lossNote;
	}
	public String getLossNote() {
		return this.lossNote;
	}
	
}
