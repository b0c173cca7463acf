package unnamed;

import android.content.Context;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import androidx.annotation.NonNull;

/**
 * A simple extensible {@link AppGlideModule} implementation that applies no options of its own.
 */
public abstract class BaseGlideModule extends AppGlideModule {

  /** Does nothing by default. */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}

  /** Always returns true. */
  public boolean isEnabled() {
    // Subclasses may override this, but the base class never disables itself.
    return true;
  }
}
