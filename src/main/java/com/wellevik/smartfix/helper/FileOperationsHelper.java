package com.wellevik.smartfix.helper;

import java.io.File;
import java.io.IOException;

public class FileOperationsHelper {

	/**
	 * Returns 1 when the folder is created, 2 when the path already exists as a file or folder,
	 * and 0 when mkdir fails. Only the last folder is created, never its parents.
	 */
	public int createFolderAtPath(String folderPath) {
		int fileStatus = 0;
		File file = new File(folderPath);
		if (!file.exists()) {
			if (file.mkdir()) {
				fileStatus = 1;// folder is created
			} else {
				fileStatus = 0;// error occurs in creation
			}
		} else {
			fileStatus = 2;// folder alredy exists
		}
		return fileStatus;
	}

	/**
	 * Uses the same codes as createFolderAtPath. An IOException is only printed and leaves the
	 * result at 0.
	 */
	public int createFileAtPath(String filePath) {
		int fileStatus = 0;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				if (file.createNewFile()) {
					fileStatus = 1;// file is created
				} else {
					fileStatus = 0;// error occurs in creation
				}
			} else {
				fileStatus = 2;// file already exists
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileStatus;
	}

	/**
	 * Returns false when the path does not exist or the delete fails.
	 */
	public boolean deleteFileAtPath(String filePath) {
		boolean fileStatus = false;
		File file = new File(filePath);
		if (file.exists()) {
			if (file.delete()) {
				fileStatus = true;
			}
		}
		return fileStatus;
	}

}
