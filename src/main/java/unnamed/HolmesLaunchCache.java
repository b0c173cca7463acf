/*
 * Buffers log and trace events in memory, at most 1000 of them, and hands them to the resolved
 * Holmes interface in one flush. A single lazily built instance is reached through
 * Companion.getInstance, and the event list is read and written only inside methods synchronized
 * on that instance. The enabled flag separates the two phases: while it is false the add methods
 * append, and flush sets it to true so every later add is dropped. flush then either replays the
 * buffered events in order or discards them, and empties the list.
 */
package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HolmesLaunchCache {
    public static final int MAX_CACHE_SIZE = 1000;
    /**
     * False until flush runs; from then on addLog and addTrace return without storing anything.
     */
    public boolean enabled;

    @NonNull
    public final kotlin.Lazy events$delegate = kotlin.LazyKt.lazy(ListFactory.INSTANCE);

    @NonNull
    public static final Companion Companion = new Companion(null);

    @NonNull
    public static final kotlin.Lazy<HolmesLaunchCache> instance = kotlin.LazyKt.lazy(HolmesLaunchCacheFactory.INSTANCE);

    public static final kotlin.Lazy access$getInstance$cp() {
        return instance;
    }

    public final String createTimePrefix() {
        // Example: at 1234 ms this yields "LaunchCacheTime:1234: ", so addLog stores
        // "LaunchCacheTime:1234: boot" for message boot, or text ending in null for a null
        // message.
        return "LaunchCacheTime:" + System.currentTimeMillis() + ": ";
    }

    public final List<HolmesEvent> getEvents() {
        return (List) this.events$delegate.getValue();
    }

    public final synchronized void addLog(@Nullable String module, @Nullable String tag, @NonNull HolmesLevel level, @Nullable String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(level, "level");
        if (this.enabled) {
            return;
        }
        // Once 1000 events are held, new ones are silently dropped rather than evicting older
        // ones.
        if (getEvents().size() < 1000) {
            getEvents().add(new HolmesLogEntry(module, tag, level, null, null, null, createTimePrefix() + message));
        }
    }

    public final synchronized void addTrace(@Nullable String module, @Nullable String tag, @NonNull HolmesLevel level, @Nullable String action, @Nullable String user, @NonNull HolmesEventType event, int count, @Nullable List<? extends HolmesKeyValuePair> keyValues) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(level, "level");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        if (this.enabled) {
            return;
        }
        if (getEvents().size() < 1000) {
            // Trace entries count toward the same 1000-event cap as log entries.
            getEvents().add(new HolmesTraceEntry(module, tag, level, action, user, event, count, keyValues));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final HolmesLaunchCache getInstance() {
            // The first call forces the lazy singleton; later calls return the same object.
            return (HolmesLaunchCache) HolmesLaunchCache.access$getInstance$cp().getValue();
        }
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The parameter, not the field, decides whether buffered events are replayed (true) or thrown
     * away (false); either way the field becomes true first, so nothing added after this point is
     * cached.
     */
    public final synchronized void flush(boolean enabled) {
        this.enabled = true;
        HolmesInterface.Companion companion = HolmesInterface.Companion;
        companion.resolveInterfaceImpl().holmesLog("Holmes", "Holmes", HolmesLevel.HolmesLevelInfo, null, 0, null, "LaunchHolmesCache, size=" + getEvents().size() + ", enable=" + enabled);
        if (enabled) {
            HolmesInterface instance = companion.resolveInterfaceImpl();
            // Replays in insertion order; entries of any other HolmesEvent type are skipped.
            for (HolmesEvent holmesEvent : getEvents()) {
                if (!(holmesEvent instanceof HolmesLogEntry)) {
                    if (holmesEvent instanceof HolmesTraceEntry) {
                        HolmesTraceEntry holmesTraceEntry = (HolmesTraceEntry) holmesEvent;
                        instance.holmesTrace(holmesTraceEntry.module, holmesTraceEntry.tag, holmesTraceEntry.level, holmesTraceEntry.action, holmesTraceEntry.user, holmesTraceEntry.event, holmesTraceEntry.count, holmesTraceEntry.keyValues);
                    }
                } else {
                    HolmesLogEntry holmesLogEntry = (HolmesLogEntry) holmesEvent;
                    String module = holmesLogEntry.module;
                    String tag = holmesLogEntry.tag;
                    HolmesLevel level = holmesLogEntry.level;
                    String extra = holmesLogEntry.extra;
                    Integer code = holmesLogEntry.code;
                    // A null code is passed on as 0.
                    instance.holmesLog(module, tag, level, extra, code == null ? 0 : code.intValue(), holmesLogEntry.keyValues, holmesLogEntry.message);
                }
            }
        }
        // Cleared in both branches, so the buffered events are released whether or not they were
        // replayed.
        getEvents().clear();
        HolmesInterface.Companion.resolveInterfaceImpl().holmesLog("Holmes", "Holmes", HolmesLevel.HolmesLevelInfo, null, 0, null, "write LaunchHolmesCache to file finish");
    }
}
