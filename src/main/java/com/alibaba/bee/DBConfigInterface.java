package com.alibaba.bee;

/**
 * Switches the database layer reads.
 */
public abstract class DBConfigInterface {
    public abstract boolean getBooleanValue(String key, String defValue, boolean devDefVal);
}
