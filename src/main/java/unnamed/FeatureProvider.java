/*
 * Contract for anything that can return an array of Feature objects, kept for SDK use.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.Feature;
import androidx.annotation.NonNull;

public interface FeatureProvider {
  @NonNull
  @KeepForSdk
  Feature[] getFeatures();
}
