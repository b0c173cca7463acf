/*
 * Abstract base for a mutable property reference with no parameters; its constructors only forward
 * their arguments to Kotlin's MutablePropertyReference.
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class AbstractPropertyReference extends kotlin.jvm.internal.MutablePropertyReference implements kotlin.reflect.KMutableProperty0 {
    public AbstractPropertyReference() {
    }

    @SinceKotlin(version = "1.1")
    public AbstractPropertyReference(Object receiver) {
        super(receiver);
    }

    /**
     * Receiver, owner class, name, signature and flags all pass through unchanged.
     */
    @SinceKotlin(version = "1.4")
    public AbstractPropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
