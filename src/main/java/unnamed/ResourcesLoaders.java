package unnamed;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.util.Map;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 30)
public final class ResourcesLoaders {

  /**
   * Whether the given SDK level lies between 28 and 31 inclusive.
   */
  public static boolean isSupportedSdk(int sdkInt) {
    // Both bounds are inclusive: 28 and 31 pass, 27 and 32 do not.
    return 28 <= sdkInt && sdkInt <= 31;
  }

  /**
   * Adds a loader built from the given map to the context's resources.
   *
   * @return whether a loader was added
   */
  public static boolean installLoaders(Context context, Map<Integer, Integer> configLoader) {
    // A null loader adds nothing and yields false.
    ResourcesLoader loader = ResourcesLoaderFactory.create(context, configLoader);
    if (loader != null) {
      context.getResources().addLoaders(loader);
      return true;
    }

    return false;
  }
}
