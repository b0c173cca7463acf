package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;

import kotlin.SinceKotlin;

/**
 * Setter and delegate-value calls go to getReflected cast to KMutableProperty1, so a delegate of any
 * other type throws ClassCastException.
 */
public abstract class PropertyReferenceBase extends kotlin.jvm.internal.MutablePropertyReference1 implements KMutableProperty1 {

    public PropertyReferenceBase() {
    }

    @SinceKotlin(version = "1.1")
    public PropertyReferenceBase(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.mutableProperty1(this);
    }


    @SinceKotlin(version = "1.1")
    @Override public Object getDelegate(Object owner) {
        return ((KMutableProperty1)getReflected()).getDelegate(owner);
    }

    @Override public Object invoke(Object owner) {
        // Calling the reference is the same as calling get(owner).
        return get(owner);
    }

    @Override public KMutableProperty1.Setter getSetter() {
        return ((KMutableProperty1)getReflected()).getSetter();
    }
}
