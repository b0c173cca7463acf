package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * A simple extensible {@link OptionsApplier} implementation that applies no options of its own.
 */
public abstract class BaseGlideModule extends LibraryModule implements OptionsApplier {

  /** Does nothing by default. */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.b builder) {}

  /** Always returns true. */
  public boolean isEnabled() {
    // Subclasses may override this, but the base class never disables itself.
    return true;
  }
}
