package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;

/**
 * The upload service's local cache, kept in the app's preferences under a key per file: the
 * finished result (media ids and md5, as JSON) that lets the same file skip a new upload, and the
 * resume record of an unfinished upload (UploadTaskBase2.toJsonString). remove drops the resume
 * record only, as a finished task removes it right after saving its result.
 */
public class UploadCache {
    private static final String PREFS = "upload_cache";
    private static final String RESULT = "result_";
    private static final String RECORD = "record_";

    public static final class UploadCacheHolder {
        public static final UploadCache INSTANCE = new UploadCache();

        public static UploadCache getInstance() {
            return INSTANCE;
        }
    }

    /** The key of one file as uploaded with the given extras: its path, size, change time and extras hashed. */
    public String createCacheKey(File file, String extras) {
        if (file == null) {
            return null;
        }
        String source = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified() + "|" + extras;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getCachedInfo(String key) {
        return read(RESULT, key);
    }

    public void saveResult(String key, String result) {
        write(RESULT, key, result);
    }

    public String findCacheKey(String key) {
        return read(RECORD, key);
    }

    public void saveRecord(String key, String record) {
        write(RECORD, key, record);
    }

    public void remove(String key) {
        write(RECORD, key, null);
    }

    private String read(String kind, String key) {
        SharedPreferences prefs = prefs();
        return prefs == null || TextUtils.isEmpty(key) ? null : prefs.getString(kind + key, null);
    }

    private void write(String kind, String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(kind + key).apply();
        } else {
            prefs.edit().putString(kind + key, value).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppConfigUtils.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
