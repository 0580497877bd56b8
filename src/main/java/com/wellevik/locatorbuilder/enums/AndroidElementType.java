package com.wellevik.locatorbuilder.enums;

/**
 * UiAutomator node names, as the page source writes them.
 */
public enum AndroidElementType {
	DATE_PICKER("android.widget.DatePicker"),
	LIST_VIEW("android.widget.ListView"),
	CHECKED_TEXT_VIEW("android.widget.CheckedTextView"),
	SPINNER("android.widget.Spinner");

	private String stringValue;

	AndroidElementType(String stringValue) {
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
