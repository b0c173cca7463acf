/*
 * Wraps a delegate supertype collector, drops every type whose raw type is an interface before the
 * delegate filters what is left, and reports no superclasses for any type.
 */
package unnamed;

import com.google.common.collect.p0;

/**
 * A {@link ReflectedType.SupertypeCollector.ForwardingCollector} that skips any type that is an interface.
 */
public class ClassTypeFilter extends ReflectedType.SupertypeCollector.ForwardingCollector {
  public final ReflectedType.SupertypeCollector owner;

  public ClassTypeFilter(ReflectedType.SupertypeCollector owner, ReflectedType.SupertypeCollector delegate) {
    super(delegate);
    this.owner = owner;
  }

  @Override
  public com.google.common.collect.i0 filterClasses(Iterable classes) {
    com.google.common.collect.i0.a result = com.google.common.collect.i0.u();
    for (Object cls : classes) {
      if (!rawTypeOf(cls).isInterface()) {
        result.j(cls);
      }
    }
    // The delegate's filterClasses is handed only the non-interface types gathered above.
    return super.filterClasses(result.e());
  }

  // Always an empty set.
  @Override
  public Iterable getSuperclasses(Object type) {
    return p0.F();
  }
}
