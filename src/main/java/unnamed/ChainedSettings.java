/*
 * Resolves typed configuration values for one id by chaining a list of providers with a fallback
 * parent ConfigResult. Every typed getter builds a small Lookup callback and hands it to lookup,
 * which picks the first provider config reporting hasKey and runs the callback on it, otherwise
 * asks the parent the same way. getName, getAction and hasKey repeat that walk by hand, because
 * they test the result itself rather than hasKey. The thread flag from guard stays set for the
 * whole walk over sources and is cleared in finally, so a nested call on the same thread goes
 * straight to the parent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers queries from the sources' configs for this id first, then from the parent.
 * A per-thread flag keeps the sources from being consulted reentrantly.
 */
public class ChainedSettings implements ConfigResult {
    /**
     * Passed to each provider's getConfig; when empty, every query answers null or false without
     * asking sources or parent.
     */
    public String id;
    /**
     * Asked only after the sources give no answer; may be null, which makes the fallback answer
     * null or false.
     */
    public ConfigResult parent;
    /**
     * Providers in priority order; null entries are skipped, and a null or empty list sends every
     * query to the parent.
     */
    public List<ConfigProvider4> sources;
    /**
     * Supplies the per-thread AtomicBoolean through ExtensionRegistry.getOrCreateGuard; if other
     * objects are given the same ThreadLocal, a walk in one also makes them skip sources on that
     * thread.
     */
    public ThreadLocal<AtomicBoolean> guard;

    public ChainedSettings(String id,
            ConfigResult parent,
            List<ConfigProvider4> sources,
            ThreadLocal<AtomicBoolean> guard) {
        this.id = id;
        this.parent = parent;
        this.sources = sources;
        this.guard = guard;
    }


    @Override
    public List<Integer> getIntList(String key) {
        // Like every typed getter here, this only chooses which ConfigResult getter runs; choosing
        // the config is left to lookup.
        return lookup(key, new Lookup<List<Integer>>() {
            @Override
            public List<Integer> query(ConfigResult config, String key) {
                return config.getIntList(key);
            }
        });
    }

    @Override
    public List<Long> getLongList(String key) {
        return lookup(key, new Lookup<List<Long>>() {
            @Override
            public List<Long> query(ConfigResult config, String key) {
                return config.getLongList(key);
            }
        });
    }

    @Override
    public List<String> getStringList(String key) {
        return lookup(key, new Lookup<List<String>>() {
            @Override
            public List<String> query(ConfigResult config, String key) {
                return config.getStringList(key);
            }
        });
    }

    @Override
    public String getName() {
        // An empty id means no config can be fetched, so even the parent is not asked.
        if(TextUtils.isEmpty(this.id)) {
            return null;
        }
        AtomicBoolean inLookup = ExtensionRegistry.getOrCreateGuard(this.guard);
        if(this.sources != null && this.sources.size() > 0) {
            // Set while this thread is already inside a source walk; sources are then skipped, so
            // a provider that calls back in here cannot recurse into them.
            if(!inLookup.get()) {
                try {
                    inLookup.set(true);

                    for(ConfigProvider4 source : this.sources) {
                        if(source == null) {
                            continue;
                        }

                        ConfigResult config = source.getConfig(this.id);
                        if(config == null) {
                            continue;
                        }

                        String fallback = config.getName();
                        // An empty name does not end the walk: with sources naming "" then "Main",
                        // the result is "Main".
                        if(!TextUtils.isEmpty(fallback)) {
                            return fallback;
                        }
                    }
                }
                finally {
                    // Cleared in finally so an early return or a provider exception does not leave
                    // this thread locked out of the sources.
                    inLookup.set(false);
                }
            }
        }

        ConfigResult parent = this.parent;
        if(parent != null) {
            String parentFallback = parent.getName();
            // An empty parent name is turned into null.
            if(!TextUtils.isEmpty(parentFallback)) {
                return parentFallback;
            }
        }

        return null;
    }

