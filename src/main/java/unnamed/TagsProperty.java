/*
 * A NamedType always named "tags"; the constructor ignores its name and primitive-flag arguments.
 */
package unnamed;

public final class TagsProperty extends NamedType {

    public TagsProperty(final String name,
                        final Class javaClass,
                        final boolean javaPrimitiveType) {
        super("tags", javaClass,  false, true);
    }
}
