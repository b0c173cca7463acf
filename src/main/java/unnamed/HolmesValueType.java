/*
 * Tags a value kind with a fixed int code: Unknown 0, Int64 1, Double 2, String 3, which matches
 * declaration order. allValues builds a new array in that order on each call.
 */
package unnamed;

public enum HolmesValueType {
    HolmesValueTypeUnknown(0),
    HolmesValueTypeInt64(1),
    HolmesValueTypeDouble(2),
    HolmesValueTypeString(3);

    public final int value;
    HolmesValueType(int value){
        this.value=value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final HolmesValueType[] allValues() {
        return new HolmesValueType[]{
                HolmesValueTypeUnknown,
                HolmesValueTypeInt64,
                HolmesValueTypeDouble,
                HolmesValueTypeString
        };
    }
}
