package com.wellevik.locatorbuilder.utils;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/** @package com.wellevik.locatorbuilder.utils
 *  
 *  	               *  Handles locator file related functionalities which does not need apache commons configuration package.
 **/

public class LocatorFileHandler {

	
	private Logger logger = Logger.getLogger(LocatorFileHandler.class);
	
	/** 	Method createLocatorFolder creates the locator folder to generate all locators in that same folder.
	 * 	If the locator folder already exist, then it will skip.
	 * 
	 *	@param filePath
	 *	Path of the locator folder
	 */
	public void createLocatorFolder(String filePath) {
		// Status 0 means creation failed, 1 means the folder was created, and 2 means the path
		// already existed.
		int folderStatus = createFolderAtPath(filePath);
		if (folderStatus == 0) {
			logger.debug("Could not generate locator folder.");
		} else if (folderStatus == 1) {
			logger.debug("Succesfully created locator folder.");
		} else {
			logger.debug("Locator folder already exist.");
		}
	}
	
	/**	Method createPropertyFile creates a property file in the locator folder with the property file name.
	 *	If the file already exist then it will skip creating it.
	 * 
 	 * 	@param propertyFileName 
	 * 	Name of the property file without extension
	 * 
 	 * 	@param propertyFilePath
	 * 	Folder path prefixed to the property file name
	 * 
 	 * 	@return
 	 * 	If property file fails to get created it returns 0 as error. Otherwise returns property file path
 	 */
	public String createPropertyFile(String propertyFileName, String propertyFilePath) {
		// The folder path is joined as given, so it must already end with a separator.
		String propertyFilePathName = propertyFilePath + propertyFileName + Constants.PROPERTY_FILE_EXTENSION;
		int fileStatus = createFileAtPath(propertyFilePathName);
		if (fileStatus == 0) {
			logger.debug("Failed to create file");
			// "0" is the failure marker callers must test for. An existing file returns its path
			// just like a newly created one.
			propertyFilePathName = "0";
		} else if (fileStatus == 1) {
			logger.debug("File created successfully");
		} else{
			logger.debug("File already exists");			
		}
		return propertyFilePathName;
	}

	public void deletePropertyFile(String filePath) {
		// The delete result is dropped, so a missing file or a failed delete passes silently.
		deleteFileAtPath(filePath);
	}
	
	private static int createFolderAtPath(String filePath) {
		int fileStatus = 0;
		File file = new File(filePath);
		if (!file.exists()) {
			// mkdir creates only the last path element. A missing parent folder makes it fail and
			// yields status 0.
			if (file.mkdir()) {
				fileStatus = 1;				
			} else {
				fileStatus = 0;
			}
		} else {
			fileStatus = 2;			
		}
		return fileStatus;		
	}
	
	private static int createFileAtPath(String filePath) {
		int fileStatus = 0;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				if (file.createNewFile()) {
					fileStatus = 1;
				} else {
					fileStatus = 0;
				}
			}else{
				fileStatus = 2;
			}
		} catch (IOException e) {
			// On IOException the status stays 0 and is reported as a failed creation.
			e.printStackTrace();
		}
		return fileStatus;
	}
	
	private static boolean deleteFileAtPath(String filePath) {
		boolean fileStatus = false;
		File file = new File(filePath);
		if (file.exists()) {
		    if(file.delete()){
				fileStatus = true;
			}
		}
		return fileStatus;
	}
}
