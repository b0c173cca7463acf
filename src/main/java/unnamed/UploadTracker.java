/*
 * Process-wide registry that tracks upload keys from pending to completed and keeps a string
 * result per completed key. Nothing is recorded until enable() is called, and nothing here turns
 * it off again. A key moves through addPending, then markCompleted or completeWithValue, then
 * getResult, takeResult or discard.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UploadTracker {

    /**
     * A concurrent set backed by ConcurrentHashMap, so threads can add and remove keys at the same
     * time.
     */
    public static Set<String> pendingIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static ConcurrentHashMap<String, String> results = new ConcurrentHashMap<>();

    public static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    /**
     * Returns AppConfigUtils.getCallStackString(), the same source generateRequestId uses.
     */
    public static String generateId() {
        return AppConfigUtils.getCallStackString();
    }

    public static void discard(String uploadKey) {
        if (enabled && !TextUtils.isEmpty(uploadKey)) {
            try {
                pendingIds.remove(uploadKey);
                results.remove(uploadKey);
            } catch (Exception e) {
            }
        }
    }

    public static void addPending(String uploadKey) {
        if (enabled && !TextUtils.isEmpty(uploadKey)) {
            pendingIds.add(uploadKey);
        }
    }


    public static void markCompleted(String uploadKey) {
        if (!enabled) {
            return;
        }
        completeWithValue(uploadKey, null);
    }

    /**
     * Does not check enabled, but a key can complete only if it is in pendingIds, which addPending
     * fills only while enabled. A key completes once: remove returns false afterwards, so a second
     * call changes nothing.
     */
    public static void completeWithValue(String uploadKey, String value) {
        if (!TextUtils.isEmpty(uploadKey)) {
            if (pendingIds.remove(uploadKey)) {
                // An empty value is replaced by AppConfigUtils.getCallStackString(). A result is stored
                // only if that is non-empty.
                if (TextUtils.isEmpty(value)) {
                    value = AppConfigUtils.getCallStackString();
                }
                if (!TextUtils.isEmpty(value)) {
                    results.put(uploadKey, value);
                }
            }
        }
    }

    public static String generateRequestId() {
        return AppConfigUtils.getCallStackString();
    }

    public static boolean isPending(String uploadKey) {
        if (enabled && !TextUtils.isEmpty(uploadKey)) {
            return pendingIds.contains(uploadKey);
        }
        return false;
    }

    public static String getResult(String uploadKey) {
        if (!enabled) {
            return null;
        }
        // Reads without removing. A null key throws NullPointerException here, because
        // ConcurrentHashMap rejects null keys.
        return results.get(uploadKey);
    }

    public static String takeResult(String uploadKey) {
        if (!enabled) {
            return null;
        }
        // Removes the result as it returns it, so a second call for the same key returns null.
        return results.remove(uploadKey);
    }
}
