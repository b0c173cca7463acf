/*
 * Immutable, parcelable value holding the nine inputs for creating a realtime minutes session, and
 * one of the arguments MinutesRealtimeActivity.newIntent accepts. toCreateRequest turns it into a
 * SessionRequest and Companion.fromCreateRequest turns one back, each copying the language list
 * and the attribute map. writeToParcel and ParcelCreator.createFromParcel must walk the fields in
 * the same order. equals, hashCode, toString and copy all cover the same nine fields.
 */
package com.obtaren.qwnote.saas.recordui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AudioSource2;
import unnamed.RealtimeMinutesRequest;
import unnamed.SessionRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.Nullable;
import kotlinx.parcelize.Parcelize;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

@Parcelize
public final class MinutesRealtimeCreateIntent implements Parcelable {

   @NotNull
   public final String deviceId;
   public final int accountType;
   @NotNull
   public final String accountId;
   @NotNull
   public final String title;
   @NotNull
   public final String sourceLanguage;
   @NotNull
   public final List<String> targetLanguages;
   @NotNull
   public final String scene;
   /**
    * The constructor stores the list and the map as passed, so later changes a caller makes to
    * them show through this object and through its equals and hashCode.
    */
   @NotNull
   public final Map<String, String> attributes;
   /**
    * Written to a parcel by constant name and rebuilt with valueOf, so renaming a constant breaks
    * the reading of parcels written before the rename.
    */
   @NotNull
   public final AudioSource2 audioSource;
   @NotNull
   public static final MinutesRealtimeCreateIntent.Companion Companion = new MinutesRealtimeCreateIntent.Companion(null);
   /**
    * Android reads Parcelable objects through a static field named CREATOR, so this name must
    * stay.
    */
   @NotNull
   public static final Parcelable.Creator<MinutesRealtimeCreateIntent> CREATOR = new ParcelCreator();

