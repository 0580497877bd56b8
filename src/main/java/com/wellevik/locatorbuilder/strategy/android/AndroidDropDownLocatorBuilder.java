/*
 * Builds a positional locator for a node that sits inside a date picker. It finds the node's index
 * among its parent's children after text-node filtering. It then makes a descendant-or-self XPath
 * under the date picker type with that index, and keeps the XPath only if it matches exactly one
 * element in the document.
 */
package com.wellevik.locatorbuilder.strategy.android;

import com.wellevik.locatorbuilder.enums.AndroidElementType;
import com.wellevik.locatorbuilder.utils.LocatorVerification;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AndroidDropDownLocatorBuilder {

	private Logger logger = Logger.getLogger(AndroidDropDownLocatorBuilder.class);
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
	private XpathHelper xpathHelper = new XpathHelper();
	private LocatorVerification locatorVerification = new LocatorVerification();

	public String buildDatePickerLocators(Node currentNode, NodeList matchingTagList,
			Document document) {
		String androidLocator = "";
		Node parentNode = currentNode.getParentNode();
		NodeList nodeList = parentNode.getChildNodes();
		// The position used below is the index in this filtered list, not in the raw child list.
		ArrayList<Node> textNodeArrayList = xmlNodeUtils.textNodeFilter(nodeList);

		String parentElementType;
		if (xmlNodeUtils.checkNodeAncestor(currentNode, AndroidElementType.DATE_PICKER.getStringValue())) {
			parentElementType = AndroidElementType.DATE_PICKER.getStringValue();
		} else {
			logger.info(currentNode.getNodeName() + " is not a datepicker");
			return androidLocator;
		}

		// Only the current node's own position among its siblings gives its locator.
		for (int i = 0; i < textNodeArrayList.size(); i++) {
			Node childNode = textNodeArrayList.get(i);
			if (!childNode.isSameNode(currentNode))
				continue;
			String childNodeName = childNode.getNodeName();
			// Index i is zero-based and the XPath position is one-based, so a node at list index 2
			// becomes position 3.
			androidLocator = xpathHelper.getDescendantOrSelfXpath(parentElementType, childNodeName, i + 1);
			int locatorCount = locatorVerification.verifyLocator(document, androidLocator, parentElementType);
			// Zero matches and several matches both reset the locator to empty, so only a locator
			// naming exactly one element is returned.
			if (locatorCount != 1) {
				logger.info("could not locate: " + androidLocator);
				androidLocator = "";
			}
		}
		return androidLocator;

	}

}
