/*
 * An optional reference with an absent and a present form. empty, and fromNullable given null,
 * return the shared Absent.INSTANCE, while of and fromNullable wrap a non-null value in Present.
 * Subclasses supply the accessors, fallbacks and transform. presentValues lazily filters an
 * Iterable of optionals, yielding only the values they contain.
 */
package unnamed;

import com.google.errorprone.annotations.DoNotMock;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

@DoNotMock("Use Optional.of(value) or Optional.absent()")
@NonnullByDefault
@GwtCompatible(serializable = true)
public abstract class OptionalValue<T> implements Serializable {
    private static final long serialVersionUID = 0;

    public OptionalValue() {
    }

    public abstract Set<T> asSet();

    public abstract T get();

    public abstract boolean isPresent();

    @Override
    public abstract boolean equals(@CheckForNull Object obj);

    public abstract OptionalValue<T> orOptional(OptionalValue<? extends T> optionalValue);

    public abstract T orSupplier(Supplier<? extends T> supplier);

    @Override
    public abstract int hashCode();

    public abstract T orDefault(T t);

    @CheckForNull
    public abstract T orNull();

    public abstract <V> OptionalValue<V> transform(Transformer<? super T, V> transformer);

    @Override
    public abstract String toString();

    public static <T> OptionalValue<T> empty() {
        return (OptionalValue<T>) Absent.INSTANCE;
    }

    public static <T> OptionalValue<T> of(T nonNullReference) {
        // Throws NullPointerException on null instead of producing an empty value; use
        // fromNullable when null is possible.
        return new Present<>(Objects.requireNonNull(nonNullReference));
    }

    public static <T> OptionalValue<T> fromNullable(@CheckForNull T nullableReference) {
        return nullableReference == null
                ? (OptionalValue<T>) Absent.INSTANCE
                : new Present<>(nullableReference);
    }

    public static <T> Iterable<T> presentValues(
            final Iterable<? extends OptionalValue<? extends T>> optionals) {
        // getClass() makes a null optionals fail right here instead of on first iteration.
        optionals.getClass();
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return new AbstractIterator<T>() {
                    // Each iterator() call starts a fresh pass over optionals, so the returned
                    // Iterable can be walked more than once.
                    public final Iterator<? extends OptionalValue<? extends T>> iterator = Objects.requireNonNull(optionals.iterator());

                    @Override
                    @CheckForNull
                    public T computeNext() {
                        // Skips absent entries; when the source runs out, endOfData marks the end,
                        // and the null return is only a placeholder.
                        while (this.iterator.hasNext()) {
                            OptionalValue<? extends T> optional = this.iterator.next();
                            if (optional.isPresent()) {
                                return optional.get();
                            }
                        }
                        endOfData();
                        return null;
                    }
                };
            }
        };
    }

    public OptionalValue(int i) {
    }
}
