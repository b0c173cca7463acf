package unnamed;

import java.util.Map;

/**
 * {@code Map.Entry} implementation that checks the type in {@code setValue}.
 */
public class TypeCheckedEntry extends DelegatingEntry {
  public final Map.Entry entry;

  public TypeCheckedEntry(final Map.Entry entry) {
    super(0);
    this.entry = entry;
  }

  @Override
  public Object delegateObject() {
    return delegateEntry();
  }

  @Override
  public Map.Entry delegateEntry() {
    return entry;
  }

  @TypeParamNullness
  @Override
  public Object setValue(@TypeParamNullness Object value) {
    // Check against the entry's key before writing through, so a ClassCastException leaves the
    // entry unchanged.
    ClassKeyedMap.checkedCast((Class) getKey(), value);
    return super.setValue(value);
  }
}
