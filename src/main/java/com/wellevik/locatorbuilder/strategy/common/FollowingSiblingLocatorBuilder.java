/*
 * Locates a node through the sibling just before it. The node's own locator from one attribute is
 * joined to a verified locator for its previous sibling with a following-sibling XPath. If either
 * locator is empty, or there is no previous sibling, the result is an empty string.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FollowingSiblingLocatorBuilder {

	private Logger logger = Logger.getLogger(FollowingSiblingLocatorBuilder.class);
	private DirectLocatorBuilder directLocatorBuilder = new DirectLocatorBuilder();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
	private XpathHelper xpathHelper = new XpathHelper();

	public String getFollowingSiblingLocator(String elementAttributeType,
			String[] elementAttributeTypeArray, Node currentNode, Document document) {

		String locatorString = "";

		// Built without a uniqueness check, so this locator alone may match several elements; the
		// sibling part is what narrows it.
		String sourceNodeLocator = directLocatorBuilder.getSimpleDirectLocator(elementAttributeType, currentNode, document);

		Node previousSiblingNode = xmlNodeUtils.getPreviousSibling(currentNode);

		if (previousSiblingNode != null) {

			// The sibling's attribute must be unique among all elements that share the sibling's
			// tag name.
			NodeList siblingNodeList = document.getElementsByTagName(previousSiblingNode.getNodeName());
			String siblingNodeLocator = directLocatorBuilder.getVerifiedDirectLocator(elementAttributeTypeArray, previousSiblingNode,
					siblingNodeList, document);

			if (sourceNodeLocator.length() > 0 && siblingNodeLocator.length() > 0) {
				// The sibling locator is passed first because the node is reached as a sibling
				// that follows it.
				locatorString = xpathHelper.getFollowingSiblingXpath(siblingNodeLocator, sourceNodeLocator);
			} else {
				logger.info("failed to create locator: primaryNodeLocator:" + sourceNodeLocator
						+ "siblingNodeLocator:" + siblingNodeLocator);
			}

		} else {
			logger.info("No previous node found for " + currentNode.getNodeName());
		}
		return locatorString;
	}

}
