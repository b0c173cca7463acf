package unnamed;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Module install, uninstall, support and availability calls. The varargs parameters also compile
 * with zero FeatureProvider arguments.
 */
public interface ModuleInstallApi extends com.google.android.gms.common.api.d<com.google.android.gms.common.api.a.d.d_2> {
   @ke8
   t4c<Void> deferredInstall(@ke8 FeatureProvider... apis);

   @ke8
   t4c<Void> deferredUninstall(@ke8 FeatureProvider... apis);

   @ResultIgnorabilityUnspecified
   @ke8
   t4c<Boolean> checkModuleSupport(@ke8 ModuleSupportQuery query);

   @ResultIgnorabilityUnspecified
   @ke8
   t4c<ModuleInstallResponse> installModules(@ke8 InstallModulesParams request);

   @ke8
   t4c<ModuleInstallIntentResponse> getInstallIntent(@ke8 FeatureProvider... apis);

   @ke8
   t4c<ModuleAvailabilityResponse> getModuleAvailability(@ke8 FeatureProvider... apis);
}
