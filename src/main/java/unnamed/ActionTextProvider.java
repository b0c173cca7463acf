/*
 * Pairs a text read from an item of type H with a required action setter, each marked as a named
 * property.
 */
package unnamed;

@TypeName("actionText")
public interface ActionTextProvider<H> {
    @Property(value = "text")
    String getText(H t);

    @Property(value = "action", defaultValue = PropertyDefault.REQUIRED)
    ValueSetter<H> getAction();
}
