/*
 * Hosts the launcher fragments. It lays the window out edge to edge and sets the system bar icon
 * style from a boolean resource. On a fresh start it places either the splash fragment or the
 * welcome fragment into the launcher container. A back press moves the whole task to the
 * background instead of finishing the activity.
 */
package com.obtaren.qwnote.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import unnamed.AppState;
import androidx.activity.OnBackPressedCallback;
import org.jetbrains.annotations.Nullable;
import unnamed.PrivacyConsentStore;
import unnamed.WelcomeFragment;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.WindowInsetsKt;

/**
 * 启动容器 Activity。
 * 负责在应用启动时决定展示闪屏还是欢迎页，以及系统栏外观的配置。
 */
public final class QwenNoteLauncherActivity extends QNBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the window's inset handling is in place when the
        // layout is inflated.
        WindowInsetsKt.setupComponentEdgeToEdge(this);

        /**
         * 资源中配置的系统栏外观开关。
         */
        boolean useDarkStatusBar = getResources().getBoolean(ResourceIds.LayoutIds.launcher_light_system_bars);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(
                getWindow(),
                getWindow().getDecorView()
        );
        // The same resource flag drives both the status bar and the navigation bar; true asks for
        // dark icons suited to light bar backgrounds.
        controller.setAppearanceLightStatusBars(useDarkStatusBar);
        controller.setAppearanceLightNavigationBars(useDarkStatusBar);

        // The launcher container used by the transaction below lives in this layout.
        setContentView(ResourceIds.MenuIds.activity_launcher);

        // On recreation the fragment manager restores the fragment already in the container, so
        // adding one again would put a second fragment there.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setReorderingAllowed(true);
            // 已同意隐私协议且已登录时展示闪屏，否则展示欢迎页
            transaction.replace(ResourceIds.DrawableIds2.launcher_container,
                    PrivacyConsentStore.INSTANCE.isAgreed(this) && AppState.INSTANCE.isLoggedIn()
                            ? new LauncherSplashFragment()
                            : new WelcomeFragment(),
                    null);
            transaction.commit();
        }

        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Sends the task to the back rather than finishing, so returning to the
                        // app resumes the launcher where it was.
                        moveTaskToBack(true);
                    }
                }
        );
    }

}
