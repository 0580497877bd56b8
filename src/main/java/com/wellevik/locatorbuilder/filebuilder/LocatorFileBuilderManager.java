package com.wellevik.locatorbuilder.filebuilder;

import com.wellevik.locatorbuilder.manager.AndroidLocatorBuilderManager;
import com.wellevik.locatorbuilder.manager.IOSLocatorBuilderManager;
import com.wellevik.locatorbuilder.models.LocatorBuilderStatus;
import com.wellevik.locatorbuilder.models.XMLTag;
import com.wellevik.locatorbuilder.utils.Constants;
import com.wellevik.locatorbuilder.utils.XMLFileHandler;
import com.wellevik.locatorbuilder.utils.XMLNodeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * LOCATOR FILE BUILDER MANAGER
 * FINDS THE ELEMENT THAT A STORED LOCATOR MEANT IN THE CURRENT PAGE SOURCE AND REBUILDS ITS
 * LOCATOR THROUGH THE LOCATOR BUILDER MANAGER OF THE PLATFORM
 *
 */
public class LocatorFileBuilderManager {

	private Logger logger = Logger.getLogger(LocatorFileBuilderManager.class);
	private XMLFileHandler xmlFileHandler;
	private XMLNodeUtils xmlNodeUtils;

	public LocatorFileBuilderManager() {
		this.xmlFileHandler = new XMLFileHandler();
		this.xmlNodeUtils = new XMLNodeUtils();
	}

	/**
	 * Returns the rebuilt locator, or "" when the page does not parse, the element is not found,
	 * the platform is neither android nor ios, or no strategy built a locator.
	 */
	public String buildLocator(XMLTag xmlTag, String pageSource, String platformName) {
		String locatorString = "";
		Document document = xmlFileHandler.convertStringToXMLDocument(pageSource);
		Node selectedNode = null;
		if (document != null) {
			selectedNode = findNode(xmlTag, document);
		}
		if (selectedNode == null) {
			logger.info("No element found for " + xmlTag.getTagName());
		} else if (Constants.ANDROID_OS_STRING.equals(platformName)) {
			locatorString = buildAndroidLocator(selectedNode, document);
		} else if (Constants.IOS_OS_STRING.equals(platformName)) {
			locatorString = buildIOSLocator(selectedNode, document);
		} else {
			logger.info("Unknown platform: " + platformName);
		}
		return locatorString;
	}

	/*
	 * THE STRATEGIES RUN IN THE ORDER THE MANAGER DECLARES THEM. THE UNVERIFIED DATE PICKER
	 * LOCATOR IS TAKEN ONLY WHEN ALL OF THEM ASK FOR THE NEXT STRATEGY.
	 */
	private String buildAndroidLocator(Node selectedNode, Document document) {
		NodeList domPath = document.getElementsByTagName(selectedNode.getNodeName());
		AndroidLocatorBuilderManager androidLocatorBuilderManager = new AndroidLocatorBuilderManager();
		List<Supplier<LocatorBuilderStatus>> strategyList = Arrays.asList(
				() -> androidLocatorBuilderManager.buildDirectLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildResourceIDAndTextCombinationLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildResourceIDAndContentDescCombinationLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildFollowingSiblingLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildPrecedingSiblingLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildParentLocator(selectedNode, domPath, document),
				() -> androidLocatorBuilderManager.buildChildLocator(selectedNode, domPath, document));
		return getFirstLocator(strategyList, () -> androidLocatorBuilderManager.buildDatePickerLocator(selectedNode, domPath, document));
	}

	/*
	 * AS FOR ANDROID, WITH THE UNVERIFIED DROP-DOWN LOCATOR LAST.
	 */
	private String buildIOSLocator(Node selectedNode, Document document) {
		NodeList domPath = document.getElementsByTagName(selectedNode.getNodeName());
		IOSLocatorBuilderManager iOSLocatorBuilderManager = new IOSLocatorBuilderManager();
		List<Supplier<LocatorBuilderStatus>> strategyList = Arrays.asList(
				() -> iOSLocatorBuilderManager.buildDirectLocator(selectedNode, domPath, document),
				() -> iOSLocatorBuilderManager.buildNameAndLabelCombinationLocator(selectedNode, domPath, document),
				() -> iOSLocatorBuilderManager.buildFollowingSiblingLocator(selectedNode, domPath, document),
				() -> iOSLocatorBuilderManager.buildPrecedingSiblingLocator(selectedNode, domPath, document),
				() -> iOSLocatorBuilderManager.buildParentLocator(selectedNode, domPath, document),
				() -> iOSLocatorBuilderManager.buildChildLocator(selectedNode, domPath, document));
		return getFirstLocator(strategyList, () -> iOSLocatorBuilderManager.buildDropDownLocator(selectedNode, domPath, document));
	}

	/**
	 * The locator of the first status that does not ask for the next strategy, or the unverified
	 * last resort when all of them ask for it.
	 */
	private String getFirstLocator(List<Supplier<LocatorBuilderStatus>> strategyList, Supplier<String> lastResort) {
		String locatorString = null;
		for (Supplier<LocatorBuilderStatus> strategy : strategyList) {
			LocatorBuilderStatus locatorBuilderStatus = strategy.get();
			if (!locatorBuilderStatus.isNextStrategy()) {
				locatorString = locatorBuilderStatus.getLocatorString();
				break;
			}
		}
		if (locatorString == null) {
			locatorString = lastResort.get();
		}
		return locatorString;
	}

	/**
	 * The element whose attributes hold the values that the old locator named, compared trimmed.
	 * Where no element holds them whole, one whose attributes contain them, as a contains locator
	 * names a part of the value. Where several match, the first of the old locator's tag name
	 * wins, else the first.
	 */
	private Node findNode(XMLTag xmlTag, Document document) {
		Node selectedNode = null;
		Map<String, String> attributeDetails = xmlTag.getAttributeDetails();
		if (attributeDetails != null && !attributeDetails.isEmpty()) {
			NodeList nodeList = document.getElementsByTagName("*");
			selectedNode = findNode(xmlTag, nodeList, false);
			if (selectedNode == null) {
				selectedNode = findNode(xmlTag, nodeList, true);
			}
		}
		return selectedNode;
	}

	private Node findNode(XMLTag xmlTag, NodeList nodeList, boolean isPartMatch) {
		Node selectedNode = null;
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			boolean isMatching = true;
			for (Map.Entry<String, String> attribute : xmlTag.getAttributeDetails().entrySet()) {
				String attributeValue = xmlNodeUtils.getAttributeValue(node, attribute.getKey()).trim();
				String value = attribute.getValue().trim();
				isMatching = isMatching && (isPartMatch ? attributeValue.contains(value) : attributeValue.equals(value));
			}
			if (isMatching && node.getNodeName().equals(xmlTag.getTagName())) {
				selectedNode = node;
				break;
			} else if (isMatching && selectedNode == null) {
				selectedNode = node;
			}
		}
		return selectedNode;
	}
}
