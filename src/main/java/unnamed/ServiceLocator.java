/*
 * Resolves services by name from a map of definitions. get finds a name for a class from its
 * ViewName annotation, then resolve looks it up in ExtensionRegistry, whose settings may name the
 * actual service, and falls back to the given name. Before anything is built, checkSlots confirms
 * that each required key exists and that referenced services can resolve, recursing through
 * canResolve within a shared MAX_DEPTH budget. instantiate creates the object, caches CACHE-scoped
 * ones by name and hands settings to ConfigProvider3 components.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Service container that resolves services by name.
 *
 * <p>Setting names are looked up in the {@link ExtensionRegistry}; the service name found there
 * selects the {@link ServiceDefinition} whose factory creates the instance. Services with the
 * {@link ServiceScope#CACHE} scope are kept and reused. Required slots of a definition are
 * checked recursively before an instance is created.
 * </p>
 *
 * @see ConfigProvider3
 * @see ServiceScope
 * @see ChainedSettings
 */
public class ServiceLocator extends ServiceLocatorBase {
    /**
     * Set by the constructor, so the most recently built locator is returned, and it is null
     * before any is constructed.
     */
    public static volatile ServiceLocator instance;

    /**
     * The counter is shared by one whole check and only ever incremented, so this caps the total
     * number of checkSlots calls, not just nesting depth.
     */
    public static final int MAX_DEPTH = 16;

    /**
     * Definitions keyed by service name, kept as the caller's map.
     */
    public final Map<String, ServiceDefinition> factories;
    /**
     * CACHE-scoped objects keyed by the name passed to instantiate, a setting or fallback name,
     * not the service name; one definition reached through two settings gives two cached objects.
     */
    public final Map<String, Object> singletons;
    /**
     * Memo of class to annotation value; only non-empty names are stored, so a class without a
     * usable annotation is examined again on each call.
     */
    public final Map<Class<?>, String> classNames;

