/*
 * Stand-in for AppMonitor's MeasureSet (Alibaba's mtl analytics SDK, not served): the measure
 * names a monitor point is registered with.
 */
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class MeasureSet {
    private final Set<String> mNames = new LinkedHashSet<String>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public MeasureSet addMeasure(String name) {
        mNames.add(name);
        return this;
    }

    public Set<String> getNames() {
        return mNames;
    }

    /** True when every value's measure is one of this set's names. */
    public boolean valid(MeasureValueSet values) {
        return values != null && mNames.containsAll(values.getMap().keySet());
    }

    @Override
    public String toString() {
        return mNames.toString();
    }
}
