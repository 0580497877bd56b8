/*
 * Runs each Android locator strategy on nodes of android_page.xml, with setUp parsing a fresh
 * document before every test. For most nodes the strategy placed before the one under test is
 * first shown to give up, and then the strategy under test is shown to build a locator that
 * selects that node alone. The pairs follow the order in which the file builder manager tries the
 * strategies. The date picker fallback, which returns a plain string, is checked on its own.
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

public class AndroidLocatorBuilderManagerTest {

	private AndroidLocatorBuilderManager androidLocatorBuilderManager = new AndroidLocatorBuilderManager();
	private Document document;

	@Before
	public void setUp() throws IOException {
		document = PageSources.document("android_page.xml");
	}

	private Node node(String xpath) throws XPathExpressionException {
		return PageSources.node(document, xpath);
	}

	/**
	 * The same list the file builder manager passes: every element in the document that shares the
	 * node's tag name.
	 */
	private NodeList domPath(Node node) {
		return document.getElementsByTagName(node.getNodeName());
	}

	@Test
	public void buildDirectLocatorTriesResourceIdThenTextThenContentDesc() throws XPathExpressionException {
		// Each node is picked by the attribute its expected locator uses, resource-id, then text,
		// then content-desc.
		Node signIn = node("//*[@resource-id='app:id/sign_in']");
		assertBuilt("//android.widget.Button[@resource-id='app:id/sign_in']", signIn,
				androidLocatorBuilderManager.buildDirectLocator(signIn, domPath(signIn), document));
		Node edit = node("//*[@text='Edit']");
		assertBuilt("//android.widget.Button[@text='Edit']", edit,
				androidLocatorBuilderManager.buildDirectLocator(edit, domPath(edit), document));
		Node print = node("//*[@content-desc='Print']");
		assertBuilt("//android.widget.ImageButton[@content-desc='Print']", print,
				androidLocatorBuilderManager.buildDirectLocator(print, domPath(print), document));
	}

	@Test
	public void eachStrategyBuildsWhereTheOnesBeforeItCannot() throws XPathExpressionException {
		// The direct locator gives up on Delete, while resource-id joined with text selects it
		// alone.
		Node delete = node("//*[@resource-id='app:id/row' and @text='Delete']");
		assertNextStrategy(androidLocatorBuilderManager.buildDirectLocator(delete, domPath(delete), document));
		assertBuilt("//android.widget.Button[@resource-id='app:id/row' and @text='Delete']", delete,
				androidLocatorBuilderManager.buildResourceIDAndTextCombinationLocator(delete, domPath(delete), document));

		// For Share the text pair gives up, and the content-desc pair builds the locator.
		Node share = node("//*[@resource-id='app:id/menu' and @content-desc='Share']");
		assertNextStrategy(androidLocatorBuilderManager.buildResourceIDAndTextCombinationLocator(share, domPath(share), document));
		assertBuilt("//android.widget.ImageButton[@resource-id='app:id/menu' and @content-desc='Share']", share,
				androidLocatorBuilderManager.buildResourceIDAndContentDescCombinationLocator(share, domPath(share), document));

		// The field right after the Password label, reached forward from that label.
		Node password = node("//*[@text='Password']/following-sibling::*[1]");
		assertNextStrategy(androidLocatorBuilderManager.buildResourceIDAndContentDescCombinationLocator(password, domPath(password), document));
		assertBuilt("//android.widget.TextView[@text='Password']//following-sibling::android.widget.EditText[@resource-id='app:id/input']",
				password, androidLocatorBuilderManager.buildFollowingSiblingLocator(password, domPath(password), document));

		// its following-sibling locator selects both fields, so it is dropped
		Node email = node("//*[@text='Email']/following-sibling::*[1]");
		assertNextStrategy(androidLocatorBuilderManager.buildFollowingSiblingLocator(email, domPath(email), document));
		// The Email field is instead reached backward from the Password label, as the input field
		// that comes before it.
		assertBuilt("//android.widget.TextView[@text='Password']//preceding-sibling::android.widget.EditText[@resource-id='app:id/input']",
				email, androidLocatorBuilderManager.buildPrecedingSiblingLocator(email, domPath(email), document));

		// The parent of the buy button, reached by walking up from that child.
		Node card = node("//*[@resource-id='app:id/buy']/..");
		assertNextStrategy(androidLocatorBuilderManager.buildPrecedingSiblingLocator(card, domPath(card), document));
		assertBuilt("//android.widget.Button[@resource-id='app:id/buy']//parent::android.widget.LinearLayout[@resource-id='app:id/card']",
				card, androidLocatorBuilderManager.buildParentLocator(card, domPath(card), document));

		// The first child element of the footer, reached by going down from the footer.
		Node check = node("//*[@resource-id='app:id/footer']/*");
		assertNextStrategy(androidLocatorBuilderManager.buildParentLocator(check, domPath(check), document));
		assertBuilt("//android.widget.RelativeLayout[@resource-id='app:id/footer']//child::android.widget.CheckBox[@resource-id='app:id/check']",
				check, androidLocatorBuilderManager.buildChildLocator(check, domPath(check), document));
	}

	@Test
	public void buildDatePickerLocatorOnlyInsideADatePicker() throws XPathExpressionException {
		// A NumberPicker that is the second of its kind under its parent; the expected locator
		// keeps index 2 under the DatePicker.
		Node numberPicker = node("//android.widget.NumberPicker[2]");
		assertEquals("//android.widget.DatePicker//descendant-or-self::android.widget.NumberPicker[2]",
				androidLocatorBuilderManager.buildDatePickerLocator(numberPicker, domPath(numberPicker), document));
		// Outside a date picker the result is an empty string, which the file builder manager
		// would then return as the locator.
		Node signIn = node("//*[@resource-id='app:id/sign_in']");
		assertEquals("", androidLocatorBuilderManager.buildDatePickerLocator(signIn, domPath(signIn), document));
	}
}
