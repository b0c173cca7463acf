package unnamed;

import kotlin.SinceKotlin;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class InvokeAdapter extends kotlin.jvm.internal.MutablePropertyReference2 {
    @SinceKotlin(version = "1.4")
    public InvokeAdapter(Class<?> superType, String methodName, String signature, int flags) {
        super(superType, methodName, signature, flags);
    }

    public InvokeAdapter(KDeclarationContainer member, String methodName, String signature) {
        // member must also be a TypeProvider, or the cast throws. flags is 0 for a KClass
        // and 1 for any other member.
        super(((TypeProvider) member).getType(), methodName, signature, !(member instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object p1, Object p2) {
        return getGetter().call(p1, p2);
    }

    @Override
    public void set(Object p1, Object p2, Object p3) {
        getSetter().call(p1, p2, p3);
    }
}
