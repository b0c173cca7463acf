package unnamed;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import androidx.annotation.NonNull;

/**
 * Module install, uninstall, support and availability calls. The varargs parameters also compile
 * with zero FeatureProvider arguments.
 */
public interface ModuleInstallApi extends com.google.android.gms.common.api.HasApiKey<com.google.android.gms.common.api.a.d.d_2> {
   @NonNull
   t4c<Void> deferredInstall(@NonNull FeatureProvider... apis);

   @NonNull
   t4c<Void> deferredUninstall(@NonNull FeatureProvider... apis);

   @ResultIgnorabilityUnspecified
   @NonNull
   t4c<Boolean> checkModuleSupport(@NonNull ModuleSupportQuery query);

   @ResultIgnorabilityUnspecified
   @NonNull
   t4c<ModuleInstallResponse> installModules(@NonNull InstallModulesParams request);

   @NonNull
   t4c<ModuleInstallIntentResponse> getInstallIntent(@NonNull FeatureProvider... apis);

   @NonNull
   t4c<ModuleAvailabilityResponse> getModuleAvailability(@NonNull FeatureProvider... apis);
}
