/*
 * Packs one preferences operation into a Bundle that can travel through a ContentProvider call:
 * the operation code, the caller's application uid and, when the operation needs them, the key,
 * the value type and one value. The static factories fill in what each operation needs, and the
 * typed put methods then store the value. Both the request payload and the provider's reply use
 * the shared key_value slot. Operation and value type are written as enum ordinals and read back
 * with fromCode and fromInt, which works because each constant's declared number equals its
 * ordinal.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.os.Bundle;

import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Set;

public class CommandBundle {

    /**
     * Bundle keys shared by the client and the provider; keyValue carries the payload on a request
     * and the result on a reply.
     */
    public static final String keyCommand = "key_command";
    public static final String keyValue = "key_value";
    public static final String keyAppUid = "key_app_uid";
    public static final String keyValueKey = "key_value_key";
    public static final String keyValueType = "key_value_type";
    public static final String keyDefaultValue="key_default_value";

    public enum ValueType {
        TYPE_INTEGER(0),
        TYPE_LONG(1),
        TYPE_FLOAT(2),
        TYPE_BOOLEAN(3),
        TYPE_STRING(4),
        TYPE_STRING_SET(5);

        public int value;

        ValueType(int value) {
            this.value = value;
        }

        /**
         * Maps the number written by putValueType back to a constant; any number outside 0 to 5
         * gives null instead of an exception.
         */
        public static ValueType fromInt(int v) {
            switch (v) {
                case 0:
                    return TYPE_INTEGER;
                case 1:
                    return TYPE_LONG;
                case 2:
                    return TYPE_FLOAT;
                case 3:
                    return TYPE_BOOLEAN;
                case 4:
                    return TYPE_STRING;
                case 5:
                    return TYPE_STRING_SET;
                default:
                    return null;
            }
        }
    }

    public enum Operation {
        GET(0),
        CONTAINS(1),
        EDITOR_PUT(2),
        EDITOR_CLEAR(3),
        EDITOR_REMOVE(4),
        EDITOR_APPLY(5),
        EDITOR_COMMIT(6);

        public int code;

        Operation(int code) {
            this.code = code;
        }

        /**
         * Maps the stored command number back to a constant; any number outside 0 to 6 gives null.
         */
        public static Operation fromCode(int c) {
            switch (c) {
                case 0:
                    return GET;
                case 1:
                    return CONTAINS;
                case 2:
                    return EDITOR_PUT;
                case 3:
                    return EDITOR_CLEAR;
                case 4:
                    return EDITOR_REMOVE;
                case 5:
                    return EDITOR_APPLY;
                case 6:
                    return EDITOR_COMMIT;
                default:
                    return null;
            }
        }
    }

    public Bundle bundle;
    public Operation operation;
    public ValueType valueType;

    /**
     * The command is written as operation.ordinal() rather than code, and the two agree for every
     * constant, for example EDITOR_PUT has ordinal 2 and code 2. The application uid is recorded
     * under keyAppUid for every command.
     */
    public CommandBundle(Operation operation) {
        this.operation = operation;
        this.bundle = new Bundle();
        bundle.putInt(keyCommand, operation.ordinal());
        bundle.putInt(keyAppUid, CommonUtils.getApplicationUid(null));
    }

    public static CommandBundle newGetCommand(ValueType valueType, String key) {
        CommandBundle result = new CommandBundle(Operation.GET);
        result.putValueType(valueType);
        result.putKey(key);
        return result;
    }

    public static CommandBundle newPutCommand(ValueType valueType, String key) {
        CommandBundle result = new CommandBundle(Operation.EDITOR_PUT);
        result.putValueType(valueType);
        result.putKey(key);
        return result;
    }

    /**
     * A remove command needs only the key, and a clear command carries nothing beyond its
     * operation and uid.
     */
    public static CommandBundle newRemoveCommand(String key) {
        CommandBundle result = new CommandBundle(Operation.EDITOR_REMOVE);
        result.putKey(key);
        return result;
    }

    public static CommandBundle newClearCommand() {
        return new CommandBundle(Operation.EDITOR_CLEAR);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void putKey(String key) {
        bundle.putString(keyValueKey, key);
    }

    public void putValueType(ValueType type) {
        // The ordinal stored here is what the provider reads back with fromInt, for example
        // TYPE_FLOAT is stored as 2.
        bundle.putInt(keyValueType, type.ordinal());
    }

    /**
     * Every typed put writes to the same keyValue slot, so a later put of any type replaces the
     * earlier value.
     */
    public void putBooleanValue(boolean value) {
        bundle.putBoolean(keyValue, value);
    }

    public void putStringValue(String value) {
        bundle.putString(keyValue, value);
    }

    public void putStringSetValue(Set<String> value) {
        // Bundle has no set type, so the set travels as an ArrayList and the receiving side
        // rebuilds a HashSet; a null set stays null.
        bundle.putStringArrayList(keyValue, value != null ? new ArrayList<String>(value) : null);
    }

    public void putLongValue(long value) {
        bundle.putLong(keyValue, value);
    }

    public void putIntValue(int value) {
        bundle.putInt(keyValue, value);
    }

    public void putFloatValue(float value) {
        bundle.putFloat(keyValue, value);
    }
}
