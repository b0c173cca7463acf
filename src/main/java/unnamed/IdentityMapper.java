/*
 * Returns every argument unchanged; INSTANCE is one shared mapper that getInstance hands out, so
 * callers need not allocate their own.
 */
package unnamed;

public final class IdentityMapper implements Transformer3 {

    public static final IdentityMapper INSTANCE = new IdentityMapper(0);

    public IdentityMapper() {
    }

    public IdentityMapper(int unused) {
    }

    public static Transformer3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }
}
