/*
 * Mutable holder of a note's title, date, timestamp and page count with plain getters and setters;
 * nothing validates the values or keeps date and timestamp consistent.
 */
package unnamed;

import java.util.Date;

public class NoteInfo {

    public String title;
    public Date date;
    public long timestamp;
    public int pages;

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public int getPages() {
        return pages;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
