package com.wellevik.locatorbuilder.utils;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**	@package com.wellevik.locatorbuilder.utils
 *  
 * 				       * 	Handles the reading of nodes and their attributes in the page source
 **/

public class XMLNodeUtils {

	private Logger logger = Logger.getLogger(XMLNodeUtils.class);

	/**
	 * Returns an empty string when the node lacks the attribute, so callers test the length.
	 */
	public String getAttributeValue(Node node, String attributeType) {
		String attributeValue = "";
		if (node.getAttributes() != null) {
			Node attributeNode = node.getAttributes().getNamedItem(attributeType);
			if (attributeNode != null) {
				attributeValue = attributeNode.getNodeValue();
			}
		}
		return attributeValue;
	}

	/**
	 * UiAutomator writes every attribute on every node, mostly empty, so an empty value counts as
	 * not available. A null node, such as a missing sibling, has no attribute.
	 */
	public boolean verifyNodeAttributeAvailability(Node node, String attributeType) {
		boolean isAvailable = node != null && getAttributeValue(node, attributeType).length() > 0;
		logger.debug(attributeType + " available:" + isAvailable);
		return isAvailable;
	}

	/**
	 * True when no other node of the list has the same value for the attribute.
	 */
	public boolean verifyNodeAttributeUniqueness(NodeList nodeList, Node node, String attributeType) {
		boolean isUnique = true;
		String attributeValue = getAttributeValue(node, attributeType);
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node otherNode = nodeList.item(i);
			if (otherNode != node && getAttributeValue(otherNode, attributeType).equals(attributeValue)) {
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}

	/**
	 * True when no other node of the list has the same values for both attributes.
	 */
	public boolean checkAttributeCombinationUniqueness(NodeList nodeList, Node node, String firstAttributeType,
			String secondAttributeType) {
		boolean isUnique = true;
		String firstAttributeValue = getAttributeValue(node, firstAttributeType);
		String secondAttributeValue = getAttributeValue(node, secondAttributeType);
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node otherNode = nodeList.item(i);
			if (otherNode != node && getAttributeValue(otherNode, firstAttributeType).equals(firstAttributeValue)
					&& getAttributeValue(otherNode, secondAttributeType).equals(secondAttributeValue)) {
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}

	/**
	 * The nearest element before the node, passing over text nodes; null when there is none.
	 */
	public Node getPreviousSibling(Node node) {
		Node siblingNode = node.getPreviousSibling();
		while (siblingNode != null && siblingNode.getNodeType() != Node.ELEMENT_NODE) {
			siblingNode = siblingNode.getPreviousSibling();
		}
		return siblingNode;
	}

	/**
	 * The nearest element after the node, passing over text nodes; null when there is none.
	 */
	public Node getNextSibling(Node node) {
		Node siblingNode = node.getNextSibling();
		while (siblingNode != null && siblingNode.getNodeType() != Node.ELEMENT_NODE) {
			siblingNode = siblingNode.getNextSibling();
		}
		return siblingNode;
	}

	/**
	 * The element nodes of the list in their order, text nodes left out.
	 */
	public ArrayList<Node> textNodeFilter(NodeList nodeList) {
		ArrayList<Node> elementNodeArrayList = new ArrayList<Node>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elementNodeArrayList.add(nodeList.item(i));
			}
		}
		return elementNodeArrayList;
	}

	/**
	 * True when any ancestor of the node has the element type as its node name.
	 */
	public boolean checkNodeAncestor(Node node, String elementType) {
		boolean isAncestor = false;
		Node ancestorNode = node.getParentNode();
		while (ancestorNode != null && !isAncestor) {
			isAncestor = elementType.equals(ancestorNode.getNodeName());
			ancestorNode = ancestorNode.getParentNode();
		}
		return isAncestor;
	}
}
