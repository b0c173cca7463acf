/*
 * Adapts the environment LiveData value to a one-argument function that forwards it to the
 * activity's renderEnvironment. It lets FunctionObserver drive the environment row without the
 * activity having to be an observer itself.
 */
package com.obtaren.qwnote.saas.settings;

import unnamed.AppConfig;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class RenderEnvironmentFunction extends FunctionReference implements Function1 {
    public RenderEnvironmentFunction(Object receiver) {
        super(1, receiver, DeveloperSettingsActivity.class, "renderEnvironment", "renderEnvironment(Lcom/obtaren/qwnote/base/api/QNRuntime$Environment;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.onEnvironmentChanged((AppConfig.ReleaseChannel) p0);
        return Unit.INSTANCE;
    }

    public final void onEnvironmentChanged(@NotNull AppConfig.ReleaseChannel p0) {
        // A null environment is rejected here, before anything reaches the view.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DeveloperSettingsActivity.applyEnvironment((DeveloperSettingsActivity) receiver, p0);
    }
}
