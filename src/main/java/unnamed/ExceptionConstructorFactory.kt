/*
 * Supplies, for a Throwable subclass, a function that builds an instance of that class from a
 * cause. Each function is found through findConstructor and then cached per class by a ClassValue.
 */
package unnamed

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object ExceptionConstructorFactory : ConstructorFactory() {
    private val constructorCache: ClassValue<(Throwable) -> Throwable> = object : ClassValue<(Throwable) -> Throwable>() {
        // Runs lazily on the first lookup for a class; later lookups for that class reuse the
        // stored function.
        override fun computeValue(c: Class<*>?): (Throwable) -> Throwable = findConstructor(c as Class<out Throwable>)
    }

    public override fun constructorFor(c: Class<out Throwable>): (Throwable) -> Throwable {
        return constructorCache.get(c)
    }
}
