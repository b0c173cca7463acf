package unnamed;

import kotlin.SinceKotlin;

public class FieldAccessor extends DelegatingProperty {
    public FieldAccessor(Member2 member, String inputIdsParam, String name) {
        // member must implement TypeProvider, or the cast throws. The last argument is 0 for a
        // ClassDescriptor and 1 otherwise.
        super(ku0.g, ((TypeProvider) member).getType(), inputIdsParam, name, !(member instanceof ClassDescriptor) ? 1 : 0);
    }

    @Override
    public Object get(Object obj) {
        // Both accessors delegate to the getter and setter the base class provides.
        return getGetter().get(obj);
    }

    @Override
    public void set(Object obj, Object obj2) {
        getSetter().set(obj, obj2);
    }

    @SinceKotlin(version = "1.4")
    public FieldAccessor(Class cls, String inputIdsParam, String name, int flags) {
        super(ku0.g, cls, inputIdsParam, name, flags);
    }

    @SinceKotlin(version = "1.4")
    public FieldAccessor(Object obj, Class cls, String inputIdsParam, String name, int flags) {
        super(obj, cls, inputIdsParam, name, flags);
    }
}
