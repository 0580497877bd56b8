/*
 * Holds one XML element's tag name and a map of its attribute names to values. Both fields are
 * null until set, and the getter returns the stored map itself.
 */
package com.wellevik.locatorbuilder.models;

import java.util.HashMap;

public class XMLTag {

    private String tagName;
    private HashMap<String, String> attributeDetails;

    public HashMap<String, String> getAttributeDetails() {
  
        return attributeDetails;
    }

    public void setAttributeDetails(HashMap<String, String> attributeDetails) {
        this.attributeDetails = attributeDetails;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
