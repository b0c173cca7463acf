/*
 * Tracks model files by type, video or audio, and stores a per-model enabled flag in private
 * SharedPreferences. The constructor seeds the audio list with two fixed entries; the video list
 * and both extra lists start empty. All four lists are returned as live mutable lists.
 * getConfigsByType merges a type's base and extra lists into a fresh copy. The directory helpers
 * build paths under the app's files directory, and the model one creates its directories on
 * demand.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ModelManager {

  @NotNull
  public static final String TYPE_VIDEO = "video";
  @NotNull
  public static final String TYPE_AUDIO = "audio";
  @NotNull
  public static final String PREFS_NAME = "algorithm_mnn_config";
  /**
   * Preference keys are this prefix plus the model name. For example, a model named "lid.mnn" is
   * stored under "mnn_config_lid.mnn".
   */
  @NotNull
  public static final String KEY_PREFIX = "mnn_config_";

  @NotNull
  public static final ModelManager.Companion Companion = new ModelManager.Companion((DefaultConstructorMarker) null);
  @NotNull
  public final ArrayList<ModelConfig> videoConfigs;
  @NotNull
  public final ArrayList<ModelConfig> extraVideoConfigs;
  @NotNull
  public final ArrayList<ModelConfig> audioConfigs;
  @NotNull
  public final ArrayList<ModelConfig> extraAudioConfigs;
  @NotNull
  public final Lazy preferences;

  /**
   * The type is null-checked but does not affect the path: every type shares one dso directory,
   * and this method does not create it.
   */
  @NotNull
  public final String getDsoDir(@NotNull Context context, @NotNull String type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    return context.getFilesDir().getAbsolutePath() + "/dso";
  }

  @NotNull
  public final String getModelDir(@NotNull Context context, @NotNull String type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    String basePath = context.getFilesDir().getAbsolutePath() + "/conf_mnn";
    String path = basePath + "/" + type;
    // mkdirs creates any missing parents. Its boolean result is not checked, so the path is
    // returned either way.
    File baseDir = new File(basePath);
    if (!baseDir.exists()) {
      baseDir.mkdirs();
    }

    File modelDir = new File(path);
    if (!modelDir.exists()) {
      modelDir.mkdirs();
    }
    return path;
  }

  /**
   * 检查模型是否已启用
   */
  public final boolean isModelEnabled(@NotNull ModelConfig simpleModelConfig) {
    // Flags are keyed by name only, so two configs with the same name share one flag even across
    // types. Models never set read as disabled.
    Intrinsics.checkNotNullParameter(simpleModelConfig, "simpleModelConfig");
    return this.getPreferences().getBoolean(KEY_PREFIX + simpleModelConfig.getName(), false);
  }

  /**
   * 设置模型启用状态
   */
  public final void setModelEnabled(@NotNull ModelConfig simpleModelConfig, boolean enabled) {
    Intrinsics.checkNotNullParameter(simpleModelConfig, "simpleModelConfig");
    // apply() writes to disk asynchronously, but later reads from the same preferences see the new
    // value at once.
    this.getPreferences().edit().putBoolean(KEY_PREFIX + simpleModelConfig.getName(), enabled).apply();
  }

  @NotNull
  public final SharedPreferences getPreferences() {
    Object object = this.preferences.getValue();
    // The lazy holder yields an Object, so the value is null-checked and then cast.
    Intrinsics.checkNotNullExpressionValue(object, "<get-mSharedPreferences>(...)");
    return (SharedPreferences) object;
  }

  public ModelManager(@NotNull Context context) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    this.videoConfigs = new ArrayList<ModelConfig>();
    this.extraVideoConfigs = new ArrayList<ModelConfig>();
    // 固定
    this.audioConfigs = CollectionsKt.arrayListOf(
        new ModelConfig[]{
            new ModelConfig(TYPE_AUDIO,
                "https://model-store.example/product/algorithm/v1/lid.mnn",
                "b986d4b69c2521f4eee0718ae0c96ead", "lid.mnn"),
            new ModelConfig(TYPE_AUDIO,
                "https://model-store.example/product/algorithm/v1/ns_light_v03.nn",
                "5799a17f8e9592b6b0a35f72f91467c7", "ns_light_v03.nn")});
    this.extraAudioConfigs = new ArrayList<ModelConfig>();
    // The initializer captures the constructor's context and opens the preferences file in private
    // mode on first access.
    this.preferences = LazyKt.lazy(new Function0<SharedPreferences>() {
      @Override
      public final SharedPreferences invoke() {
        return context.getSharedPreferences(ModelManager.PREFS_NAME, Context.MODE_PRIVATE);
      }
    });
  }

  @NotNull
  public final ArrayList<ModelConfig> getVideoConfigs() {
    return this.videoConfigs;
  }

  @NotNull
  public final ArrayList<ModelConfig> getExtraVideoConfigs() {
    return this.extraVideoConfigs;
  }

  @NotNull
  public final ArrayList<ModelConfig> getAudioConfigs() {
    return this.audioConfigs;
  }

  @NotNull
  public final ArrayList<ModelConfig> getExtraAudioConfigs() {
    return this.extraAudioConfigs;
  }

  /**
   * 获取所有配置
   */
  @NotNull
  public final ArrayList<ModelConfig> getConfigsByType(@NotNull String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    // Type strings must match exactly and are case-sensitive; any other value yields an empty
    // list. Base entries come before extras. Adding to or removing from the returned list does not
    // change the manager's lists.
    if (type.equals(TYPE_VIDEO)) {
      ArrayList<ModelConfig> cfgs = new ArrayList<ModelConfig>(
          this.videoConfigs.size() + this.extraVideoConfigs.size());
      cfgs.addAll(this.videoConfigs);
      cfgs.addAll(this.extraVideoConfigs);
      return cfgs;
    }
    if (type.equals(TYPE_AUDIO)) {
      ArrayList<ModelConfig> cfgs = new ArrayList<ModelConfig>(
          this.audioConfigs.size() + this.extraAudioConfigs.size());
      cfgs.addAll(this.audioConfigs);
      cfgs.addAll(this.extraAudioConfigs);
      return cfgs;
    }
    return new ArrayList<ModelConfig>();
  }

  /**
   * Mutable holder of a model's type, download URL, MD5 value and file name; the constructor and
   * every setter reject null through Kotlin checks.
   */
  public static final class ModelConfig {

    @NotNull
    public String type;
    @NotNull
    public String url;
    @NotNull
    public String md5;
    @NotNull
    public String name;

    public ModelConfig(@NotNull String mnnFunctionType, @NotNull String mnnModelUrl,
        @NotNull String mnnModelMd5, @NotNull String mnnModelName) {
      super();
      Intrinsics.checkNotNullParameter(mnnFunctionType, "mnnFunctionType");
      Intrinsics.checkNotNullParameter(mnnModelUrl, "mnnModelUrl");
      Intrinsics.checkNotNullParameter(mnnModelMd5, "mnnModelMd5");
      Intrinsics.checkNotNullParameter(mnnModelName, "mnnModelName");
      this.type = mnnFunctionType;
      this.url = mnnModelUrl;
      this.md5 = mnnModelMd5;
      this.name = mnnModelName;
    }

    @NotNull
    public final String getType() {
      return this.type;
    }

    public final void setType(@NotNull String type) {
      Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
    }

    @NotNull
    public final String getUrl() {
      return this.url;
    }

    public final void setUrl(@NotNull String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
    }

    @NotNull
    public final String getMd5() {
      return this.md5;
    }

    public final void setMd5(@NotNull String md5) {
      Intrinsics.checkNotNullParameter(md5, "<set-?>");
      this.md5 = md5;
    }

    @NotNull
    public final String getName() {
      return this.name;
    }

    public final void setName(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
    }
  }

  /**
   * Holds no members; the marker constructor only delegates to the no-argument one.
   */
  public static final class Companion {

    public Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
