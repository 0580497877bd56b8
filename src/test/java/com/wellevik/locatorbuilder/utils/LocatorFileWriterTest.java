/*
 * Pins down the naming rules LocatorFileWriter uses to turn a page element into a locator key, and
 * how it writes and looks up key/value pairs in a properties file. Small Android and iOS page
 * sources are parsed into DOM documents with SmartFixPageHelper. Each case picks an element by
 * XPath and passes that node to the writer together with the document's full element list. The
 * last test also shows how every uniqueness check answers when the file cannot be loaded.
 */
package com.wellevik.locatorbuilder.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellevik.PageSources;
import com.wellevik.smartfix.helper.ReadPropertyFile;
import com.wellevik.smartfix.helper.SmartFixPageHelper;

import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocatorFileWriterTest {

	/**
	 * Each element sits where it triggers a naming rule: the EditText follows a labelling
	 * TextView, the Button has only a symbol as text, and the CheckedTextView is nested in a
	 * ListView.
	 */
	private static final String ANDROID_PAGE = "<hierarchy><android.widget.LinearLayout resource-id=\"\" text=\"\">"
			+ "<android.widget.TextView resource-id=\"app:id/label\" text=\"User Name:\" />"
			+ "<android.widget.EditText resource-id=\"com.example.app:id/user_name\" text=\"\" />"
			+ "<android.widget.Button resource-id=\"app:id/add\" text=\"+\" />"
			+ "<android.widget.Spinner resource-id=\"app:id/country\" text=\"\" />"
			+ "<android.widget.ListView resource-id=\"\" text=\"\">"
			+ "<android.widget.CheckedTextView resource-id=\"android:id/text1\" text=\"Norway\" /></android.widget.ListView>"
			+ "</android.widget.LinearLayout></hierarchy>";

	/**
	 * The iOS page holds the cases the key rules branch on: an image named by a file path, a name
	 * that is a lone symbol, cells under a table and under a collection view, and popover buttons
	 * placed either directly in the popover or inside a cell.
	 */
	private static final String IOS_PAGE = "<AppiumAUT><XCUIElementTypeApplication name=\"Shop\">"
			+ "<XCUIElementTypeStaticText name=\"Back\" /><XCUIElementTypeImage name=\"icons/back.png\" />"
			+ "<XCUIElementTypeImage name=\"Down Arrow\" /><XCUIElementTypeButton name=\"?\" />"
			+ "<XCUIElementTypeTable><XCUIElementTypeCell name=\"Wi-Fi\" /></XCUIElementTypeTable>"
			+ "<XCUIElementTypeCollectionView><XCUIElementTypeCell name=\"Photo\" /></XCUIElementTypeCollectionView>"
			+ "<XCUIElementTypePopover><XCUIElementTypeCell name=\"Edit\"><XCUIElementTypeButton name=\"Copy\" /></XCUIElementTypeCell>"
			+ "<XCUIElementTypeButton name=\"Paste\" /></XCUIElementTypePopover>"
			+ "</XCUIElementTypeApplication></AppiumAUT>";

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private LocatorFileWriter locatorFileWriter = new LocatorFileWriter();

	/**
	 * The writer receives the node, every element of the document, and the chosen attribute's raw
	 * value as the base text, with an empty fourth argument.
	 */
	private String androidKey(Document document, String xpath, String attributeType) throws XPathExpressionException {
		Node node = PageSources.node(document, xpath);
		NodeList nodeList = document.getElementsByTagName("*");
		return locatorFileWriter.generateAndroidLocatorKey(node, nodeList, node.getAttributes().getNamedItem(attributeType).getNodeValue(), "");
	}

	/**
	 * iOS elements are picked by their name attribute, and that same name is the base text of the
	 * key.
	 */
	private String iOSKey(Document document, String name) throws XPathExpressionException {
		Node node = PageSources.node(document, "//*[@name='" + name + "']");
		return locatorFileWriter.generateIOSLocatorKey(node, document.getElementsByTagName("*"), name, "");
	}

	@Test
	public void androidKeysFollowTheNamingRules() throws XPathExpressionException {
		Document document = SmartFixPageHelper.getXMLPageSourceDocument(ANDROID_PAGE);
		// The text is empty, so the key comes from the id: "user_name" after "id/" loses its
		// underscore, and the lowercased class name is appended, giving "username_edittext".
		assertEquals("username_edittext", androidKey(document, "//android.widget.EditText", "resource-id"));
		// The id ends in "add", yet the expected key comes from the "+" text, written out as
		// "plussign".
		assertEquals("plussign_button", androidKey(document, "//android.widget.Button", "resource-id"));
		// A Spinner's key gets "_dropdown" after the class name.
		assertEquals("country_spinner_dropdown", androidKey(document, "//android.widget.Spinner", "resource-id"));
		// Inside a ListView, a CheckedTextView keyed by its text "Norway" gets the suffix
		// "_spinner_dropdown_item".
		assertEquals("norway_checkedtextview_spinner_dropdown_item", androidKey(document, "//android.widget.CheckedTextView", "resource-id"));

		Node editText = PageSources.node(document, "//android.widget.EditText");
		// The previous sibling is the TextView "User Name:", whose text, reduced to "username", is
		// placed in front of the existing key.
		assertEquals("username_username_edittext", locatorFileWriter.addAndroidElementSiblingText(editText,
				document.getElementsByTagName("*"), "username_edittext", "resource-id"));
		// the sibling before the first element is missing, so no prefix
		Node textView = PageSources.node(document, "//android.widget.TextView");
		assertEquals("username_textview", locatorFileWriter.addAndroidElementSiblingText(textView,
				document.getElementsByTagName("*"), "username_textview", "resource-id"));
	}

	@Test
	public void iOSKeysFollowTheNamingRules() throws XPathExpressionException {
		Document document = SmartFixPageHelper.getXMLPageSourceDocument(IOS_PAGE);
		// The folder part "icons/" and the dot are both dropped from the image's name.
		assertEquals("backpng_image", iOSKey(document, "icons/back.png"));
		// This image differs from the one above only in its name, yet its key gains "_dropdown".
		assertEquals("downarrow_image_dropdown", iOSKey(document, "Down Arrow"));
		assertEquals("questionmark_button", iOSKey(document, "?"));
		// Cells are keyed with their container, giving "_table_cell" here and
		// "_collectionview_cell" below; the hyphen in "Wi-Fi" is dropped.
		assertEquals("wifi_table_cell", iOSKey(document, "Wi-Fi"));
		assertEquals("photo_collectionview_cell", iOSKey(document, "Photo"));
		// Inside a popover a button's key ends in "_dropdown_item", with "_cell" placed before
		// that when a cell encloses the button.
		assertEquals("copy_button_cell_dropdown_item", iOSKey(document, "Copy"));
		assertEquals("paste_button_dropdown_item", iOSKey(document, "Paste"));

		Node image = PageSources.node(document, "//XCUIElementTypeImage");
		// The XPath picks the back.png image, whose previous sibling is the static text "Back";
		// that text becomes the prefix.
		assertEquals("back_backpng_image", locatorFileWriter.addIOSElementSiblingText(image,
				document.getElementsByTagName("*"), "backpng_image", "name"));
	}

	@Test
	public void writeLocatorAndTheUniquenessChecks() throws IOException {
		// The file is created first because, as the missing-file cases below show, writing to an
		// absent file fails.
		String locatorFile = temporaryFolder.newFile("page.properties").getPath();
		String containsLocator = "//android.widget.Button[contains(@text,'Sign') and contains(@text,'In')]";

		// A value with parentheses, quotes, commas and "and" must read back unchanged from the
		// properties file.
		assertTrue(locatorFileWriter.writeLocator("signin_button", containsLocator, locatorFile));
		assertEquals(containsLocator, ReadPropertyFile.getPropertiesKeyValue("signin_button", locatorFile));

		// Each check returns false when the key, the value or the exact pair is already stored,
		// and true otherwise; a known key with a new value therefore counts as a unique pair.
		assertFalse(locatorFileWriter.checkLocatorKeyUniqueness("signin_button", locatorFile));
		assertTrue(locatorFileWriter.checkLocatorKeyUniqueness("signout_button", locatorFile));
		assertFalse(locatorFileWriter.checkLocatorValueUniqueness(containsLocator, locatorFile));
		assertTrue(locatorFileWriter.checkLocatorValueUniqueness("//android.widget.Button[@text='Sign In']", locatorFile));
		assertFalse(locatorFileWriter.checkLocatorKeyValuePairUniqueness("signin_button", containsLocator, locatorFile));
		assertTrue(locatorFileWriter.checkLocatorKeyValuePairUniqueness("signin_button", "//android.widget.Button[@text='Sign In']", locatorFile));

		// a file that can't be loaded
		String missingFile = locatorFile + ".missing";
		// On a file that cannot be loaded, every check returns false, the same answer it gives for
		// a duplicate.
		assertFalse(locatorFileWriter.writeLocator("signin_button", containsLocator, missingFile));
		assertFalse(locatorFileWriter.checkLocatorKeyUniqueness("signin_button", missingFile));
		assertFalse(locatorFileWriter.checkLocatorValueUniqueness(containsLocator, missingFile));
		assertFalse(locatorFileWriter.checkLocatorKeyValuePairUniqueness("signin_button", containsLocator, missingFile));
	}
}
