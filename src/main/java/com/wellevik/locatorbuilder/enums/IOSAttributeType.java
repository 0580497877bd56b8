package com.wellevik.locatorbuilder.enums;

/**
 * XCUITest attribute names, as the page source writes them.
 */
public enum IOSAttributeType {
	NAME("name"),
	LABEL("label"),
	VALUE("value");

	private String stringValue;

	IOSAttributeType(String stringValue) {
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
