/*
 * Runs each iOS locator strategy on ios_page.xml, parsed again before every test. Paired calls
 * show one strategy giving up on a node and the next one in the file builder manager's order
 * building a locator that assertBuilt proves selects that node alone. The drop-down fallback,
 * which returns a plain string, is checked separately.
 */
package com.wellevik.locatorbuilder.manager;

import static com.wellevik.PageSources.assertBuilt;
import static com.wellevik.PageSources.assertNextStrategy;
import static org.junit.Assert.assertEquals;

import com.wellevik.PageSources;

import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IOSLocatorBuilderManagerTest {

	private IOSLocatorBuilderManager iOSLocatorBuilderManager = new IOSLocatorBuilderManager();
	private Document document;

	@Before
	public void setUp() throws IOException {
		document = PageSources.document("ios_page.xml");
	}

	private Node node(String xpath) throws XPathExpressionException {
		return PageSources.node(document, xpath);
	}

	/**
	 * The same list the file builder manager passes: every element sharing the node's tag name.
	 */
	private NodeList domPath(Node node) {
		return document.getElementsByTagName(node.getNodeName());
	}

	@Test
	public void buildDirectLocatorTriesNameThenLabelThenValue() throws XPathExpressionException {
		// The name, label and value nodes each get an equality locator on that attribute.
		Node buy = node("//*[@name='buy']");
		assertBuilt("//XCUIElementTypeButton[@name='buy']", buy, iOSLocatorBuilderManager.buildDirectLocator(buy, domPath(buy), document));
		Node edit = node("//*[@label='Edit']");
		assertBuilt("//XCUIElementTypeButton[@label='Edit']", edit, iOSLocatorBuilderManager.buildDirectLocator(edit, domPath(edit), document));
		Node june = node("//*[@value='June']");
		assertBuilt("//XCUIElementTypePickerWheel[@value='June']", june, iOSLocatorBuilderManager.buildDirectLocator(june, domPath(june), document));
		// an image is found by its file name alone
		Node image = node("//XCUIElementTypeImage");
		// The contains condition lets the file name match a name attribute that holds more text
		// around it.
		assertBuilt("//XCUIElementTypeImage[contains(@name,'back.png')]", image,
				iOSLocatorBuilderManager.buildDirectLocator(image, domPath(image), document));
	}

	@Test
	public void eachStrategyBuildsWhereTheOnesBeforeItCannot() throws XPathExpressionException {
		// The direct locator gives up on Delete, while name and label together select it alone.
		Node delete = node("//*[@name='row' and @label='Delete']");
		assertNextStrategy(iOSLocatorBuilderManager.buildDirectLocator(delete, domPath(delete), document));
		assertBuilt("//XCUIElementTypeButton[@name='row' and @label='Delete']", delete,
				iOSLocatorBuilderManager.buildNameAndLabelCombinationLocator(delete, domPath(delete), document));

		Node password = node("//*[@name='Password']/following-sibling::*[1]");
		assertNextStrategy(iOSLocatorBuilderManager.buildNameAndLabelCombinationLocator(password, domPath(password), document));
		assertBuilt("//XCUIElementTypeStaticText[@name='Password']//following-sibling::XCUIElementTypeTextField[@name='field']",
				password, iOSLocatorBuilderManager.buildFollowingSiblingLocator(password, domPath(password), document));

		// The forward locator from its own label gives up, so Email is reached backward from the
		// Password label.
		Node email = node("//*[@name='Email']/following-sibling::*[1]");
		assertNextStrategy(iOSLocatorBuilderManager.buildFollowingSiblingLocator(email, domPath(email), document));
		assertBuilt("//XCUIElementTypeStaticText[@name='Password']//preceding-sibling::XCUIElementTypeTextField[@name='field']",
				email, iOSLocatorBuilderManager.buildPrecedingSiblingLocator(email, domPath(email), document));

		// The parent of the sell button, reached by walking up from that child.
		Node card = node("//*[@name='sell']/..");
		assertNextStrategy(iOSLocatorBuilderManager.buildPrecedingSiblingLocator(card, domPath(card), document));
		assertBuilt("//XCUIElementTypeButton[@name='sell']//parent::XCUIElementTypeOther[@name='card']",
				card, iOSLocatorBuilderManager.buildParentLocator(card, domPath(card), document));

		// Copy sits in the menu popover; the child locator goes down from that popover.
		Node copy = node("//*[@name='Copy']");
		assertNextStrategy(iOSLocatorBuilderManager.buildParentLocator(copy, domPath(copy), document));
		assertBuilt("//XCUIElementTypePopover[@name='menu']//child::XCUIElementTypeButton[@name='Copy']",
				copy, iOSLocatorBuilderManager.buildChildLocator(copy, domPath(copy), document));
	}

	@Test
	public void buildDropDownLocatorPointsIntoThePicker() throws XPathExpressionException {
		// The expected locator points not at the Picker itself but at a PickerWheel with index 2
		// under the application element.
		Node picker = node("//XCUIElementTypePicker");
		assertEquals("//XCUIElementTypeApplication//descendant-or-self::XCUIElementTypePickerWheel[2]",
				iOSLocatorBuilderManager.buildDropDownLocator(picker, domPath(picker), document));
		// A plain button gets an empty string.
		Node buy = node("//*[@name='buy']");
		assertEquals("", iOSLocatorBuilderManager.buildDropDownLocator(buy, domPath(buy), document));
	}
}
