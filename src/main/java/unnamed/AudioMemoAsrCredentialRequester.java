/*
 * Requests realtime speech recognition credentials for a device through an RPC service and reports
 * the outcome to an AsrCredentialCallback. requestCredential first validates the device id and
 * resolves an account id, falling back to the injected provider; any rejection goes to onError and
 * the service is not called. It then builds a request with fixed PCM, 16000 Hz and multilingual
 * attributes and a fresh random request id, and sends it. The RPC callback maps failures to a code
 * and message using fallback values, and accepts a response only when the app key, token and url
 * are all non-blank.
 */
package unnamed;

import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.RequestTingwuRealtimeAsrResultModel;

import java.util.UUID;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nNuiAudioMemoAsrEngine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NuiAudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/NuiAudioMemoAsrCredentialRequester\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,886:1\n1#2:887\n*E\n")
public final class AudioMemoAsrCredentialRequester {
    /**
     * The ERROR_ codes below are handed to onError as the code, paired with the matching MSG_ text
     * as the message. RPC failures may instead carry the server's own code and reason.
     */
    @Deprecated
    @NotNull
    public static final String ERROR_CREDENTIALS_FAILED = "audio_memo_nui_asr_request_credentials_failed";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_ACCOUNT = "audio_memo_nui_asr_invalid_account";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_DEVICE = "audio_memo_nui_asr_invalid_device";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_RESPONSE = "audio_memo_nui_asr_invalid_response";
    @Deprecated
    @NotNull
    public static final String FORMAT_KEY = "Format";
    @Deprecated
    @NotNull
    public static final String FORMAT_PCM = "pcm";
    @Deprecated
    @NotNull
    public static final String LANGUAGE_HINTS_CN_EN = "[\"cn\",\"en\"]";
    @Deprecated
    @NotNull
    public static final String LANGUAGE_HINTS_KEY = "LanguageHints";
    @Deprecated
    @NotNull
    public static final String LANGUAGE_MULTILINGUAL = "multilingual";
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "NuiAudioMemoAsr";
    @Deprecated
    @NotNull
    public static final String MSG_CREDENTIAL_FAILED = "NUI audio memo ASR credential request failed";
    @Deprecated
    @NotNull
    public static final String MSG_EMPTY_ACCOUNT = "NUI audio memo ASR account id is empty";
    @Deprecated
    @NotNull
    public static final String MSG_INCOMPLETE_RESPONSE = "requestTingwuRealtimeAsr response has incomplete credentials";
    @Deprecated
    @NotNull
    public static final String MSG_INVALID_DEVICE = "NUI audio memo ASR device id is invalid";
    @Deprecated
    @NotNull
    public static final String SAMPLE_RATE_16K = "16000";
    @Deprecated
    @NotNull
    public static final String SAMPLE_RATE_KEY = "SampleRate";
    @Deprecated
    @NotNull
    public static final String SOURCE_LANGUAGE_KEY = "SourceLanguage";
    @Deprecated
    public static final int ZERO_INT = 0;
    @Deprecated
    public static final long ZERO_LONG = 0L;
    /**
     * Consulted only when the request carries a blank account id.
     */
    @NotNull
    public final Function0<String> accountIdProvider;
    @NotNull
    public final DeviceTaskIService deviceTaskService;

    @NotNull
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    /** Falls back to the account id of the current user. */
    public static final class DefaultAccountIdProvider extends LambdaBase<String> implements Function0<String> {
        /**
         * Shared instance that the synthetic constructor substitutes when bit 2 of its mask is
         * set.
         */
        public static final DefaultAccountIdProvider INSTANCE = new DefaultAccountIdProvider(0);

        public DefaultAccountIdProvider() {
            super(0);
        }

        public DefaultAccountIdProvider(int arity) {
            super(arity);
        }

        @Override
        @NotNull
        public final String invoke() {
            return AccountService2.companion.getInstance().getAccountId();
        }
    }

