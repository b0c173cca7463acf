/*
 * A deprecated class with no state; both constructors, the int one included, do nothing.
 */
package unnamed;

@Deprecated
public class PlaceholderHolder {
    public PlaceholderHolder() {}
    public PlaceholderHolder(int unused) {}
}
