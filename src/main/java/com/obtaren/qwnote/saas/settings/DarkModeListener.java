/*
 * Handles dark-mode switch changes: it stores the choice in SwitchConfig2, then applies a night
 * mode. Checked follows the system theme, unchecked forces the light theme.
 */
package com.obtaren.qwnote.saas.settings;

import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import unnamed.NightModeUtil;
import unnamed.SwitchConfig2;
import unnamed.ThemeMode;
import kotlin.Unit;

public final class DarkModeListener extends LambdaBase implements Function1 {
    /**
     * A single stateless instance is shared by every switch that uses it.
     */
    public static final DarkModeListener INSTANCE = new DarkModeListener(1);

    public DarkModeListener() {
        super(1);
    }

    public DarkModeListener(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p0) {
        this.applyDarkMode((Boolean) p0);
        return Unit.INSTANCE;
    }

    public final void applyDarkMode(boolean checked) {
        // The setting is stored before the night mode is applied, so the stored value already
        // matches the theme the app is switching to.
        SwitchConfig2.INSTANCE.setDarkModeSupport(checked);
        NightModeUtil.setNightMode(checked ? ThemeMode.FOLLOW_SYSTEM : ThemeMode.LIGHT);
    }
}
