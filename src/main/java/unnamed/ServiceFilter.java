/*
 * Predicates deciding which service classes and events a consumer accepts.
 */
package unnamed;

public interface ServiceFilter {
    boolean acceptsClass(Class<?> cls);

    boolean acceptsEvent(FieldWrapper message);
}
