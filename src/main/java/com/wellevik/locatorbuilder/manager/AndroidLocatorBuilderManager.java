package com.wellevik.locatorbuilder.manager;

import com.wellevik.locatorbuilder.enums.AndroidAttributeType;
import com.wellevik.locatorbuilder.models.LocatorBuilderStatus;
import com.wellevik.locatorbuilder.strategy.android.AndroidCombinationLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.android.AndroidDropDownLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.ChildLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.DirectLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.FollowingSiblingLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.ParentLocatorBuilder;
import com.wellevik.locatorbuilder.strategy.common.PrecedingSiblingLocatorBuilder;
import com.wellevik.locatorbuilder.utils.LocatorVerification;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ANDROID LOCATOR BUILDER MANAGER
 * THIS CLASS CALLS EACH OF ANDROID LOCATOR PATTERN METHODS AND PROVIDES THEIR RESULTS
 *
 */
public class AndroidLocatorBuilderManager {

	private Logger logger = Logger.getLogger(AndroidLocatorBuilderManager.class);
	private LocatorVerification locatorVerification;	
	/**
	 * THE ORDER IS THE PRIORITY. THE DIRECT LOCATOR TRIES RESOURCE_ID, THEN TEXT, THEN
	 * CONTENT_DESC AND KEEPS THE FIRST ONE THAT MATCHES EXACTLY ONE ELEMENT. THE SAME ARRAY IS
	 * PASSED TO THE SIBLING, PARENT AND CHILD BUILDERS.
	 */
	private String[] attributeTypeArray = new String[]{AndroidAttributeType.RESOURCE_ID.getStringValue(), AndroidAttributeType.TEXT.getStringValue(), AndroidAttributeType.CONTENT_DESC.getStringValue()};

	/**
	 * ONE VERIFIER IS CREATED PER MANAGER AND SHARED BY ALL OF ITS STRATEGY METHODS.
	 */
	public AndroidLocatorBuilderManager(){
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
		// THE STATUS STARTS WITH NEXT STRATEGY SET TO TRUE, SO EVERY PATH THAT DOES NOT REACH A
		// UNIQUE MATCH TELLS THE CALLER TO TRY THE NEXT STRATEGY. ONLY A COUNT OF EXACTLY ONE
		// TURNS IT OFF.
		locatorBuilderStatus.setNextStrategy(true);

		// ITERATE THE ATTRIBUTES TO FORM A DIRECT LOCATOR
		int objectCount = 0;
		for (String attributeType : attributeTypeArray) {
			locatorString = directLocatorBuilder.getDirectLocatorByAttribute(attributeType, selectedNode, domPath, domObj);

			// AN EMPTY STRING MEANS THE BUILDER COULD NOT FORM A LOCATOR FROM THIS ATTRIBUTE. IT
			// IS SKIPPED WITHOUT A VERIFICATION PASS OVER THE DOCUMENT.
			if (locatorString.length() > 0) {
				objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
				// A COUNT OF ZERO OR OF TWO OR MORE MEANS THE LOCATOR DOES NOT IDENTIFY THE
				// SELECTED NODE ALONE IN DOMOBJ, SO IT IS NOT KEPT.
				if (objectCount == 1) {
					locatorBuilderStatus.setNextStrategy(false);	
					// STOP AT THE FIRST UNIQUE ATTRIBUTE, SO ATTRIBUTES LATER IN THE ARRAY ARE
					// NEVER TRIED ONCE AN EARLIER ONE MATCHES.
					break;		
				}else {
					// CLEARING A NON-UNIQUE CANDIDATE MATTERS WHEN IT COMES FROM THE LAST
					// ATTRIBUTE. WITHOUT THIS, THE STATUS WOULD CARRY AN AMBIGUOUS LOCATOR WHILE
					// NEXT STRATEGY IS STILL TRUE.
					locatorString = "";
				}
			}
		}
		logger.info("\n====DIRECT LOCATOR END====");
		// AFTER THE LOOP THIS IS EITHER THE FIRST UNIQUE LOCATOR OR AN EMPTY STRING.
		locatorBuilderStatus.setLocatorString(locatorString);
		return locatorBuilderStatus;
	}
	
