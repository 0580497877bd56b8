package com.wellevik.locatorbuilder.utils;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles the text rules of locators and locator keys
 **/

public class LocatorUtils {

	/**
	 * The part after the last '/', so "icons/back.png" gives "back.png".
	 */
	public String getFileNameFromPath(String filePath) {
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	/**
	 * True when the text holds a character that is neither a letter nor a digit.
	 */
	public boolean checkSpecialCharacter(String text) {
		boolean isSpecialChar = false;
		for (char character : text.toCharArray()) {
			if (!Character.isLetterOrDigit(character)) {
				isSpecialChar = true;
				break;
			}
		}
		return isSpecialChar;
	}

	/**
	 * A word naming the character, so "+" gives "PLUS SIGN".
	 */
	public String getSpecialCharacterName(char character) {
		return Character.getName(character);
	}
}