    public ServiceLocator(Map<String, ServiceDefinition> factories) {
        instance = this;
        this.factories = factories;
        singletons = new HashMap<>();
        classNames = new HashMap<>();
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    @Override
    public synchronized <T> T get(Class<T> theClass) {
        if (theClass == null) {
            return null;
        }

        String name = classNames.get(theClass);
        if (TextUtils.isEmpty(name)) {
            ViewName annotation = theClass.getAnnotation(ViewName.class);
            if (annotation != null) {
                name = annotation.value();
                if (!TextUtils.isEmpty(name)) {
                    classNames.put(theClass, name);
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // With a null setting name, resolve goes straight to its fallback branch, using the
        // annotation value both as the setting name and as the definition key.
        T ret = resolve(null, name, theClass, true);
        return ret;
    }

    @Override
    public boolean isEmptyValue(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof EmptyCheckable) {
            return ((EmptyCheckable)object).isEmpty();
        }
        return false;
    }

    /**
     * Tries the service named in settingName's settings, then, if useFallback is set,
     * fallbackName's definition with the same settings. When settingName is empty or has no
     * settings, it repeats that order using fallbackName as the setting name. It returns null when
     * no candidate passes checkSlots and yields an instance of t.
     */
    public <T> T resolve(String settingName, String fallbackName, Class<T> t, boolean useFallback) {
        if (t == null || factories == null) {
            return null;
        }

        // Get the setting content from the Extension Registry.
        if (!TextUtils.isEmpty(settingName)) {
            ConfigResult settings = ExtensionRegistry.instance.createProvider(settingName);
            if (settings != null) {
                // Extract the real name of the service.
                String serviceName = ((ChainedSettings) settings).getName();
                // Settings with no service name use the fallback definition even when useFallback
                // is false.
                if (TextUtils.isEmpty(serviceName)) {
                    if (TextUtils.isEmpty(fallbackName)) {
                        return null;
                    }
                    ServiceDefinition factory = factories.get(fallbackName);
                    if (factory != null && checkSlots(factory, settings, new AtomicInteger(0))) {
                        return instantiate(settingName, factory, settings, t);
                    }
                    return null;
                }

                ServiceDefinition factory = factories.get(serviceName);
                // A fresh counter per check gives each candidate the full MAX_DEPTH budget.
                if (factory != null && checkSlots(factory, settings, new AtomicInteger(0))) {
                    T ret = instantiate(settingName, factory, settings, t);
                    if (ret != null) {
                        return ret;
                    }
                }

                // Resolve from the fallback name if the specific service fails.
                if (useFallback) {
                    factory = factories.get(fallbackName);
                    if (factory != null && checkSlots(factory, settings, new AtomicInteger(0))) {
                        return instantiate(settingName, factory, settings, t);
                    }
                }
                return null;
            }
        }

        // We can't find the setting name, so use the fallback.
        if (!useFallback) {
            return null;
        }
        if (TextUtils.isEmpty(fallbackName)) {
            return null;
        }

        ConfigResult settings = ExtensionRegistry.instance.createProvider(fallbackName);
        // With no settings for the fallback name, its definition is used only if it declares no
        // dependencies, since checkSlots rejects null settings otherwise.
        if (settings == null) {
            ServiceDefinition factory = factories.get(fallbackName);
            if (factory != null && checkSlots(factory, null, new AtomicInteger(0))) {
                // The cache key is the fallback name, and a ConfigProvider3 component receives
                // null settings.
                return instantiate(fallbackName, factory, null, t);
            }
            return null;
        }

        // Same order as the setting branch, named service first and then the fallback definition,
        // but keyed by fallbackName.
        String serviceName = ((ChainedSettings) settings).getName();
        if (!TextUtils.isEmpty(serviceName)) {
            ServiceDefinition factory = factories.get(serviceName);
            if (factory != null && checkSlots(factory, settings, new AtomicInteger(0))) {
                T ret = instantiate(fallbackName, factory, settings, t);
                if (ret != null) {
                    return ret;
                }
            }
        }

        ServiceDefinition factory = factories.get(fallbackName);
        if (factory != null && checkSlots(factory, settings, new AtomicInteger(0))) {
            return instantiate(fallbackName, factory, settings, t);
        }
        return null;
    }

    /**
     * Resolves each non-empty setting name with useFallback off, so names with no settings are
     * skipped, though settings lacking a service name still use fallbackName. Failures are
     * dropped, and the result is null rather than empty when nothing resolves or the input is null
     * or empty.
     */
    public <T> List<T> resolveAll(List<String> settingNames, String fallbackName, Class<T> t) {
        if (settingNames == null || settingNames.isEmpty()) {
            return null;
        }
        if (t == null) {
            return null;
        }

        ArrayList<T> ret = new ArrayList<>();
        for (String settingName : settingNames) {
            if (TextUtils.isEmpty(settingName)) {
                continue;
            }

            T service = resolve(settingName, fallbackName, t, false);
            if (service != null) {
                ret.add(service);
            }
        }
        return ret.isEmpty() ? null : ret;
    }

    /**
     * Creates or retrieves a service instance from the given definition.
     * For CACHE scope, returns a cached instance if available and caches new instances.
     * The settings are bound to the instance if it implements ConfigProvider3.
     */
    public final synchronized <T> T instantiate(String name, ServiceDefinition definition,
            ConfigResult settings, Class<T> theClass) {
        T t = null;
        // Return the cached instance if there is one.
        if (definition.scope == ServiceScope.CACHE) {
            Object object = singletons.get(name);
            // isInstance is false for null, so a missing entry falls through; a cached object of
            // the wrong class is bypassed too, and the new one then replaces it in the cache.
            if (theClass.isInstance(object)) {
                return (T) object;
            }
        }
        ServiceInstanceFactory<?> factory = definition.factory;
        if (factory == null) {
            return null;
        }

        // Get instance.
        Object component = factory.create();
        // An object of the wrong type is discarded and never cached.
        if (!theClass.isInstance(component)) {
            return null;
        }

        // Only cache the singletons.
        if (definition.scope == ServiceScope.CACHE) {
            // Cached before configuration, so the stored object is the same one that receives
            // setConfig and initialize below.
            singletons.put(name, component);
        }

        // Bind the settings to the new component.
        if (component instanceof ConfigProvider3) {
            ((ConfigProvider3) component).setConfig(settings);

            // initialize runs only for ConfigProvider3 components, and only after their settings
            // are set.
            if (component instanceof Initializable) {
                ((Initializable) component).initialize();
            }
        }

        t = (T) component;

        return t;
    }

    /** Checks whether the required slots are filled in the settings recursively. */
    public final boolean checkSlots(ServiceDefinition definition, ConfigResult settings,
            AtomicInteger depth) {
        // When the budget is used up, debug builds throw and other builds treat the definition as
        // unresolvable: with MAX_DEPTH 16, the seventeenth checkSlots call in one check fails.
        if (depth == null || depth.get() >= MAX_DEPTH) {
            if (DebugConfig.INSTANCE.isDebugEnabled()) {
                throw new RuntimeException("required slots check too deep.");
            }
            return false;
        }
        depth.addAndGet(1);

        if (definition == null) {
            return false;
        }
        // No dependencies means the check passes even with null settings.
        if (definition.dependencies == null || definition.dependencies.isEmpty()) {
            return true;
        }
        if (settings == null) {
            return false;
        }

        for (ServiceDependency slot : definition.dependencies) {
            // Slots with no key are skipped rather than failing the check.
            if (slot == null || TextUtils.isEmpty(slot.key)) {
                continue;
            }
            if (!settings.hasKey(slot.key)) {
                return false;
            }
            // A reference slot's value names another setting; it is trimmed and a leading dollar
            // sign removed, so " $db " becomes "db", which must resolve with slot.serviceName as
            // its fallback.
            if (slot.isReference) {
                String name = settings.getString(slot.key);
                if (name != null) {
                    name = name.trim();
                    if (name.startsWith("$")) {
                        name = name.substring(1);
                    }
                }
                // A null value, meaning the key has no string, makes canResolve return false.
                if (!canResolve(name, slot.serviceName, depth)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Checks whether the instance with the requested name can be resolved or not. */
    public boolean canResolve(String settingName, String fallbackName, AtomicInteger depth) {
        // Mirrors resolve's lookup without creating anything, but it fails when the setting has no
        // registry entry and does not try the fallback after a missing named definition.
        if (factories == null || TextUtils.isEmpty(settingName)) {
            return false;
        }

        ConfigResult settings = ExtensionRegistry.instance.createProvider(settingName);
        if (settings == null) {
            return false;
        }

        String serviceName = ((ChainedSettings) settings).getName();
        if (TextUtils.isEmpty(serviceName)) {
            if (TextUtils.isEmpty(fallbackName)) {
                return false;
            }
            ServiceDefinition factory = factories.get(fallbackName);
            if (factory != null) {
                // The same counter is passed on, so nested references share one MAX_DEPTH budget.
                return checkSlots(factory, settings, depth);
            }
        } else {
            ServiceDefinition factory = factories.get(serviceName);
            if (factory != null) {
                return checkSlots(factory, settings, depth);
            }
        }
        return false;
    }
}
