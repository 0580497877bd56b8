package com.wellevik.locatorbuilder.utils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles the conversion of the page source text into a DOM document
 **/

public class XMLFileHandler {

	private Logger logger = Logger.getLogger(XMLFileHandler.class);

	/**	Method convertStringToXMLDocument parses the page source text that the driver returns.
	 * 
	 *	@param xmlString
	 *	Page source XML as text
	 * 
	 *	@return
	 *	The DOM document, or null when the text does not parse
	 */
	public Document convertStringToXMLDocument(String xmlString) {
		Document document = null;
		try {
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			document = documentBuilder.parse(new InputSource(new StringReader(xmlString)));
		} catch (ParserConfigurationException | SAXException | IOException exception) {
			logger.error("Could not parse the page source: " + exception);
		}
		return document;
	}
}
