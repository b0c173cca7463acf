/*
 * Sets up the process at start: fixes the night-mode policy first, then triggers AppInitializer's
 * class loading and runs AppBootstrap.initialize with the application.
 */
package com.obtaren.qwnote.app;

import android.app.Application;

import unnamed.AppBootstrap;
import unnamed.AppEnv;
import unnamed.AppInitializer;
import unnamed.NightModeUtil;
import unnamed.SwitchConfig2;
import unnamed.ThemeMode;

public final class QwenNoteApplication extends Application {
    public final void applyTheme() {
        SwitchConfig2 switchConfig = SwitchConfig2.INSTANCE;
        // The switch config is initialized before its dark-mode flag can be read.
        switchConfig.init(this);

        AppEnv.Environment2 env = AppEnv.Environment2.valueOf("RELEASE");
        // env is parsed from the constant "RELEASE", so it always equals RELEASE; darkModeEnabled
        // is therefore always false, getDarkModeSupport is not evaluated, and the theme is set to
        // LIGHT.
        boolean darkModeEnabled = env != AppEnv.Environment2.RELEASE && switchConfig.getDarkModeSupport();
        NightModeUtil.setNightMode(darkModeEnabled ? ThemeMode.FOLLOW_SYSTEM : ThemeMode.LIGHT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.applyTheme();
        // 访问单例以触发其类加载
        AppInitializer.INSTANCE.getClass();
        // The splash fragment calls initialize again later and acts on its boolean result.
        AppBootstrap.INSTANCE.initialize(this);
    }
}
