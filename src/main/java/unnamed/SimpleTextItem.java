/*
 * Holds a title and a subtitle string with plain getters and setters on top of BaseInfo; both
 * start null.
 */
package unnamed;

public class SimpleTextItem extends BaseInfo {
    public String title, subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
