/*
 * Subclass of ub6 built with a name and two false flags; it calls o(false) at construction and
 * makes j do nothing.
 */
package unnamed;

public class SilentWriter extends ub6 {
    public SilentWriter(String name) {
        super(name, false, false);
        o(false);
    }

    @Override
    public void j(la6 request) {
    }
}
