/*
 * Checks that XMLFilesComparator.compareXmlFiles, given two page-source file paths, reports no
 * differences when the files differ only in whitespace, and exactly one when an attribute value
 * changes.
 */
package com.wellevik.smartfix.xml.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class XMLFilesComparatorTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private String pageSource(String content) throws IOException {
		File file = temporaryFolder.newFile();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void compareXmlFilesIgnoresWhitespaceAndListsDifferences() throws IOException, SAXException {
		XMLFilesComparator xmlFilesComparator = new XMLFilesComparator();
		String oldPage = pageSource("<hierarchy><android.widget.Button text=\"OK\"/></hierarchy>");
		// Same element and attribute as oldPage, but with indentation, line breaks and a space
		// before the self-closing slash.
		String samePage = pageSource("<hierarchy>\n    <android.widget.Button text=\"OK\" />\n</hierarchy>\n");
		String newPage = pageSource("<hierarchy><android.widget.Button text=\"Done\"/></hierarchy>");

		assertTrue(xmlFilesComparator.compareXmlFiles(oldPage, samePage).isEmpty());
		// Changing the text from "OK" to "Done" is expected to give exactly one difference.
		assertEquals(1, xmlFilesComparator.compareXmlFiles(oldPage, newPage).size());
	}
}
