/*
 * Locates a node through the sibling just after it. The node's own locator from one attribute is
 * joined to a verified locator for its next sibling with a preceding-sibling XPath. If either
 * locator is empty, or there is no next sibling, the result is an empty string.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrecedingSiblingLocatorBuilder {

	private Logger logger = Logger.getLogger(PrecedingSiblingLocatorBuilder.class);
	private DirectLocatorBuilder directLocatorBuilder = new DirectLocatorBuilder();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
	private XpathHelper xpathHelper = new XpathHelper();

	public String getPrecedingSiblingLocator(String elementAttributeType,
			String[] elementAttributeTypeArray, Node currentNode, Document document) {


		String locatorString = "";

		// No uniqueness check is made on this locator; the next sibling's verified locator is what
		// narrows the match.
		String primaryNodeLocator = directLocatorBuilder.getSimpleDirectLocator(elementAttributeType, currentNode, document);

		Node nextSiblingNode = xmlNodeUtils.getNextSibling(currentNode);

		if (nextSiblingNode != null) {

			// The sibling's attribute must be unique among all elements that share the sibling's
			// tag name.
			NodeList siblingNodeList = document.getElementsByTagName(nextSiblingNode.getNodeName());
			String siblingNodeLocator = directLocatorBuilder.getVerifiedDirectLocator(elementAttributeTypeArray, nextSiblingNode,
					siblingNodeList, document);

			if (primaryNodeLocator.length() > 0 && siblingNodeLocator.length() > 0) {
				// The sibling locator is passed first because the node is reached as a sibling
				// that precedes it.
				locatorString = xpathHelper.getPrecedingSiblingXpath(siblingNodeLocator, primaryNodeLocator);
			} else {
				logger.info("failed to create locator: primaryNodeLocator:" + primaryNodeLocator
						+ "siblingNodeLocator:" + siblingNodeLocator);
			}

		} else {
			logger.info("No next node found for " + currentNode.getNodeName());
		}
		return locatorString;
	}
}
