/*
 * Mutable holder of one task's descriptive fields, with plain getters and setters and no
 * validation.
 */
package unnamed;

public final class TaskInfo {

    public String title;
    /**
     * Starts at -1, as do startTime, endTime and channel; getters return -1 until a setter runs.
     */
    public int priority = -1;
    public String path;
    public String summary;
    public long startTime = -1;
    public long endTime = -1;
    /**
     * Stored and returned by reference, so changes made by either side show through the other.
     */
    public int[] indexes;
    public int channel = -1;

    /**
     * code defaults to 0 and enabled to false, so unlike the -1 fields, neither has a distinct
     * unset value.
     */
    public int code;
    public String mimeType;
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Deprecated
    public int[] getIndexes() {
        return indexes;
    }

    @Deprecated
    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
