/*
 * Runs the confirmed step of current-device unbinding when the confirmation dialog invokes it, by
 * calling saveDeviceName on the activity's view model through the static accessor.
 */
package com.obtaren.qwnote.saas.settings;

import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnbindCurrentDeviceAction extends LambdaBase implements Function0 {

    public final DeveloperSettingsActivity activity;

    public UnbindCurrentDeviceAction(DeveloperSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.unbindCurrentDevice();
        return Unit.INSTANCE;
    }

    public final void unbindCurrentDevice() {
        DeveloperSettingsActivity.getViewModelOf(activity).saveDeviceName();
    }
}
