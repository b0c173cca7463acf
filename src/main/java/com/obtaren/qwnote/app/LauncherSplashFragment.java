/*
 * Shows the splash logo and then moves on from the launcher screen. On each resume it waits for
 * the view's first pre-draw, then posts startCheckRunnable. That runnable starts the logo
 * animation only if the fragment is still resumed and AppBootstrap.initialize returns true. When
 * the logo reports its first finished cycle through LogoCompleteCallback, proceedToNext either
 * opens the login navigator and finishes the activity, or swaps in WelcomeFragment. onPause and
 * onDestroyView cancel the pending runnable and stop the logo, so nothing fires after the fragment
 * leaves the foreground.
 */
package com.obtaren.qwnote.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.AppBootstrap;
import unnamed.AppState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.view.OneShotPreDrawListener;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.WelcomeFragment;

@SourceDebugExtension("SMAP\nQNLauncherSplashFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNLauncherSplashFragment.kt\ncom/obtaren/qwnote/app/QNLauncherSplashFragment\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,63:1\n81#2:64\n*S KotlinDebug\n*F\n+ 1 QNLauncherSplashFragment.kt\ncom/obtaren/qwnote/app/QNLauncherSplashFragment\n*L\n27#1:64\n*E\n")
public final class LauncherSplashFragment extends Fragment {
    @Nullable
    public QwenNoteSplashLogoView splashLogoView;
    @NotNull
    public final Runnable startCheckRunnable;

    public LauncherSplashFragment() {
        super(ResourceIds.MenuIds.fragment_launcher_splash);
        // One Runnable instance is kept in a field because removeCallbacks matches by identity;
        // PreDrawRunnable posts this same object so that onPause and onDestroyView can cancel it.
        this.startCheckRunnable = () -> this.startSplashIfReady();
    }

    private void startSplashIfReady() {
        // The post can run after the fragment was paused, so the state is checked again at run
        // time.
        if (this.isResumed()) {
            AppBootstrap bootstrap = AppBootstrap.INSTANCE;
            // If initialize returns false, the animation is not started during this resume; a
            // later onResume schedules the check again.
            if (bootstrap.initialize(this.requireActivity().getApplication())) {
                QwenNoteSplashLogoView logoView = this.splashLogoView;
                if (logoView != null) {
                    logoView.startLoading(new LogoCompleteCallback(this));
                }
            }
        }
    }

    public final void proceedToNext() {
        Activity activity = this.requireActivity();
        // A finishing activity is left alone, so a late callback cannot launch a second screen or
        // commit a transaction on a dying host.
        if (!activity.isFinishing()) {
            if (AppState.INSTANCE.isLoggedIn()) {
                AppBootstrap bootstrap = AppBootstrap.INSTANCE;
                bootstrap.getLoginNavigator().launch(activity, 0);
                // The transition override must come right after launching the next screen and
                // before finish so that it applies to this switch.
                activity.overridePendingTransition(ResourceIds.Attr.launcher_enter, ResourceIds.Attr.launcher_exit);
                activity.finish();
            } else {
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.setReorderingAllowed(true);
                // Replaces this fragment in the same container the activity used, so the welcome
                // page takes its place rather than stacking on top.
                transaction.replace(ResourceIds.DrawableIds2.launcher_container, new WelcomeFragment(), null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached as nullable because the view can be absent from the layout; every use checks for
        // null, and onDestroyView clears it.
        this.splashLogoView = (QwenNoteSplashLogoView) view.findViewById(ResourceIds.DrawableIds2.splash_logo_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = this.requireView();
        // Waits until the view is about to be drawn the first time, so the logo is laid out before
        // playback starts; the listener removes itself after one call.
        OneShotPreDrawListener.add(view, new PreDrawRunnable(view, this));
    }

    @Override
    public void onPause() {
        View view = this.getView();
        if (view != null) {
            // Cancels a check that was posted but has not yet run, so the animation cannot start
            // while paused.
            view.removeCallbacks(this.startCheckRunnable);
        }
        QwenNoteSplashLogoView logoView = this.splashLogoView;
        if (logoView != null) {
            logoView.stopLoading();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        View view = this.getView();
        if (view != null) {
            view.removeCallbacks(this.startCheckRunnable);
        }
        QwenNoteSplashLogoView logoView = this.splashLogoView;
        if (logoView != null) {
            logoView.stopLoading();
        }

        // Drops the reference after the view is destroyed, so a later startSplashIfReady finds
        // null and does nothing.
        this.splashLogoView = null;
        super.onDestroyView();
    }

}
