package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Implementations report the Play services Feature set they declare here.
 */
public interface FeatureProvider {
  @ke8
  @tw5
  Feature[] getFeatures();
}
