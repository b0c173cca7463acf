/*
 * Exposes a small static API that forwards to the AppState singleton. init passes a Context and a
 * QwenNoteCredential, logout and refreshToken act on AppState, and navToHomePage opens the home
 * page from a given Context. init, logout and refreshToken first call checkMainThread, which
 * throws IllegalStateException when they run off the main thread. navToHomePage has no such check.
 */
package com.obtaren.qwnote.saas.openapi;

import android.content.Context;
import android.os.Looper;

import unnamed.AppState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.JvmStatic;
import androidx.annotation.MainThread;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nQwenNoteSDK.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QwenNoteSDK.kt\ncom/obtaren/qwnote/saas/openapi/QwenNoteSDK\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,63:1\n1#2:64\n*E\n")
public final class QwenNoteSDK {

   @NotNull
   public static final QwenNoteSDK INSTANCE = new QwenNoteSDK();

   /**
    * The constructor is private, so INSTANCE is the only object; its only use here is to reach
    * checkMainThread.
    */
   private QwenNoteSDK() {
   }

   /**
    * A thread without a Looper gets null from myLooper, which never equals the main Looper, so
    * such a thread throws as well.
    */
   private final void checkMainThread() {
      if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         throw new IllegalStateException("QwenNoteSDK account APIs must run on the main thread");
      }
   }

   @JvmStatic
   @MainThread
   public static final void init(@NotNull Context context,
          @NotNull QwenNoteCredential credential) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(credential, "credential");
      INSTANCE.checkMainThread();
      AppState.initWithDefaults(AppState.INSTANCE, context, credential, null, 4, null);
   }

   @JvmStatic
   @MainThread
   public static final void logout() {
      INSTANCE.checkMainThread();
      AppState.INSTANCE.logout();
   }

   @JvmStatic
   public static final void navToHomePage(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppState.INSTANCE.navToHomePage(context);
   }

   @JvmStatic
   @MainThread
   public static final void refreshToken(@NotNull String accessUrl, @NotNull String accessToken) {
      Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      INSTANCE.checkMainThread();
      AppState.INSTANCE.refreshToken(accessUrl, accessToken);
   }
}
