/*
 * Builds a parent-to-child XPath. The node gets a locator from one attribute, and its parent gets
 * a verified locator from the first attribute in the array that yields one. If either locator is
 * empty, or there is no parent, the result is an empty string.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.utils.XpathHelper;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildLocatorBuilder {

	private Logger logger = Logger.getLogger(ChildLocatorBuilder.class);
	private DirectLocatorBuilder directLocatorBuilder = new DirectLocatorBuilder();
	private XpathHelper xpathHelper = new XpathHelper();

	public String getChildLocator(String elementAttributeType, String[] elementAttributeTypeArray, Node currentNode,
			Document document) {
		String locatorString = "";

		// The node's own locator is not checked for uniqueness, only for matching something. Only
		// the parent's locator goes through the uniqueness check.
		String childNodeLocator = directLocatorBuilder.getSimpleDirectLocator(elementAttributeType, currentNode,
				document);

		Node parentNode = currentNode.getParentNode();

		if (parentNode != null) {

			// Uniqueness of the parent's attribute is judged among all elements that share the
			// parent's tag name.
			NodeList parentNodeList = document.getElementsByTagName(parentNode.getNodeName());
			String parentNodeLocator = directLocatorBuilder.getVerifiedDirectLocator(elementAttributeTypeArray,
					parentNode, parentNodeList, document);

			if (childNodeLocator.length() > 0 && parentNodeLocator.length() > 0) {
				locatorString = xpathHelper.getChildXpath(parentNodeLocator, childNodeLocator);
			} else {
				logger.info("failed to create locator: childNodeLocator:" + childNodeLocator + "parentNodeLocator:" + parentNodeLocator);
			}
		} else {
			logger.info("No parent node found");
		}
		return locatorString;
	}

}
