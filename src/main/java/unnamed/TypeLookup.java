/*
 * Abstract hook: subclasses describe a class and find its members by id.
 */
package unnamed;

public abstract class TypeLookup {

    public abstract String describeType(Class clazz);

    public abstract MemberInfo lookupMember(Class<?> clazz, int id);
}
