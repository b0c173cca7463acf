/*
 * Holds an immutable key and value, plus a type code fixed at construction from the value's
 * runtime class.
 */
package com.alibaba.dingtalk.holmesinterface;

import kotlin.jvm.internal.Intrinsics;
import unnamed.HolmesValueType;
import org.jetbrains.annotations.NotNull;

public class HolmesKeyValuePair {
    @NotNull
    private final String key;
    @NotNull
    private final Object value;
    private final int holmesValueType;

    public final int getHolmesValueType() {
        return this.holmesValueType;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public final Object getValue() {
        return this.value;
    }

    /**
     * Both arguments are null-checked before assignment, so a null key or value throws and no pair
     * is created.
     */
    public HolmesKeyValuePair(@NotNull String key, @NotNull Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        int valueType;
        // Only these exact boxed types count: 5L maps to the Int64 code, while an Integer 5 or a
        // Float falls through to Unknown, and 2.5 as a Double maps to the Double code.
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
