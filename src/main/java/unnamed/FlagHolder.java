/*
 * A boolean flag in a volatile field, so writes are visible across threads.
 */
package unnamed;

public class FlagHolder {
    public volatile boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
