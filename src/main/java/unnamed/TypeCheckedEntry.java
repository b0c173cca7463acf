/*
 * Forwards every entry call to a wrapped map entry, except that setValue first casts the new value
 * to the entry's key class, throwing ClassCastException before anything is written if they don't
 * match.
 */
package unnamed;

import com.google.common.collect.ForwardingMapEntry;

import java.util.Map;

/**
 * {@code Map.Entry} implementation that checks the type in {@code setValue}.
 */
public class TypeCheckedEntry extends ForwardingMapEntry {
  public final Map.Entry entry;

  public TypeCheckedEntry(final Map.Entry entry) {
    super();
    this.entry = entry;
  }

  public Object delegateObject() {
    return delegate();
  }

  @Override
  public Map.Entry delegate() {
    return entry;
  }

  @ParametricNullness
  @Override
  public Object setValue(@ParametricNullness Object value) {
    ClassKeyedMap.checkedCast((Class) getKey(), value);
    return super.setValue(value);
  }
}
