/*
 * Builder-style registry that sorts keys into two maps. The one-shot map holds the shared default
 * factory, and the repeating map holds the shared default listener. register keeps each key in at
 * most one map by removing it from the other before putting it, so registering a key again after
 * its repeating flag changes moves it across. build wraps this registry in a RegistrySink, and the
 * static getters expose its fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TriggerRegistry {

    public final TriggerFactory factory;
    public final Map oneShotMap;
    public final Map repeatingMap;
    /**
     * Null until listener(...) sets it; that method returns this so calls can be chained before
     * build.
     */
    public TriggerListener listener = null;

    public static final TriggerFactory defaultFactory = new DefaultTriggerFactory(0);
    public static final TriggerListener defaultListener = new DefaultTriggerListener(0);

    public TriggerRegistry(TriggerFactory factory, RegistryOptions options) {
        this.factory = factory;
        oneShotMap = new HashMap();
        repeatingMap = new HashMap();
    }

    public static TriggerListener getListener(TriggerRegistry registry) {
        return registry.listener;
    }

    public static TriggerFactory getFactory(TriggerRegistry registry) {
        return registry.factory;
    }

    public static Map getRepeatingMap(TriggerRegistry registry) {
        return registry.repeatingMap;
    }

    public static Map getOneShotMap(TriggerRegistry registry) {
        return registry.oneShotMap;
    }

    public final TriggerRegistry listener(TriggerListener listener) {
        this.listener = listener;
        return this;
    }

    public final LogSink2 build() {
        return new RegistrySink(this, null);
    }

    /**
     * The key's repeating flag alone chooses the map, and the key is first checked by
     * Preconditions7.checkNotNull. Every key in the same map gets the same shared default value.
     */
    public final void register(NamedType key) {
        Preconditions7.checkNotNull(key, "key");
        boolean repeating = key.repeating;
        if (repeating) {
            TriggerListener listenerValue = defaultListener;
            if (!repeating) {
                throw new IllegalArgumentException("key must be repeating");
            }
            oneShotMap.remove(key);
            repeatingMap.put(key, listenerValue);
            return;
        }
        TriggerFactory factoryValue = defaultFactory;
        repeatingMap.remove(key);
        oneShotMap.put(key, factoryValue);
    }
}
