package unnamed;

import kotlin.SinceKotlin;

public abstract class PropertyRefBase extends PropertyReferenceSupport implements DeferredValue {
    public PropertyRefBase() {
    }


    @Override
    public Object invoke() {
        // Invoking the reference simply reads the property through get().
        return get();
    }

    @SinceKotlin(
            version = "1.1"
    )
    @Override
    public Object awaitResult() {
        // getReflected() must implement DeferredValue here and in getOnCompletion, or the cast
        // throws ClassCastException.
        return ((DeferredValue) getReflected()).awaitResult();
    }


    @Override
    public DeclarationContainer asProperty() {
        return LambdaRenderer.render(this);
    }

    @SinceKotlin(
            version = "1.1"
    )
    public PropertyRefBase(Object obj) {
        super(obj);
    }

    @Override
    public DeferredValue.DeferredScope getOnCompletion() {
        return ((DeferredValue) getReflected()).getOnCompletion();
    }

    @SinceKotlin(
            version = "1.4"
    )
    public PropertyRefBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
