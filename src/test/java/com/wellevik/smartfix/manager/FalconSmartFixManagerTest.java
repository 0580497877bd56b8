/*
 * Drives FalconSmartFixManager.rectifyLocator. Given a page source, a key, the stored locator and
 * the locator file, it finds the element the old locator described, builds a new locator for it
 * and saves that under the same key. The platform comes from static state in SmartFixPageHelper,
 * so every test sets it and some tests switch it partway through. A failure at any step returns an
 * empty string and leaves the file as it was. The remaining tests cover the parts this builds on:
 * sorting locators by shape and extracting the tag and attributes from each shape.
 */
package com.wellevik.smartfix.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellevik.PageSources;
import com.wellevik.locatorbuilder.models.XMLTag;
import com.wellevik.smartfix.helper.ReadPropertyFile;
import com.wellevik.smartfix.helper.SmartFixPageHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FalconSmartFixManagerTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private FalconSmartFixManager falconSmartFixManager = new FalconSmartFixManager();
	private String androidPage;

	@Before
	public void setUp() throws IOException {
		// The platform setting is static and some tests change it, so it is reset to Android
		// before every test.
		SmartFixPageHelper.setPlatformName("Android");
		androidPage = PageSources.read("android_page.xml");
	}

	/**
	 * Each call creates a new, uniquely named file holding one "key = value" line, so a test can
	 * make several.
	 */
	private String locatorFile(String key, String value) throws IOException {
		File file = temporaryFolder.newFile();
		Files.write(file.toPath(), (key + " = " + value + "\n").getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/** What the test framework does when a locator breaks: the Button was a TextView before. */
	@Test
	public void rectifyLocatorRebuildsAndSavesABrokenLocator() throws IOException {
		// Reading through getLocatorValue also records the file and key as the active locator,
		// just as in normal use.
		String locatorFilePath = locatorFile("sign_in", "//android.widget.TextView[@text='Sign In']");
		String locatorValue = SmartFixPageHelper.getLocatorValue(locatorFilePath, "sign_in");

		// The text condition is dropped; the Button found on the page is identified by its
		// resource-id instead.
		String rebuilt = falconSmartFixManager.rectifyLocator(androidPage, "sign_in", locatorValue, locatorFilePath);

		assertEquals("//android.widget.Button[@resource-id='app:id/sign_in']", rebuilt);
		// The rebuilt value is also saved to the file, replacing the old one.
		assertEquals(rebuilt, ReadPropertyFile.getPropertiesKeyValue("sign_in", locatorFilePath));
	}

	@Test
	public void eachStoredShapeFindsItsElement() throws IOException {
		// Each row holds the stored locator and the locator expected back; both the return value
		// and the saved file are checked.
		String[][] storedAndRebuilt = {
				// and-combination: the first condition finds the element, the builder keeps the pair
				{ "//android.widget.Button[@resource-id='app:id/row' and @text='Delete']",
						"//android.widget.Button[@resource-id='app:id/row' and @text='Delete']" },
				// a class name holding "and" is no and-combination
				{ "//android.widget.ExpandableListView[@resource-id='app:id/sign_in']", "//android.widget.Button[@resource-id='app:id/sign_in']" },
				// contains-combination: the values of one attribute are joined
				{ "//android.widget.TextView[contains(@text,'Sign') and contains(@text,'In')]",
						"//android.widget.Button[@resource-id='app:id/sign_in']" },
				// following-sibling whose label is gone: the target alone is looked for
				{ "//android.widget.TextView[@text='Name']//following-sibling::android.widget.Button[@resource-id='app:id/sign_in']",
						"//android.widget.Button[@resource-id='app:id/sign_in']" },
				// parent: the element is the parent, rebuilt from its child
				{ "//android.widget.Button[@resource-id='app:id/buy']//parent::android.widget.LinearLayout[@resource-id='app:id/card']",
						"//android.widget.Button[@resource-id='app:id/buy']//parent::android.widget.LinearLayout[@resource-id='app:id/card']" } };
		assertEachRebuiltAndSaved(androidPage, storedAndRebuilt);

		// The iOS rows need the platform switched first, because the builder is chosen from it.
		SmartFixPageHelper.setPlatformName("iOS");
		String[][] iOSStoredAndRebuilt = {
				// one contains condition on a part of the value: the image's file name
				{ "//XCUIElementTypeButton[contains(@name,'back.png')]", "//XCUIElementTypeImage[contains(@name,'back.png')]" },
				// a value with a comma, split as the builder writes it
				{ "//XCUIElementTypeButton[contains(@name,'Save,') and contains(@name,'Cancel')]",
						"//XCUIElementTypeStaticText[contains(@name,'Save,') and contains(@name,'Cancel')]" } };
		assertEachRebuiltAndSaved(PageSources.read("ios_page.xml"), iOSStoredAndRebuilt);
	}

	/**
	 * Every pair gets a fresh file, and the stored locator is the assertion message, so a failing
	 * row names itself.
	 */
	private void assertEachRebuiltAndSaved(String page, String[][] storedAndRebuilt) throws IOException {
		for (String[] pair : storedAndRebuilt) {
			String locatorFilePath = locatorFile("key", pair[0]);
			assertEquals(pair[0], pair[1], falconSmartFixManager.rectifyLocator(page, "key", pair[0], locatorFilePath));
			assertEquals(pair[1], ReadPropertyFile.getPropertiesKeyValue("key", locatorFilePath));
		}
	}

	@Test
	public void iOSLocatorsAreRebuiltByTheIOSBuilder() throws IOException {
		SmartFixPageHelper.setPlatformName("iOS");
		String iOSPage = PageSources.read("ios_page.xml");
		// The stored locator names a StaticText, but the rebuilt one is expected to name a Button
		// with the same name.
		String locatorFilePath = locatorFile("buy", "//XCUIElementTypeStaticText[@name='buy']");

		assertEquals("//XCUIElementTypeButton[@name='buy']",
				falconSmartFixManager.rectifyLocator(iOSPage, "buy", "//XCUIElementTypeStaticText[@name='buy']", locatorFilePath));
		// An and-combination that still matches comes back exactly as given.
		assertEquals("//XCUIElementTypeButton[@name='row' and @label='Delete']", falconSmartFixManager.rectifyLocator(iOSPage,
				"buy", "//XCUIElementTypeButton[@name='row' and @label='Delete']", locatorFilePath));
	}

	@Test
	public void nothingIsReturnedOrSavedWhenNoLocatorIsRebuilt() throws IOException {
		// No element with "app:id/gone" exists on the page, so nothing can be rebuilt from this
		// locator.
		String stored = "//android.widget.Button[@resource-id='app:id/gone']";
		String locatorFilePath = locatorFile("gone", stored);
		byte[] fileBefore = Files.readAllBytes(new File(locatorFilePath).toPath());

		// An empty locator, an element that is gone and a locator with only a position index each
		// give "".
		assertEquals("", falconSmartFixManager.rectifyLocator(androidPage, "gone", "", locatorFilePath));
		assertEquals("", falconSmartFixManager.rectifyLocator(androidPage, "gone", stored, locatorFilePath));
		// a picker index names no attribute to find the element by
		assertEquals("", falconSmartFixManager.rectifyLocator(androidPage, "gone",
				"//android.widget.DatePicker//descendant-or-self::android.widget.NumberPicker[2]", locatorFilePath));
		// None of these three failures changed the file.
		assertEquals(new String(fileBefore, StandardCharsets.UTF_8),
				new String(Files.readAllBytes(new File(locatorFilePath).toPath()), StandardCharsets.UTF_8));
		// the element is there, but the file to save it in is not
		assertEquals("", falconSmartFixManager.rectifyLocator(androidPage, "sign_in",
				"//android.widget.TextView[@text='Sign In']", locatorFilePath + ".missing"));
		// neither android nor ios
		SmartFixPageHelper.setPlatformName("windows");
		// With an unrecognised platform name, even a locator that matches the iOS page gives "".
		assertEquals("", falconSmartFixManager.rectifyLocator(PageSources.read("ios_page.xml"), "buy",
				"//XCUIElementTypeButton[@name='buy']", locatorFilePath));
	}

	@Test
	public void getLocatorValueTypeTellsTheShapesApart() {
		assertEquals("direct", falconSmartFixManager.getLocatorValueType("//android.widget.Button[@text='Save']"));
		// The " and " inside a quoted value does not make a locator combinational.
		assertEquals("direct", falconSmartFixManager.getLocatorValueType("//android.widget.Button[@text='Cut and Paste']"));
		assertEquals("and", falconSmartFixManager.getLocatorValueType("//android.widget.Button[@resource-id='a' and @text='b']"));
		// Contains conditions joined by "and" also count as "and".
		assertEquals("and", falconSmartFixManager.getLocatorValueType("//T[contains(@text,'Sign') and contains(@text,'In')]"));
		// Axis locators are classified by the axis that follows the first step.
		assertEquals("following-sibling", falconSmartFixManager.getLocatorValueType("//A[@a='1']//following-sibling::B[@b='2']"));
		assertEquals("preceding-sibling", falconSmartFixManager.getLocatorValueType("//A[@a='1']//preceding-sibling::B[@b='2']"));
		assertEquals("parent", falconSmartFixManager.getLocatorValueType("//A[@a='1']//parent::B[@b='2']"));
		assertEquals("child", falconSmartFixManager.getLocatorValueType("//A[@a='1']//child::B[@b='2']"));
		assertEquals("descendant-or-self", falconSmartFixManager.getLocatorValueType("//A//descendant-or-self::B[2]"));
		assertEquals("ancestor", falconSmartFixManager.getLocatorValueType("//A[@a='1']//ancestor::B[@b='2']"));
		assertEquals("descendant", falconSmartFixManager.getLocatorValueType("//A[@a='1']//descendant::B[@b='2']"));
		// Only a locator with two conditions joined by "and" counts as combinational here.
		assertTrue(falconSmartFixManager.verifyLocatorCombinational("//T[@name='x' and @label='y']"));
		assertFalse(falconSmartFixManager.verifyLocatorCombinational("//T[@name='x']"));
	}

	@Test
	public void locatorDetailsGiveTheTagAndItsAttribute() {
		// The "+" and "=" characters in the value are kept.
		XMLTag direct = falconSmartFixManager.getDirectLocatorDetails("//android.widget.Button[@text='1+1=2']");
		assertEquals("android.widget.Button", direct.getTagName());
		assertEquals(Collections.singletonMap("text", "1+1=2"), direct.getAttributeDetails());

		XMLTag and = falconSmartFixManager.getCombinationalLocatorDetails("//T[@text='Cut and Paste' and @class='x']");
		assertEquals("T", and.getTagName());
		// The value may come back with spaces around it, so it is trimmed; the " and " inside the
		// quotes is not a split point.
		assertEquals("Cut and Paste", and.getAttributeDetails().get("text").trim());

		XMLTag contains = falconSmartFixManager.getCombinationalLocatorDetails("//T[contains(@text,'Sign') and contains(@text,'In')]");
		// Two contains conditions on one attribute merge into one entry, joined by a space: "Sign"
		// and "In" become "Sign In".
		assertEquals(Collections.singletonMap("text", "Sign In"), contains.getAttributeDetails());

		// For axis locators the details describe the element after the axis (B here), not the
		// anchor A.
		XMLTag axes = falconSmartFixManager.getAxesLocatorDetails("//A[@a='1']//following-sibling::B[@name='target']");
		assertEquals("B", axes.getTagName());
		assertEquals(Collections.singletonMap("name", "target"), axes.getAttributeDetails());
	}
}
