/*
 * Keeps tagged items in a concurrent map keyed by tag, so adding an item whose tag is already
 * present replaces the earlier entry. Lookup and removal by tag go straight to the map, while a
 * group lookup scans every stored value.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import androidx.annotation.NonNull;

public class ItemRegistry {
    public ConferenceClient host;

    public Map<String, TaggedItem> items;

    public ItemRegistry(@NonNull final ConferenceClient host) {
        this.items = new ConcurrentHashMap<>();
        this.host = host;
    }

    public void add(final TaggedItem item) {
        // A null item or an item with a null or empty tag is dropped without any error.
        if (item == null || TextUtils.isEmpty(item.getTag())) {
            return;
        }

        items.put(item.getTag(), item);
    }

    public TaggedItem get(final String tag) {
        return items.get(tag);
    }

    public List<TaggedItem> findByGroup(final String group) {
        List<TaggedItem> result = new LinkedList<>();

        // A null or empty group returns an empty list at once, without scanning.
        if (TextUtils.isEmpty(group)) {
            return result;
        }

        // Iterating a ConcurrentHashMap is weakly consistent, so items added or removed during the
        // scan may or may not appear, and the result order is not defined.
        for (TaggedItem item : items.values()) {
            if (item == null || !TextUtils.equals(item.getGroup(), group)) {
                continue;
            }

            result.add(item);
        }

        return result;
    }

    public void remove(final String tag) {
        // A null or empty tag is ignored, as in add.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        items.remove(tag);
    }
}
