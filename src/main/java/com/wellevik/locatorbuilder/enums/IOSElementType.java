package com.wellevik.locatorbuilder.enums;

/**
 * XCUITest node names, as the page source writes them.
 */
public enum IOSElementType {
	IMAGE("XCUIElementTypeImage"),
	POPOVER("XCUIElementTypePopover"),
	CELL("XCUIElementTypeCell"),
	COLLECTION_VIEW("XCUIElementTypeCollectionView"),
	TABLE("XCUIElementTypeTable");

	private String stringValue;

	IOSElementType(String stringValue) {
		this.stringValue = stringValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
