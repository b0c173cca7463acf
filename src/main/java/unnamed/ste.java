/*
 * Holder for a value that is present: b always returns true and a returns the held value.
 * Equality, hashing and the Optional.of(...) string all come from that value.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ste extends ote {
    public final Object a;

    public ste(Object a) {
        super(0);
        this.a = a;
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final Object a() {
        return this.a;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof ste) {
            // Equal only to another ste whose held value is equal to this one's.
            return this.a.equals(((ste) obj).a);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The held value's hash offset by a fixed constant, with int overflow wrapping.
        return this.a.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.a.toString() + ")";
    }
}
