/*
 * Holds a mutable set of flags and a label for subclasses to share. active, visible and cacheable
 * start as true, role starts as AudioDevice2.Speaker, and text starts as null.
 */
package unnamed;

public abstract class ConfigBase {
    public boolean active = true;
    public AudioDevice2 role = AudioDevice2.Speaker;
    public boolean visible = true;
    /**
     * Nothing assigns this at construction, so getText returns null until setText is called.
     */
    public String text;
    public boolean cacheable = true;

    public AudioDevice2 getRole() {
        return this.role;
    }

    public String getText() {
        return this.text;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Any value is stored without checks, including null, which getRole then returns as is.
     */
    public void setRole(AudioDevice2 role) {
        this.role = role;
    }

    public void setCacheable(boolean story) {
        this.cacheable = story;
    }

    public void setVisible(boolean admin) {
        this.visible = admin;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setActive(boolean administrator) {
        this.active = administrator;
    }
}
