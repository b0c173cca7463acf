package com.obtaren.qwnote.saas.openapi;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ye8;

/**
 * Holds the five values passed to QwenNoteSDK.init. Every field has a setter, so the object stays
 * mutable after construction.
 */
public final class QwenNoteCredential {

   @ye8
   private String appKey;

   @ye8
   private String deviceId;

   @ye8
   private String accountId;

   @ye8
   private String accessUrl;

   @ye8
   private String accessToken;

   /**
    * Stores each argument as given, with no copying or defaulting, and all five must be supplied.
    */
   public QwenNoteCredential(@ye8 String appKey, @ye8 String deviceId,
          @ye8 String accountId, @ye8 String accessUrl, @ye8 String accessToken) {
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

   @ye8
   public final String getAccessToken() {
      return this.accessToken;
   }

   @ye8
   public final String getAccessUrl() {
      return this.accessUrl;
   }

   @ye8
   public final String getAccountId() {
      return this.accountId;
   }

   @ye8
   public final String getAppKey() {
      return this.appKey;
   }

   @ye8
   public final String getDeviceId() {
      return this.deviceId;
   }

   public final void setAccessToken(@ye8 String accessToken) {
      // The setters pass the generic name "<set-?>" to bn5.p, while the constructor passes each
      // field's own name.
      Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
      this.accessToken = accessToken;
   }

   public final void setAccessUrl(@ye8 String accessUrl) {
      Intrinsics.checkNotNullParameter(accessUrl, "<set-?>");
      this.accessUrl = accessUrl;
   }

   public final void setAccountId(@ye8 String accountId) {
      Intrinsics.checkNotNullParameter(accountId, "<set-?>");
      this.accountId = accountId;
   }

   public final void setAppKey(@ye8 String appKey) {
      Intrinsics.checkNotNullParameter(appKey, "<set-?>");
      this.appKey = appKey;
   }

   public final void setDeviceId(@ye8 String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
      this.deviceId = deviceId;
   }
}
