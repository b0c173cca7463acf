/*
 * Runs once, just before the fragment's view is first drawn, and hands the start check to the
 * view's message queue.
 */
package com.obtaren.qwnote.app;

import android.view.View;

import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 View.kt\nandroidx/core/view/ViewKt$doOnPreDraw$1\n+ 2 QNLauncherSplashFragment.kt\ncom/obtaren/qwnote/app/QNLauncherSplashFragment\n*L\n1#1,414:1\n27#2:415\n*E\n")
public final class PreDrawRunnable implements Runnable {
   private final View view;
   private final LauncherSplashFragment fragment;

   public PreDrawRunnable(View view, LauncherSplashFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // Posting instead of calling directly defers the check until after the current draw pass. It
      // posts the fragment's shared runnable, so onPause can remove it.
      this.view.post(this.fragment.startCheckRunnable);
   }
}
