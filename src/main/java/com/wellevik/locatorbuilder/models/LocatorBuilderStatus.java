package com.wellevik.locatorbuilder.models;

/**
 * Holds a built locator string and whether the caller must go on to the next strategy.
 */
public class LocatorBuilderStatus {
    private String locatorString;
    private boolean nextStrategy;

    public String getLocatorString() {
        return locatorString;
    }

    public void setLocatorString(String locatorString) {
        this.locatorString = locatorString;
    }

    public boolean isNextStrategy() {
    
        return nextStrategy;
    }

    public void setNextStrategy(boolean nextStrategy) {
        this.nextStrategy = nextStrategy;
    }
}
