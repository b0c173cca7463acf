/*
 * Holds a mutable title and description on top of BaseInfo. The constructor assigns them through
 * the setters, so any subclass override of a setter is called during construction.
 */
package unnamed;

public class TitledItem extends BaseInfo {
    String title;
    String description;

    public TitledItem(String title, String description) {
        setTitle(title);
        setDescription(description);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
