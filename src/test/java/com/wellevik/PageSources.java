/*
 * Test helpers that load page source XML from the classpath, parse it through SmartFixPageHelper,
 * pick nodes by XPath and check the statuses that locator strategies return. A test picks a node
 * with node, passes it to a strategy, then judges the result with assertBuilt or
 * assertNextStrategy.
 */
package com.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellevik.locatorbuilder.models.LocatorBuilderStatus;
import com.wellevik.smartfix.helper.SmartFixPageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the small page sources of the tests, picks their nodes by XPath and checks the locators
 * built for them.
 */
public final class PageSources {

	private PageSources() {
	}

	public static String read(String resourceName) throws IOException {
		try (InputStream inputStream = PageSources.class.getResourceAsStream("/" + resourceName);
				Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name())) {
			// The \A delimiter matches only at the start of the input, so next returns the whole
			// resource as one token; an empty resource makes next throw NoSuchElementException.
			return scanner.useDelimiter("\\A").next();
		}
	}

	public static Document document(String resourceName) throws IOException {
		return SmartFixPageHelper.getXMLPageSourceDocument(read(resourceName));
	}

	public static NodeList select(Document document, String xpath) throws XPathExpressionException {
		return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, document, XPathConstants.NODESET);
	}

	public static Node node(Document document, String xpath) throws XPathExpressionException {
		// Null when the XPath selects nothing, otherwise the first match in document order.
		return select(document, xpath).item(0);
	}

	/** The status is kept only for a locator that selects exactly the element it was built for. */
	public static void assertBuilt(String expectedLocator, Node node, LocatorBuilderStatus locatorBuilderStatus)
			throws XPathExpressionException {
		assertEquals(expectedLocator, locatorBuilderStatus.getLocatorString());
		assertFalse(locatorBuilderStatus.isNextStrategy());
		// The locator is evaluated on the node's own document and must select exactly one node,
		// the very same node object, not just an equal one.
		NodeList selected = select(node.getOwnerDocument(), expectedLocator);
		assertEquals(1, selected.getLength());
		assertSame(node, selected.item(0));
	}

	public static void assertNextStrategy(LocatorBuilderStatus locatorBuilderStatus) {
		// A strategy that gives up returns an empty locator with the next-strategy flag set.
		assertEquals("", locatorBuilderStatus.getLocatorString());
		assertTrue(locatorBuilderStatus.isNextStrategy());
	}
}
