/*
 * Turns a node's attribute values into XPath strings through XpathHelper, choosing the form from
 * the shape of the value. A value containing a comma is split into a contains XPath. An image
 * value with a slash is reduced by getFileNameFromPath. Anything else gets an exact-match XPath.
 * None of these methods counts matches in a document; DirectLocatorBuilder does that.
 */
package com.wellevik.locatorbuilder.strategy.common;

import com.wellevik.locatorbuilder.enums.IOSElementType;
import com.wellevik.locatorbuilder.utils.LocatorUtils;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;
import com.wellevik.locatorbuilder.utils.XpathHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

public class DirectLocatorBase {
	
	private Logger logger = Logger.getLogger(DirectLocatorBase.class);
	private XpathHelper xpathHelper = new XpathHelper();
	private LocatorUtils locatorUtils = new LocatorUtils();
	private XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();	

	public String getDirectLocatorForElement(Node currentNode, String attributeType) {


		String elementType;
		String attributeValue;
		String[] values;
		String locator = "";

		elementType = currentNode.getNodeName();
		attributeValue = xmlNodeUtils.getAttributeValue(currentNode, attributeType);
		// Trimmed before the checks so surrounding spaces do not end up in the exact-match XPath.
		attributeValue = attributeValue.trim();
		String value = "";
		logger.debug("attributeValue:"+attributeValue+"::::");
		// Values containing a comma are split on runs of whitespace, not on commas: "a, b  c"
		// gives the pieces "a,", "b" and "c".
		if (attributeValue.contains(",")) {
			values = attributeValue.trim().split("\\s+");
			locator = xpathHelper.getContainsXpath(elementType, attributeType, values);
		} else if (attributeValue.contains("/") && elementType.equals(IOSElementType.IMAGE.getStringValue())) {
			
			// Reached only for IMAGE elements whose value contains a slash. The contains match
			// uses what getFileNameFromPath returns, and if that is empty the locator stays empty.
			value = locatorUtils.getFileNameFromPath(attributeValue);
			if (value.length() > 0) {
				locator = xpathHelper.getContainsXpath(elementType, attributeType, value);
			}
		} else {
			locator = xpathHelper.getDirectXpathForElement(elementType, attributeType, attributeValue);
		}

		return locator;
	}

	/**
	 * Builds one XPath that requires both attributes. If either value contains a comma, both
	 * values are split on whitespace and passed as parallel arrays in attribute order. Otherwise
	 * each value is matched exactly and the two are joined with and.
	 */
	public String getDirectAndLocatorForElement(Node currentNode, String firstAttributeType,
			String secondAttributeType) {
		String locatorString = "";
		String[] attributeTypeArray;
		String elementType;
		String firstAttributeValue;
		String secondAttributeValue;
		String[] firstAttributeValueArray;
		String[] secondAttributeValueArray;
		ArrayList<String[]> valueArray;
		HashMap<String, String> attributeDetails;

		elementType = currentNode.getNodeName();
		firstAttributeValue = xmlNodeUtils.getAttributeValue(currentNode, firstAttributeType);
		secondAttributeValue = xmlNodeUtils.getAttributeValue(currentNode, secondAttributeType);

		if (firstAttributeValue.contains(",") || secondAttributeValue.contains(",")) {
			firstAttributeValueArray = firstAttributeValue.trim().split("\\s+");
			secondAttributeValueArray = secondAttributeValue.trim().split("\\s+");
			attributeTypeArray = new String[] { firstAttributeType, secondAttributeType };
			valueArray = new ArrayList<String[]>();
			valueArray.add(firstAttributeValueArray);
			valueArray.add(secondAttributeValueArray);
			locatorString = xpathHelper.getContainsXpath(elementType, attributeTypeArray, valueArray);
		} else {
			attributeDetails = new HashMap<String, String>();
			attributeDetails.put(firstAttributeType, firstAttributeValue);
			attributeDetails.put(secondAttributeType, secondAttributeValue);
			locatorString = xpathHelper.getDirectXpathWithAndOperator(elementType, attributeDetails, firstAttributeType,
					secondAttributeType);
		}

		return locatorString;
	}

	/**
	 * Always builds the contains form, even when the value has no comma. DirectLocatorBuilder uses
	 * it as the fallback when the exact locator matches nothing.
	 */
	public String getDirectAndContainsLocatorForElement(Node currentNode, String attributeType) {

		String xpath;
		String elementType;
		String[] values;
		String attributeValue;

		elementType = currentNode.getNodeName();

		attributeValue = xmlNodeUtils.getAttributeValue(currentNode, attributeType);
		// A value of "Log in" becomes the pieces "Log" and "in", each handed to the contains
		// XPath.
		values = attributeValue.trim().split("\\s+");
		xpath = xpathHelper.getContainsXpath(elementType, attributeType, values);

		return xpath;
	}

}
