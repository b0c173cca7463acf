package unnamed;

import java.util.ArrayList;

/**
 * Told of the cloud setting items that changed.
 */
public interface ItemListener {
    void onItems(ArrayList<CloudItem> items);
}
