/*
 * Declares Play services calls for installing, deferring, releasing and querying optional modules.
 * Each call returns a Task that completes asynchronously. The interface extends HasApiKey with
 * NoOptions, so the client carries no API options.
 */
package unnamed;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import androidx.annotation.NonNull;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.tasks.Task;

/**
 * Module install, uninstall, availability and install-listener removal calls. The varargs
 * parameters also compile with zero FeatureProvider arguments.
 */
public interface ModuleInstallApi extends com.google.android.gms.common.api.HasApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> {
   @NonNull
   Task<Void> deferModuleInstall(@NonNull FeatureProvider... apis);

   @NonNull
   Task<Void> releaseModules(@NonNull FeatureProvider... apis);

   @ResultIgnorabilityUnspecified
   @NonNull
   Task<Boolean> unregisterListener(@NonNull InstallStatusListener listener);

   /**
    * Only this call takes a ModuleInstallRequest; the other module calls take FeatureProvider
    * varargs.
    */
   @ResultIgnorabilityUnspecified
   @NonNull
   Task<ModuleInstallResponse> installModules(@NonNull ModuleInstallRequest request);

   @NonNull
   Task<ModuleInstallIntentResponse> getInstallIntent(@NonNull FeatureProvider... apis);

   @NonNull
   Task<ModuleAvailabilityResponse> areModulesAvailable(@NonNull FeatureProvider... apis);
}
