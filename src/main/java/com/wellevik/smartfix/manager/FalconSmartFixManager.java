/*
 * Repairs a broken XPath locator. The stored locator string is classified, parsed into an XMLTag
 * holding a tag name and an attribute map, handed with the current page source to
 * LocatorFileBuilderManager to build a new locator, and the result is saved to the properties file
 * under the same key. getLocatorValueType chooses the parser: direct predicates, predicates joined
 * by "and" or using contains(), or axis expressions, which drop the axis and reuse the direct
 * parser. The platform name in SmartFixPageHelper must be set before rectifyLocator runs. An empty
 * string comes back whenever nothing was built or saved.
 */
package com.wellevik.smartfix.manager;

import com.wellevik.locatorbuilder.filebuilder.LocatorFileBuilderManager;
import com.wellevik.locatorbuilder.models.XMLTag;
import com.wellevik.smartfix.helper.SmartFixPageHelper;
import com.wellevik.smartfix.helper.UpdateLocatorFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class FalconSmartFixManager {
	LocatorFileBuilderManager locatorFileBuilderManager;
	Logger logger = Logger.getLogger(FalconSmartFixManager.class);

	public FalconSmartFixManager() {

		locatorFileBuilderManager = new LocatorFileBuilderManager();

	}

	public String rectifyLocator(String pageSource, String locatorKey, String locatorValue, String locatorFilePath) {

		String updatedLocatorString = "";
		// A null locatorValue throws here; an empty one skips all work and returns "".
		if (locatorValue.length() > 0) {
			XMLTag xmlTag = null;
			String locatorTypeString = getLocatorValueType(locatorValue);
			logger.debug("::::::::locatorTypeString:::::::" + locatorTypeString);
			// Each of the nine strings getLocatorValueType can return has a case, and all seven
			// axis types share getAxesLocatorDetails.
			switch (locatorTypeString) {
			case "direct":
				xmlTag = getDirectLocatorDetails(locatorValue);
				break;
			case "and":
				xmlTag = getCombinationalLocatorDetails(locatorValue);
				break;
			case "following-sibling":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "preceding-sibling":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "ancestor":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "parent":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "child":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "descendant-or-self":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			case "descendant":
				xmlTag = getAxesLocatorDetails(locatorValue);
				break;
			}

			if (xmlTag != null) {
				updatedLocatorString = locatorFileBuilderManager.buildLocator(xmlTag, pageSource,
						SmartFixPageHelper.getPlatformName());
				logger.debug("updatedLocatorString::" + updatedLocatorString);
				if (updatedLocatorString.length() > 0) {
					boolean isUpdated = updateLocator(locatorKey, updatedLocatorString, locatorFilePath);
					if (isUpdated) {
						logger.info("Locator is updated successfully!");
					} else {
						logger.info("Failed to update Locator!");
						// Cleared so the caller sees that nothing was persisted, even though a
						// locator was built.
						updatedLocatorString = "";
					}
				} else {
					logger.info("No new locator string generated!");
				}
			} else {
				logger.info("XML tag is null");
			}
		} else {
			logger.info("Please provide a valid locator value.");
		}

		return updatedLocatorString;
	}

	private boolean updateLocator(String locatorKey, String locatorString, String locatorFilePath) {
		boolean status = UpdateLocatorFile.updateLocatorValue(locatorKey, locatorString, locatorFilePath);
		return status;
	}

	public String getLocatorValueType(String locatorValue) {
		logger.debug("getLocatorValueType(String locatorValue)::" + locatorValue);
		String locatorType = "";

		if (locatorValue.contains("//following-sibling::")) {
			locatorType = "following-sibling";
		} else if (locatorValue.contains("//preceding-sibling::")) {
			locatorType = "preceding-sibling";
		} else if (locatorValue.contains("//parent::")) {
			locatorType = "parent";
		} else if (locatorValue.contains("//child::")) {
			locatorType = "child";
		} else if (locatorValue.contains("//descendant-or-self::")) {
			locatorType = "descendant-or-self";
		} else if (locatorValue.contains("//ancestor::")) {
			locatorType = "ancestor";
		} else if (locatorValue.contains("//descendant::")) {
			locatorType = "descendant";
		} else if (locatorValue.contains("contains(@") || verifyLocatorCombinational(locatorValue)) {
			locatorType = "and";
		} else {
			locatorType = "direct";
		}

		return locatorType;
	}

	/**
	 * setTagName is called once for each "//name[" match, the last call coming from the last such
	 * segment. A new map is passed to setAttributeDetails for every bracket group. A locator with
	 * no brackets sets neither.
	 */
	public XMLTag getDirectLocatorDetails(String locatorString) {

		logger.debug("getDirectLocatorDetails::locatorString:::" + locatorString);
		XMLTag xmlTag = new XMLTag();
		if (locatorString.length() > 0) {
			Pattern tagPattern = Pattern.compile("//(.*?)\\[");
			Matcher tagMatcher = tagPattern.matcher(locatorString);
			while (tagMatcher.find()) {
				xmlTag.setTagName(tagMatcher.group(1));
			}

			// Lazy match, so each [...] group is read on its own, ending at its first ']'.
			Pattern attributePattern = Pattern.compile("\\[(.*?)\\]");
			Matcher attributeMatcher = attributePattern.matcher(locatorString);
			while (attributeMatcher.find()) {
				String attributeString = attributeMatcher.group(1);
				logger.debug("attributeString::" + attributeString);
				// "@id='user'" becomes "id=user", split at its first "=" only. A bracket with no
				// "=", such as an index, adds no attribute.
				attributeString = attributeString.replace("@", "").replace("'", "").replace("\"", "");
				String[] attributeArray = attributeString.split("=", 2);
				HashMap<String, String> attributeMap = new HashMap<String, String>();
				if (attributeArray.length > 1) {
					logger.debug("::" + attributeArray[0] + " " + attributeArray[1]);
					attributeMap.put(attributeArray[0], attributeArray[1]);
				}
				xmlTag.setAttributeDetails(attributeMap);

			}
		}
		String attributeType = "";
		// Leaves the key of the last entry in iteration order; it is used only for logging.
		for (Map.Entry<String, String> e : xmlTag.getAttributeDetails().entrySet()) {
			attributeType = e.getKey();
		}
		logger.debug("Attribute Type:::" + attributeType);
		logger.debug("Tag Name:" + xmlTag.getTagName());
		logger.debug("Value:" + xmlTag.getAttributeDetails().get(attributeType));
		return xmlTag;

	}

	public boolean verifyLocatorCombinational(String locatorValue) {
		logger.debug("verifyLocatorCombinational(String locatorValue):::::");
		String operatorString = " and ";
		logger.debug("locatorValue::::" + locatorValue);
		// Quoted or bracketed values are masked so an "and" inside them is not taken for the operator
		if (locatorValue.contains("contains(@")) {

			Pattern containsPattern = Pattern.compile("\\((.*?)\\)");
			Matcher containsMatcher = containsPattern.matcher(locatorValue);
			while (containsMatcher.find()) {
				locatorValue = locatorValue.replace(containsMatcher.group(1), "%20");
				if (locatorValue.contains(operatorString)) {
					return true;
				}
			}

		} else {
			Pattern pattern = Pattern.compile("'.+?'");
			Matcher matcher = pattern.matcher(locatorValue);
			while (matcher.find()) {
				locatorValue = locatorValue.replace(matcher.group(0), "%20");
				logger.debug("locatorValue_inElse::::" + locatorValue);
				// The operator is matched with its spaces, so an "and" inside a name such as
				// "android" or "ExpandableListView" is not taken for it.
				if (SmartFixPageHelper.getPlatformName().equals("android"))
					locatorValue = locatorValue.replace("android.", "");
				if (locatorValue.contains(operatorString)) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Only the last [...] group is parsed, because attributeString is overwritten on each find.
	 */
	public XMLTag getCombinationalLocatorDetails(String locatorString) {

		XMLTag xmlTag = new XMLTag();
		if (locatorString.length() > 0) {
			Pattern tagPattern = Pattern.compile("//(.*?)\\[");
			Matcher tagMatcher = tagPattern.matcher(locatorString);
			while (tagMatcher.find()) {
				xmlTag.setTagName(tagMatcher.group(1));
			}

			Pattern attributePattern = Pattern.compile("\\[(.*?)\\]");
			Matcher attributeMatcher = attributePattern.matcher(locatorString);
			String attributeString = "";
			while (attributeMatcher.find()) {
				attributeString = attributeMatcher.group(1);

			}
			if (attributeString.length() > 0) {
				// index stays 0, so values are joined only from contains() calls on the first
				// attribute seen. For example, "contains(@text,'Sign') and contains(@text,'In')"
				// gives {text="Sign In"}.
				if (attributeString.contains("contains(@")) {
					StringBuilder valueStringBuilder = new StringBuilder();
					String space = " ";
					Pattern containsPattern = Pattern.compile("\\((.*?)\\)");
					Matcher containsMatcher = containsPattern.matcher(attributeString);
					ArrayList<String> attributeTypeArrayList = new ArrayList<String>();
					int index = 0;
					while (containsMatcher.find()) {
						String attributeDetails = containsMatcher.group(1);

						attributeDetails = attributeDetails.replace("@", "").replace("'", "").replace("\"", "");
						// "@text,'Sign'" becomes "text,Sign", split at its first comma into name
						// and value.
						String[] attributeArray = attributeDetails.split(",", 2);

						if (!attributeTypeArrayList.contains(attributeArray[index]))
							attributeTypeArrayList.add(attributeArray[index]);

						// A contains() on a different attribute name is added to the list, but its
						// value is not appended, since only position 0 is compared.
						if (attributeTypeArrayList.get(index).equals(attributeArray[index])) {
							valueStringBuilder.append(space + attributeArray[1]);
						}

					}

					logger.debug(attributeTypeArrayList.size() + " " + attributeTypeArrayList.get(0));
					logger.debug("::" + valueStringBuilder.toString().trim());
					HashMap<String, String> attributeMap = new HashMap<String, String>();
					attributeMap.put(attributeTypeArrayList.get(0), valueStringBuilder.toString().trim());
					xmlTag.setAttributeDetails(attributeMap);

				} else {

					// Each quoted literal is swapped for its list index so an "and" inside a value
					// cannot split the string; the first clause then gets literal 0 back. Example:
					// "@id='and' and @name='b'" becomes "@id=0 and @name=1", splits into "@id=0 "
					// and " @name=1", and yields id mapped to "and " (the space before the
					// operator is kept).
					ArrayList<String> attributeValueListArray = new ArrayList<String>();
					Pattern pattern = Pattern.compile("'.+?'");
					Matcher matcher = pattern.matcher(attributeString);
					while (matcher.find()) {
						attributeValueListArray.add(matcher.group(0));
						attributeString = attributeString.replace(matcher.group(0),
								String.valueOf(attributeValueListArray.size() - 1));
					}
					// Only the clause before the first "and" reaches the attribute map; the rest
					// is only logged.
					String[] attributesArray = attributeString.split("and");
					logger.debug(attributesArray[0]);
					logger.debug(attributesArray[1]);

					attributeString = attributesArray[0].replace("0", attributeValueListArray.get(0));
					logger.debug("attributeString::" + attributeString);
					attributeString = attributeString.replace("@", "").replace("'", "").replace("\"", "");
					String[] attributeArray = attributeString.split("=", 2);
					HashMap<String, String> attributeMap = new HashMap<String, String>();
					logger.debug("::" + attributeArray[0] + " " + attributeArray[1]);
					attributeMap.put(attributeArray[0], attributeArray[1]);
					xmlTag.setAttributeDetails(attributeMap);
				}
			}
		}
		String attributeType = "";
		for (Map.Entry<String, String> e : xmlTag.getAttributeDetails().entrySet()) {
			attributeType = e.getKey();
		}
		logger.debug("Attribute Type:::" + attributeType);
		logger.debug("Tag Name:" + xmlTag.getTagName());
		// Debug output only; the value is looked up under "text" whatever attribute name was
		// parsed.
		logger.debug("Value:" + xmlTag.getAttributeDetails().get("text"));
		return xmlTag;

	}

	public XMLTag getAxesLocatorDetails(String locatorString) {
		XMLTag xmlTag = new XMLTag();
		// LOCATOR STRING IS --> //parent::li/a[contains('drags','class')]
		String targetLocatorXPath = "";
		String prefix = "//";
		String locatorArray[] = locatorString.split("::");
		targetLocatorXPath = prefix + locatorArray[1];
		logger.debug("targetLocatorXPath::" + targetLocatorXPath);
		xmlTag = getDirectLocatorDetails(targetLocatorXPath);
		return xmlTag;

	}

}
