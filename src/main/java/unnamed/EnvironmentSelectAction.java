/*
 * Adapts a one-argument channel callback into a no-argument Function0 by fixing the channel at
 * construction. invoke runs select, which hands that channel to the callback, and then returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EnvironmentSelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<AppConfig.ReleaseChannel, Unit> onEnvironmentSelected;
    public final AppConfig.ReleaseChannel environment;

    public EnvironmentSelectAction(Function1<? super AppConfig.ReleaseChannel, Unit> onEnvironmentSelected, AppConfig.ReleaseChannel environment) {
        // Arity 0 matches Function0.
        super(0);
        this.onEnvironmentSelected = (Function1) onEnvironmentSelected;
        this.environment = environment;
    }

    public final void select() {
        onEnvironmentSelected.invoke(this.environment);
    }

    @Override
    public Unit invoke() {
        select();
        return Unit.INSTANCE;
    }
}
