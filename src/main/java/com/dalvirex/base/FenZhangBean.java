/*
 * Has setters only, and every field is a String. Gson serializes it field by field, so sum appears
 * in the JSON as a quoted string, not a number.
 */
package com.dalvirex.base;

/**
 * 丰付子账本（分账）信息，转为JSON后参与签名
 */
public class FenZhangBean {
	private String roleType;
	private String roleCode;
	private String inOrOut;
	private String sum;

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public void setInOrOut(String inOrOut) {
		this.inOrOut = inOrOut;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}
}
