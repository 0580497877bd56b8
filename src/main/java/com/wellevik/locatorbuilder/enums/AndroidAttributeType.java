package com.wellevik.locatorbuilder.enums;

/**
 * UiAutomator attribute names, as the page source writes them.
 */
public enum AndroidAttributeType {
	RESOURCE_ID("resource-id"),
	TEXT("text"),
	CONTENT_DESC("content-desc");

	private String stringValue;

	AndroidAttributeType(String stringValue) {
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
