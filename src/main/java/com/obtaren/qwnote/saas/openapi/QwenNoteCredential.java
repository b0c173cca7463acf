/*
 * Carries the five strings that QwenNoteSDK.init hands to AppState: an app key, a device id, an
 * account id, an access URL and an access token. Every field can be changed through its setter.
 * The constructor and each setter reject null through Intrinsics.checkNotNullParameter, which
 * throws, so no field can ever hold null.
 */
package com.obtaren.qwnote.saas.openapi;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class QwenNoteCredential {

   /**
    * The fields are not final, so any code that keeps a reference to this instance sees later
    * setter calls.
    */
   @NotNull
   private String appKey;

   @NotNull
   private String deviceId;

   @NotNull
   private String accountId;

   @NotNull
   private String accessUrl;

   @NotNull
   private String accessToken;

   /**
    * All five null checks run before the first assignment, so a null argument fails construction
    * before any field is set.
    */
   public QwenNoteCredential(@NotNull String appKey, @NotNull String deviceId,
          @NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
      Intrinsics.checkNotNullParameter(appKey, "appKey");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      this.appKey = appKey;
      this.deviceId = deviceId;
      this.accountId = accountId;
      this.accessUrl = accessUrl;
      this.accessToken = accessToken;
   }

   @NotNull
   public final String getAccessToken() {
      return this.accessToken;
   }

   @NotNull
   public final String getAccessUrl() {
      return this.accessUrl;
   }

   @NotNull
   public final String getAccountId() {
      return this.accountId;
   }

   @NotNull
   public final String getAppKey() {
      return this.appKey;
   }

   @NotNull
   public final String getDeviceId() {
      return this.deviceId;
   }

   public final void setAccessToken(@NotNull String accessToken) {
      // The setters pass the generic name "<set-?>" to Intrinsics.checkNotNullParameter, while the constructor passes each
      // field's own name.
      Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
      this.accessToken = accessToken;
   }

   public final void setAccessUrl(@NotNull String accessUrl) {
      Intrinsics.checkNotNullParameter(accessUrl, "<set-?>");
      this.accessUrl = accessUrl;
   }

   public final void setAccountId(@NotNull String accountId) {
      Intrinsics.checkNotNullParameter(accountId, "<set-?>");
      this.accountId = accountId;
   }

   public final void setAppKey(@NotNull String appKey) {
      Intrinsics.checkNotNullParameter(appKey, "<set-?>");
      this.appKey = appKey;
   }

   public final void setDeviceId(@NotNull String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
      this.deviceId = deviceId;
   }
}
