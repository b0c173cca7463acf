package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/** Reads one value of the Gservices content provider (GservicesLoader). */
public final class GservicesContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private GservicesContract() {
    }

    /** The value of key, or defValue when the provider has none or does not answer. */
    public static String getString(ContentResolver resolver, String key, String defValue) {
        if (!ContentCache.contains(key)) {
            String value = null;
            Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] {key}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        value = cursor.getString(1);
                    }
                } finally {
                    cursor.close();
                }
            }
            ContentCache.put(key, value);
        }
        String value = ContentCache.get(key);
        return value != null ? value : defValue;
    }
}
