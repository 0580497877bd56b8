package com.wellevik.locatorbuilder.models;

/**
 * Holds a built locator string and a flag; isNextStrategy and setNextStrategy both read and write
 * locatorCreated.
 */
public class LocatorBuilderStatus {
    private String locatorString;
    private boolean locatorCreated;

    public String getLocatorString() {
        return locatorString;
    }

    public void setLocatorString(String locatorString) {
        this.locatorString = locatorString;
    }

    public boolean isNextStrategy() {
    
        return locatorCreated;
    }

    public void setNextStrategy(boolean locatorCreated) {
        this.locatorCreated = locatorCreated;
    }
}
