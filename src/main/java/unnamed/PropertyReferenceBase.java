package unnamed;

import kotlin.reflect.KDeclarationContainer;

import kotlin.SinceKotlin;

/**
 * Setter and delegate-value calls go to getDelegate cast to MutableProperty, so a delegate of any
 * other type throws ClassCastException.
 */
public abstract class PropertyReferenceBase extends PropertyReference implements MutableProperty {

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
    public KDeclarationContainer getOwner() {
        return ReflectionFactory.getOwner(this);
    }


    @SinceKotlin(version = "1.1")
    @Override public Object getDelegateValue(Object owner) {
        return ((MutableProperty)getDelegate()).getDelegateValue(owner);
    }

    @Override public Object getValue(Object owner) {
        // Reading through getValue is the same as calling get(owner).
        return get(owner);
    }

    @Override public Setter getSetter() {
        return ((MutableProperty)getDelegate()).getSetter();
    }
}
