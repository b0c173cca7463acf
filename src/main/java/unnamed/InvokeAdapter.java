package unnamed;

import kotlin.SinceKotlin;

public class InvokeAdapter extends MemberReference {
    @SinceKotlin(version = "1.4")
    public InvokeAdapter(Class<?> superType, String methodName, String signature, int flags) {
        super(superType, methodName, signature, flags);
    }

    public InvokeAdapter(Member2 member, String methodName, String signature) {
        // member must also be a TypeProvider, or the cast throws. flags is 0 for a ClassDescriptor
        // and 1 for any other member.
        super(((TypeProvider) member).getType(), methodName, signature, !(member instanceof ClassDescriptor) ? 1 : 0);
    }

    @Override
    public Object invokeTwoArgs(Object p1, Object p2) {
        return twoArgInvoker().invoke(p1, p2);
    }

    @Override
    public void invokeThreeArgs(Object p1, Object p2, Object p3) {
        threeArgInvoker().invoke(p1, p2, p3);
    }
}
