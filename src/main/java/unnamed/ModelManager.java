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

/**
 * Keeps fixed and extra model lists per type, their storage directories, and per-model enabled
 * flags.
 */
public final class ModelManager {

  @NonNull2
  public static final String TYPE_VIDEO = "video";
  @NonNull2
  public static final String TYPE_AUDIO = "audio";
  @NonNull2
  public static final String PREFS_NAME = "algorithm_mnn_config";
  @NonNull2
  public static final String KEY_PREFIX = "mnn_config_";

  @NonNull2
  public static final ModelManager.Companion Companion = new ModelManager.Companion((DefaultConstructorMarker) null);
  @NonNull2
  public final ArrayList<ModelConfig> videoConfigs;
  @NonNull2
  public final ArrayList<ModelConfig> extraVideoConfigs;
  @NonNull2
  public final ArrayList<ModelConfig> audioConfigs;
  @NonNull2
  public final ArrayList<ModelConfig> extraAudioConfigs;
  @NonNull2
  public final Lazy preferences;

  @NonNull2
  public final String getDsoDir(@NonNull2 Context context, @NonNull2 String type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    // type is checked but not used; every type shares "<filesDir>/dso".
    return context.getFilesDir().getAbsolutePath() + "/dso";
  }

  @NonNull2
  public final String getModelDir(@NonNull2 Context context, @NonNull2 String type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(type, "type");
    // For type "audio" this gives "<filesDir>/conf_mnn/audio". The mkdirs results are not checked,
    // and the path is returned either way.
    String basePath = context.getFilesDir().getAbsolutePath() + "/conf_mnn";
    String path = basePath + "/" + type;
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
  public final boolean isModelEnabled(@NonNull2 ModelConfig simpleModelConfig) {
    Intrinsics.checkNotNullParameter(simpleModelConfig, "simpleModelConfig");
    // The key is the prefix plus the model name, for example "mnn_config_lid.mnn". Models never
    // set read as disabled, and two models with the same name share one flag.
    return this.getPreferences().getBoolean(KEY_PREFIX + simpleModelConfig.getName(), false);
  }

  /**
   * 设置模型启用状态
   */
  public final void setModelEnabled(@NonNull2 ModelConfig simpleModelConfig, boolean enabled) {
    Intrinsics.checkNotNullParameter(simpleModelConfig, "simpleModelConfig");
    // apply() writes to disk in the background, but later reads in this process see the new value
    // at once.
    this.getPreferences().edit().putBoolean(KEY_PREFIX + simpleModelConfig.getName(), enabled).apply();
  }

  @NonNull2
  public final SharedPreferences getPreferences() {
    // The preferences file is opened on first use, not in the constructor.
    Object object = this.preferences.getValue();
    Intrinsics.checkNotNullExpressionValue(object, "<get-mSharedPreferences>(...)");
    return (SharedPreferences) object;
  }

  public ModelManager(@NonNull2 Context context) {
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
    // The lambda captures the constructor's context to open the file later.
    this.preferences = LazyKt.lazy(new Function0<SharedPreferences>() {
      @Override
      public final SharedPreferences invoke() {
        return context.getSharedPreferences(ModelManager.PREFS_NAME, Context.MODE_PRIVATE);
      }
    });
  }

  @NonNull2
  public final ArrayList<ModelConfig> getVideoConfigs() {
    // Getters return the live lists, so callers can add or remove entries directly.
    return this.videoConfigs;
  }

  @NonNull2
  public final ArrayList<ModelConfig> getExtraVideoConfigs() {
    return this.extraVideoConfigs;
  }

  @NonNull2
  public final ArrayList<ModelConfig> getAudioConfigs() {
    return this.audioConfigs;
  }

  @NonNull2
  public final ArrayList<ModelConfig> getExtraAudioConfigs() {
    return this.extraAudioConfigs;
  }

  /**
   * 获取所有配置
   */
  @NonNull2
  public final ArrayList<ModelConfig> getConfigsByType(@NonNull2 String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    // Returns a new list, base entries first, then extras. Unknown types give an empty list. The
    // ModelConfig objects are shared, not copied.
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
   * Mutable model description; the constructor and setters reject null.
   */
  public static final class ModelConfig {

    @NonNull2
    public String type;
    @NonNull2
    public String url;
    @NonNull2
    public String md5;
    @NonNull2
    public String name;

    public ModelConfig(@NonNull2 String mnnFunctionType, @NonNull2 String mnnModelUrl,
        @NonNull2 String mnnModelMd5, @NonNull2 String mnnModelName) {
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

    @NonNull2
    public final String getType() {
      return this.type;
    }

    public final void setType(@NonNull2 String type) {
      Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
    }

    @NonNull2
    public final String getUrl() {
      return this.url;
    }

    public final void setUrl(@NonNull2 String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
    }

    @NonNull2
    public final String getMd5() {
      return this.md5;
    }

    public final void setMd5(@NonNull2 String md5) {
      Intrinsics.checkNotNullParameter(md5, "<set-?>");
      this.md5 = md5;
    }

    @NonNull2
    public final String getName() {
      return this.name;
    }

    public final void setName(@NonNull2 String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
    }
  }

  /**
   * Has no members.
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
