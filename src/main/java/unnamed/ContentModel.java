/*
 * Mutable data holder with getters and setters for text fields, a count, an enabled flag and two
 * lists, one of device records and one of tags. The lists start empty and are exposed directly.
 * Changes made through getTags or getEntries and changes made through the add and clear methods
 * therefore act on the same list objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContentModel extends BaseItem {
    public String title;
    public String category;
    public boolean enabled;
    public String note;
    public String description;
    public int count;
    public String summary;
    public String imageUrl;
    public List<DeviceRecord> entries = new ArrayList<>();
    public List<String> tags = new ArrayList<>();

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change this model.
     */
    public List<String> getTags() {
        return this.tags;
    }

    public String getCategory() {
        return this.category;
    }

    public String getNote() {
        return this.note;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCount() {
        return this.count;
    }

    public String getSummary() {
        return this.summary;
    }

    public List<DeviceRecord> getEntries() {
        return this.entries;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCount(int val) {
        this.count = val;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEnabled(boolean entered) {
        this.enabled = entered;
    }

    /**
     * Appends without checking for duplicates, so the same tag can appear more than once.
     */
    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public void addEntry(DeviceRecord record) {
        this.entries.add(record);
    }

    public void clearTags() {
        this.tags.clear();
    }

    public void clearEntries() {
        this.entries.clear();
    }
}
