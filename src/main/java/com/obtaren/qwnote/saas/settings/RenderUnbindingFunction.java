/*
 * Forwards each isUnbinding value to the activity's renderCurrentDeviceUnbinding, so the unbind
 * row's enabled state and its text follow the view model.
 */
package com.obtaren.qwnote.saas.settings;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RenderUnbindingFunction extends FunctionReference implements Function1 {
    public RenderUnbindingFunction(Object receiver) {
        super(1, receiver, DeveloperSettingsActivity.class, "renderCurrentDeviceUnbinding", "renderCurrentDeviceUnbinding(Z)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        // The value arrives boxed and is unboxed to a primitive boolean, so a null value would
        // throw here.
        this.onUnbindingChanged((Boolean) p0);
        return Unit.INSTANCE;
    }

    public final void onUnbindingChanged(boolean p0) {
        DeveloperSettingsActivity.applyCurrentDeviceUnbinding((DeveloperSettingsActivity) receiver, p0);
    }
}
