/*
 * Builds an iOS locator from a node's name and label attributes together. XMLNodeUtils first
 * checks that both attributes are present, then checks that the combination is unique across the
 * node list. Only a pair that passes both checks is handed to DirectLocatorBase to format. Every
 * failed check logs a reason and yields an empty string.
 */
package com.wellevik.locatorbuilder.strategy.ios;

import com.wellevik.locatorbuilder.enums.IOSAttributeType;
import com.wellevik.locatorbuilder.strategy.common.DirectLocatorBase;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @package com.wellevik.locatorbuilder.strategy.ios
 *          <p>
 *          Handles iOS combination related processing for generating
 *          locators
 */

public class IOSCombinationLocatorBuilder {

	private Logger logger = Logger.getLogger(IOSCombinationLocatorBuilder.class);
	private DirectLocatorBase directLocatorBase = new DirectLocatorBase();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();

	/**
	 * Generates name and label attribute combination locators
	 * 
	 * 
	 * @param node
	 * @param nodeList
	 * @return
	 */

	public String getNameAndLabelAttributeCombinationLocator(Node node, NodeList nodeList) {

		// Stays empty on any failed check, so callers get an empty string rather than null.
		String combinationLocator = "";

		boolean isNameAttributeAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(node,
				IOSAttributeType.NAME.getStringValue());
		boolean isLabelAttributeAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(node,
				IOSAttributeType.LABEL.getStringValue());

		if (isNameAttributeAvailable && isLabelAttributeAvailable) {

			boolean isUnique = xmlNodeUtils.checkAttributeCombinationUniqueness(nodeList, node,
					IOSAttributeType.NAME.getStringValue(), IOSAttributeType.LABEL.getStringValue());

			if(isUnique)
			{
				// The attribute names are passed in the same order as in the uniqueness check,
				// name first and then label.
				combinationLocator = directLocatorBase.getDirectAndLocatorForElement(node,
					IOSAttributeType.NAME.getStringValue(), IOSAttributeType.LABEL.getStringValue());
			}
			else
			{
				logger.info("Name and Label combination is not unique");
			}
		} else {
			logger.info("Name, Label is not available");
		}
		return combinationLocator;
	}

}
