/*
 * Threads groups through a circular doubly linked list around a sentinel head, plus a map from key
 * to group, so put, get and removeLast find or move a group without scanning. Groups near
 * head.next were fetched most recently and those near head.prev least recently. Each group's
 * values behave as a stack: the last value added is the first taken.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped under equal keys; groups are kept in least-recently-used order (get moves a group
 * to the front) and removeLast takes a value from the least recently used non-empty group. A key
 * already held is handed back to its pool (run) and the held one is used instead.
 */
public class GroupedLinkedMap<K extends ActionCallback2, V> {
    public final Group<K, V> head = new Group<>(null);
    public final Map<K, Group<K, V>> keyToGroup = new HashMap<>();

    public void put(K key, V value) {
        Group<K, V> group = keyToGroup.get(key);
        if (group == null) {
            group = new Group<>(key);
            // New groups join at the least recently used end, so a group filled only by put is the
            // first one removeLast drains.
            linkBefore(group, head);
            keyToGroup.put(key, group);
        } else {
            key.run();
        }
        group.values.add(value);
    }

    public V get(K key) {
        Group<K, V> group = keyToGroup.get(key);
        if (group == null) {
            group = new Group<>(key);
            keyToGroup.put(key, group);
        } else {
            key.run();
        }
        // Unlinking a freshly built group is harmless because it still points to itself; either
        // way the group ends up right after head.
        unlink(group);
        linkAfter(group, head);
        // Null when the group is empty; the empty group stays linked until removeLast drops it.
        return group.removeLast();
    }

    public V removeLast() {
        Group<K, V> last = head.prev;
        while (last != head) {
            V removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // Empty groups are dropped from both the list and the map, their key is handed to run,
            // and the walk moves toward head. For example, with an empty group A at the tail and B
            // holding one value before it, A is removed and B's value is returned.
            Group<K, V> empty = last;
            last = last.prev;
            unlink(empty);
            keyToGroup.remove(empty.key);
            empty.key.run();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (Group<K, V> current = head.next; current != head; current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.values.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    public static <K, V> void linkAfter(Group<K, V> group, Group<K, V> anchor) {
        group.prev = anchor;
        group.next = anchor.next;
        group.next.prev = group;
        anchor.next = group;
    }

    public static <K, V> void linkBefore(Group<K, V> group, Group<K, V> anchor) {
        group.next = anchor;
        group.prev = anchor.prev;
        group.prev.next = group;
        anchor.prev = group;
    }

    public static <K, V> void unlink(Group<K, V> group) {
        group.prev.next = group.next;
        group.next.prev = group.prev;
        group.prev = group;
        group.next = group;
    }

    public static class Group<K, V> {
        public final K key;
        public final List<V> values = new ArrayList<>();
        public Group<K, V> next = this;
        public Group<K, V> prev = this;

        public Group(K key) {
            this.key = key;
        }

        public V removeLast() {
            int size = values.size();
            return size > 0 ? values.remove(size - 1) : null;
        }
    }
}
