/*
 * Builds a picker locator by walking the picker node's children after XMLNodeUtils drops the text
 * nodes. For each child it composes a descendant-or-self XPath from the parent's node name, the
 * child's node name and the child's position, then counts the matches in the document. Each pass
 * overwrites the result, so the returned value reflects only the last child: its XPath if that
 * matched exactly one element, otherwise empty. A picker with no element children returns an empty
 * string.
 */
package com.wellevik.locatorbuilder.strategy.ios;

import com.wellevik.locatorbuilder.utils.LocatorVerification;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @package com.wellevik.locatorbuilder.strategy.ios
 *          <p>
 *          Handles iOS dropdown related processing for generating
 *          locators
 */

public class IOSDropDownLocatorBuilder {
	private Logger logger = Logger.getLogger(IOSDropDownLocatorBuilder.class);
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
	private XpathHelper xpathHelper = new XpathHelper();
	private LocatorVerification locatorVerification = new LocatorVerification();

	/**
	 * 
	 * Generates iOS picker locators
	 * 
	 * @param node
	 * @param nodeList
	 * @param document
	 * 
	 * @return
	 */

	public String buildPickerLocators(Node node, NodeList nodeList, Document document) {

		String locatorString = "";

		Node parentNode = node.getParentNode();
		String parentNodeName = parentNode.getNodeName();

		NodeList childNodeList = node.getChildNodes();

		ArrayList<Node> childNodeArrayList = xmlNodeUtils.textNodeFilter(childNodeList);

		for (int childNodeIndex = 0; childNodeIndex < childNodeArrayList.size(); childNodeIndex++) {

			Node descendantNode = childNodeArrayList.get(childNodeIndex);

			String descendantNodeName = descendantNode.getNodeName();

			// Positions are passed 1-based, matching XPath, so the child at list index 0 becomes
			// position 1.
			locatorString = xpathHelper.getDescendantOrSelfXpath(parentNodeName, descendantNodeName,
					childNodeIndex + 1);

			int objectCount = locatorVerification.verifyLocator(document, locatorString, parentNodeName);

			// Zero matches and several matches are both rejected; only an exact single match is
			// kept.
			if (objectCount != 1) {
				logger.info("could not locate: " + locatorString);
				locatorString = "";
			}

		}

		return locatorString;

	}
}
