/*
 * Holds one claim type choice: its id and name, the endorsement, and the policy form code with its
 * display name, all as Strings that stay null until set. The description is stored through its
 * setter, but no getter here returns it.
 */
package com.teldevia.dev;

/**
 * A claim type offered by the claim wizard for the chosen county/crops.
 */
public class ClaimType {
	private String description;
	/**
	 * The id is kept as text, so ids compare by string equality, not numerically.
	 */
	private String typeId;
	private String typeName;
	private String endorsement;
	private String policyFormCode;
	private String policyFormDisplayName;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeId() {
		return this.typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setEndorsement(String endorsement) {
		this.endorsement = endorsement;
	}

	public String getEndorsement() {
		return this.endorsement;
	}

	public void setPolicyFormCode(String policyFormCode) {
		this.policyFormCode = policyFormCode;
	}

	public String getPolicyFormCode() {
		return this.policyFormCode;
	}

	public void setPolicyFormDisplayName(String policyFormDisplayName) {
		this.policyFormDisplayName = policyFormDisplayName;
	}

	public String getPolicyFormDisplayName() {
		return this.policyFormDisplayName;
	}
}
