package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Discovers the {@link Initializer} components declared as metadata of the
 * {@link InitializationProvider} and creates them together with their dependencies.
 */
public final class StartupManager {

    public static final String TRACE_SECTION = "Startup";

    /**
     * Guards creation and replacement of the singleton, and resolve.
     */
    public static final Object LOCK = new Object();
    /**
     * volatile so the double-checked read in getInstance sees a fully constructed manager.
     */
    public static volatile StartupManager instance;
    @NonNull
    public final Set<Class<? extends Initializer<?>>> discoveredClasses;
    /**
     * The components returned by {@link Initializer#create(Context)}, keyed by
     * initializer class, so they may be retrieved.
     */
    @NonNull
    public final Map<Class<?>, Object> initializedComponents;
    @NonNull
    public final Context context;

    public StartupManager(@NonNull Context context) {
        // Holds the application context, so the singleton keeps no shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    @NonNull
    public static StartupManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the singleton; components created by the previous manager are not carried over.
     */
    public static void setInstance(@NonNull StartupManager newInstance) {
        synchronized (LOCK) {
            instance = newInstance;
        }
    }

    /**
     * Discovers {@link Initializer} classes declared as meta-data of the
     * {@link InitializationProvider} and initializes them.
     */
    public void discoverAndInit() {
        // A missing provider becomes a StartupException. The trace section is closed in every
        // case.
        try {
            Trace.beginSection(TRACE_SECTION);
            ComponentName provider = new ComponentName(this.context.getPackageName(),
                    InitializationProvider.class.getName());
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(provider,
                    PackageManager.GET_META_DATA);

            Bundle metadata = providerInfo.metaData;
            discoverComponents(metadata);
        } catch (PackageManager.NameNotFoundException exception) {
            throw new StartupException(exception);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Initializes components given metadata.
     *
     * @param metadata The metadata in the {@link InitializationProvider}.
     */
    public void discoverComponents(@Nullable Bundle metadata) {
        // Only meta-data entries whose value equals this string are treated as initializers. Each
        // key must be a loadable class name, or a StartupException is thrown. Classes not
        // implementing Initializer are skipped.
        String startupValue = this.context.getString(androidx.startup.R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One set serves the whole loop, because each component is removed from it once
                // created.
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startupValue.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
                            discoveredClasses.add(component);
                        }
                    }
                }

                // Covers classes found by earlier calls too; those already created are taken from
                // the map.
                for (Class<? extends Initializer<?>> component : discoveredClasses) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Returns the component created by the given {@link Initializer},
     * initializing it first if needed.
     */
    @NonNull
    public <T> T resolve(@NonNull Class<? extends Initializer<?>> component) {
        synchronized (LOCK) {
            //noinspection unchecked
            T instance = (T) initializedComponents.get(component);
            if (instance != null) {
                return instance;
            } else {
                //noinspection unchecked
                return (T) doInitialize(component, new HashSet<Class<?>>());
            }
        }
    }

    /**
     * Initializes a {@link Initializer} given its type, after its dependencies.
     *
     * @param component    The startup component.
     * @param initializing The set of components currently initializing. This is used to detect cycles.
     * @param <T>          The type for the initializer.
     * @return The result from {@link Initializer#create(Context)}.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public final <T> T doInitialize(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull Set<Class<?>> initializing) {
        boolean traceIsEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceIsEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // A component already on the current path means a cycle. Example: A depends on B and B
            // depends on A.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (initializedComponents.containsKey(component)) {
                result = initializedComponents.get(component);
            } else {
                // Added before the dependencies are created, so a path back to this component is
                // caught. It is removed only after create succeeds.
                initializing.add(component);
                try {
                    Initializer<?> initializer =
                            (Initializer<?>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>>
                            dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            // Dependencies already created are not revisited.
                            if (!initializedComponents.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                    // Runs after all dependencies exist, so create can look them up with
                    // getInstanceOf.
                    result = initializer.create(context);
                    initializing.remove(component);
                    initializedComponents.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            return (T) result;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Returns the instance for {@param component}, initializing it and all of its
     * dependencies recursively if needed.
     */
    @NonNull
    public <T> T getInstanceOf(
            @NonNull Class<? extends Initializer<T>> component) {
        return resolve(component);
    }

    /**
     * Returns if there is a {@link Initializer} instance
     * that was previously registered.
     */
    public boolean isDiscovered(@NonNull Class<? extends Initializer<?>> component) {
        return discoveredClasses.contains(component);
    }
}
