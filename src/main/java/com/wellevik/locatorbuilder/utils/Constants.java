/*
 * Holds the constants shared across the locator builder: key sizing and key suffixes, UI type
 * labels, platform names, status and validation messages, a timeout and the locator file
 * extension.
 */
package com.wellevik.locatorbuilder.utils;

/**	@package com.wellevik.locatorbuilder.utils
 * 
 * 			      *  Handles Constants which are used across the application 
 **/

public class Constants {
	
	/**
	 * LocatorFileWriter cuts the sanitized attribute text to this many characters before appending
	 * the element type, so a 40-character value keeps its first 35.
	 */
	public static final int KEY_LENGTH = 35;

	/**
	 * Suffixes appended after the element type in the keys of dropdown elements and their items.
	 * dropdown_item marks iOS nodes inside a popover and Android checked text views under a list
	 * view.
	 */
	public static final String DROP_DOWN_STRING = "dropdown";
	public static final String DROP_DOWN_ITEM_STRING = "dropdown_item";

	public static final String UI_BUTTON_STRING = "Button";
	public static final String UI_STATIC_TEXT_STRING = "Text";
	public static final String UI_IMAGE_STRING = "Image";
	public static final String UI_TEXT_FIELD_STRING = "TextField";
	public static final String UI_SWITCH_STRING = "Switch";
	public static final String UI_PICKER_STRING = "Picker";
	public static final String UI_DROP_DOWN_STRING = "Dropdown";
	public static final String UI_PROGRESS_BAR_STRING = "ProgressBar";
	public static final String UI_SEEK_BAR_STRING = "SeekBar";
	public static final String UI_TABLE_CELL_STRING = "TableCell";
	public static final String UI_TABLE_STRING = "Table";
	public static final String UI_SPINNER_STRING = "Spinner";
	public static final String UI_CHECK_BOX_STRING = "CheckBox";
	public static final String UI_RADIO_BUTTON_STRING = "RadioButton";

	/**
	 * Android keys split a resource id on this separator and keep the part after it only when
	 * exactly two pieces result, so com.app:id/login gives login.
	 */
	public static final String ANDROID_RESOURCE_ID_SEPARATOR = ":id/";

	public static final String IOS_OS_STRING = "ios";
	public static final String ANDROID_OS_STRING = "android";	

	public static final String NO_DRIVER_SESSION_ERROR = "no driver session found";
	public static final String SUCCESS_STATUS = "success";
	public static final String FAILED_STATUS = "failed";
	public static final String NO_LOCATOR_MESSAGE = "no locators generated";
	
	public static final String PLATFORM_NAME_MISSING_MESSAGE = "Platform name is missing";
	public static final String PLATFORM_VERSION_MISSING_MESSAGE = "Platform version is missing";
	public static final String DEVICE_NAME_MISSING_MESSAGE = "Device name is missing";
	public static final String BUNDLE_ID_MISSING_MESSAGE = "Bundle id is missing";
	public static final String UDID_MISSING_MESSAGE = "UDID is missing";
	public static final String APP_PACKAGE_MISSING_MESSAGE = "App package is missing";
	public static final String APP_ACTIVITY_MISSING_MESSAGE = "App activity is missing";
	public static final String INVALID_PLATFORM_MESSAGE = "Please provide a valid platform as iOS or Android";
	public static final String VALID_CAPABILITIES_MESSAGE = "valid capabilities";

	public static final int TIMEOUT = 3600;
	
	/**
	 * LocatorFileHandler appends this after the folder path and file name, so locators/ plus app
	 * gives locators/app.properties.
	 */
	public static final String PROPERTY_FILE_EXTENSION = ".properties";
}
