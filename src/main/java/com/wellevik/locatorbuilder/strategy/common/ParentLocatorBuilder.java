/*
 * Locates a node through one of its children. The node's own locator from one attribute is
 * combined with a verified locator for the first child that yields one. Children are tried in
 * order after text-node filtering. If no child gives a locator, or the node's own locator is
 * empty, the result is an empty string.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParentLocatorBuilder {

	private Logger logger = Logger.getLogger(ParentLocatorBuilder.class);
	private DirectLocatorBuilder directLocatorBuilder = new DirectLocatorBuilder();
	private XpathHelper xpathHelper = new XpathHelper();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();

	public String getParentLocator(String elementAttributeType,
			String[] elementAttributeTypeArray, Node currentNode, Document document) {


		String locatorString = "";

		String parentNodeLocator = directLocatorBuilder.getSimpleDirectLocator(elementAttributeType, currentNode, document);

		NodeList childNodeList = currentNode.getChildNodes();
		ArrayList<Node> nodeListArray = xmlNodeUtils.textNodeFilter(childNodeList);
		String childNodeLocator = "";

		for (Node childNode : nodeListArray) {
			// Uniqueness of the child's attribute is judged among all document elements that share
			// the child's tag name.
			NodeList nodeList = document.getElementsByTagName(childNode.getNodeName());
			if (nodeList.getLength() <= 0) {
				logger.info("Node List is empty for " + childNode.getNodeName());
				continue;
			}
			childNodeLocator = directLocatorBuilder.getVerifiedDirectLocator(elementAttributeTypeArray, childNode, nodeList, document);
			// Stops at the first child with a non-empty locator, so earlier children take priority
			// over later ones.
			if (childNodeLocator.length() != 0) {
				break;
			} else {
				childNodeLocator = "";
			}
		}

		if (childNodeLocator.length() > 0 && parentNodeLocator.length() > 0) {
			// The current node is the parent in this XPath, so its locator is passed first and the
			// child's locator second.
			locatorString = xpathHelper.getParentXpath(parentNodeLocator, childNodeLocator);
		} else {
			logger.info("failed to create locator: childNodeLocator:" + childNodeLocator + "parentNodeLocator:" + parentNodeLocator);
		}

		return locatorString;
	}

}
