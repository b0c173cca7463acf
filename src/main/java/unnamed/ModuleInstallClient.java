package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.f;
import com.google.android.gms.common.api.internal.i;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Client for module-install requests. Each request method first checks its providers. If the built
 * request has an empty list, it returns an already-completed task. Otherwise it submits a call
 * that requires MODULE_INSTALL_FEATURE.
 */
public final class ModuleInstallClient
    extends com.google.android.gms.common.api.GoogleApi
    implements ModuleInstallApi {
    public static final int API_VERSION = 0;
    public static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.a.a_2 CLIENT_BUILDER = new ModuleInstallClientBuilder(0);
    public static final com.google.android.gms.common.api.Api API =  new com.google.android.gms.common.api.Api<>(
           "ModuleInstall.API", ModuleInstallClient.CLIENT_BUILDER, ModuleInstallClient.CLIENT_KEY
        );

    @Override
    public final ApiTask<Void> deferModuleInstall(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        // Even with at least one provider passed, the built request list can be empty. In that
        // case nothing is sent and the task completes with no value.
        if(request.a.isEmpty()) {
            return ApiTasks.forResult(null);
        }
        else {
            ApiCall.Builder builder = ApiCall.builder();
            builder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            builder.methodKey = 27303;
            builder.autoResolveMissingFeatures = false;
            builder.runner = new DeferInstallRequestExecutor(this, request);
            return this.d0(0, builder.build());
        }
    }

    public ModuleInstallClient(Activity act) 
    {
        super(act, ModuleInstallClient.API, com.google.android.gms.common.api.a.d.j4, com.google.android.gms.common.api.b.a.c);
    }

    public ModuleInstallClient(Context ctx)
    {
        super(ctx, ModuleInstallClient.API, com.google.android.gms.common.api.a.d.j4, com.google.android.gms.common.api.b.a.c);
    }

    @Override
    public final ApiTask<ModuleAvailabilityResponse> areModulesAvailable(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        if(request.a.isEmpty()) {
            // An empty request is reported as available, built as (true, 0), without contacting
            // the service.
            return ApiTasks.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        else {
            ApiCall.Builder builder = ApiCall.builder();
            builder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            builder.methodKey = 27301;
            builder.autoResolveMissingFeatures = false;
            builder.runner = new AvailabilityRequestExecutor(this, request);
            return this.d0(0, builder.build());
        }
    }

    /**
     * Throws before any request is built if the array is null, has length 0 or holds a null
     * element. Only getInstallIntent passes true for forInstallIntent.
     */
    public static final ApiFeatureRequest buildFeatureRequest(boolean forInstallIntent, FeatureProvider... apis) {
        Preconditions2.checkNotNull(apis, "Requested APIs must not be null.");
        int length = apis.length;
        Preconditions2.checkArgument(length > 0, "Please provide at least one OptionalModuleApi.");
        int index;
        for(index = 0; index < length; ++index) {
            Preconditions2.checkNotNull(apis[index], "Requested API must not be null.");
        }

        return ApiFeatureRequest.t(Arrays.asList(apis), forInstallIntent);
    }

    @Override
    public final ApiTask<ModuleInstallIntentResponse> getInstallIntent(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(true, apis);
        if(request.a.isEmpty()) {
            // With nothing to install, the result is a response built with a null argument, and no
            // call is made.
            return ApiTasks.forResult(new ModuleInstallIntentResponse(null));
        }
        else {
            ApiCall.Builder builder = ApiCall.builder();
            builder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            // Unlike the other calls, autoResolveMissingFeatures is not set here, so the builder's
            // default applies.
            builder.methodKey = 27307;
            builder.runner = new InstallIntentRequestExecutor(this, request);
            return this.d0(0, builder.build());
        }
    }

    @Override
    public final ApiTask<Void> releaseModules(FeatureProvider... apis) {
        ApiFeatureRequest request = ModuleInstallClient.buildFeatureRequest(false, apis);
        if(request.a.isEmpty()) {
            return ApiTasks.forResult(null);
        }
        else {
            ApiCall.Builder builder = ApiCall.builder();
            builder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            builder.methodKey = 27302;
            builder.autoResolveMissingFeatures = false;
            builder.runner = new FeatureRequestExecutor(this, request);
            return this.d0(0, builder.build());
        }
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final ApiTask<Boolean> checkModuleSupport(InstallProgressListener listener) {
        return this.P(com.google.android.gms.common.api.internal.g.c(listener, InstallProgressListener.class.getSimpleName()), 27306);
    }

    @Override
    public final ApiTask<ModuleInstallResponse> installModules(InstallRequest installRequest) {
        // Three paths. An empty request completes with code 0. No listener means a single call
        // with autoResolveMissingFeatures on. A listener means a registration whose result passes
        // through responseRef.
        ApiFeatureRequest request = ApiFeatureRequest.m(installRequest);
        InstallProgressListener listener = installRequest.listener;
        Executor executor = installRequest.executor;
        if(request.a.isEmpty()) {
            return ApiTasks.forResult(new ModuleInstallResponse(0));
        }
        else if(listener == null) {
            ApiCall.Builder callBuilder = ApiCall.builder();
            callBuilder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            callBuilder.autoResolveMissingFeatures = true;
            callBuilder.methodKey = 27304;
            callBuilder.runner = new InstallRequestExecutor(this, request);
            return this.d0(0, callBuilder.build());
        }
        else {
            f holder;
            // The holder uses the request's executor when one is set. Otherwise it is built
            // without one.
            if(executor == null) {
                holder = com.google.android.gms.common.api.internal.g.a(listener, f,
                    InstallProgressListener.class.getSimpleName());
            }
            else {
                holder = com.google.android.gms.common.api.internal.g.b(listener, executor,
                    InstallProgressListener.class.getSimpleName());
            }

            StatusListenerHolder statusListener = new StatusListenerHolder(holder);
            // The same reference goes to the register call and to the continuation on the returned
            // task, so both work on one shared slot.
            AtomicReference responseRef = new AtomicReference();
            RegisterListenerCall registerCall = new RegisterListenerCall(this, responseRef, listener, request, statusListener);
            // Register and unregister use the same statusListener instance, so the unregister call
            // targets the wrapper that was registered.
            UnregisterListenerCall unregisterCall = new UnregisterListenerCall(this, statusListener);
            i.a registrationBuilder = i.a();
            registrationBuilder.d = holder;
            registrationBuilder.e = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL_FEATURE};
            registrationBuilder.f = true;
            registrationBuilder.a = registerCall;
            registrationBuilder.b = unregisterCall;
            registrationBuilder.g = 27305;
            return this.N(registrationBuilder.a()).continueWith(new InstallResponseContinuation(responseRef));

        }

    }

}
