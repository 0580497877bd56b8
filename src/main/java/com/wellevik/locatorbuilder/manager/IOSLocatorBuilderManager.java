package com.wellevik.locatorbuilder.manager;

import com.wellevik.locatorbuilder.enums.IOSAttributeType;
import com.wellevik.locatorbuilder.models.LocatorBuilderStatus;
import com.wellevik.locatorbuilder.strategy.common.ChildLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.DirectLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.FollowingSiblingLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.ParentLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.PrecedingSiblingLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.ios.IOSCombinationLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.ios.IOSDropDownLocatorBuilder;
import com.wellevik.locatorbuilder.utils.LocatorVerification;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * IOS LOCATOR BUILDER MANAGER
 * THIS CLASS CALLS EACH OF IOS LOCATOR PATTERN METHODS AND PROVIDES THEIR RESULTS
 *
 */
public class IOSLocatorBuilderManager {
	private Logger logger = Logger.getLogger(IOSLocatorBuilderManager.class);
	private LocatorVerification locatorVerification;	
	/**
	 * THE ORDER IS THE PRIORITY. THE DIRECT LOCATOR TRIES NAME, THEN LABEL, THEN VALUE AND KEEPS
	 * THE FIRST THAT MATCHES EXACTLY ONE ELEMENT. THE SAME ARRAY IS GIVEN TO THE SIBLING, PARENT
	 * AND CHILD BUILDERS.
	 */
	String[] attributeTypeArray = new String[] { IOSAttributeType.NAME.getStringValue(), IOSAttributeType.LABEL.getStringValue(), IOSAttributeType.VALUE.getStringValue()};

	public IOSLocatorBuilderManager(){
		// ONE VERIFIER PER MANAGER, SHARED BY ALL STRATEGY METHODS.
		this.locatorVerification = new LocatorVerification();
	}

