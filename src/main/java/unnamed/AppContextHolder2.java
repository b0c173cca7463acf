package unnamed;

import android.content.Context;

public final class AppContextHolder2 {

  /** The holder itself, for the callers that read its fields through an instance. */
  public static final AppContextHolder2 instance = new AppContextHolder2();

  public static Context context;

  public static IotModuleDependency config;

  public static Context getContext() {
    return context;
  }

  public static IotModuleDependency getConfig() {
    return config;
  }

  /**
   * Both fields stay null until init runs, and each call overwrites both.
   */
  public static void init(Context context, IotModuleDependency config) {
    AppContextHolder2.context = context;
    AppContextHolder2.config = config;
  }
}
