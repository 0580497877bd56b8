/*
 * Holds static state shared across the process for locator repair: the locator file path and key
 * from the latest lookup, the platform name and an enabled flag. getLocatorValue records the file
 * and key before reading the value, so later code can tell which locator was fetched last. It also
 * turns a page-source string into a DOM Document through XMLFileHandler.
 */
package com.wellevik.smartfix.helper;

import com.wellevik.locatorbuilder.utils.XMLFileHandler;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class SmartFixPageHelper {

	/**
	 * Static, so every caller shares these values and each new lookup overwrites the previous one.
	 */
	private static String locatorFilePath;
	private static String locatorKey;
	private static String platformName;
	private static String isSmartFixEnabled;
	static Logger logger = Logger.getLogger(SmartFixPageHelper.class);


	public static String getLocatorValue(String locatorFilePath, String locatorKey) {
		logger.debug("Get Locator Value");
		SmartFixPageHelper.setActivePageFilePath(locatorFilePath);
		SmartFixPageHelper.setLocatorKey(locatorKey);
		String locatorValue = ReadPropertyFile.getPropertiesKeyValue(locatorKey,locatorFilePath);
		logger.debug("Locator Value::" + locatorValue);
		return locatorValue;
	}

	public static String getActivePageFilePath() {
		return locatorFilePath;
	}

	public static void setActivePageFilePath(String locatorFilePath) {
		SmartFixPageHelper.locatorFilePath = locatorFilePath;
	}

	public static String getLocatorKey() {
		return locatorKey;
	}

	public static void setLocatorKey(String locatorKey) {
		SmartFixPageHelper.locatorKey = locatorKey;
	}

	public static String getPlatformName() {
		// Throws NullPointerException unless setPlatformName ran first; lowercasing lets the
		// "android" comparison elsewhere match any capitalisation.
		return platformName.toLowerCase();
	}

	public static void setPlatformName(String platformName) {
		SmartFixPageHelper.platformName = platformName;
	}

	public static String getIsSmartFixEnabled() {
		return isSmartFixEnabled;
	}

	public static void setIsSmartFixEnabled(String isSmartFixEnabled) {
		SmartFixPageHelper.isSmartFixEnabled = isSmartFixEnabled;
	}

	public static Document getXMLPageSourceDocument(String pageSource) {
		XMLFileHandler xmlFileHandler = new XMLFileHandler();
		Document document = xmlFileHandler.convertStringToXMLDocument(pageSource);
		return document;
	}
}
