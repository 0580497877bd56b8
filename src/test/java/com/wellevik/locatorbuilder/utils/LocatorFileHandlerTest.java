/*
 * Exercises LocatorFileHandler in a JUnit temporary folder, in the order a caller would use it: it
 * creates the folder, creates a page's .properties file, asks for that file again, asks for it
 * under an absent folder, and then deletes it.
 */
package com.wellevik.locatorbuilder.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocatorFileHandlerTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void locatorFolderAndPropertyFileAreCreatedAndDeleted() {
		LocatorFileHandler locatorFileHandler = new LocatorFileHandler();
		// The trailing separator matters because the expected file path below is just this string
		// followed by "login.properties".
		String folderPath = new File(temporaryFolder.getRoot(), "locators").getPath() + File.separator;
		String missingFolderPath = new File(temporaryFolder.getRoot(), "missing").getPath() + File.separator;

		locatorFileHandler.createLocatorFolder(folderPath);
		assertTrue(new File(folderPath).isDirectory());
		String propertyFilePath = locatorFileHandler.createPropertyFile("login", folderPath);
		assertEquals(folderPath + "login.properties", propertyFilePath);
		assertTrue(new File(propertyFilePath).isFile());
		// Creating a file that already exists is expected to return the same path.
		assertEquals(propertyFilePath, locatorFileHandler.createPropertyFile("login", folderPath));
		// Under an absent folder the handler returns the string "0" instead of a path.
		assertEquals("0", locatorFileHandler.createPropertyFile("login", missingFolderPath));

		locatorFileHandler.deletePropertyFile(propertyFilePath);
		assertFalse(new File(propertyFilePath).exists());
	}
}
