package com.wellevik.locatorbuilder.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringJoiner;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles the forming of XPath locators. FalconSmartFixManager parses these shapes back.
 **/

public class XpathHelper {

	private static final String AND_OPERATOR = " and ";

	/**
	 * Gives //type[@attribute='value'].
	 */
	public String getDirectXpathForElement(String elementType, String attributeType, String attributeValue) {
		return "//" + elementType + "[@" + attributeType + "='" + attributeValue + "']";
	}

	/**
	 * Gives //type[contains(@attribute,'value')].
	 */
	public String getContainsXpath(String elementType, String attributeType, String attributeValue) {
		return "//" + elementType + "[" + getContainsCondition(attributeType, new String[] { attributeValue }) + "]";
	}

	/**
	 * Gives one contains condition a value, joined by and.
	 */
	public String getContainsXpath(String elementType, String attributeType, String[] attributeValues) {
		return "//" + elementType + "[" + getContainsCondition(attributeType, attributeValues) + "]";
	}

	/**
	 * Gives the contains conditions of each attribute with its own values, all joined by and.
	 */
	public String getContainsXpath(String elementType, String[] attributeTypes, ArrayList<String[]> attributeValueArrays) {
		StringJoiner conditionJoiner = new StringJoiner(AND_OPERATOR);
		for (int i = 0; i < attributeTypes.length; i++) {
			conditionJoiner.add(getContainsCondition(attributeTypes[i], attributeValueArrays.get(i)));
		}
		return "//" + elementType + "[" + conditionJoiner + "]";
	}

	/**
	 * Gives //type[@first='value' and @second='value'], in the order the two names give.
	 */
	public String getDirectXpathWithAndOperator(String elementType, HashMap<String, String> attributeDetails,
			String firstAttributeType, String secondAttributeType) {
		return "//" + elementType + "[@" + firstAttributeType + "='" + attributeDetails.get(firstAttributeType) + "'"
				+ AND_OPERATOR + "@" + secondAttributeType + "='" + attributeDetails.get(secondAttributeType) + "']";
	}

	public String getFollowingSiblingXpath(String siblingLocator, String sourceLocator) {
		return siblingLocator + "//following-sibling::" + removeLeadingSlashes(sourceLocator);
	}

	public String getPrecedingSiblingXpath(String siblingLocator, String primaryLocator) {
		return siblingLocator + "//preceding-sibling::" + removeLeadingSlashes(primaryLocator);
	}

	/**
	 * The element is the parent, reached from its child.
	 */
	public String getParentXpath(String parentLocator, String childLocator) {
		return childLocator + "//parent::" + removeLeadingSlashes(parentLocator);
	}

	public String getChildXpath(String parentLocator, String childLocator) {
		return parentLocator + "//child::" + removeLeadingSlashes(childLocator);
	}

	/**
	 * Gives //ancestorType//descendant-or-self::nodeType[index]; the index starts at 1.
	 */
	public String getDescendantOrSelfXpath(String ancestorType, String nodeType, int index) {
		return "//" + ancestorType + "//descendant-or-self::" + nodeType + "[" + index + "]";
	}

	private String getContainsCondition(String attributeType, String[] attributeValues) {
		StringJoiner conditionJoiner = new StringJoiner(AND_OPERATOR);
		for (String attributeValue : attributeValues) {
			conditionJoiner.add("contains(@" + attributeType + ",'" + attributeValue + "')");
		}
		return conditionJoiner.toString();
	}

	private String removeLeadingSlashes(String locator) {
		return locator.startsWith("//") ? locator.substring(2) : locator;
	}
}
