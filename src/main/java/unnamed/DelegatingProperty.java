package unnamed;

import kotlin.reflect.KDeclarationContainer;

import kotlin.SinceKotlin;

/**
 * Property reference that reads its getter, setter and delegate from the reflected property and
 * has no accessor logic of its own.
 */
public abstract class DelegatingProperty extends AbstractPropertyReference implements MutablePropertyReference {
    public DelegatingProperty() {
    }

    @Override
    public Object invoke(Object obj) {
        // Calling the reference as a function reads the property from obj.
        return get(obj);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object obj) {
        // A reflected property that isn't a MutablePropertyReference throws ClassCastException
        // here.
        return ((MutablePropertyReference) getReflected()).getDelegate(obj);
    }

    @Override
    public ReadableProperty.Getter getGetter() {
        return ((MutablePropertyReference) getReflected()).getGetter();
    }

    @Override
    public MutablePropertyReference.Setter getSetter() {
        return ((MutablePropertyReference) getReflected()).getSetter();
    }

    @Override
    public KDeclarationContainer getOwner() {
        return ReflectionFactory.k(this);
    }

    @SinceKotlin(version = "1.1")
    public DelegatingProperty(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public DelegatingProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
