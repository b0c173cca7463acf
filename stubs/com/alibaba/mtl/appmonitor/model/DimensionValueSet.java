/*
 * Stand-in for AppMonitor's DimensionValueSet (Alibaba's mtl analytics SDK, not served): the
 * dimension values of one committed record.
 */
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class DimensionValueSet {
    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    public DimensionValueSet setValue(String name, String value) {
        mValues.put(name, value);
        return this;
    }

    public boolean isEmpty() {
        return mValues.isEmpty();
    }

    public Map<String, String> getMap() {
        return mValues;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
