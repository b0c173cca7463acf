/*
 * Sends two voiceprint RPCs, a config read and an authorization, and turns each reply into a
 * VoicePrintConfig through ConfigCallback, which maps null flags to false and a null message to an
 * empty string. Both calls reach the RPC stub through rpc(), which uses the stub passed in or
 * looks one up on first use. authorize reuses the same mapping and then succeeds only when the
 * returned config is enabled.
 */
package unnamed;

import com.obtaren.qwnote.dinger.voiceprint.idl.MoziVoicePrintAppI;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziVoicePrintConfigModel;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziVoicePrintConfigRequestModel;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reads the account's voiceprint settings from the voiceprint service and
 * allows voiceprints for the account (the record screen's view model, before it records).
 */
public final class VoicePrintConfigService {
    /**
     * Null until rpc() first looks it up, when the constructor got null; once set it is kept for
     * every later call.
     */
    private MoziVoicePrintAppI rpcService;

    public VoicePrintConfigService(MoziVoicePrintAppI rpcService) {
        this.rpcService = rpcService;
    }

    /** Bit 1 of mask: the service comes from the LiteRPC runtime when first used. */
    public VoicePrintConfigService(MoziVoicePrintAppI rpcService, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : rpcService);
    }

    /**
     * Synchronized so that two threads calling at once look up and store the stub only once.
     */
    private synchronized MoziVoicePrintAppI rpc() {
        if (rpcService == null) {
            rpcService = ServiceLookup.fetchService(LiteRpc.Companion, MoziVoicePrintAppI.class);
        }
        return rpcService;
    }

    public final void fetchConfig(String requestId, Callback5<VoicePrintConfig> callback) {
        MoziVoicePrintConfigRequestModel request = new MoziVoicePrintConfigRequestModel();
        request.requestId = requestId;
        rpc().getVoicePrintConfig(request, new ConfigCallback(callback));
    }

    /** Bit 1 of mask gives the request a fresh id. */
    public static void fetchConfig$default(VoicePrintConfigService service, String requestId, Callback5<VoicePrintConfig> callback, int mask, Object marker) {
        // With bit 1 set the passed requestId is ignored, so each such call gets a random UUID
        // string.
        service.fetchConfig((mask & 1) != 0 ? UUID.randomUUID().toString() : requestId, callback);
    }

    public final void authorize(Callback5<Unit> callback) {
        MoziVoicePrintConfigRequestModel request = new MoziVoicePrintConfigRequestModel();
        // Each authorization carries a fresh random id; callers can't supply one.
        request.requestId = UUID.randomUUID().toString();
        rpc().authorizeVoicePrint(request, new ConfigCallback(new Callback5<VoicePrintConfig>() {
            @Override
            public void onSuccess(VoicePrintConfig config) {
                // A successful RPC alone is not enough: a reply whose enabled flag is false or
                // missing (mapped to false) is reported as the voiceprint_not_authorized error.
                if (config.enabled) {
                    callback.onSuccess(Unit.INSTANCE);
                } else {
                    callback.onException("voiceprint_not_authorized", "voiceprints are not allowed for the account");
                }
            }

            @Override
            public void onException(String code, String message) {
                callback.onException(code, message);
            }
        }));
    }

    private static final class ConfigCallback extends RpcCallback<MoziVoicePrintConfigModel> {
        private final Callback5<VoicePrintConfig> callback;

        ConfigCallback(Callback5<VoicePrintConfig> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(MoziVoicePrintConfigModel result) {
            // A null model goes to onException with ERROR_INVALID_RESPONSE, so callers never
            // receive a null config.
            if (result == null) {
                callback.onException(VoicePrintRegistrationService.ERROR_INVALID_RESPONSE, "voiceprint config response is empty");
                return;
            }
            callback.onSuccess(new VoicePrintConfig(Boolean.TRUE.equals(result.enabled), Boolean.TRUE.equals(result.hasRecord),
                    result.message == null ? "" : result.message, Boolean.TRUE.equals(result.autoIdentify)));
        }

        @Override
        public void onError(String code, String reason, Throwable throwable) {
            // A null code becomes ERROR_RPC_FAILED and a null reason an empty string, so the
            // caller's onException always gets non-null arguments; the throwable is dropped.
            callback.onException(code == null ? VoicePrintRegistrationService.ERROR_RPC_FAILED : code, reason == null ? "" : reason);
        }
    }
}
