/*
 * Base for Kotlin mutable single-receiver property references. invoke calls get, and the getter,
 * setter and delegate are all taken from the reflected KMutableProperty1 that computeReflected
 * builds.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

import kotlin.SinceKotlin;

public abstract class DelegatingProperty extends kotlin.jvm.internal.MutablePropertyReference1 implements KMutableProperty1 {
    public DelegatingProperty() {
    }

    @Override
    public Object invoke(Object obj) {
        // Calling the reference as a function is the same as reading the property, so subclasses
        // only need to supply get.
        return get(obj);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object obj) {
        // A reflected property that isn't a KMutableProperty1 throws ClassCastException
        // here.
        return ((KMutableProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KMutableProperty1) getReflected()).getGetter();
    }

    @Override
    public KMutableProperty1.Setter getSetter() {
        return ((KMutableProperty1) getReflected()).getSetter();
    }

    @Override
    protected KCallable computeReflected() {
        // Called through getReflected to produce the object that getDelegate, getGetter and
        // getSetter cast to KMutableProperty1.
        return Reflection.mutableProperty1(this);
    }

    @SinceKotlin(version = "1.1")
    public DelegatingProperty(Object receiver) {
        // Bound form: the receiver is kept by the base reference and used when the property is
        // read or written.
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public DelegatingProperty(Object receiver, Class owner, String name, String signature, int flags) {
        // Hands the base reference the property's owner class, name, JVM signature and flags
        // together with the receiver.
        super(receiver, owner, name, signature, flags);
    }
}
