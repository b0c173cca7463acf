/*
 * Forwards boolean config lookups to a delegate that is set later. Until one is set, it falls back
 * to the caller's default.
 */
package com.alibaba.bee;

public class DBConfigInterfaceProxy extends DBConfigInterface {
    /**
     * Stays null until setDBConfigInterface is called. Passing null later restores the fallback.
     */
    private DBConfigInterface mDBConfigInterface = null;

    @Override
    public boolean getBooleanValue(String key, String defValue, boolean devDefVal) {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        DBConfigInterface configInterface = this.mDBConfigInterface;
        if (configInterface != null) {
            return configInterface.getBooleanValue(key, defValue, devDefVal);
        }
        // Fallback returns devDefVal and ignores the String defValue: with no delegate,
        // getBooleanValue("k", "true", false) yields false.
        return devDefVal;
    }

    public void setDBConfigInterface(DBConfigInterface configInterface) {
        this.mDBConfigInterface = configInterface;
    }
}
