/*
 * An IntMapper that returns each input unchanged; INSTANCE is the shared copy, and the int
 * constructor ignores its argument.
 */
package unnamed;

public final class IdentityTransform implements IntMapper {
    public static final IdentityTransform INSTANCE = new IdentityTransform(0);

    public static IntMapper getInstance() {
        return INSTANCE;
    }

    public IdentityTransform() {
    }

    @Override
    public int map(int i) {
        return i;
    }

    public IdentityTransform(int i) {
    }
}
