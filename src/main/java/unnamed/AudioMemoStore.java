/*
 * Records in a private SharedPreferences file which audio memo files have already been saved, with
 * every key scoped to one account by a prefix. A memo is tracked under up to two keys: one built
 * from the file's absolute path and one from the device id plus a positive numeric fid. markSaved
 * writes both keys in a single edit, and isSaved returns true when either key is set, checking the
 * path key first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerAudioMemoServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerAudioMemoServiceImpl.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoFileStore\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,319:1\n1#2:320\n*E\n")
public final class AudioMemoStore {

  @Deprecated
  @NotNull
  public static final String PREFS_NAME = "dingminutes_dinger_audio_memo_files";
  @Deprecated
  @NotNull
  public static final String PATH_KEY_PREFIX = "path:";
  @Deprecated
  @NotNull
  public static final String FID_KEY_PREFIX = "fid:";
  @NotNull
  public static final Companion Companion = new Companion(null);
  public final SharedPreferences prefs;
  @NotNull
  public final String keyPrefix;

  public AudioMemoStore(Context context, String accountId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // When bit 2 of mask is set, the passed accountId is ignored and getDefaultAccountId supplies
    // the account instead.
    this(context, (mask & 2) != 0 ? Companion.getDefaultAccountId() : accountId);
  }

  public AudioMemoStore(@NotNull Context context, @NotNull String accountId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(accountId, "accountId");

    this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // Every key this instance reads or writes begins with this account prefix and a colon, so
    // stores for different accounts can share one preferences file without their keys colliding.
    this.keyPrefix = AccountKeyProvider.INSTANCE.getAccountKey(accountId) + ":";
  }

  public final boolean isSaved(@NotNull String deviceId, long fid, @NotNull String audioPath) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    Intrinsics.checkNotNullParameter(audioPath, "audioPath");

    // The path is made absolute first so that a relative path finds the same key markSaved wrote
    // for that file.
    if (!StringUtils6.isBlank(audioPath) &&
        this.prefs.getBoolean(pathKey(new File(audioPath).getAbsolutePath()), false)) {
      return true;
    }

    // A blank device id or a fid of zero or less skips this lookup, matching markSaved, which
    // never writes a fid key for those values.
    return !StringUtils6.isBlank(deviceId) && fid > 0 &&
           this.prefs.getBoolean(fidKey(deviceId, fid), false);
  }

  public final void markSaved(@NotNull String deviceId, long fid, @NotNull String audioPath) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    Intrinsics.checkNotNullParameter(audioPath, "audioPath");
    // Nothing is recorded unless both the device id and the path are non-blank, so a memo without
    // a device id is not marked, even by its path.
    if (!StringUtils6.isBlank(deviceId) && !StringUtils6.isBlank(audioPath)) {

      File file = new File(audioPath);

      Long fid2 = fid;
      // A fid of zero or less counts as absent, and the file name without its extension is parsed
      // instead; e.g. fid 0 with a path ending in 1234.m4a gives 1234, while a non-numeric name
      // gives null and only the path key is written.
      if (fid <= 0) {
        fid2 = null;
      }
      Long valueOf ;
      if (fid2 == null) {
        valueOf = NumberParseKt.toLongOrNull(kotlin.io.FilesKt.getNameWithoutExtension(file));
      } else {
        valueOf = fid2;
      }

      SharedPreferences.Editor editPutBoolean = this.prefs.edit()
          .putBoolean(pathKey(file.getAbsolutePath()), true);
      if (valueOf != null && valueOf > 0) {
        editPutBoolean.putBoolean(fidKey(deviceId, valueOf), true);
      }

      // apply stores the path key and any fid key together in one asynchronous edit.
      editPutBoolean.apply();
    }
  }

  public final String fidKey(String deviceId, long fid) {
    // For example, device d1 with fid 7 gives the account prefix followed by fid:d1:7.
    return this.keyPrefix + FID_KEY_PREFIX + deviceId + ":" + fid;
  }

  public final String pathKey(String absolutePath) {
    return this.keyPrefix + PATH_KEY_PREFIX + absolutePath;
  }

  public static final class Companion {

    public Companion() {
    }

    @NotNull
    public final String getDefaultAccountId() {
      SettingsHelper.NameValue nameValue;
      String key;
      // A missing config, a missing account or a null key all fall through to the same empty
      // default.
      IotModuleDependency iotModuleDependency = AppContextHolder2.config;
      if (iotModuleDependency == null ||
          (nameValue = iotModuleDependency.account) == null) {
        key = null;
      } else {
        key = nameValue.getKey();
      }
      if (key == null) {
        key = "";
      }
      return key;
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
