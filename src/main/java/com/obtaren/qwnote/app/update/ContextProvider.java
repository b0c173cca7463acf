/*
 * Wraps UpdateRuntime's application context as a no-argument Kotlin function. Its shared INSTANCE
 * is the initializer for the lazy application field in UpdaterUISysNotifyImpl, and getContext
 * returns the same value as invoke.
 */
package com.obtaren.qwnote.app.update;

import android.app.Application;

import com.taobao.update.framework.UpdateRuntime;

import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;

public final class ContextProvider extends LambdaBase implements Function0 {
   public static final ContextProvider INSTANCE = new ContextProvider(0);

   public ContextProvider() {
      super(0);
   }

   public ContextProvider(int arity) {
      super(arity);
   }

   public final Application getContext() {
      return UpdateRuntime.getContext();
   }

   @Override
   public Object invoke() {
      return UpdateRuntime.getContext();
   }
}
