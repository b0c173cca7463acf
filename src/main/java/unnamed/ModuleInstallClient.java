/*
 * Client for the Google Play services module install API. Each operation turns its FeatureProvider
 * arguments into an ApiFeatureRequest. When no features result, it returns a finished Task without
 * calling the service. Otherwise it builds a TaskApiCall with the module install feature and its
 * own method key, and runs it through doRead with a per-operation executor object. installModules
 * with a status listener instead registers an event listener through RegistrationMethods. It
 * shares an AtomicReference between the register call and the continuation that produces the final
 * response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ModuleInstallClient
    extends com.google.android.gms.common.api.GoogleApi<Api.ApiOptions.NoOptions>
    implements ModuleInstallApi {
    public static final int API_VERSION = 0;
    /**
     * Key under which the connected service client is stored for this API.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey<InstallServiceClient> CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final ModuleInstallClientBuilder CLIENT_BUILDER = new ModuleInstallClientBuilder(0);
    /**
     * Bundles the API name, client builder and key; both constructors pass it to GoogleApi.
     */
    public static final com.google.android.gms.common.api.Api<Api.ApiOptions.NoOptions> API =  new com.google.android.gms.common.api.Api<>(
           "ModuleInstall.API", ModuleInstallClient.CLIENT_BUILDER, ModuleInstallClient.CLIENT_KEY
        );

    @Override
    public final Task<Void> deferModuleInstall(FeatureProvider... apis) {
        // Flag false: this request is not for an install intent.
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        if(request.getApiFeatures().isEmpty()) {
            // No features means nothing to defer, so success comes back at once.
            return Tasks.forResult(null);
        }
        else {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            // The method key tags this call; every operation in this class uses a different key.
            builder.setMethodKey(27303);
            // Only installModules turns automatic resolution of missing features on;
            // getInstallIntent leaves the builder default.
            builder.setAutoResolveMissingFeatures(false);
            builder.run(new DeferInstallRequestExecutor(this, request));
            return this.doRead(builder.build());
        }
    }

    /**
     * The Activity and Context constructors differ only in what GoogleApi is bound to; both use
     * default settings.
     */
    public ModuleInstallClient(Activity act) 
    {
        super(act, ModuleInstallClient.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public ModuleInstallClient(Context ctx)
    {
        super(ctx, ModuleInstallClient.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<ModuleAvailabilityResponse> areModulesAvailable(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        if(request.getApiFeatures().isEmpty()) {
            // With nothing requested, the answer is "available" with 0 as the second value.
            return Tasks.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        else {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            builder.setMethodKey(27301);
            builder.setAutoResolveMissingFeatures(false);
            builder.run(new FeatureRequestCallback(this, request));
            return this.doRead(builder.build());
        }
    }

    /**
     * Checks that the array is not null and not empty and that it holds no null element; each
     * failed check throws. The features of all providers are merged and sorted by name and then
     * version.
     */
    public static final ApiFeatureRequest buildFeatureRequest(boolean forInstallIntent, FeatureProvider... apis) {
        Preconditions.checkNotNull(apis, "Requested APIs must not be null.");
        int length = apis.length;
        Preconditions.checkArgument(length > 0, "Please provide at least one OptionalModuleApi.");
        int index;
        for(index = 0; index < length; ++index) {
            Preconditions.checkNotNull(apis[index], "Requested API must not be null.");
        }

        // The features of all the APIs, each once, in order of name and version.
        TreeSet<Feature> features = new TreeSet<>(Comparator.comparing(Feature::getName).thenComparingLong(Feature::getVersion));
        for (FeatureProvider api : Arrays.asList(apis)) {
            features.addAll(Arrays.asList(api.getFeatures()));
        }
        // The flag is true only when called from getInstallIntent.
        return new ApiFeatureRequest(new ArrayList<>(features), forInstallIntent, null, null);
    }

    @Override
    public final Task<ModuleInstallIntentResponse> getInstallIntent(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(true, apis);
        if(request.getApiFeatures().isEmpty()) {
            // No features means there is no intent to return, so the response holds null.
            return Tasks.forResult(new ModuleInstallIntentResponse(null));
        }
        else {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            builder.setMethodKey(27307);
            // No automatic-resolution setting is made for this call.
            builder.run(new InstallIntentRequestExecutor(this, request));
            return this.doRead(builder.build());
        }
    }

    @Override
    public final Task<Void> releaseModules(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        if(request.getApiFeatures().isEmpty()) {
            return Tasks.forResult(null);
        }
        else {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            builder.setMethodKey(27302);
            builder.setAutoResolveMissingFeatures(false);
            builder.run(new FeatureRequestExecutor(this, request));
            return this.doRead(builder.build());
        }
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final Task<Boolean> unregisterListener(InstallStatusListener listener) {
        // The listener key is built from the same listener and class name as the holder in
        // installModules, so it finds that registration.
        return this.doUnregisterEventListener(ListenerHolders.createListenerKey(listener, InstallStatusListener.class.getSimpleName()), 27306);
    }

    @Override
    public final Task<ModuleInstallResponse> installModules(ModuleInstallRequest installRequest) {
        // Here the features come from the install request rather than from buildFeatureRequest.
        ApiFeatureRequest request = ApiFeatureRequest.fromModuleInstallRequest(installRequest);
        InstallStatusListener listener = installRequest.getListener();
        Executor executor = installRequest.getListenerExecutor();
        // Nothing to install: the response is built from 0 at once, and the listener is never
        // registered.
        if(request.getApiFeatures().isEmpty()) {
            return Tasks.forResult(new ModuleInstallResponse(0));
        }
        else if(listener == null) {
            TaskApiCall.Builder callBuilder = TaskApiCall.builder();
            callBuilder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            callBuilder.setAutoResolveMissingFeatures(true);
            callBuilder.setMethodKey(27304);
            callBuilder.run(new FeatureInstallCaller(this, request));
            return this.doRead(callBuilder.build());
        }
        else {
            ListenerHolder holder;
            // Status updates are delivered on this client's looper when no executor is given, and
            // on the executor otherwise.
            if(executor == null) {
                holder = ListenerHolders.createListenerHolder(listener, getLooper(),
                    InstallStatusListener.class.getSimpleName());
            }
            else {
                holder = ListenerHolders.createListenerHolder(listener, executor,
                    InstallStatusListener.class.getSimpleName());
            }

            StatusListenerHolder statusListener = new StatusListenerHolder(holder);
            // The register call stores the service's response here, and
            // InstallResponseContinuation reads it once registration completes.
            AtomicReference responseRef = new AtomicReference();
            RegisterListenerCall registerCall = new RegisterListenerCall(this, responseRef, listener, request, statusListener);
            UnregisterListenerCall unregisterCall = new UnregisterListenerCall(this, statusListener);
            RegistrationMethods.Builder registrationBuilder = RegistrationMethods.builder();
            registrationBuilder.withHolder(holder);
            registrationBuilder.setFeatures(ModuleInstallFeatures.MODULE_INSTALL_FEATURE);
            registrationBuilder.setAutoResolveMissingFeatures(true);
            registrationBuilder.register(registerCall);
            registrationBuilder.unregister(unregisterCall);
            registrationBuilder.setMethodKey(27305);
            // Registration itself yields the Task; continueWith turns its completion into the
            // install response taken from responseRef.
            return this.doRegisterEventListener(registrationBuilder.build()).continueWith(new InstallResponseContinuation(responseRef));

        }

    }

}
