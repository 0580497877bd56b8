package com.wellevik.locatorbuilder.utils;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles the verification of a locator against the page source
 **/

public class LocatorVerification {

	private Logger logger = Logger.getLogger(LocatorVerification.class);

	/**	Method verifyLocator counts the nodes that the locator selects in the document.
	 * 
	 *	@param elementType
	 *	Names the element in the log only; the count is not filtered by it.
	 * 
	 *	@return
	 *	The number of nodes selected, 0 for an XPath that does not compile
	 */
	public int verifyLocator(Document document, String locator, String elementType) {
		int objectCount = 0;
		try {
			NodeList nodeList = (NodeList) XPathFactory.newInstance().newXPath().evaluate(locator, document,
					XPathConstants.NODESET);
			objectCount = nodeList.getLength();
		} catch (XPathExpressionException exception) {
			logger.error("Invalid locator " + locator + ": " + exception);
		}
		logger.info(elementType + " locator " + locator + " selects " + objectCount + " element(s)");
		return objectCount;
	}
}
