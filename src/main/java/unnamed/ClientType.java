package unnamed;

import android.text.TextUtils;

/**
 * Maps client kinds to the string codes "0", "1" and "2" and back.
 */
public enum ClientType {
    App("0"),
    Projection("1"),
    Web("2");

    public String value;

    ClientType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Builds a fresh array on each call, in declaration order.
     */
    public static ClientType[] valuesArray() {
        return new ClientType[]{App, Projection , Web};
    }

    /**
     * Null, empty or unmatched codes all give null, so callers must check the result; "1" gives
     * Projection.
     */
    public static ClientType fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (TextUtils.equals(value, App.getValue())) {
            return App;
        }
        if (TextUtils.equals(value, Projection.getValue())) {
            return Projection;
        }
        if (TextUtils.equals(value, Web.getValue())) {
            return Web;
        }
        return null;
    }


}
