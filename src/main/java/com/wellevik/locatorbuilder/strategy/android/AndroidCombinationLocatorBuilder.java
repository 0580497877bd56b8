/*
 * Builds an XPath locator for an Android node from two of its attributes at once: resource id
 * paired with either content description or text. Each method checks that the node has both
 * attributes, then runs the combination uniqueness check against matchingTagList. Only if both
 * checks pass does it ask DirectLocatorBase for a locator that requires both attributes. A failed
 * check is logged and leaves the result as an empty string, which is how these methods report that
 * no locator was found.
 */
package com.wellevik.locatorbuilder.strategy.android;

import com.wellevik.locatorbuilder.enums.AndroidAttributeType;
import com.wellevik.locatorbuilder.strategy.common.DirectLocatorBase;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AndroidCombinationLocatorBuilder {

	private Logger logger = Logger.getLogger(AndroidCombinationLocatorBuilder.class);
	private DirectLocatorBase directLocatorBase = new DirectLocatorBase();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();

	/**
	 * matchingTagList is the set of nodes the pair is checked against. The result stays empty
	 * unless both attributes are present and the combination check passes.
	 */
	public String getResourceIDAndContentDescAttributeCombinationLocator(Node currentNode, NodeList matchingTagList) {
		boolean contentDescAttributeAvailability;
		boolean resourceIDAttributeAvailability;
		String combinationLocator = "";

		resourceIDAttributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode,
				AndroidAttributeType.RESOURCE_ID.getStringValue());
		contentDescAttributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode,
				AndroidAttributeType.CONTENT_DESC.getStringValue());

		if (resourceIDAttributeAvailability && contentDescAttributeAvailability) {

			boolean isCombinationUnique = xmlNodeUtils.checkAttributeCombinationUniqueness(matchingTagList,
					currentNode, AndroidAttributeType.RESOURCE_ID.getStringValue(),
					AndroidAttributeType.CONTENT_DESC.getStringValue());

			if (isCombinationUnique) {
				// Resource id is always passed as the first attribute and content description as
				// the second, so it keeps that order in the combined XPath.
				combinationLocator = directLocatorBase.getDirectAndLocatorForElement(currentNode,
						AndroidAttributeType.RESOURCE_ID.getStringValue(),
						AndroidAttributeType.CONTENT_DESC.getStringValue());
			} else {
				logger.info("Resource Id and Content description combination is not unique");
			}

		} else {
			logger.info("Resource Id, Content description is not available");
		}
		return combinationLocator;
	}

	/**
	 * Same flow as the content-description variant, with text as the second attribute of the pair.
	 * Missing either attribute, or a non-unique pair, returns an empty string.
	 */
	public String getResourceIDAndTextAttributeCombinationLocator(Node currentNode, NodeList matchingTagList) {
		boolean textAttributeAvailability;
		boolean resourceIDAttributeAvailability;
		String combinationLocator = "";
		resourceIDAttributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode,
				AndroidAttributeType.RESOURCE_ID.getStringValue());
		textAttributeAvailability = xmlNodeUtils.verifyNodeAttributeAvailability(currentNode,
				AndroidAttributeType.TEXT.getStringValue());

		if (resourceIDAttributeAvailability && textAttributeAvailability) {
			boolean isCombinationUnique = xmlNodeUtils.checkAttributeCombinationUniqueness(matchingTagList, currentNode,
					AndroidAttributeType.RESOURCE_ID.getStringValue(), AndroidAttributeType.TEXT.getStringValue());
			if (isCombinationUnique) {
				combinationLocator = directLocatorBase.getDirectAndLocatorForElement(currentNode,
						AndroidAttributeType.RESOURCE_ID.getStringValue(), AndroidAttributeType.TEXT.getStringValue());
			} else {
				logger.info("Resource Id and Text combination is not unique");
			}
		} else {
			logger.info("Resource Id, Text is not available");
		}
		return combinationLocator;
	}
}
