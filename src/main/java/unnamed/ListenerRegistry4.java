/*
 * Hands lists of CloudItem to every registered ItemListener, passing each round through
 * CallbackDispatcher.runOnMain. The listener list is a static CopyOnWriteArrayList, so each round
 * iterates a snapshot, and adding or removing a listener meanwhile leaves a round already running
 * untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry4 {
    public static List<ItemListener> listeners = new CopyOnWriteArrayList<>();

  public static void dispatch(CloudItem item) {
    // A null item is dropped here, so listeners are never handed a list that holds null.
    if (item == null) return;
    final ArrayList<CloudItem> items = wrapInList(item);
    CallbackDispatcher.runOnMain(new Runnable() {
      @Override
      public void run() {
        for (ItemListener c : (List<ItemListener>) getListeners()) {
          c.onItems(items);
        }
      }
    });
  }

    public synchronized static void addListener(ItemListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }


    public synchronized static void removeListener(ItemListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public static List getListeners() {
      return listeners;
    }

  public static void notifyListeners(final ArrayList<CloudItem> items) {
    // Null or empty lists are dropped, so listeners are never called with nothing to process.
    if (items == null || items.isEmpty()) {
      return;
    }
    CallbackDispatcher.runOnMain(new Runnable() {
      @Override
      public void run() {
        for (ItemListener c : (List<ItemListener>) getListeners()) {
          c.onItems(items);
        }
      }
    });
  }

    public static ArrayList<CloudItem> wrapInList(CloudItem item) {
        ArrayList<CloudItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

}
