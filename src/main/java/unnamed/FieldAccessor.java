/*
 * Adapts a property reference so that reading and writing go through the getter and setter
 * callables of DelegatingProperty, with the target object passed on each call. The constructors
 * differ in where the owner class comes from and whether a receiver is bound; the first takes the
 * class from a TypeProvider.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class FieldAccessor extends DelegatingProperty {
    public FieldAccessor(KDeclarationContainer member, String inputIdsParam, String name) {
        // member must implement TypeProvider, or the cast throws. The last argument is 0 for a
        // KClass and 1 otherwise.
        super(CallableReference.NO_RECEIVER, ((TypeProvider) member).getType(), inputIdsParam, name, !(member instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object obj) {
        // The getter receives the target as its only argument, so one accessor serves any instance
        // of the owner.
        return getGetter().call(obj);
    }

    @Override
    public void set(Object obj, Object obj2) {
        // The setter receives the target first and the new value second.
        getSetter().call(obj, obj2);
    }

    @SinceKotlin(version = "1.4")
    public FieldAccessor(Class cls, String inputIdsParam, String name, int flags) {
        super(CallableReference.NO_RECEIVER, cls, inputIdsParam, name, flags);
    }

    @SinceKotlin(version = "1.4")
    public FieldAccessor(Object obj, Class cls, String inputIdsParam, String name, int flags) {
        // Unlike the other two constructors, this one keeps obj as the bound receiver instead of
        // NO_RECEIVER.
        super(obj, cls, inputIdsParam, name, flags);
    }
}
