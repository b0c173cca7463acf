/*
 * Base for Kotlin references to properties without a receiver parameter. Subclasses supply get()
 * and invoke returns it, while getDelegate and getGetter forward to the KProperty0 that
 * computeReflected builds with Reflection.property0.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class PropertyRefBase extends kotlin.jvm.internal.PropertyReference0 implements KProperty0 {
    public PropertyRefBase() {
    }


    @Override
    public Object invoke() {
        return get();
    }

    @SinceKotlin(
            version = "1.1"
    )
    @Override
    public Object getDelegate() {
        // getReflected() must implement KProperty0 here and in getGetter, or the cast
        // throws ClassCastException.
        return ((KProperty0) getReflected()).getDelegate();
    }


    @Override
    protected KCallable computeReflected() {
        // getReflected calls this when the reflected property is first needed; getDelegate and
        // getGetter cast its result.
        return Reflection.property0(this);
    }

    @SinceKotlin(
            version = "1.1"
    )
    public PropertyRefBase(Object obj) {
        super(obj);
    }

    @Override
    public KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @SinceKotlin(
            version = "1.4"
    )
    public PropertyRefBase(Object obj, Class cls, String str, String str2, int i) {
        // obj is the bound receiver; the other arguments pass the owner class, property name, JVM
        // signature and flags to PropertyReference0.
        super(obj, cls, str, str2, i);
    }
}
