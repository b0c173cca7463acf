/*
 * Singleton ValueProvider whose get builds a new ItemModel.Group.Entry with argument 0 on every
 * call, so callers never share an entry.
 */
package unnamed;

/** Provides new {@link ItemModel.Group.Entry} instances. */
public final class EntryProvider implements ValueProvider {
  public static final EntryProvider INSTANCE = new EntryProvider(0);

  public EntryProvider() {}

  public static ValueProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new ItemModel.Group.Entry(0);
  }

  /**
   * The argument is ignored; INSTANCE is created through this form.
   */
  public EntryProvider(int i) {}
}
