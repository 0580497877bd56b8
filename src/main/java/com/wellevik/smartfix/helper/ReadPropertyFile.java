/*
 * Reads one key from a properties file, loading the whole file again on every call and clearing it
 * once the value is taken.
 */
package com.wellevik.smartfix.helper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ReadPropertyFile {
	
	static Logger logger = Logger.getLogger(ReadPropertyFile.class);
	private static  Properties getProperties(String propertyFilePath) {

		Properties properties = new Properties();
		try (FileInputStream propertyFile = new FileInputStream(propertyFilePath)) {

			properties.load(propertyFile);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Empty if the file could not be opened or read, so the lookup then yields null.
		return properties;

	}

	public static String getPropertiesKeyValue(String key,String propertyFilePath) {

		String value = "";
		Properties properties = getProperties(propertyFilePath);
		value = properties.getProperty(key);
		properties.clear();
		logger.debug("value:" + value);
		return value;


	}
	

}
