/*
 * Stand-in for AppMonitor's DimensionSet (Alibaba's mtl analytics SDK, which no registry serves):
 * the dimension names a monitor point is registered with.
 */
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class DimensionSet {
    private final Set<String> mNames = new LinkedHashSet<String>();

    public static DimensionSet create() {
        return new DimensionSet();
    }

    public DimensionSet addDimension(String name) {
        mNames.add(name);
        return this;
    }

    public Set<String> getNames() {
        return mNames;
    }

    /** True when every value's dimension is one of this set's names. */
    public boolean valid(DimensionValueSet values) {
        return values != null && mNames.containsAll(values.getMap().keySet());
    }

    @Override
    public String toString() {
        return mNames.toString();
    }
}
