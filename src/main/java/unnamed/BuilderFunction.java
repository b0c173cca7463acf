/*
 * Exposes AppBootstrap.buildDingerDependency as a one-argument function bound to a given
 * AppBootstrap receiver, so it can be passed wherever a Function1 is expected.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class BuilderFunction extends FunctionReferenceImpl implements Function1 {

    public BuilderFunction(Object v) {
        super(1, v, AppBootstrap.class, "buildDingerDependency", "buildDingerDependency(Lkotlin/jvm/functions/Function0;)Lcom/obtaren/qwnote/iot/connection/IotModuleDependency;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException if the argument is not a Function0.
        return buildDependency((Function0) o);
    }

    @NotNull
    public final IotModuleDependency buildDependency(@NotNull Function0<String> p0) {
        // The receiver is the object given to the constructor, so passing anything other than an
        // AppBootstrap there makes this cast fail.
        return ((AppBootstrap) receiver).buildDingerDependency(p0);
    }
}
