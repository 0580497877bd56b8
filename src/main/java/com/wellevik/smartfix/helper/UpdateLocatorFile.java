/*
 * Writes one key's new value back into a properties file with Commons Configuration: the file is
 * loaded, the property set, then the file saved in place.
 */
package com.wellevik.smartfix.helper;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public class UpdateLocatorFile {

	static Logger logger = Logger.getLogger(UpdateLocatorFile.class);

	private static PropertiesConfiguration getPropertyConfiguration(String propertyFilePath) {

		PropertiesConfiguration propertiesConfiguration = null;
		try {
			propertiesConfiguration = new PropertiesConfiguration(propertyFilePath);

		} catch (ConfigurationException e) {
			e.printStackTrace();
		} 
		// Null when the file could not be loaded; updateLocatorValue checks for this before
		// writing.
		return propertiesConfiguration;
	}

	public static boolean updateLocatorValue(String key, String value, String propertyFilePath) {

		boolean isUpdated = false;
		PropertiesConfiguration propertiesConfiguration = getPropertyConfiguration(propertyFilePath);
		if (propertiesConfiguration != null) {
			propertiesConfiguration.setProperty(key, value);
			try {
				propertiesConfiguration.save();
				// Reached only after save returned normally, so true means the new value was
				// written.
				isUpdated = true;
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
		} 
		return isUpdated;
	}
}
