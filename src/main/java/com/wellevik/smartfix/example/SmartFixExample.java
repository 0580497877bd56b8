/*
 * Reads a page source file, looks up the stored locator for a key in a properties file and asks
 * the smart fix manager to rebuild it, printing both the stored and the rebuilt locator.
 */
package com.wellevik.smartfix.example;

import com.wellevik.smartfix.helper.SmartFixPageHelper;
import com.wellevik.smartfix.manager.FalconSmartFixManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the test framework's part when a locator breaks.
 * Arguments: platform (android or ios), page source XML file, locator .properties file, locator key.
 */
public class SmartFixExample {

	public static void main(String[] args) throws IOException {
		String platformName = args[0];
		String pageSource = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		String locatorFilePath = args[2];
		String locatorKey = args[3];

		// The platform is handed to the helper before the stored locator is looked up or the fix
		// is run.
		SmartFixPageHelper.setPlatformName(platformName);
		String locatorValue = SmartFixPageHelper.getLocatorValue(locatorFilePath, locatorKey);
		System.out.println("Stored locator:  " + locatorValue);
		// Stays empty when no stored locator is found, so an absent key ends in the message that
		// none could be rebuilt.
		String rebuiltLocator = "";
		if (locatorValue != null) {
			rebuiltLocator = new FalconSmartFixManager().rectifyLocator(pageSource, locatorKey, locatorValue, locatorFilePath);
		}
		if (rebuiltLocator.length() > 0) {
			System.out.println("Rebuilt locator: " + rebuiltLocator);
		} else {
			System.out.println("No locator could be rebuilt for " + locatorKey);
		}
	}
}
