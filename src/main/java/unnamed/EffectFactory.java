/*
 * Static factory for media3 Effect objects: both methods return a new DefaultEffect, createDefault
 * passing EffectMode.DEFAULT.
 */
package unnamed;

import androidx.media3.common.Effect;

import android.content.Context;
import androidx.annotation.NonNull;

@ProtectedApi
public class EffectFactory {
  @ProtectedApi
  @NonNull
  public static Effect createDefault(@NonNull Context context) {
    return create(context, EffectMode.DEFAULT);
  }

  @ProtectedApi
  @NonNull
  public static Effect create(@NonNull Context context, @NonNull EffectMode effectMode) {
    return new DefaultEffect(context, effectMode);
  }
}
