package com.wellevik.locatorbuilder.utils;

import com.wellevik.locatorbuilder.enums.AndroidAttributeType;
import com.wellevik.locatorbuilder.enums.AndroidElementType;
import com.wellevik.locatorbuilder.enums.IOSElementType;

import java.util.Iterator;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles locator file writing related functionalities
 **/

public class LocatorFileWriter {

	/**
	 * Every method reloads the property file from disk, so the checks see whatever earlier
	 * writeLocator calls saved.
	 */
	private Logger logger = Logger.getLogger(LocatorFileWriter.class);

	/**	Method writeLocator writes locator into the respective property file generated for the application
	 *
	 * 	@param key
	 * 	Locator key to write the locator
	 * 
	 * 	@param value
	 * 	Locator value to write an locator
	 * 
	 * 	@param locatorFile
	 * 	Property file name of the application to which locator must be write
	 *  
	 *	@return
	 * 	True if locator key-value written successfully, False if locator key-value not written.
	 */
	public boolean writeLocator(String key, String value, String locatorFile) {

		boolean isUpdated = false;
		try {
			// Loads the whole file, replaces any existing value for the key, and saves it back. A
			// load or save failure returns false.
			PropertiesConfiguration config = new PropertiesConfiguration(locatorFile);
			config.setProperty(key, value);
			config.save();
			isUpdated = true;
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		return isUpdated;
	}

	/**	Method generateIOSLocatorKey generates locator key for the locators which is generated using own strategy. 
	 *	
	 *	@param node
	 *	Represents current node of the xml.
	 *	
	 *	@param nodeList
	 *	Represents all the node list of the xml.
	 *	
	 *	@param attributeValue
	 *	Represents value of the attribute for which we are generating the key.
	 *	
	 *	@param locatorFile
	 *	Represents locator file of the application.
	 *	
	 *  @return
	 *  Returns value of the locator key as unique and search-able easily
	 */

	public String generateIOSLocatorKey(Node node, NodeList nodeList, String attributeValue, String locatorFile) {
		XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
		LocatorUtils locatorUtils = new LocatorUtils();
		boolean isPopoverAncestor = xmlNodeUtils.checkNodeAncestor(node, IOSElementType.POPOVER.getStringValue());
		String elementType = node.getNodeName();
		// A lone symbol is swapped for its name before cleaning, because the cleaning step below
		// would otherwise strip it to an empty key.
		if (attributeValue.length() == 1) {
			boolean isSpecialChar = locatorUtils.checkSpecialCharacter(attributeValue);
			if (isSpecialChar) {
				attributeValue = locatorUtils.getSpecialCharacterName(attributeValue.charAt(0));
			}
		}
		// For images only the text after the last '/' is kept, so "icons/back.png" becomes
		// "back.png" and then "backpng".
		if (attributeValue.contains("/") && elementType.equals(IOSElementType.IMAGE.getStringValue())) {
			attributeValue = attributeValue.substring(attributeValue.lastIndexOf('/') + 1, attributeValue.length());
			logger.info(IOSElementType.IMAGE.getStringValue() + ":::IMAGE:::" + attributeValue);
		}
		// Only ASCII letters and digits survive, so "Sign In!" becomes "SignIn". An empty result
		// still yields a key that starts with "_".
		attributeValue = attributeValue.trim().replaceAll("[^A-Za-z0-9]", "");
		int length = attributeValue.length();
		// The cut happens after cleaning, so the 35 counts kept characters only.
		if (length > Constants.KEY_LENGTH) {
			attributeValue = attributeValue.substring(0, Constants.KEY_LENGTH);
		}
		// Cells are tagged with their container. A collection view ancestor takes precedence over
		// a table ancestor when both exist.
		if (elementType.equals(IOSElementType.CELL.getStringValue())) {
			if (xmlNodeUtils.checkNodeAncestor(node, IOSElementType.COLLECTION_VIEW.getStringValue())) {
				attributeValue = attributeValue + "_collectionview";
			} else if (xmlNodeUtils.checkNodeAncestor(node, IOSElementType.TABLE.getStringValue())) {
				attributeValue = attributeValue + "_table";
			}
		}
		// Key shape is value_type, so "SignIn" on XCUIElementTypeButton ends as "signin_button"
		// after the step below.
		String locatorKey = attributeValue + "_" + elementType;
		// Elements inside a popover are marked as dropdown items, with "_cell" added when they
		// also sit inside a cell.
		if (isPopoverAncestor) {
			if (xmlNodeUtils.checkNodeAncestor(node, IOSElementType.CELL.getStringValue())) {
				locatorKey = locatorKey + "_" + "cell" + "_" + Constants.DROP_DOWN_ITEM_STRING;
			} else {
				locatorKey = locatorKey + "_" + Constants.DROP_DOWN_ITEM_STRING;
			}
		}
		// Lowercasing first makes the prefix removal case-insensitive. It also removes the prefix
		// if it appears in the value part.
		locatorKey = locatorKey.toLowerCase().replaceAll("xcuielementtype", "");
		// This tests the cleaned value in any case, so "Down Arrow" also counts and the key gets
		// "_dropdown".
		if (elementType.equals(IOSElementType.IMAGE.getStringValue())
				&& attributeValue.toLowerCase().contains("downarrow")) {
			locatorKey = locatorKey + "_" + Constants.DROP_DOWN_STRING;
		}
		return locatorKey;
	}

	/**	Method checkLocatorKeyUniqueness checks the locator key whether it is unique or not.
	 *	 		
	 *	@param key 
	 *	Unique Locator key to write the locator
	 *	
	 *	@param locatorFile 
	 *	Property file name of the application from which property file need to load to check the locator uniqueness
	 *	
	 * 	@return isKeyUnique
	 * 	True for unique locator key, False for duplicate locator key
	 */
	public boolean checkLocatorKeyUniqueness(String key, String locatorFile) {

		// A file that cannot be loaded is reported as not unique.
		boolean isKeyUnique = true;
		PropertiesConfiguration propertiesConfiguration = null;
		try {
			propertiesConfiguration = new PropertiesConfiguration(locatorFile);
		} catch (ConfigurationException exception) {
			logger.error("ConfigurationException: " + exception);
			return false;
		}
		@SuppressWarnings("unchecked")
		Iterator<String> keyIterator = propertiesConfiguration.getKeys();
		while (keyIterator.hasNext()) {
			String keyName = keyIterator.next();
			// Exact, case-sensitive key match. The scan stops at the first hit.
			if (keyName.equals(key)) {
				isKeyUnique = false;
				break;
			}
		}
		return isKeyUnique;
	}

	/**	Method checkLocatorValueUniqueness checks the locator value whether it is unique or not.
	 *	 	
	 *	@param value
	 *	Locator Value against to the Unique locator key.
	 *	
	 *	@param locatorFile
	 *	Property file name of the application from which property file need to load to check the locator uniqueness
	 *	
	 * 	@return isValueUnique
	 * 	True for unique locator value, False for Duplicate locator value
	 */
	public boolean checkLocatorValueUniqueness(String value, String locatorFile) {

		// A file that cannot be loaded is reported as not unique.
		boolean isValueUnique = true;
		PropertiesConfiguration propertiesConfiguration = null;
		try {
			// Values are compared whole: a contains locator holds commas, which the default
			// delimiter parsing would split at.
			propertiesConfiguration = new PropertiesConfiguration();
			propertiesConfiguration.setDelimiterParsingDisabled(true);
			propertiesConfiguration.load(locatorFile);
		} catch (ConfigurationException exception) {
			logger.error("ConfigurationException: " + exception);
			return false;
		}
		@SuppressWarnings("unchecked")
		Iterator<String> keyIterator = propertiesConfiguration.getKeys();
		while (keyIterator.hasNext()) {
			String keyName = keyIterator.next();
			String keyValue = propertiesConfiguration.getString(keyName);
			// Only the value is compared, so the same locator under any key counts as a duplicate.
			if (keyValue.equals(value)) {
				isValueUnique = false;
				break;
			}
		}
		return isValueUnique;
	}

	/** Method checkLocatorKeyValuePairUniqueness checks whether key-value pair is unique or not.
	 *  
	 *  @param key
	 *  Locator key
	 *  
	 *  @param value
	 *  Locator value
	 *  
	 *  @param locatorFile
	 *  Locator property file for which locator key-value needs to check uniqueness for
	 *  
	 *  @return
	 *  True-> if key-value is unique
	 *  False-> if key-value is not unique
	 */

	public boolean checkLocatorKeyValuePairUniqueness(String key, String value, String locatorFile) {

		// A file that cannot be loaded is reported as not unique.
		boolean isKeyValuePairUnique = true;
		PropertiesConfiguration propertiesConfiguration = null;
		try {
			// Values are compared whole: a contains locator holds commas, which the default
			// delimiter parsing would split at.
			propertiesConfiguration = new PropertiesConfiguration();
			propertiesConfiguration.setDelimiterParsingDisabled(true);
			propertiesConfiguration.load(locatorFile);
		} catch (ConfigurationException exception) {
			logger.error("ConfigurationException: " + exception);
			return false;
		}
		@SuppressWarnings("unchecked")
		Iterator<String> keyIterator = propertiesConfiguration.getKeys();
		while (keyIterator.hasNext()) {
			String keyName = keyIterator.next();
			// A duplicate needs both the same key and the same value. The same key with a
			// different value is reported as unique.
			if (keyName.equals(key)) {
				String keyValue = propertiesConfiguration.getString(keyName);
				if (keyValue.equals(value)) {
					isKeyValuePairUnique = false;
					break;
				}
			}
		}
		return isKeyValuePairUnique;
	}

	/** Method addIOSElementSiblingText prefixes the locator key with iOS sibling text.
	 *  
	 *  @param node
	 *  iOS element node for which locator needs to be generated
	 *  
	 *  @param nodeList
	 *  NodeList of the source XML
	 *  
	 *  @param locatorKey
	 *  Locator key obtained after locator generation
	 *  
	 *  @param attributeType
	 *  Locator attribute name
	 *  
	 *  @return
	 *  Locator key containing sibling text
	 */

	public String addIOSElementSiblingText(Node node, NodeList nodeList, String locatorKey, String attributeType) {

		XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
		// The next sibling is tried only when the previous one has the attribute but it is not
		// unique. If the previous sibling lacks the attribute, no prefix is added.
		Node previousNode = xmlNodeUtils.getPreviousSibling(node);
		boolean isAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(previousNode, attributeType);
		if (isAvailable) {
			boolean isAttributeUnique = xmlNodeUtils.verifyNodeAttributeUniqueness(nodeList, previousNode,
					attributeType);
			if (isAttributeUnique) {
				String attributeValue = xmlNodeUtils.getAttributeValue(previousNode, attributeType);
				// The prefix is cleaned and lowercased, so "User Name:" turns a key into
				// "username_" plus the key.
				attributeValue = attributeValue.trim().replaceAll("[^A-Za-z0-9]", "").toLowerCase();
				locatorKey = attributeValue + "_" + locatorKey;
			} else {
				Node nextNode = xmlNodeUtils.getNextSibling(node);
				isAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(nextNode, attributeType);
				if (isAvailable) {
					isAttributeUnique = xmlNodeUtils.verifyNodeAttributeUniqueness(nodeList, nextNode, attributeType);
					if (isAttributeUnique) {
						String attributeValue = xmlNodeUtils.getAttributeValue(nextNode, attributeType);
						attributeValue = attributeValue.trim().replaceAll("[^A-Za-z0-9]", "").toLowerCase();
						locatorKey = attributeValue + "_" + locatorKey;
					}
				}
			}
		}
		return locatorKey;
	}

	/**	Method addAndroidElementSiblingText prefixes the locator key with Android sibling text.
	 *  
	 *  @param node
	 *  android element node for which locator needs to be generated
	 *  
	 *  @param nodeList
	 *  NodeList of the source XML
	 *  
	 *  @param locatorKey
	 *  Locator key obtained after locator generation
	 *  
	 *  @param attributeType
	 *  Locator attribute name
	 *  
	 *  @return
	 *  Locator key containing sibling text
	 */

	public String addAndroidElementSiblingText(Node node, NodeList nodeList, String locatorKey, String attributeType) {

		XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();
		Node previousNode = xmlNodeUtils.getPreviousSibling(node);
		boolean isAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(previousNode, attributeType);
		if (isAvailable) {
			boolean isAttributeUnique = xmlNodeUtils.verifyNodeAttributeUniqueness(nodeList, previousNode,
					attributeType);
			if (isAttributeUnique) {
				String attributeValue = xmlNodeUtils.getAttributeValue(previousNode, attributeType);
				// The attribute type decides only the availability and uniqueness checks. The
				// prefix text prefers text, then content-desc, then the attribute's own value.
				String attributeText = xmlNodeUtils.getAttributeValue(previousNode,
						AndroidAttributeType.TEXT.getStringValue());
				String attributeContentDesc = xmlNodeUtils.getAttributeValue(previousNode,
						AndroidAttributeType.CONTENT_DESC.getStringValue());
				if (attributeText.length() != 0) {
					attributeValue = attributeText;
				} else if (attributeContentDesc.length() != 0) {
					attributeValue = attributeContentDesc;
				}
				// The prefix is cleaned and lowercased, so "E-mail" gives "email_" in front of the
				// key.
				locatorKey = (attributeValue.trim().replaceAll("[^A-Za-z0-9]", "").toLowerCase()) + "_" + locatorKey;
			} else {
				Node nextNode = xmlNodeUtils.getNextSibling(node);
				isAvailable = xmlNodeUtils.verifyNodeAttributeAvailability(nextNode, attributeType);
				if (isAvailable) {
					isAttributeUnique = xmlNodeUtils.verifyNodeAttributeUniqueness(nodeList, nextNode, attributeType);
					if (isAttributeUnique) {
						String attributeValue = xmlNodeUtils.getAttributeValue(nextNode, attributeType);
						// The next sibling uses the same text, then content-desc, then attribute
						// order.
						String attributeText = xmlNodeUtils.getAttributeValue(nextNode,
								AndroidAttributeType.TEXT.getStringValue());
						String attributeContentDesc = xmlNodeUtils.getAttributeValue(nextNode,
								AndroidAttributeType.CONTENT_DESC.getStringValue());
						if (attributeText.length() != 0) {
							attributeValue = attributeText;
						} else if (attributeContentDesc.length() != 0) {
							attributeValue = attributeContentDesc;
						}
						locatorKey = (attributeValue.trim().replaceAll("[^A-Za-z0-9]", "").toLowerCase()) + "_"
								+ locatorKey;
					}
				}
			}
		}
		return locatorKey;
	}

	/** Method generateAndroidLocatorKey generates locator key for the locators which is generated using own strategy. 
	 *	
	 * 	@param node
	 * 	Node for which the locator key to be generated.
	 * 		
	 * 	@param nodeList
	 * 	Entire node list containing of the XML page source as a NodeList.	
	 * 		
	 * 	@param attributeValue
	 * 	Value text for which the key need to be generated.
	 * 	 
	 * 	@param locatorFile
	 * 	Application's property file name.
	 * 	
	 * 	@return
	 * 	Locator key value which is unique and search-able easily.
	 */
	public String generateAndroidLocatorKey(Node node, NodeList nodeList, String attributeValue, String locatorFile) {
		LocatorUtils locatorUtils = new LocatorUtils();
		XMLNodeUtils xmlNodeUtils = new XMLNodeUtils();

		boolean isListViewAncestor = xmlNodeUtils.checkNodeAncestor(node, AndroidElementType.LIST_VIEW.getStringValue());
		String elementType = node.getNodeName();
		// The node's own non-empty text replaces the value passed in.
		String attributeText = xmlNodeUtils.getAttributeValue(node, AndroidAttributeType.TEXT.getStringValue());
		if (attributeText.length() != 0) {
			attributeValue = attributeText;
		}
		if (attributeValue.length() == 1) {
			boolean isSpecialChar = locatorUtils.checkSpecialCharacter(attributeValue);
			if (isSpecialChar) {
				attributeValue = locatorUtils.getSpecialCharacterName(attributeValue.charAt(0));
			}
		}
		// The value is shortened only when splitting gives exactly two parts, so
		// "com.app:id/login_btn" becomes "login_btn".
		if (attributeValue.contains(Constants.ANDROID_RESOURCE_ID_SEPARATOR)) {
			String[] valueArray = attributeValue.split(Constants.ANDROID_RESOURCE_ID_SEPARATOR);
			if (valueArray.length == 2) {
				attributeValue = valueArray[1];
			}
		}
		// Underscores are stripped too, so "login_btn" becomes "loginbtn".
		attributeValue = attributeValue.trim().replaceAll("[^A-Za-z0-9]", "");
		int length = attributeValue.length();
		if (length > Constants.KEY_LENGTH) {
			attributeValue = attributeValue.substring(0, Constants.KEY_LENGTH);
		}
		String locatorKey = attributeValue + "_" + elementType;
		// "loginbtn_android.widget.button" becomes "loginbtn_button".
		locatorKey = locatorKey.toLowerCase().replaceAll("android.widget.", "");
		// A CheckedTextView inside a ListView is treated as a spinner dropdown item.
		if (isListViewAncestor) {
			if (elementType.equals(AndroidElementType.CHECKED_TEXT_VIEW.getStringValue())) {
				locatorKey = locatorKey + "_spinner" + "_" + Constants.DROP_DOWN_ITEM_STRING;
			}
		}
		boolean isSpinnerAncestor = xmlNodeUtils.checkNodeAncestor(node, AndroidElementType.SPINNER.getStringValue());
		// A spinner, or anything inside one, gets "_dropdown". A key can carry both this and the
		// dropdown item suffix.
		if (elementType.equals(AndroidElementType.SPINNER.getStringValue()) || isSpinnerAncestor) {
			locatorKey = locatorKey + "_" + Constants.DROP_DOWN_STRING;
		}

		return locatorKey;
	}
}
