/*
 * Keeps a process-wide registry of listeners keyed by event class and delivers each TreeNode2
 * event to the listeners registered for its exact runtime class. register, unregister and dispatch
 * are synchronized on the class, so they share one lock with the lazy creation in getInstance.
 * Separately, getInstance holds one shared EntryStore, built on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher3 {
    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully built object.
     */
    public static volatile EntryStore instance;
    public static final Map<Object, List<TreeNodeListener>> listeners = new HashMap();

    public static EntryStore getInstance() {
        // Checked once without the lock and again inside it, so concurrent first calls create only
        // one instance.
        if (instance == null) {
            synchronized (EventDispatcher3.class) {
                if (instance == null) {
                    instance = new DnsDataSourceImpl(DnsSettings.DEFAULT);
                }
            }
        }
        return instance;
    }

    public static synchronized void register(Class<TreeNode2> cls, TreeNodeListener treeNodeListener) {
        if (treeNodeListener == null) {
            return;
        }
        Map<Object, List<TreeNodeListener>> map = listeners;
        List<TreeNodeListener> arrayList = map.get(cls);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            map.put(cls, arrayList);
        }
        // Duplicates are not filtered: a listener registered twice is called twice for each event.
        arrayList.add(treeNodeListener);
    }

    public static synchronized void unregister(Class<TreeNode2> cls, TreeNodeListener treeNodeListener) {
        List<TreeNodeListener> list = listeners.get(cls);
        if (list != null) {
            // Removes only the first occurrence, so one unregister undoes one register. An emptied
            // list stays in the map.
            list.remove(treeNodeListener);
        }
    }

    public static synchronized void dispatch(TreeNode2 treeNode2) {
        List<TreeNodeListener> list;
        // The lookup uses getClass(), so listeners registered for a superclass are not called for
        // events of a subclass.
        if (treeNode2 == null || (list = listeners.get(treeNode2.getClass())) == null) {
            return;
        }
        // Listeners run while the class lock is held, so they must not register or unregister for
        // the same class inside onEvent, because that would change the list being iterated.
        for (TreeNodeListener treeNodeListener : list) {
            if (treeNodeListener != null) {
                treeNodeListener.onEvent(treeNode2);
            }
        }
    }
}