   public MinutesRealtimeCreateIntent(@NotNull String deviceId, int accountType,
           @NotNull String accountId, @NotNull String title, @NotNull String sourceLanguage,
          @NotNull List<String> targetLanguages, @NotNull String scene, @NotNull Map<String, String> attributes,
          @NotNull AudioSource2 audioSource) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
      Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
      Intrinsics.checkNotNullParameter(scene, "scene");
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      Intrinsics.checkNotNullParameter(audioSource, "audioSource");
      this.deviceId = deviceId;
      this.accountType = accountType;
      this.accountId = accountId;
      this.title = title;
      this.sourceLanguage = sourceLanguage;
      this.targetLanguages = targetLanguages;
      this.scene = scene;
      this.attributes = attributes;
      this.audioSource = audioSource;
   }

   // Takes the value from intent for every argument whose bit is set in mask.
   public static MinutesRealtimeCreateIntent copyWithDefaults(MinutesRealtimeCreateIntent intent, String deviceId,
           int accountType, String accountId, String title, String sourceLanguage,
                                                              List targetLanguages, String scene, Map attributes,
                                                              AudioSource2 audioSource, int mask, Object marker) {
      if ((mask & 1) != 0) {
         deviceId = intent.getDeviceId();
      }

      if ((mask & 2) != 0) {
         accountType = intent.getAccountType();
      }

      if ((mask & 4) != 0) {
         accountId = intent.getAccountId();
      }

      if ((mask & 8) != 0) {
         title = intent.getTitle();
      }

      if ((mask & 16) != 0) {
         sourceLanguage = intent.getSourceLanguage();
      }

      if ((mask & 32) != 0) {
         targetLanguages = intent.getTargetLanguages();
      }

      if ((mask & 64) != 0) {
         scene = intent.getScene();
      }

      if ((mask & 128) != 0) {
         attributes = intent.getAttributes();
      }

      if ((mask & 256) != 0) {
         audioSource = intent.getAudioSource();
      }

      // Going through copy runs the null checks again on whichever values were chosen.
      return intent.copy(deviceId, accountType, accountId, title, sourceLanguage, targetLanguages, scene, attributes, audioSource);
   }

   /**
    * Each *Value getter returns the same field as the plain getter of the same name.
    */
   @NotNull
   public final String getSourceLanguageValue() {
      return this.sourceLanguage;
   }

   @NotNull
   public final List<String> getTargetLanguagesValue() {
      return this.targetLanguages;
   }

   @NotNull
   public final String getTitleValue() {
      return this.title;
   }

   /**
    * Copies targetLanguages into a new list and attributes into a new mutable map, so the request
    * and this object never share those collections.
    */
   @NotNull
   public final SessionRequest toCreateRequest() {
      return new SessionRequest(
              new RealtimeMinutesRequest(
                      this.deviceId,
                      this.accountType,
                      this.accountId,
                      this.title,
                      this.sourceLanguage,
                      CollectionsKt.toList(this.targetLanguages),
                      this.scene,
                      MapsKt.toMutableMap(this.attributes),
                      this.audioSource,
                      false,
                      512,
                      null
              )
      );
   }

   @NotNull
   public final String getDeviceId() {
      return this.deviceId;
   }

   public final int getAccountType() {
      return this.accountType;
   }

   @NotNull
   public final String getAccountId() {
      return this.accountId;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   @NotNull
   public final String getSourceLanguage() {
      return this.sourceLanguage;
   }

   @NotNull
   public final List<String> getTargetLanguages() {
      return this.targetLanguages;
   }

   /**
    * Combines the same nine fields that equals compares, with multiplier 31, so equal objects hash
    * alike. The enum's hash comes from Object and can differ between processes.
    */
   @Override
   public int hashCode() {
      int result = deviceId.hashCode();
      result = result * 31 + accountType;
      result = result * 31 + accountId.hashCode();
      result = result * 31 + title.hashCode();
      result = result * 31 + sourceLanguage.hashCode();
      result = result * 31 + targetLanguages.hashCode();
      result = result * 31 + scene.hashCode();
      result = result * 31 + attributes.hashCode();
      return result * 31 + audioSource.hashCode();
   }

   @NotNull
   public final String getScene() {
      return this.scene;
   }

   @NotNull
   public final Map<String, String> getAttributes() {
      return this.attributes;
   }

   @NotNull
   public final AudioSource2 getAudioSource() {
      return this.audioSource;
   }

   /**
    * Builds a new instance after the null checks. Lists and maps go in as given, so when
    * copyWithDefaults reuses them, the copy and its source share the same collections.
    */
   @NotNull
   public final MinutesRealtimeCreateIntent copy(
           @NotNull String deviceId,
           int accountType,
           @NotNull String accountId,
          @NotNull String title, @NotNull String sourceLanguage, @NotNull List<String> targetLanguages,
          @NotNull String scene, @NotNull Map<String, String> attributes, @NotNull AudioSource2 audioSource) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
      Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
      Intrinsics.checkNotNullParameter(scene, "scene");
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      Intrinsics.checkNotNullParameter(audioSource, "audioSource");
      return new MinutesRealtimeCreateIntent(
              deviceId,
              accountType,
              accountId,
              title,
              sourceLanguage,
              targetLanguages,
              scene,
              attributes,
              audioSource
      );
   }

   /**
    * 0 means the parcel carries no file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   @NotNull
   public final String getAccountIdValue() {
      return this.accountId;
   }

   public final int getAccountTypeValue() {
      return this.accountType;
   }

   @NotNull
   public final Map<String, String> getAttributesValue() {
      return this.attributes;
   }

   @NotNull
   public final AudioSource2 getAudioSourceValue() {
      return this.audioSource;
   }

   @NotNull
   public final String getDeviceIdValue() {
      return this.deviceId;
   }

   @NotNull
   public final String getSceneValue() {
      return this.scene;
   }

   /**
    * Intrinsics.areEqual is an equals that tolerates null. targetLanguages compares element by
    * element in order, while attributes compares as a map whatever its iteration order.
    * audioSource compares by identity, which is enough for an enum.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MinutesRealtimeCreateIntent)) {
         return false;
      } else {
         MinutesRealtimeCreateIntent that = (MinutesRealtimeCreateIntent)other;
         if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
            return false;
         } else if (this.accountType != that.accountType) {
            return false;
         } else if (!Intrinsics.areEqual(this.accountId, that.accountId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sourceLanguage, that.sourceLanguage)) {
            return false;
         } else if (!Intrinsics.areEqual(this.targetLanguages, that.targetLanguages)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scene, that.scene)) {
            return false;
         } else if (!Intrinsics.areEqual(this.attributes, that.attributes)) {
            return false;
         } else {
            return this.audioSource == that.audioSource;
         }
      }
   }

   @NotNull
   @Override
   public String toString() {
      // Lists all nine fields, including the account and device ids, in declaration order.
      return "MinutesRealtimeCreateIntent(deviceId=" + deviceId +
              ", accountType=" + accountType +
              ", accountId=" + accountId +
              ", title=" + title +
              ", sourceLanguage=" + sourceLanguage +
              ", targetLanguages=" + targetLanguages +
              ", scene=" + scene +
              ", attributes=" + attributes +
              ", audioSource=" + audioSource +
              ")";
   }

   /**
    * The writes here must match the reads in ParcelCreator.createFromParcel one for one; a change
    * to either side needs the same change to the other.
    */
   @Override
   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.deviceId);
      out.writeInt(this.accountType);
      out.writeString(this.accountId);
      out.writeString(this.title);
      out.writeString(this.sourceLanguage);
      out.writeStringList(this.targetLanguages);
      out.writeString(this.scene);
      Map<String, String> attributeMap = this.attributes;
      // The map goes out as its size followed by alternating keys and values, so {a=1, b=2}
      // becomes 2, a, 1, b, 2 in the map's iteration order.
      out.writeInt(attributeMap.size());

      for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
         out.writeString(entry.getKey());
         out.writeString(entry.getValue());
      }

      out.writeString(this.audioSource.name());
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Inverse of toCreateRequest: reads the nine fields of createRequest.request and copies the
       * list and the map, so the result shares neither with the request.
       */
      @NotNull
      public final MinutesRealtimeCreateIntent fromCreateRequest(
              @NotNull SessionRequest createRequest) {
         Intrinsics.checkNotNullParameter(createRequest, "createRequest");
         RealtimeMinutesRequest request = createRequest.request;
         return new MinutesRealtimeCreateIntent(
                 request.deviceId,
                 request.accountType,
                 request.accountId,
                 request.title,
                 request.sourceLanguage,
                 CollectionsKt.toList(request.targetLanguages),
                 request.scene,
                 MapsKt.toMutableMap(request.attributes),
                 request.audioSource
         );
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Rebuilds an instance from the sequence written by writeToParcel, reading the fields in the
    * same order.
    */
   public static final class ParcelCreator implements Parcelable.Creator {
      @Override
      @NotNull
      public final MinutesRealtimeCreateIntent createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // readString can return null, and the constructor's null checks then throw, so a parcel
         // holding a null string fails instead of yielding a partly filled object.
         String deviceId = parcel.readString();
         int accountType = parcel.readInt();
         String accountId = parcel.readString();
         String title = parcel.readString();
         String sourceLanguage = parcel.readString();
         ArrayList<String> targetLanguages = parcel.createStringArrayList();
         String scene = parcel.readString();
         int attributeCount = parcel.readInt();
         // LinkedHashMap keeps entries in the order they were written; attributeCount only sets
         // its initial capacity.
         AbstractMap<String, String> attributes = new LinkedHashMap<>(attributeCount);
         for (int index = 0; index != attributeCount; ++index) {
            // Java evaluates arguments left to right, so the first readString is the key and the
            // second is its value, which matches the write order.
            attributes.put(parcel.readString(), parcel.readString());
         }
         // valueOf throws IllegalArgumentException when the name matches no constant, and
         // NullPointerException when the name is null.
         AudioSource2 audioSource = AudioSource2.valueOf(parcel.readString());
         return new MinutesRealtimeCreateIntent(
                 deviceId,
                 accountType,
                 accountId,
                 title,
                 sourceLanguage,
                 targetLanguages,
                 scene,
                 attributes,
                 audioSource
         );
      }

      /**
       * Returns an array of the given size with every slot null.
       */
      @NotNull
      public final MinutesRealtimeCreateIntent[] createArray(int size) {
         return new MinutesRealtimeCreateIntent[size];
      }

      /**
       * Delegates to createArray, so the untyped Creator call still receives an array of
       * MinutesRealtimeCreateIntent.
       */
      @Override
      public Object[] newArray(int size) {
         return this.createArray(size);
      }
   }
}
