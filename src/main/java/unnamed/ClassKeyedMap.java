/*
 * Wraps a map keyed by Class so that each value stored through it must be an instance of its key,
 * with primitive keys checked against their boxed type. put and putAll check values before
 * storing, and getInstance and putInstance cast results to the key's type. entrySet hands out
 * TypeCheckedEntry wrappers, so setValue during iteration is checked too. Serialization writes a
 * SerializedForm holding only the backing map, which rebuilds the wrapper when read; reading the
 * map class directly is refused.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ClassToInstanceMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ForwardingSet;
import com.google.common.primitives.Primitives;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A map from class keys to values that are instances of the key's class. Values are checked
 * against their keys whenever they are stored.
 */
@Immutable
@J2ktIncompatible
@NonNullByDefault
public final class ClassKeyedMap<B> extends ForwardingMap<Class<? extends B>, B>
    implements ClassToInstanceMap<B>, Serializable {
  /**
   * The wrapper keeps no state of its own: every read and write goes to this map, and the
   * constructor rejects null with NullPointerException.
   */
  public final Map<Class<? extends B>, B> delegate;

  public ClassKeyedMap(Map<Class<? extends B>, B> delegate) {
    super();
    this.delegate = Objects.requireNonNull(delegate);
  }

  public static Object checkedCastRaw(Class type, Object value) {
    return checkedCast(type, value);
  }

  public static Map.Entry wrapEntryRaw(Map.Entry entry) {
    return new TypeCheckedEntry(entry);
  }

  /**
   * Casts the value to the boxed form of the provided type.
   *
   * @throws ClassCastException if the value is not of that type.
   */
  @CheckForNull
  @CanIgnoreReturnValue
  public static <T> T checkedCast(Class<T> type, @CheckForNull Object value) {
    // Primitives.wrap turns int.class into Integer.class, so an int key accepts an Integer value.
    // Class.cast passes null through, so null values always pass this check.
    return Primitives.wrap(type).cast(value);
  }

  /**
   * Wraps the map entry so that values set through it are checked against its key.
   *
   * @return Wrapped entry.
   */
  public static <B> Map.Entry<Class<? extends B>, B> wrapEntry(
          final Map.Entry<Class<? extends B>, B> entry) {
    return new TypeCheckedEntry(entry);
  }

  public static <B> ClassKeyedMap<B> createEmpty() {
    return new ClassKeyedMap(new HashMap<Class<? extends B>, B>());
  }

  public static <B> ClassKeyedMap<B> wrapMap(Map<Class<? extends B>, B> backingMap) {
    return new ClassKeyedMap(backingMap);
  }

  @Override
  @CheckForNull
  @CanIgnoreReturnValue
  public <T extends B> T putInstance(Class<T> type, @ParametricNullness T value) {
    B oldValue = put(type, value);
    // The old value is cast back to T; put has already checked the new value against type before
    // anything was replaced.
    return Primitives.wrap(type).cast(oldValue);
  }

  @Override
  @CheckForNull
  public <T extends B> T getInstance(Class<T> type) {
    // A missing key gives null, and a stored value of another type throws ClassCastException.
    return checkedCast(type, get(type));
  }

  /**
   * Returns a view of the entries whose {@code setValue} checks the value against the entry's key.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Set<Map.Entry<Class<? extends B>, B>> entrySet() {
    // Each entry from the iterator is wrapped. standardToArray builds its result from iterator(),
    // so entries reached through toArray are wrapped as well.
    return new ForwardingSet<Map.Entry<Class<? extends B>, B>>() {
      public Object backingObject() {
        return delegate();
      }

      public Collection backingCollection() {
        return delegate();
      }

      @Override
      public Set<Map.Entry<Class<? extends B>, B>> delegate() {
        return delegate.entrySet();
      }

      @Override
      public Iterator<Map.Entry<Class<? extends B>, B>> iterator() {
        return new TransformingIterator<Map.Entry<Class<? extends B>, B>, Map.Entry<Class<? extends B>, B>>(delegate().iterator()) {
          @Override
          public Map.Entry<Class<? extends B>, B> transform(
                  final Map.Entry<Class<? extends B>, B> from) {
            return wrapEntry(from);
          }
        };
      }

      @Override
      public Object[] toArray() {
        return standardToArray();
      }

      @Override
      public <T> T[] toArray(T[] array) {
        return standardToArray(array);
      }
    };
  }

  public Object delegateObject() {
    return delegate;
  }

  @Override
  public Map<Class<? extends B>, B> delegate() {
    return delegate;
  }

  @Override
  public void putAll(Map<? extends Class<? extends B>, ? extends B> map) {
    // Copying into a LinkedHashMap fixes one snapshot of the argument, so the entries checked are
    // the ones stored, in the argument's iteration order; if one check fails, nothing is stored.
    Map<? extends Class<? extends B>, ? extends B> copy = new LinkedHashMap(map);
    // Check every entry before storing any of them
    for (Map.Entry<? extends Class<? extends B>, ? extends B> entry : copy.entrySet()) {
      checkedCast(entry.getKey(), entry.getValue());
    }
    super.putAll(copy);
  }

  @Override
  @CheckForNull
  @CanIgnoreReturnValue
  public B put(Class<? extends B> key, @ParametricNullness B value) {
    // A mismatch throws ClassCastException before the delegate is touched. For example, key
    // Integer.class with value "a" throws and stores nothing.
    checkedCast(key, value);
    return super.put(key, value);
  }

  public static final class SerializedForm<B> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Map<Class<? extends B>, B> backingMap;

    public SerializedForm(Map<Class<? extends B>, B> backingMap) {
      this.backingMap = backingMap;
    }

    public Object readResolve() {
      return wrapMap(backingMap);
    }
  }

  private void readObject(ObjectInputStream stream) throws InvalidObjectException {
    // Direct deserialization always throws; streams written through writeReplace contain a
    // SerializedForm, and that form is read back instead.
    throw new InvalidObjectException("Use SerializedForm");
  }

  private Object writeReplace() {
    return new SerializedForm<B>(delegate);
  }
}
