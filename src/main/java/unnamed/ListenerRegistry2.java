/*
 * A static registry with two stores: a key-to-EventSubscriber map created lazily by initMap, and
 * an ItemHandler list created by init, which also constructs a RegistryBootstrap. notifyEvent
 * finds the subscriber by the event's key and posts its onEvent through
 * CallbackDispatcher.runOnMain, so delivery happens later and not inside the caller.
 * dispatchMessages likewise posts a pass over the handler list. The remove and notify methods do
 * nothing until the matching store exists, so calls made before any register or addEntry are
 * ignored.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry2 {
    public static volatile boolean initialized;
    public static List<ItemHandler> entries;
    public static Map<String, EventSubscriber> entryMap;

    public static void register(final EventSubscriber entry) {
        // The map is created before the null check, so even a null entry leaves entryMap non-null;
        // a later subscriber with the same key replaces the earlier one.
        initMap();
        if (entry == null) {
            return;
        }
        entryMap.put(entry.getKey(), entry);
    }

    public static void unregister(final EventSubscriber entry) {
        if (entry == null || entryMap == null) {
            return;
        }
        entryMap.remove(entry.getKey());
    }

    public static void addEntry(final ItemHandler entry) {
        init();
        if (entry == null) {
            return;
        }
        entries.add(entry);
    }

    public static void removeEntry(final ItemHandler entry) {
        if (!initialized || entry == null) {
            return;
        }
        entries.remove(entry);
    }

    public static void notifyEvent(KeyedEvent event) {
        if (entryMap == null || event == null) {
            return;
        }
        // Only the one subscriber stored under the event's key is notified; an unknown key returns
        // without posting anything.
        final EventSubscriber target = entryMap.get(event.key);
        if (target == null) {
            return;
        }
        CallbackDispatcher.runOnMain(new Runnable() {
            @Override
            public void run() {
                target.onEvent(event);
            }
        });
    }

    public static void dispatchMessages(final List<NoticeItem> messages) {
        if (!initialized || messages == null || messages.isEmpty()) {
            return;
        }
        CallbackDispatcher.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ItemHandler entry : entries) {
                    entry.getClass();
                }
            }
        });
    }

    public static synchronized void initMap() {
        if (entryMap == null) {
            // A ConcurrentHashMap lets notifyEvent and unregister read and remove without taking
            // the class lock that initMap holds.
            entryMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * Synchronized so two first callers cannot each create a list; initialized is set last and is
     * volatile, so a thread that reads true also sees the list.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // A copy-on-write list lets the posted loop in dispatchMessages iterate while other
        // threads add or remove handlers.
        entries = new CopyOnWriteArrayList<>();
        new RegistryBootstrap();
        initialized = true;
    }

    public static List getEntries() {
        return entries;
    }
}
