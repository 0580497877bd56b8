/*
 * Produces locators for one node that are checked against the document. DirectLocatorBase builds
 * the XPath and LocatorVerification counts its matches. getDirectLocatorByAttribute needs the
 * attribute to be present and unique among matchingTagList, while getSimpleDirectLocator needs it
 * only to be present. getVerifiedDirectLocator tries a list of attributes in order until one
 * yields a non-empty locator. An empty string means no locator was produced.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.utils.LocatorVerification;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectLocatorBuilder {

	private Logger logger = Logger.getLogger(DirectLocatorBuilder.class);
	private DirectLocatorBase directLocatorBase = new DirectLocatorBase();
	private LocatorVerification locatorVerification = new LocatorVerification();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();

	/**
	 * Builds a direct locator for the given attribute if it is available and
	 * unique, falling back to a contains locator when the direct one matches
	 * nothing.
	 */
	public String getDirectLocatorByAttribute(String attributeType, Node currentNode, NodeList matchingTagList,
			Document document) {
		boolean attributeAvailability;
		boolean attributeUniqueness;
		String elementType = currentNode.getNodeName();
		String locatorString = "";

		attributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode, attributeType);

		if (attributeAvailability) {
			attributeUniqueness = xmlNodeUtils.verifyNodeAttributeUniqueness(matchingTagList, currentNode,
					attributeType);
			if (attributeUniqueness) {
				locatorString = directLocatorBase.getDirectLocatorForElement(currentNode, attributeType);
				// An empty locator, such as an image path that yields no name, skips verification
				// and is returned as is.
				if (locatorString.length() > 0) {
					int locatorCount = locatorVerification.verifyLocator(document, locatorString, elementType);
					// Only zero matches triggers the contains fallback; two or more matches keep
					// the exact locator. The fallback result is not verified again.
					if (locatorCount == 0) {
						locatorString = directLocatorBase.getDirectAndContainsLocatorForElement(currentNode, attributeType);
					}
				}
			} else {
				logger.info(attributeType + " attribute is not unique for node:" + currentNode.getNodeName());
			}
		} else {
			logger.info(attributeType + " attribute is not available for node:" + currentNode.getNodeName());
		}
		return locatorString;
	}

	/**
	 * Skips the uniqueness check, so the locator may match several elements. The relation builders
	 * combine it with a second node's locator.
	 */
	public String getSimpleDirectLocator(String attributeType, Node currentNode, Document document) {

		boolean attributeAvailability;
		String elementType = currentNode.getNodeName();
		String locatorString = "";
		attributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode, attributeType);

		if (attributeAvailability) {
			locatorString = directLocatorBase.getDirectLocatorForElement(currentNode, attributeType);

			if (locatorString.length() > 0) {
				int locatorCount = locatorVerification.verifyLocator(document, locatorString, elementType);
				if (locatorCount == 0) {
					locatorString = directLocatorBase.getDirectAndContainsLocatorForElement(currentNode, attributeType);
				}
			}
		}
		return locatorString;
	}

	/**
	 * The array order is the priority order: the first attribute that gives a non-empty locator
	 * wins, and later ones are not tried. An empty array, or failure on every attribute, returns
	 * an empty string.
	 */
	public String getVerifiedDirectLocator(String[] elementAttributeTypeArray, Node currentNode, NodeList matchingTagList, Document document) {

		String locatorString = "";
		for (String elementAttributeType : elementAttributeTypeArray) {
			locatorString = getDirectLocatorByAttribute(elementAttributeType, currentNode, matchingTagList, document);
			if (locatorString.length() > 0){
				break;
			}
		}
		return locatorString;

	}

}
