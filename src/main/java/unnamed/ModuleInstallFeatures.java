/*
 * Declares the Play services module-install Feature at version 7 and an array holding only it.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Modulde-install Features
 */
public final class ModuleInstallFeatures {
  public static final Feature MODULE_INSTALL_FEATURE = new Feature("moduleinstall", 7L);

  public static final Feature[] FEATURES = {
      MODULE_INSTALL_FEATURE,
  };
}