	/*
	 * DIRECT LOCATOR 
	 * CALLS DIRECT LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS MUST BE STOPPED HERE
	 */
	public LocatorBuilderStatus buildDirectLocator(Node selectedNode, NodeList domPath, Document domObj) {

		// SELECTEDNODE MUST NOT BE NULL. ITS NODE NAME IS READ HERE AND PASSED TO EVERY
		// VERIFICATION CALL.
		logger.info("\n\n====DIRECT LOCATOR STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		DirectLocatorBuilder directLocatorBuilder = new DirectLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		// NEXT STRATEGY STAYS TRUE UNLESS SOME ATTRIBUTE GIVES A LOCATOR THAT MATCHES EXACTLY ONE
		// ELEMENT.
		locatorBuilderStatus.setNextStrategy(true);

		// ITERATE THE ATTRIBUTES TO FORM A DIRECT LOCATOR
		int objectCount = 0;
		for (String attributeType : attributeTypeArray) {
			locatorString = directLocatorBuilder.getDirectLocatorByAttribute(attributeType, selectedNode, domPath, domObj);

			if (locatorString.length() > 0) {
				objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
				if (objectCount == 1) {
					locatorBuilderStatus.setNextStrategy(false);	
					// THE FIRST UNIQUE ATTRIBUTE WINS. LATER ATTRIBUTES ARE NOT TRIED.
					break;		
				}else {
					// CLEARING A NON-UNIQUE CANDIDATE MATTERS WHEN IT COMES FROM THE LAST
					// ATTRIBUTE. THE CALLER THEN SEES AN EMPTY STRING TOGETHER WITH NEXT STRATEGY
					// TRUE.
					locatorString = "";
				}
			}
		}
		logger.info("\n====DIRECT LOCATOR END====");
		locatorBuilderStatus.setLocatorString(locatorString);
		return locatorBuilderStatus;
	}

	/*
	 * NAME AND LABEL - COMBINATION LOCATOR 
	 * CALLS IOS COMBINATION LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildNameAndLabelCombinationLocator(Node selectedNode, NodeList domPath, Document domObj) {

		logger.info("\n\n====AND COMBINATION STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		IOSCombinationLocatorBuilder iOSCombinationLocatorBuilder = new IOSCombinationLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		// THE COMBINATION BUILDER DOES NOT SEE DOMOBJ. UNIQUENESS IS VERIFIED HERE AGAINST THE
		// WHOLE DOCUMENT.
		locatorString = iOSCombinationLocatorBuilder.getNameAndLabelAttributeCombinationLocator(selectedNode, domPath);
		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				// A COUNT OTHER THAN ONE MEANS THE LOCATOR IS MISSING OR AMBIGUOUS. IT IS DROPPED,
				// SO THE STATUS HOLDS AN EMPTY STRING AND NEXT STRATEGY STAYS TRUE.
				locatorString = "";
			}

		}
		logger.info("\n====AND COMBINATION ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);
		return locatorBuilderStatus;
	}
	
	/*
	 * FOLLOWING-SIBLING LOCATOR 
	 * CALLS FOLLOWING-SIBLING LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildFollowingSiblingLocator(Node selectedNode, NodeList domPath, Document domObj) {

		logger.info("\n\n====FOLLOWING-SIBLING STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		FollowingSiblingLocatorBuilder followingSiblingLocatorBuilder  = new FollowingSiblingLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		// NAME IS PASSED ON ITS OWN NEXT TO THE FULL ATTRIBUTE ARRAY. DOMPATH IS NOT USED BY THIS
		// STRATEGY.
		locatorString = followingSiblingLocatorBuilder.getFollowingSiblingLocator(IOSAttributeType.NAME.getStringValue(), attributeTypeArray, 
				selectedNode, domObj);
		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====FOLLOWING-SIBLING ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);	
		return locatorBuilderStatus;
	}

	/*
	 * PRECEDING-SIBLING LOCATOR 
	 * CALLS PRECEDING-SIBLING LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildPrecedingSiblingLocator(Node selectedNode, NodeList domPath, Document domObj) {

		logger.info("\n\n====PRECEDING-SIBLING STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		PrecedingSiblingLocatorBuilder precedingSiblingLocatorBuilder  = new PrecedingSiblingLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		locatorString = precedingSiblingLocatorBuilder.getPrecedingSiblingLocator(IOSAttributeType.NAME.getStringValue(), attributeTypeArray, 
				selectedNode, domObj);
		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====PRECEDING-SIBLING ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);	
		return locatorBuilderStatus;
	}

	/*
	 * DROP-DOWN LOCATOR
	 * CALLS DROP-DOWN LOCATOR METHODS AND PROVIDES THE RESULT
	 */
	public String buildDropDownLocator(Node selectedNode, NodeList domPath, Document domObj) {

		IOSDropDownLocatorBuilder iOSDropDownLocatorBuilder  = new IOSDropDownLocatorBuilder();
		// RETURNED WITHOUT VERIFICATION OR STATUS, SO THE CALLER MUST HANDLE AN EMPTY OR
		// NON-UNIQUE VALUE ITSELF.
		String locatorString = iOSDropDownLocatorBuilder.buildPickerLocators(selectedNode, domPath, domObj);
		return locatorString;
	}

	/*
	 * PARENT LOCATOR 
	 * CALLS PARENT LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildParentLocator(Node selectedNode, NodeList domPath, Document domObj) {
		logger.info("\n\n====PARENT STARTS====" +selectedNode.getNodeName());
		ParentLocatorBuilder parentLocatorBuilder  = new ParentLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		String locatorString = parentLocatorBuilder.getParentLocator(IOSAttributeType.NAME.getStringValue(), attributeTypeArray, 
				selectedNode, domObj);
		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====PARENT ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);	
		return locatorBuilderStatus;
	}

	/*
	 * CHILD LOCATOR 
	 * CALLS CHILD LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildChildLocator(Node selectedNode, NodeList domPath, Document domObj) {
		logger.info("\n\n====CHILD STARTS====" +selectedNode.getNodeName());
		ChildLocatorBuilder childLocatorBuilder  = new ChildLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		String locatorString = childLocatorBuilder.getChildLocator(IOSAttributeType.NAME.getStringValue(), attributeTypeArray, 
				selectedNode, domObj);
		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====CHILD ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);	
		return locatorBuilderStatus;
	}
}
