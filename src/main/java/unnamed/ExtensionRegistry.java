/*
 * Decides whether a config key is available and builds chained settings for it from a base map and
 * from extension providers loaded through ServiceLocator. isAllowed lets the first extension that
 * knows the key decide and falls back to the base map. A per-thread flag makes a lookup made from
 * inside an extension skip the extensions. The registry listens to every loaded provider and
 * relays changes to registered VisibilityCallbacks. The constructor publishes itself as the static
 * instance that getInstance returns.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExtensionRegistry implements ConfigListener {

    /**
     * Base config entries by key. When this map is null, isAllowed answers false for any key no
     * extension settles, and createProvider passes no base entry.
     */
    public final Map<String, ConfigResult> providers;

    /**
     * Extension providers appended by loadExtensions and consulted in list order before the base
     * map; null entries are kept but skipped.
     */
    public final List<ConfigProvider4> extensions;

    /**
     * Per-thread flag that is set while the extensions are being queried.
     */
    public final ThreadLocal<AtomicBoolean> recursionGuard;

    // Listeners held weakly.
    public final WeakHashMap<VisibilityCallback, Void> listeners;
    // Strong references for listeners registered through addListener.
    public final HashSet<VisibilityCallback> strongListeners;

    /**
     * Set by the constructor, so it refers to the most recently constructed registry and is null
     * before any exists.
     */
    public volatile static ExtensionRegistry instance;

    public ExtensionRegistry(Map<String, ConfigResult> providers) {
        instance = this;
        this.providers = providers;
        this.extensions = new ArrayList<ConfigProvider4>();
        recursionGuard = new ThreadLocal<AtomicBoolean>();
        listeners = new WeakHashMap<VisibilityCallback, Void>();
        strongListeners = new HashSet<VisibilityCallback>();
    }

    public static ExtensionRegistry getInstance() {
        return instance;
    }

    /**
     * Registers this registry as listener on each loaded provider so that their changes reach
     * onConfigChanged. Returns quietly when there is no factory or no extension.
     */
    public void loadExtensions() {
        ConfigExtensions factory = ServiceLocator.instance.resolve("configExtension", "configExtension", ConfigExtensions.class, false);
        if (factory == null) {
            return;
        }
        List<? extends ConfigProvider4> loaded = factory.extensions();
        if (loaded == null || loaded.isEmpty()) {
            return;
        }
        extensions.addAll(loaded);

        for (ConfigProvider4 provider : loaded) {
            if (provider == null) {
                continue;
            }
            provider.setListener(this);
        }
    }

    /**
     * Returns null for an empty key or one that isAllowed rejects. Otherwise the chained settings
     * share this registry's extension list and per-thread guard.
     */
    public ConfigResult createProvider(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!isAllowed(key)) {
            return null;
        }

        ConfigResult mainConfig = null;
        if (providers != null) {
            mainConfig = providers.get(key);
        }

        return new ChainedSettings(key, mainConfig, extensions, recursionGuard);
    }

    /**
     * The first extension that returns settings for the key decides: DELETE means not allowed and
     * any other action means allowed, even when the base map lacks the key. Only when no extension
     * answers, or the call is nested inside an extension lookup, does the base map decide,
     * rejecting absent or DELETE entries.
     */
    public boolean isAllowed(final String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // extensions are skipped when this thread is already inside an extension lookup
        final AtomicBoolean recursionEntry = getOrCreateGuard(recursionGuard);
        if (extensions.size() > 0 && !recursionEntry.get()) {
            try {
                recursionEntry.set(true);

                for (ConfigProvider4 extension : extensions) {
                    if (extension == null) {
                        continue;
                    }
                    final ConfigResult settings = extension.getConfig(key);
                    if (settings == null) {
                        continue;
                    }
                    final Action2 action = settings.getAction();
                    if (action == Action2.DELETE) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } finally {
                // Reset runs after the loop, also on an early return or an exception from an
                // extension. Nested calls never reach it because they skip this block.
                recursionEntry.set(false);
            }
        }
        if (providers == null) {
            return false;
        }
        final ConfigResult settings = providers.get(key);
        if (settings == null) {
            return false;
        }
        return settings.getAction() != Action2.DELETE;
    }

    /**
     * Creates the calling thread's guard lazily, starting at false.
     */
    public static AtomicBoolean getOrCreateGuard(ThreadLocal<AtomicBoolean> threadLocal) {
        AtomicBoolean guard = threadLocal.get();
        if (guard == null) {
            guard = new AtomicBoolean(false);
            threadLocal.set(guard);
        }
        return guard;
    }

    /**
     * Iterates over a copy, so a callback can add or remove listeners without breaking the loop.
     * Every read and change of the listener sets goes through TaskPoster.post (the main thread).
     */
    @Override public void onConfigChanged() {
        TaskPoster.post(new Runnable() {
            @Override
            public void run() {
                final HashSet<VisibilityCallback> cs = new HashSet<VisibilityCallback>(listeners.keySet());

                for (VisibilityCallback c : cs) {
                    if (c == null) {
                        continue;
                    }
                    c.onChanged();
                }
            }
        });
    }

    public void addListener(final VisibilityCallback listener) {
        TaskPoster.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listeners.put(listener, null);
                strongListeners.add(listener);
            }
        });
    }

    /**
     * Only the weak entry is stored, so the listener stops receiving changes once nothing else
     * references it and it is collected.
     */
    public void addWeakListener(final VisibilityCallback listener) {
        TaskPoster.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listeners.put(listener, null);
            }
        });
    }

    /**
     * Same effect as unregisterListener: the posted task removes the listener from both sets.
     */
    public void removeListener(final VisibilityCallback listener) {
        TaskPoster.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listeners.remove(listener);
                strongListeners.remove(listener);
            }
        });
    }

    public void unregisterListener(final VisibilityCallback listener) {
        TaskPoster.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listeners.remove(listener);
                strongListeners.remove(listener);
            }
        });
    }


}
