/*
 * Holds two values as an immutable, serializable pair with value equality. equals compares both
 * components with null-aware equality, hashCode combines the two component hashes, and copy builds
 * a fresh pair. getLeft and getRight return the same fields as getFirst and getSecond.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serialization succeeds only when both components are themselves serializable.
 */
public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    @NotNull
    public final Pair2<A, B> copy(A first, B second) {
        return new Pair2<>(first, second);
    }

    @NotNull
    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // A null component counts as 0; for example, first hashing to 2 and second to 5 gives 2 *
        // 31 + 5 = 67.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Any Pair2 qualifies whatever its type arguments, so equality rests on the component
        // values alone.
        if (!(object instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) object;
        return Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second);
    }

    public final A getLeft() {
        return this.first;
    }

    public final B getRight() {
        return this.second;
    }
}
