/*
 * Holds skin settings as string key-value pairs in a SkinStorage and notifies registered listeners
 * when the skin changes. Values are written in bulk through SkinConfigBuilder, whose apply
 * replaces the whole store. They are read through getInt, getString and getFilePath, which return
 * the default or null for an empty key. The ready flag gates notifications: before markReady,
 * notifyListeners does nothing, and afterwards it posts a pass over all listeners to the main
 * thread. The loaded flag in FlagHolder is separate. One shared instance comes from getInstance.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SkinManager {
    public static final String SWITCH_CHECK_COLOR = "switch@check_color";
    public static final String TOOLBAR_FG_COLOR = "toolbar@fg_color";
    public static final String HEAD_BG_COLOR = "head_bg_color";
    public static final String SKIN_GROUP = "skin_group";
    public static final String SKIN_COLOR = "skin_color";
    public static final String ORG_COLOR = "org_color";
    public static final int DEFAULT_MODE = 1;
    public FlagHolder loader = new FlagHolder();
    public SkinListenerRegistry listeners = new SkinListenerRegistry();
    public SkinStorage storage = new SkinStorage();
    public int mode = DEFAULT_MODE;
    /**
     * This is an AtomicBoolean, so markReady on one thread is seen by notifyListeners on another.
     */
    public AtomicBoolean ready = new AtomicBoolean(false);

    public SkinManager() {
    }

    public static SkinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SkinConfigBuilder newBuilder() {
        return new SkinConfigBuilder(this.storage);
    }

    public void markReady() {
        this.ready.set(true);
    }

    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // SkinStorage does the lookup and conversion; the default is passed through for it to use.
        return this.storage.getInt(key, defaultValue);
    }

    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.storage.getString(key);
    }

    public String getFilePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Returns the stored path only if a file exists there at call time. An empty key, a
        // missing value or a missing file all give null.
        String string = this.storage.getString(key);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (new File(string).exists()) {
            return string;
        }
        return null;
    }

    public int getCheckColor(int defaultValue) {
        return getInt(SWITCH_CHECK_COLOR, defaultValue);
    }

    public int getToolbarFgColor(int defaultValue) {
        return getInt(TOOLBAR_FG_COLOR, defaultValue);
    }

    public boolean isLoaded() {
        return this.loader.getEnabled();
    }

    public boolean isReady() {
        return this.ready.get();
    }

    public void notifyListeners() {
        // Calls made before markReady are dropped, not queued, so those changes are never
        // delivered later.
        if (!this.ready.get()) {
            return;
        }
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the runnable runs on the main thread, not when
                // notifyListeners is called. Listeners whose isSkinSupported is false are skipped.
                for (SkinAware skinAware : (ArrayList<SkinAware>) (ArrayList) SkinManager.this.listeners.getAll()) {
                    if (skinAware.isSkinSupported()) {
                        skinAware.onSkinChanged();
                    }
                }
            }
        });
    }

    public void addListener(SkinAware skinAware) {
        if (skinAware != null) {
            this.listeners.add(skinAware);
        }
    }

    public void removeListener(SkinAware skinAware) {
        if (skinAware != null) {
            this.listeners.remove(skinAware);
        }
    }

    public void setLoaded(boolean loaded) {
        this.loader.setEnabled(loaded);
    }

    /**
     * INSTANCE is created when SingletonHolder is first loaded, which is on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        public static final SkinManager INSTANCE = new SkinManager();
    }

    public static class SkinConfigBuilder {
        public HashMap<String, String> values;
        public SkinStorage storage;

        public SkinConfigBuilder(SkinStorage storage) {
            this.storage = storage;
            // The builder starts empty, not from the values currently in storage.
            this.values = new HashMap(8);
        }

        /**
         * Storage is cleared first, so keys not set on this builder are removed. For example,
         * storage holding a and b plus a builder holding only b leaves just b. This does not
         * notify listeners, and a null storage makes it a no-op.
         */
        public void apply() {
            if (this.storage != null) {
                this.storage.clear();
                this.storage.putAll(this.values);
            }
        }

        public SkinConfigBuilder putAll(Map<String, String> map) {
            // Unlike put, this copies entries without filtering empty keys or values.
            if (map != null && map.size() > 0) {
                this.values.putAll(map);
            }
            return this;
        }

        public SkinConfigBuilder put(String key, String value) {
            // Empty keys or values are skipped, so put cannot blank out an entry before apply.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.values.put(key, value);
            }
            return this;
        }

        public SkinConfigBuilder setCheckColor(String color) {
            if (!TextUtils.isEmpty(color)) {
                this.values.put(SkinManager.SWITCH_CHECK_COLOR, color);
            }
            return this;
        }

        public SkinConfigBuilder setFgColor(String color) {
            if (!TextUtils.isEmpty(color)) {
                this.values.put(SkinManager.TOOLBAR_FG_COLOR, color);
            }
            return this;
        }
    }
}
