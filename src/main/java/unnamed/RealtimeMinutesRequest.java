/*
 * Immutable value holder for the settings of a realtime minutes request: ten final fields set once
 * by the constructor. It has value-based equals and hashCode, a readable toString, positional
 * componentN accessors and copy methods. The synthetic constructor and copy$default take a bit
 * mask that decides which arguments are replaced by defaults or by an existing instance's values,
 * so callers pass only the fields they set. The fields are final, but the list and map are stored
 * as passed, so their contents are only as fixed as the caller's collections.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeMinutesRequest {
  @NotNull
  public final String deviceId;
  /**
   * No range check is made; the synthetic constructor defaults it to 0.
   */
  public final int accountType;
  @NotNull
  public final String accountId;
  @NotNull
  public final String title;
  @NotNull
  public final String sourceLanguage;
  /**
   * Stored as the caller's reference, not copied; equals and hashCode follow its current contents.
   */
  @NotNull
  public final List<String> targetLanguages;
  @NotNull
  public final String scene;
  /**
   * Same reference handling as targetLanguages; defaults to an empty map.
   */
  @NotNull
  public final Map<String, String> attributes;
  @NotNull
  public final AudioSource2 audioSource;
  public final boolean multiClientJoin;

  /**
   * Each non-primitive argument is null-checked before any field is set, so a null fails with an
   * exception naming that parameter and no half-built instance escapes.
   */
  public RealtimeMinutesRequest(
      @NotNull String deviceId,
      int accountType,
      @NotNull String accountId,
      @NotNull String title,
      @NotNull String sourceLanguage,
      @NotNull List<String> targetLanguages,
      @NotNull String scene,
      @NotNull Map<String, String> attributes,
      @NotNull AudioSource2 audioSource,
      boolean multiClientJoin
  ) {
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
    this.multiClientJoin = multiClientJoin;
  }

  /**
   * Getters return the same values as the public fields; no copies are made.
   */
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

  public final boolean getMultiClientJoin() {
    return this.multiClientJoin;
  }

  /**
   * Folds the fields in declaration order with the usual 31 multiplier, letting int overflow wrap.
   * Fields that are equal under equals give equal hashes here, so instances can key hash maps.
   */
  public int hashCode() {
    int result = this.deviceId.hashCode();
    result = 31 * result + Integer.hashCode(this.accountType);
    result = 31 * result + this.accountId.hashCode();
    result = 31 * result + this.title.hashCode();
    result = 31 * result + this.sourceLanguage.hashCode();
    result = 31 * result + this.targetLanguages.hashCode();
    result = 31 * result + this.scene.hashCode();
    result = 31 * result + this.attributes.hashCode();
    result = 31 * result + this.audioSource.hashCode();
    // Example: with the result so far at h, true yields 31*h+1 and false yields 31*h.
    result = 31 * result + (this.multiClientJoin ? 1 : 0);
    return result;
  }

  @NotNull
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Lists and the map print through their own toString, and strings appear unquoted.
    sb.append("RealtimeMinutesRequest(deviceId=").append(this.deviceId).append(", accountType=").append(this.accountType).append(", accountId=").append(this.accountId).append(", title=").append(this.title).append(", sourceLanguage=").append(this.sourceLanguage).append(", targetLanguages=").append(this.targetLanguages).append(", scene=").append(this.scene).append(", attributes=").append(this.attributes).append(", audioSource=").append(this.audioSource).append(", multiClientJoin=").append(this.multiClientJoin).append(')');
    return sb.toString();
  }

  /**
   * Compares fields in declaration order and returns false at the first difference; the instanceof
   * test also rejects null.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RealtimeMinutesRequest)) {
      return false;
    }
    RealtimeMinutesRequest that = (RealtimeMinutesRequest) other;
    if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
      return false;
    }
    if (this.accountType != that.accountType) {
      return false;
    }
    if (!Intrinsics.areEqual(this.accountId, that.accountId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.sourceLanguage, that.sourceLanguage)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.targetLanguages, that.targetLanguages)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.scene, that.scene)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.attributes, that.attributes)) {
      return false;
    }
    // audioSource is compared by reference identity rather than by equals.
    if (this.audioSource != that.audioSource) {
      return false;
    }
    return this.multiClientJoin == that.multiClientJoin;
  }

  /**
   * componentN accessors return fields by constructor position, as positional destructuring
   * expects; component6 is targetLanguages and component10 is multiClientJoin.
   */
  @NotNull
  public final List<String> component6() {
    return this.targetLanguages;
  }

  public final boolean component10() {
    return this.multiClientJoin;
  }

  @NotNull
  public final String component1() {
    return this.deviceId;
  }

  public final int component2() {
    return this.accountType;
  }

  @NotNull
  public final String component3() {
    return this.accountId;
  }

  @NotNull
  public final String component4() {
    return this.title;
  }

  @NotNull
  public final String component5() {
    return this.sourceLanguage;
  }

  @NotNull
  public final String component7() {
    return this.scene;
  }

  @NotNull
  public final Map<String, String> component8() {
    return this.attributes;
  }

  @NotNull
  public final AudioSource2 component9() {
    return this.audioSource;
  }

  /**
   * Ignores this instance's fields entirely; it just rechecks nulls and calls the constructor.
   * Reuse of existing field values comes from copy$default.
   */
  @NotNull
  public final RealtimeMinutesRequest copy(
      @NotNull String deviceId,
      int accountType,
      @NotNull String accountId,
      @NotNull String title,
      @NotNull String sourceLanguage,
      @NotNull List<String> targetLanguages,
      @NotNull String scene,
      @NotNull Map<String, String> attributes,
      @NotNull AudioSource2 audioSource,
      boolean multiClientJoin
  ) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
    Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
    Intrinsics.checkNotNullParameter(scene, "scene");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
    Intrinsics.checkNotNullParameter(audioSource, "audioSource");
    return new RealtimeMinutesRequest(
        deviceId,
        accountType,
        accountId,
        title,
        sourceLanguage,
        targetLanguages,
        scene,
        attributes,
        audioSource,
        multiClientJoin
    );
  }

  /**
   * Static helper behind copy calls that omit arguments. Each set bit in mask replaces that
   * parameter with the field from request, from bit 1 for deviceId up to bit 512 for
   * multiClientJoin in declaration order. The trailing Object is never read.
   */
  public static RealtimeMinutesRequest copy$default(
      RealtimeMinutesRequest request,
      String deviceId,
      int accountType,
      String accountId,
      String title,
      String sourceLanguage,
      List targetLanguages,
      String scene,
      Map attributes,
      AudioSource2 audioSource,
      boolean multiClientJoin,
      int mask,
      Object unused
  ) {
    // Example: mask 1015 (all bits but 8) keeps only the passed title, so the result equals
    // request except for title.
    if ((mask & 1) != 0) deviceId = request.deviceId;
    if ((mask & 2) != 0) accountType = request.accountType;
    if ((mask & 4) != 0) accountId = request.accountId;
    if ((mask & 8) != 0) title = request.title;
    if ((mask & 16) != 0) sourceLanguage = request.sourceLanguage;
    if ((mask & 32) != 0) targetLanguages = request.targetLanguages;
    if ((mask & 64) != 0) scene = request.scene;
    if ((mask & 128) != 0) attributes = request.attributes;
    if ((mask & 256) != 0) audioSource = request.audioSource;
    if ((mask & 512) != 0) multiClientJoin = request.multiClientJoin;
    // Reused list and map fields end up shared between request and the copy.
    return request.copy(deviceId, accountType, accountId, title, sourceLanguage, targetLanguages, scene, attributes, audioSource, multiClientJoin);
  }

  /**
   * Synthetic constructor used when callers omit arguments: a set mask bit swaps in that field's
   * default, and the marker parameter is never read.
   */
  public /* synthetic */ RealtimeMinutesRequest(
      String deviceId,
      int accountType,
      String accountId,
      String title,
      String sourceLanguage,
      List targetLanguages,
      String scene,
      Map attributes,
      AudioSource2 audioSource,
      boolean multiClientJoin,
      int mask,
      DefaultConstructorMarker constructorMarker
  ) {
    // Bit 1 is not tested, so deviceId is always taken as passed. Example: mask 1022 sets every
    // other bit, giving accountType 0, empty strings, sourceLanguage multilingual, an empty list
    // and map, MICROPHONE and false.
    this(
        deviceId,
        (mask & 2) != 0 ? 0 : accountType,
        (mask & 4) != 0 ? "" : accountId,
        (mask & 8) != 0 ? "" : title,
        (mask & 16) != 0 ? "multilingual" : sourceLanguage,
        (mask & 32) != 0 ? EmptyList.INSTANCE : targetLanguages,
        (mask & 64) != 0 ? "" : scene,
        (mask & 128) != 0 ? MapsKt.emptyMap() : attributes,
        (mask & 256) != 0 ? AudioSource2.MICROPHONE : audioSource,
        (mask & 512) != 0 ? false : multiClientJoin
    );
  }
}