	/*
	 * RESOURCE_ID & TEXT CONTENT - COMBINATION LOCATOR 
	 * CALLS ANDROID COMBINATION LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildResourceIDAndTextCombinationLocator(Node selectedNode, NodeList domPath, Document domObj) {

		logger.info("\n\n====AND COMBINATION STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		AndroidCombinationLocatorBuilder androidCombinationLocatorBuilder = new AndroidCombinationLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		// THE COMBINATION BUILDER GETS ONLY THE NODE AND ITS PATH, NOT DOMOBJ. UNIQUENESS IS
		// CHECKED HERE AGAINST THE WHOLE DOCUMENT.
		locatorString = androidCombinationLocatorBuilder.getResourceIDAndTextAttributeCombinationLocator(selectedNode, domPath);

		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====AND COMBINATION ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);	
		return locatorBuilderStatus;
	}
	
	/*
	 * RESOURCE_ID & CONTENT_DESC - COMBINATION LOCATOR
	 * CALLS ANDROID COMBINATION LOCATOR METHODS AND PROVIDES THE STATUS OF THE RESULT.
	 * IF THE STATUS IS FALSE OR WITH ERRORS, IT WILL GO TO NEXT METHOD LEVEL
	 * WHILE THE STATUS IS TRUE WITHOUT ERRORS RETURN THE LOCATOR STATUS HERE
	 */
	public LocatorBuilderStatus buildResourceIDAndContentDescCombinationLocator(Node selectedNode, NodeList domPath, Document domObj) {

		logger.info("\n\n====AND COMBINATION STARTS====" +selectedNode.getNodeName());
		String locatorString = "";
		AndroidCombinationLocatorBuilder androidCombinationLocatorBuilder = new AndroidCombinationLocatorBuilder();
		LocatorBuilderStatus locatorBuilderStatus = new LocatorBuilderStatus();
		locatorBuilderStatus.setNextStrategy(true);

		// SAME FLOW AS THE RESOURCE_ID AND TEXT COMBINATION, BUT PAIRING RESOURCE_ID WITH
		// CONTENT_DESC.
		locatorString = androidCombinationLocatorBuilder.getResourceIDAndContentDescAttributeCombinationLocator(selectedNode, domPath);

		if (locatorString.length() > 0) {
			int objectCount = locatorVerification.verifyLocator(domObj, locatorString, selectedNode.getNodeName());
			if (objectCount == 1) {
				locatorBuilderStatus.setNextStrategy(false);	
			}else {
				locatorString = "";
			}
		}
		logger.info("\n====AND COMBINATION ENDS====");
		locatorBuilderStatus.setLocatorString(locatorString);
		return locatorBuilderStatus;
	}
	
	/*
	 * DATE PICKER LOCATOR
	 * CALLS ANDROID DROPDOWN LOCATOR METHODS AND PROVIDES THE RESULT
	 */
	public String buildDatePickerLocator(Node selectedNode, NodeList domPath, Document domObj) {
		AndroidDropDownLocatorBuilder androidDropDownLocatorBuilder = new AndroidDropDownLocatorBuilder();
		// THIS RESULT IS RETURNED AS A PLAIN STRING WITH NO VERIFICATION AND NO STATUS, SO THE
		// CALLER MUST HANDLE AN EMPTY OR NON-UNIQUE VALUE ITSELF.
		String locatorString = androidDropDownLocatorBuilder.buildDatePickerLocators(selectedNode, domPath, domObj);
		return locatorString;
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

		// RESOURCE_ID IS PASSED ON ITS OWN NEXT TO THE FULL ATTRIBUTE ARRAY. DOMPATH IS NOT
		// PASSED, SO THE BUILDER WORKS ONLY FROM SELECTEDNODE AND DOMOBJ.
		locatorString = followingSiblingLocatorBuilder.getFollowingSiblingLocator(AndroidAttributeType.RESOURCE_ID.getStringValue(), attributeTypeArray, 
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

		locatorString = precedingSiblingLocatorBuilder.getPrecedingSiblingLocator(AndroidAttributeType.RESOURCE_ID.getStringValue(), attributeTypeArray, 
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

		// SAME ARGUMENTS AS THE SIBLING BUILDERS: RESOURCE_ID, THE FULL ATTRIBUTE ARRAY, THE NODE
		// AND THE DOCUMENT.
		String locatorString = parentLocatorBuilder.getParentLocator(AndroidAttributeType.RESOURCE_ID.getStringValue(), attributeTypeArray, 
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

		String locatorString = childLocatorBuilder.getChildLocator(AndroidAttributeType.RESOURCE_ID.getStringValue(), attributeTypeArray, 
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
