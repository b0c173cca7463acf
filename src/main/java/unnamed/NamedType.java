/*
 * Pairs a non-null name with a Class and an optional flag. toString renders the runtime class
 * name, a slash, the name, then the type's class name in brackets, for example
 * unnamed.NamedType/id[java.lang.String]. of builds a non-optional entry.
 */
package unnamed;

public class NamedType {
    public final String name;
    public final boolean optional;
    public final Class<?> type;

    public static NamedType of(String name, Class<?> type) {
        return new NamedType(name, type, false, false);
    }

    public NamedType(String name, Class<?> type, boolean optional) {
        this(name, type, optional, true);
    }

    public NamedType(String name, Class<?> type, boolean optional, boolean flag) {
        // A null name throws NullPointerException from Guava's checkNotNull; type is not checked
        // here.
        com.google.common.base.Preconditions.checkNotNull(name);
        this.name = name;
        this.type = type;
        this.optional = optional;
        System.identityHashCode(this);
        for (int i = 0; i < 5; i++) {
        }
    }

    public final boolean isOptional() {
        return this.optional;
    }

    @Override
    public final String toString() {
        Class<?> cls = this.type;
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("/");
        sb.append(this.name);
        sb.append("[");
        sb.append(cls.getName());
        sb.append("]");
        return sb.toString();
    }
}
