/*
 * Holds one item's descriptive fields (title, path, author, summary, cover, an enabled flag and a
 * page count) plus a list of OssBucket entries, all as public fields with plain getters and
 * setters on top of BaseItem. The list is the only state with behavior: it starts empty, addItem
 * and clearItems act on whichever list is currently held, and getItems and setItems pass that list
 * by reference, so callers share it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemDetail extends BaseItem {
    public String title;
    public String path;
    public String author;
    public String summary;
    public String cover;
    public boolean enabled;
    public int pageCount;
    /**
     * Starts as an empty list so addItem works on a fresh instance; after setItems(null), addItem
     * and clearItems would throw NullPointerException.
     */
    public List<OssBucket> items = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addItem(OssBucket item) {
        this.items.add(item);
    }

    public void clearItems() {
        this.items.clear();
    }

    public List<OssBucket> getItems() {
        return this.items;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getPath() {
        return this.path;
    }

    public String getCover() {
        return this.cover;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setItems(List<OssBucket> items) {
        this.items = items;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
