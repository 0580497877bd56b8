/*
 * Compares two XML files with XMLUnit and returns every difference found, ignoring whitespace.
 * compareXmlFiles opens both files, sets XMLUnit's static options and hardens both parser
 * factories, then passes readers to compareFiles, which wraps a Diff in a DetailedDiff so all
 * differences are collected.
 */
package com.wellevik.smartfix.xml.commons;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.custommonkey.xmlunit.DetailedDiff;
import org.custommonkey.xmlunit.Diff;
import org.custommonkey.xmlunit.Difference;
import org.custommonkey.xmlunit.XMLUnit;
import org.xml.sax.SAXException;

public class XMLFilesComparator {
	public List<Difference> compareXmlFiles(String oldXmlPageSourcePath, String newXmlPageSourcePath) throws FileNotFoundException, SAXException, IOException {
		try (FileInputStream oldPageSourceFis = new FileInputStream(oldXmlPageSourcePath);
				FileInputStream newPageSourceFis = new FileInputStream(newXmlPageSourcePath)) {
			// InputStreamReader without a charset decodes with the platform default.
			BufferedReader oldPageSourceReader = new BufferedReader(new InputStreamReader(oldPageSourceFis));
			BufferedReader newPageSourceReader = new BufferedReader(new InputStreamReader(newPageSourceFis));
			// This XMLUnit setting is static, so it also affects later comparisons elsewhere in
			// the JVM.
			XMLUnit.setIgnoreWhitespace(true);
			// Must run before the Diff is built, because Diff parses the old file with the control
			// factory and the new one with the test factory.
			disableExternalEntities(XMLUnit.getControlDocumentBuilderFactory());
			disableExternalEntities(XMLUnit.getTestDocumentBuilderFactory());
			// Comparing inside the try block keeps both streams open until parsing finishes.
			return compareFiles(oldPageSourceReader, newPageSourceReader);
		}
	}

	private List<Difference> compareFiles(Reader source, Reader target) throws SAXException, IOException {
		Diff xmlDiff = new Diff(source, target);
		DetailedDiff detailXmlDiff = new DetailedDiff(xmlDiff);
		// Identical documents give an empty list.
		return detailXmlDiff.getAllDifferences();
	}

	// Keeps the parser from resolving external entities and DTDs referenced by the compared files.
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		String[][] features = {
				{ "http://xml.org/sax/features/external-general-entities", "false" },
				{ "http://xml.org/sax/features/external-parameter-entities", "false" },
				{ "http://apache.org/xml/features/nonvalidating/load-external-dtd", "false" } };
		for (String[] feature : features) {
			try {
				factory.setFeature(feature[0], Boolean.parseBoolean(feature[1]));
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser; leave its default
			}
		}
	}
}
