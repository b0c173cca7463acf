/*
 * Holder that mirrors java.util.Optional, treating a null value as empty. of rejects null, while
 * ofNullable maps null to the shared EMPTY instance; map, flatMap, filter and or chain holders,
 * and the orElse family unwraps them. Equality and hashing go by the held value alone.
 */
package unnamed;

import java.util.function.Supplier;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Optional-style holder where a null value means empty. The public constructor allows new
 * OptionalValue2<>(null), which equals EMPTY.
 */
public final class OptionalValue2<T> {

    /**
     * Shared empty instance; empty() returns this same object for every type.
     */
    public static final OptionalValue2<?> EMPTY = new OptionalValue2<>(null);

    public final T value;

    public OptionalValue2(T value) {
        this.value = value;
    }
    public static<T> OptionalValue2<T> empty() {
        // The unchecked cast works for any T because EMPTY holds no value.
        @SuppressWarnings("unchecked")
        OptionalValue2<T> t = (OptionalValue2<T>) EMPTY;
        return t;
    }

    public static<T> OptionalValue2<T> of(T value) {
        return new OptionalValue2<>(Objects.requireNonNull(value));
    }

    public static<T> OptionalValue2<T> ofNullable(T value) {
        return value == null ? empty()
                : new OptionalValue2<>(value);
    }

    /**
     * An empty holder is returned as itself; a present value failing the predicate gives the empty
     * holder.
     */
    public OptionalValue2<T> filter(java.util.function.Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);

        if (!isPresent()) {
            return this;
        } else {
            // On success the same instance is returned, not a copy.
            return predicate.test(value) ? this : empty();
        }
    }

    /**
     * Unlike map, the mapper's result is returned as is and must not be null.
     */
    public <U> OptionalValue2<U> flatMap(Transformer3<? super T, ? extends OptionalValue2<? extends U>> mapper) {
        Objects.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            @SuppressWarnings("unchecked")
            OptionalValue2<U> r = (OptionalValue2<U>) mapper.apply(value);
            return Objects.requireNonNull(r);
        }
    }

    /**
     * Throws NoSuchElementException when empty, like orElseThrow.
     */
    public T get() {
        return orElseThrow();
    }

    public void ifPresent(java.util.function.Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalValue2)) {
            return false;
        }

        OptionalValue2<?> other = (OptionalValue2<?>) obj;
        // Holders compare by value only, so any two empty holders are equal.
        return ObjectUtils.areEqual(value, other.value);
    }

    public void ifPresentOrElse(java.util.function.Consumer<? super T> action, Runnable emptyAction) {
        if (value != null) {
            action.accept(value);
        } else {
            emptyAction.run();
        }
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(value);
    }

    public <U> OptionalValue2<U> map(Transformer3<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        if (!isPresent()) {
            return empty();
        } else {
            // A null mapper result becomes empty through ofNullable.
            return OptionalValue2.ofNullable(mapper.apply(value));
        }
    }

    /**
     * Keeps this holder when present; otherwise the supplier's holder, which must not be null.
     */
    public OptionalValue2<T> or(Supplier<? extends OptionalValue2<? extends T>> supplier) {
        Objects.requireNonNull(supplier);
        if (isPresent()) {
            return this;
        } else {
            @SuppressWarnings("unchecked")
            OptionalValue2<T> r = (OptionalValue2<T>) supplier.get();
            return Objects.requireNonNull(r);
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> supplier) {
        return value != null ? value : supplier.get();
    }

    public T orElseThrow() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * The supplier is called only when empty, and its exception is thrown as is.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <X extends Throwable> T orElseThrowWith(Supplier<? extends X> exceptionSupplier) throws X {
        if (value == null) {
            throw exceptionSupplier.get();
        }
        return value;
    }

    public ObjectStream<T> stream() {
        if (!isPresent()) {
            return ObjectStreams.empty();
        } else {
            return ObjectStreams.of(value);
        }
    }

    /**
     * Format matches java.util.Optional, for example Optional[5] or Optional.empty.
     */
    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