    public AudioMemoAsrCredentialRequester(@NotNull DeviceTaskIService service, @NotNull Function0<String> accountIdProvider) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(accountIdProvider, "accountIdProvider");
        this.deviceTaskService = service;
        this.accountIdProvider = accountIdProvider;
    }

    public final void requestCredential(@NotNull AsrRequest request, @NotNull AsrCredentialCallback callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // toLongOrNull yields null for text that is not a number or does not fit a long, e.g.
        // "abc". Those values, and also "0" or "-5" through the range check, are all rejected as
        // an invalid device.
        Long deviceId = request.deviceId == null ? null : StringsKt.toLongOrNull(request.deviceId);
        if (deviceId == null || deviceId.longValue() <= 0) {
            DingerLogger.logVerbose(LOG_TAG, "[credential] rejected reason=invalid_device");
            callback.onError(ERROR_INVALID_DEVICE, MSG_INVALID_DEVICE);
            return;
        }
        String accountId = request.accountId;
        // The provider's result is checked again below, because it can also be blank; only then is
        // the request rejected for an empty account.
        if (StringUtils6.isBlank(accountId)) {
            accountId = this.accountIdProvider.invoke();
        }
        if (StringUtils6.isBlank(accountId)) {
            DingerLogger.logVerbose(LOG_TAG, "[credential] rejected reason=empty_account");
            callback.onError(ERROR_INVALID_ACCOUNT, MSG_EMPTY_ACCOUNT);
            return;
        }
        CreateTranslateTaskRequestModel createTranslateTaskRequestModel = new CreateTranslateTaskRequestModel();
        int accountType = request.accountType;
        Integer validAccountType = Integer.valueOf(accountType);
        // A negative account type is sent as 0; e.g. -1 becomes 0, while 2 is sent unchanged.
        if (accountType < 0) {
            validAccountType = null;
        }
        createTranslateTaskRequestModel.accountType = validAccountType == null ? Integer.valueOf(0) : validAccountType;
        createTranslateTaskRequestModel.accountId = accountId;
        // Each call gets a fresh random request id.
        createTranslateTaskRequestModel.requestId = UUID.randomUUID().toString();
        createTranslateTaskRequestModel.deviceId = deviceId;
        createTranslateTaskRequestModel.attributes = MapsKt.mapOf(new Pair<>(FORMAT_KEY, FORMAT_PCM), new Pair<>(SAMPLE_RATE_KEY, SAMPLE_RATE_16K), new Pair<>(SOURCE_LANGUAGE_KEY, LANGUAGE_MULTILINGUAL), new Pair<>(LANGUAGE_HINTS_KEY, LANGUAGE_HINTS_CN_EN));
        createTranslateTaskRequestModel.fid = Long.valueOf(0L);
        DingerLogger.logError(LOG_TAG, "[credential] request deviceId=" + deviceId + " accountType=" + createTranslateTaskRequestModel.accountType + " fid=" + createTranslateTaskRequestModel.fid + " format=pcm sampleRate=16000");
        this.deviceTaskService.requestTingwuRealtimeAsr(createTranslateTaskRequestModel, new RpcCallback<RequestTingwuRealtimeAsrResultModel>() {
            @Override
            public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(reason, "reason");
                // Fallback order: a blank server code becomes ERROR_CREDENTIALS_FAILED; the reason
                // comes from the server, then the throwable's message, then MSG_CREDENTIAL_FAILED.
                // Example: code "", reason "" and a throwable whose message is "timeout" produce
                // onError(ERROR_CREDENTIALS_FAILED, "timeout").
                ResultError resultError = new ResultError(code, reason);
                String errorCode = resultError.code;
                if (StringUtils6.isBlank(errorCode)) {
                    errorCode = null;
                }
                if (errorCode == null) {
                    errorCode = AudioMemoAsrCredentialRequester.ERROR_CREDENTIALS_FAILED;
                }
                String errorReason = resultError.reason;
                if (StringUtils6.isBlank(errorReason)) {
                    errorReason = null;
                }
                if (errorReason == null) {
                    errorReason = throwable == null ? null : throwable.getMessage();
                    if (errorReason != null) {
                        if (StringUtils6.isBlank(errorReason)) {
                            errorReason = null;
                        }
                    }
                    if (errorReason == null) {
                        errorReason = AudioMemoAsrCredentialRequester.MSG_CREDENTIAL_FAILED;
                    }
                }
                // Only the throwable's simple class name is logged, or an empty string when there
                // is none; its message reaches the caller through onError alone.
                StringBuilder builder = StringBuilders.of("[credential] failed code=", errorCode, " throwable=");
                String throwableName = throwable == null ? null : throwable.getClass().getSimpleName();
                DingerLogger.logVerbose(AudioMemoAsrCredentialRequester.LOG_TAG, builder.append(throwableName == null ? "" : throwableName).toString());
                callback.onError(errorCode, errorReason);
            }

            @Override
            public void onSuccess(@Nullable RequestTingwuRealtimeAsrResultModel resultModel) {
                String appKey = resultModel == null ? null : resultModel.appKey;
                String token = resultModel == null ? null : resultModel.token;
                String url = resultModel == null ? null : resultModel.url;
                // A null model or null fields become empty strings, so a null response is rejected
                // by the completeness check below rather than failing on a null.
                AsrCredentials credentials = new AsrCredentials(appKey == null ? "" : appKey, token == null ? "" : token, url == null ? "" : url);
                DingerLogger.logError(AudioMemoAsrCredentialRequester.LOG_TAG, "[credential] response appKeyPresent=" + (!StringUtils6.isBlank(credentials.appKey)) + " tokenPresent=" + (!StringUtils6.isBlank(credentials.token)) + " urlPresent=" + (!StringUtils6.isBlank(credentials.url)));
                // Any one blank field rejects the whole response, even if the other two are
                // present.
                if (StringUtils6.isBlank(credentials.appKey) || StringUtils6.isBlank(credentials.token) || StringUtils6.isBlank(credentials.url)) {
                    DingerLogger.logVerbose(AudioMemoAsrCredentialRequester.LOG_TAG, "[credential] rejected reason=incomplete_response");
                    callback.onError(AudioMemoAsrCredentialRequester.ERROR_INVALID_RESPONSE, AudioMemoAsrCredentialRequester.MSG_INCOMPLETE_RESPONSE);
                    return;
                }
                callback.onCredentials(credentials);
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Synthetic default-argument constructor: when (mask & 2) != 0, the given provider is replaced
     * by DefaultAccountIdProvider.INSTANCE. The service argument is always passed through
     * unchanged.
     */
    public AudioMemoAsrCredentialRequester(DeviceTaskIService deviceTaskIService, Function0 accountIdProvider, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(deviceTaskIService, (mask & 2) != 0 ? DefaultAccountIdProvider.INSTANCE : accountIdProvider);
    }
}
