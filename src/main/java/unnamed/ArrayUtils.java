package unnamed;

import android.text.TextUtils;

/** Joins the permission names for the logs and reports ("a,b"; "" for none). */
public class ArrayUtils {

    public static String join(String[] items) {
        return items == null ? "" : TextUtils.join(",", items);
    }
}
