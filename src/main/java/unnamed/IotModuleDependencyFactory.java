/*
 * A one-argument Kotlin function reference bound to an AppState receiver. invoke takes a Function0
 * that supplies a String and passes it, with the receiver, to
 * AppState.buildExternalIotModuleDependency, which builds the IotModuleDependency.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IotModuleDependencyFactory extends FunctionReferenceImpl implements Function1 {
    public IotModuleDependencyFactory(Object receiver) {
        // The arity of 1 given to the superclass matches the single parameter that invoke accepts
        // as Function1.
        super(1, receiver, AppState.class, "buildExternalIotModuleDependency", "buildExternalIotModuleDependency(Lkotlin/jvm/functions/Function0;)Lcom/obtaren/qwnote/iot/connection/IotModuleDependency;", 0);
    }

    @NotNull
    public final IotModuleDependency invoke(@NotNull Object p0) {
        // Null is rejected first; after that, an argument that is not a Function0, or a receiver
        // that is not an AppState, fails its cast with ClassCastException.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return AppState.buildExternalIotModuleDependency((AppState) this.receiver, (Function0<String>) p0);
    }
}
