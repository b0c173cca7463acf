package unnamed;


import com.google.common.collect.ForwardingObject;

import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * An abstract multimap implementation that forwards each call to a delegate.
 *
 * <p><b>Warning:</b> The methods of {@code ForwardingMultimap} forward <b>indiscriminately</b> to
 * the methods of the delegate. For example, overriding {@link #put} alone <b>will not</b> change
 * the behavior of {@link #putAll}, which can lead to unexpected behavior. In this case, you should
 * override {@code putAll} as well, either originally or by re-implementing it in terms of {@code
 * put}.
 */
@ElementTypesAreNonnullByDefault
@com.google.common.annotations.GwtCompatible
public abstract class ForwardingMultimap<K, V> extends ForwardingObject implements Multimap<K, V> {

  public ForwardingMultimap() {
    super();
  }

  /**
   * Every method calls delegate() again on each call. If it returns a different object, later
   * calls go to that object.
   */
  @Override
  public abstract Multimap<K, V> delegate();

  @Override
  public Multiset<K> keys() {
    // keys, values, entries, keySet and asMap hand back the delegate's own collections. Changes
    // made through them go straight to the delegate and skip any overridden put or remove.
    return delegate().keys();
  }

  @Override
  public Collection<V> values() {
    return delegate().values();
  }

  @Override
  public Collection<Map.Entry<K, V>> entries() {
    return delegate().entries();
  }

  @Override
  public boolean containsKey(@CheckForNull Object key) {
    return delegate().containsKey(key);
  }

  @Override
  public boolean containsValue(@CheckForNull Object value) {
    return delegate().containsValue(value);
  }

  @Override
  public boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value) {
    return delegate().containsEntry(key, value);
  }

  @Override
  public int size() {
    return delegate().size();
  }

  @Override
  public boolean isEmpty() {
    return delegate().isEmpty();
  }

  @Override
  @CanIgnoreReturnValue
  public boolean put(@ParametricNullness K key, @ParametricNullness V value) {
    return delegate().put(key, value);
  }

  @Override
  @CanIgnoreReturnValue
  public boolean remove(@CheckForNull Object key, @CheckForNull Object value) {
    return delegate().remove(key, value);
  }

  @Override
  @CanIgnoreReturnValue
  public boolean putAll(
      @ParametricNullness K key, Iterable<? extends V> values) {
    return delegate().putAll(key, values);
  }

  @Override
  @CanIgnoreReturnValue
  public boolean putAll(Multimap<? extends K, ? extends V> multimap) {
    return delegate().putAll(multimap);
  }

  @Override
  @CanIgnoreReturnValue
  public Collection<V> replaceValues(
      @ParametricNullness K key, Iterable<? extends V> values) {
    return delegate().replaceValues(key, values);
  }

  @Override
  @CanIgnoreReturnValue
  public Collection<V> removeAll(@CheckForNull Object key) {
    return delegate().removeAll(key);
  }

  @Override
  public void clear() {
    delegate().clear();
  }

  @Override
  public Collection<V> get(@ParametricNullness K key) {
    // Returns the delegate's collection for key. Per the Multimap contract it is empty, not null,
    // when the key is absent.
    return delegate().get(key);
  }

  @Override
  public Set<K> keySet() {
    return delegate().keySet();
  }

  @Override
  public Map<K, Collection<V>> asMap() {
    return delegate().asMap();
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    // Identity is checked first, then equality is left to the delegate. Together with hashCode
    // this keeps the wrapper consistent with what it wraps.
    return object == this || delegate().equals(object);
  }

  @Override
  public int hashCode() {
    return delegate().hashCode();
  }

  /**
   * The int argument is ignored.
   */
  public ForwardingMultimap(int i) {
    super();
  }
}
