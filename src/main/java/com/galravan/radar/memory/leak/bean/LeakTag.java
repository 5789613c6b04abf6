/*
 * Holds the context recorded for a watched object: the page path array, the current page name and
 * its LeakType. All three are set only in the constructor and read back through getters.
 */
package com.galravan.radar.memory.leak.bean;

import org.json.JSONArray;

public class LeakTag {

    private JSONArray pagePathArray;

    private String currentPageName;
    private LeakType mLeakType;


    public LeakTag(JSONArray pagePathArray, String currentPageName, LeakType type) {
        this.pagePathArray = pagePathArray;
        this.currentPageName = currentPageName;
        this.mLeakType = type;
    }


    public String getCurrentPageName() {
        return currentPageName;
    }

    public LeakType getLeakType() {
        return mLeakType;
    }

    public JSONArray getPagePathArray() {
        return pagePathArray;
    }

}
