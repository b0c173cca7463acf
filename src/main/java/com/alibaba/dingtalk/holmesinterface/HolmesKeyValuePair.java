package com.alibaba.dingtalk.holmesinterface;

import kotlin.jvm.internal.Intrinsics;
import unnamed.HolmesValueType;
import unnamed.ye8;

public class HolmesKeyValuePair {
    @ye8
    private final String key;
    @ye8
    private final Object value;
    private final int holmesValueType;

    public final int getHolmesValueType() {
        return this.holmesValueType;
    }

    @ye8
    public final String getKey() {
        return this.key;
    }

    @ye8
    public final Object getValue() {
        return this.value;
    }

    /**
     * The type comes from the exact boxed class. 5L gives Int64, 1.5 gives Double and "a" gives
     * String, but an Integer 5, a Float or a Boolean all give Unknown.
     */
    public HolmesKeyValuePair(@ye8 String key, @ye8 Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        int valueType;
        if (this.value instanceof String) {
            valueType = HolmesValueType.HolmesValueTypeString.value;
        } else if (this.value instanceof Long) {
            valueType = HolmesValueType.HolmesValueTypeInt64.value;
        } else {
            valueType = this.value instanceof Double ? 
                HolmesValueType.HolmesValueTypeDouble.value : 
                HolmesValueType.HolmesValueTypeUnknown.value;
        }
        this.holmesValueType = valueType;
    }
}
