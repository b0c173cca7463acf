/*
 * Key-value store over a private SharedPreferences file named by the constructor argument and
 * opened from AppContextHolder3.appContext. Reads go straight to the SharedPreferences object.
 * Writes, removals and clear are staged in one lazily created Editor and persisted only when
 * save() calls apply(), so unsaved values are not readable. From clear() until the next save,
 * every getter returns its default and getAll returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;

import java.util.Map;

public class SharedPreferencesStorage implements KeyValueStorer {
    /**
     * Volatile and set by clear(); save() resets it, so reads fall back to defaults even before
     * the clear is applied.
     */
    public volatile boolean cleared;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SharedPreferencesStorage(String name) {
        this.prefs = AppContextHolder3.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final synchronized void ensureEditor() {
        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
    }

    @Override
    public synchronized void clear() {
        ensureEditor();
        if (this.editor != null) {
            // Android applies an editor's clear before its puts, regardless of call order, so
            // values put before or after clear() in the same batch survive save().
            this.editor.clear();
        }
        this.cleared = true;
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        try {
            if (!this.cleared) {
                if (this.prefs != null) {
                    return this.prefs.getAll();
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception from getAll is logged under the LocationKeyValue tag and turned into
            // null.
            ALLog.e("LocationKeyValue", e);
            return null;
        }
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        // SharedPreferences getters throw ClassCastException when the key holds another type;
        // unlike getAll, these methods do not catch it.
        return !this.cleared && this.prefs != null ? this.prefs.getBoolean(key, defValue) : defValue;
    }

    @Override
    public synchronized double getDouble(String key, double defValue) {
        // Doubles are kept as floats, so precision is lost: 0.1 written with putDouble reads back
        // as 0.10000000149011612. A missing key returns the default after the same narrowing.
        return !this.cleared && this.prefs != null ? this.prefs.getFloat(key, (float) defValue) : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        return !this.cleared && this.prefs != null ? this.prefs.getFloat(key, defValue) : defValue;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        return !this.cleared && this.prefs != null ? this.prefs.getInt(key, defValue) : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        return !this.cleared && this.prefs != null ? this.prefs.getLong(key, defValue) : defValue;
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        return !this.cleared && this.prefs != null ? this.prefs.getString(key, defValue) : defValue;
    }

    @Override
    public synchronized void putBoolean(String key, boolean value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putBoolean(key, value);
        }
    }

    @Override
    public synchronized void putDouble(String key, double value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putFloat(key, (float) value);
        }
    }

    @Override
    public synchronized void putFloat(String key, float value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putFloat(key, value);
        }
    }

    @Override
    public synchronized void putInt(String key, int value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putInt(key, value);
        }
    }

    @Override
    public synchronized void putLong(String key, long value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putLong(key, value);
        }
    }

    @Override
    public synchronized void putString(String key, String value) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.putString(key, value);
        }
    }

    @Override
    public void remove(String key) {
        ensureEditor();
        if (this.editor != null) {
            this.editor.remove(key);
        }
    }

    @Override
    public synchronized void save() {
        if (this.editor != null) {
            // apply() writes asynchronously and reports no result; the same editor is kept for
            // later batches.
            this.editor.apply();
        }
        this.cleared = false;
    }
}
