/*
 * Adapts the splash fragment to the Function0 callback the logo view takes: invoke calls
 * proceedToNext on the receiver fragment and returns Unit.
 */
package com.obtaren.qwnote.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class LogoCompleteCallback extends FunctionReference implements Function0 {
   public LogoCompleteCallback(Object receiver) {
      // FunctionReference stores the receiver; invokeProceed casts it back to
      // LauncherSplashFragment.
      super(0, receiver, LauncherSplashFragment.class, "onLogoCompleted", "onLogoCompleted()V", 0);
   }

   @Override
   public Unit invoke() {
      this.invokeProceed();
      return Unit.INSTANCE;
   }

   public final void invokeProceed() {
      ((LauncherSplashFragment) this.receiver).proceedToNext();
   }
}
