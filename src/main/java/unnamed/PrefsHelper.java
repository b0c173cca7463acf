/*
 * Static helpers that write and read string values in a named SharedPreferences file opened in
 * private mode. The write methods commit synchronously and ignore commit's boolean result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class PrefsHelper {
    public static void putString(Context mContext,
                                 String preFileName, String name, String values) {
        // A null value writes nothing, so any existing entry stays as it was.
        if (values != null) {
            SharedPreferences settings = mContext.getSharedPreferences(
                    preFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putString(name, values);
                // commit writes to disk on the calling thread before returning.
                editor.commit();
            }
        }
    }

    public static void putStrings(Context mContext,
                                  String preFileName, Map<String, String> values) {
        // A null map writes nothing; an empty map still commits, with no changes.
        if (values != null) {
            SharedPreferences settings = mContext.getSharedPreferences(
                    preFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                Iterator iterator = values.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // With Android's editor, a null map value passed to putString removes that
                    // key.
                    editor.putString(key, values.get(key));
                }
                // All keys go through one editor, so they are committed together in a single
                // write.
                editor.commit();
            }
        }
    }
    /**
     * 读取保存的节点值
     */
    public static String getString2(Context mContext,
                                    String preFileName, String name, String defValue) {
        SharedPreferences settings = mContext.getSharedPreferences(
                preFileName, Context.MODE_PRIVATE);
        // Returns defValue when the name is absent; a stored value of a non-string type makes
        // getString throw ClassCastException.
        return settings.getString(name, defValue);
    }

}
