/*
 * Covers the static helpers the smart-fix code uses: reading a locator while recording it as the
 * active one, parsing a page source into a DOM document, adding or replacing a key in a locator
 * file, and FileOperationsHelper's numeric results. Each test writes its own fixture into a JUnit
 * temporary folder.
 */
package com.wellevik.smartfix.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmartFixHelpersTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * TemporaryFolder.newFile fails when the name already exists, so this helper can be called
	 * only once per test.
	 */
	private String locatorFile(String content) throws IOException {
		File file = temporaryFolder.newFile("locators.properties");
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void getLocatorValueReadsAndRecordsTheActiveLocator() throws IOException {
		String locatorFilePath = locatorFile("login = //android.widget.Button[@text='Login']\n");

		assertEquals("//android.widget.Button[@text='Login']", SmartFixPageHelper.getLocatorValue(locatorFilePath, "login"));
		// Besides returning the value, getLocatorValue stores the file path and key in static
		// state, which these getters read back.
		assertEquals(locatorFilePath, SmartFixPageHelper.getActivePageFilePath());
		assertEquals("login", SmartFixPageHelper.getLocatorKey());
		// Both a key missing from the file and a file that does not exist yield null rather than
		// an exception.
		assertNull(SmartFixPageHelper.getLocatorValue(locatorFilePath, "logout"));
		assertNull(ReadPropertyFile.getPropertiesKeyValue("login", locatorFilePath + ".missing"));
	}

	@Test
	public void getXMLPageSourceDocumentParsesThePageSource() {
		assertEquals("hierarchy", SmartFixPageHelper.getXMLPageSourceDocument(
				"<hierarchy rotation=\"0\"><android.widget.Button text=\"OK\"/></hierarchy>").getDocumentElement().getNodeName());
		// Unclosed XML yields null instead of a thrown parse error.
		assertNull(SmartFixPageHelper.getXMLPageSourceDocument("<hierarchy>"));
	}

	@Test
	public void updateLocatorValueAddsOrReplacesAKey() throws IOException {
		String locatorFilePath = locatorFile("login = //old\n");
		String containsLocator = "//android.widget.Button[contains(@text,'Sign') and contains(@text,'In')]";

		// The update returns true both when an existing key is replaced and when a new key is
		// added, and the contains locator must read back unchanged.
		assertTrue(UpdateLocatorFile.updateLocatorValue("login", "//new", locatorFilePath));
		assertTrue(UpdateLocatorFile.updateLocatorValue("sign_in", containsLocator, locatorFilePath));
		assertEquals("//new", ReadPropertyFile.getPropertiesKeyValue("login", locatorFilePath));
		assertEquals(containsLocator, ReadPropertyFile.getPropertiesKeyValue("sign_in", locatorFilePath));
		assertFalse(UpdateLocatorFile.updateLocatorValue("login", "//new", locatorFilePath + ".missing"));
	}

	@Test
	public void fileOperationsHelperReturnsItsStatusCodes() {
		FileOperationsHelper fileOperationsHelper = new FileOperationsHelper();
		String folderPath = new File(temporaryFolder.getRoot(), "locators").getPath();
		String filePath = new File(folderPath, "page.properties").getPath();
		String missingParentPath = new File(temporaryFolder.getRoot(), "missing/locators").getPath();

		// The codes are 1 for created, 2 for already present and 0 when the parent folder is
		// absent; file creation uses the same codes.
		assertEquals(1, fileOperationsHelper.createFolderAtPath(folderPath));
		assertEquals(2, fileOperationsHelper.createFolderAtPath(folderPath));
		assertEquals(0, fileOperationsHelper.createFolderAtPath(missingParentPath));
		assertEquals(1, fileOperationsHelper.createFileAtPath(filePath));
		assertEquals(2, fileOperationsHelper.createFileAtPath(filePath));
		assertEquals(0, fileOperationsHelper.createFileAtPath(missingParentPath + "/page.properties"));
		// Deleting returns true only while the file still exists.
		assertTrue(fileOperationsHelper.deleteFileAtPath(filePath));
		assertFalse(fileOperationsHelper.deleteFileAtPath(filePath));
	}
}