    @Override
    public boolean hasKey(String key) {
        // An empty id alone answers false, even when the parent holds the key.
        if(TextUtils.isEmpty(this.id)) {
            return false;
        }
        AtomicBoolean inLookup = ExtensionRegistry.getOrCreateGuard(this.guard);
        if(this.sources != null && this.sources.size() > 0) {
            if(!inLookup.get()) {
                try {
                    inLookup.set(true);

                    for(ConfigProvider4 source : this.sources) {
                        if(source == null) {
                            continue;
                        }
                        ConfigResult config = source.getConfig(this.id);
                        // A config is asked only whether it holds the key; the first yes ends the
                        // search.
                        if(config != null && config.hasKey(key)) {
                            return true;
                        }
                    }
                }
                finally {
                    inLookup.set(false);
                }
            }
        }

        ConfigResult parentConfig = this.parent;
        if(parentConfig != null) {
            return parentConfig.hasKey(key);
        }

        return false;
    }

    @Override
    public List<Double> getDoubleList(String key) {
        return lookup(key, new Lookup<List<Double>>() {
            @Override
            public List<Double> query(ConfigResult config, String key) {
                return config.getDoubleList(key);
            }
        });
    }

    @Override
    public Double getDouble(String key) {
        return lookup(key, new Lookup<Double>() {
            @Override
            public Double query(ConfigResult config, String key) {
                return config.getDouble(key);
            }
        });
    }

    @Override
    public Action2 getAction() {
        if(TextUtils.isEmpty(this.id)) {
            return null;
        }

        AtomicBoolean inLookup = ExtensionRegistry.getOrCreateGuard(this.guard);
        if(this.sources != null && this.sources.size() > 0) {
            if(!inLookup.get()) {
                try {
                    inLookup.set(true);

                    for(ConfigProvider4 source : this.sources) {
                        if(source == null) {
                            continue;
                        }
                        ConfigResult config = source.getConfig(this.id);
                        if(config == null) {
                            continue;
                        }
                        Action2 action = config.getAction();
                        // Any non-null action wins; no key is involved, so no hasKey check
                        // applies.
                        if(action != null) {
                            return action;
                        }
                    }
                }
                finally {
                    inLookup.set(false);
                }
            }
        }

        ConfigResult parent = this.parent;
        if(parent != null) {
            // The parent's action is returned as is, null included.
            return parent.getAction();
        }

        return null;
    }

    @Override
    public Boolean getBoolean(String key) {
        return lookup(key, new Lookup<Boolean>() {
            @Override
            public Boolean query(ConfigResult config, String key) {
                return config.getBoolean(key);
            }
        });
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Integer getInt(String key) {
        return lookup(key, new Lookup<Integer>() {
            @Override
            public Integer query(ConfigResult config, String key) {
                return config.getInt(key);
            }
        });
    }

    @Override
    public Long getLong(String key) {
        return lookup(key, new Lookup<Long>() {
            @Override
            public Long query(ConfigResult config, String key) {
                return config.getLong(key);
            }
        });
    }

    @Override
    public String getString(String key) {
        return lookup(key, new Lookup<String>() {
            @Override
            public String query(ConfigResult config, String key) {
                return config.getString(key);
            }
        });
    }

    @Override
    public List<Boolean> getBooleanList(String key) {
        return lookup(key, new Lookup<List<Boolean>>() {
            @Override
            public List<Boolean> query(ConfigResult config, String key) {
                return config.getBooleanList(key);
            }
        });
    }

    /**
     * Shared walk behind every typed getter; the Lookup decides which getter runs on the chosen
     * config.
     */
    public final <T> T lookup(String key, Lookup<T> lookup) {
        if(TextUtils.isEmpty(this.id)) {
            return null;
        }

        AtomicBoolean inLookup = ExtensionRegistry.getOrCreateGuard(this.guard);
        if(this.sources != null && this.sources.size() > 0) {
            if(!inLookup.get()) {
                try {
                    inLookup.set(true);

                    for (ConfigProvider4 source : this.sources) {
                        if(source == null) {
                            continue;
                        }
                        ConfigResult config = source.getConfig(this.id);
                        if(config != null && config.hasKey(key)) {
                            // The first config that reports the key decides the answer: if its
                            // getter then yields null, that null is returned and later sources and
                            // the parent are not asked.
                            return lookup.query(config, key);
                        }
                    }
                }
                finally {
                    inLookup.set(false);
                }
            }
        }

        ConfigResult parent = this.parent;
        if(parent != null) {
            // The parent is queried only if it reports the key; otherwise the result is null.
            if (parent.hasKey(key)) {
                return lookup.query(this.parent, key);
            }
        }
        return null;
    }

    /**
     * Reads one typed value from a given config; lookup calls it at most once per query.
     */
    public interface Lookup<T> {
        T query(ConfigResult config, String key);
    }
}
