/*
 * Holds a tag's name, list of item strings and enabled flag with plain getters and setters;
 * getItems returns the stored list itself, so callers can change it in place.
 */
package unnamed;

import java.util.ArrayList;

public class TagSettings extends BaseInfo {
    public String name;

    public ArrayList<String> items;

    public boolean enabled;


    public String getName() {
        return name;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean pEnabled) {
        this.enabled = pEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
