/*
 * Validates an AsrRequest and asks DeviceTaskIService to create a translate task. request parses
 * the device id and resolves the account id, from the request first and then from the provider. It
 * then builds the request model with a fresh random request id and a fixed attribute map, and
 * hands the asynchronous result to CreateTaskCallback. CreateTaskCallback converts that result
 * into the WSS URL or an error. Validation failures call onError directly and return without
 * contacting the service.
 */
package unnamed;

import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;

import java.util.UUID;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoAsrEngine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoAsrTaskRequester\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,325:1\n1#2:326\n*E\n")
public final class DingerAudioMemoAsrTaskRequester {
    /**
     * Error codes passed to AsrCallback.onError; the create-failed and invalid-response codes are
     * also written out literally in CreateTaskCallback, so the two places must change together.
     */
    @Deprecated
    @NotNull
    public static final String ERROR_CREATE_TASK_FAILED = "audio_memo_dinger_asr_create_task_failed";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_ACCOUNT = "audio_memo_dinger_asr_invalid_account";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_DEVICE = "audio_memo_dinger_asr_invalid_device";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_RESPONSE = "audio_memo_dinger_asr_invalid_response";
    /**
     * Keys of the attributes map sent with the task; KEY_SCENE is lower case while the other keys
     * are capitalised, and the strings are sent exactly as written.
     */
    @Deprecated
    @NotNull
    public static final String KEY_FORMAT = "Format";
    @Deprecated
    @NotNull
    public static final String KEY_LANGUAGE_HINTS = "LanguageHints";
    @Deprecated
    @NotNull
    public static final String KEY_PROTOCOL = "Protocol";
    @Deprecated
    @NotNull
    public static final String KEY_SAMPLE_RATE = "SampleRate";
    @Deprecated
    @NotNull
    public static final String KEY_SCENE = "scene";
    @Deprecated
    @NotNull
    public static final String KEY_SOURCE_LANGUAGE = "SourceLanguage";
    @Deprecated
    @NotNull
    public static final String KEY_SPEAKER_COUNT = "SpeakerCount";
    @Deprecated
    @NotNull
    public static final String KEY_TARGET_LANGUAGES = "TargetLanguages";
    @Deprecated
    @NotNull
    public static final String LANGUAGE_MULTILINGUAL = "multilingual";
    /**
     * Reason texts paired with the error codes above.
     */
    @Deprecated
    @NotNull
    public static final String MESSAGE_CREATE_TASK_FAILED = "Dinger audio memo ASR task creation failed";
    @Deprecated
    @NotNull
    public static final String MESSAGE_EMPTY_ACCOUNT = "Dinger audio memo ASR account id is empty";
    @Deprecated
    @NotNull
    public static final String MESSAGE_INVALID_DEVICE = "Dinger audio memo ASR device id is invalid";
    @Deprecated
    @NotNull
    public static final String MESSAGE_NO_WSS_URL = "createTranslateTask response has no audio stream WSS URL";
    @Deprecated
    @NotNull
    public static final String SCENE_VOICE_BUTTON = "voice_button";
    @Deprecated
    @NotNull
    public static final String VALUE_FIVE = "5";
    @Deprecated
    @NotNull
    public static final String VALUE_OPUS = "opus";
    @Deprecated
    @NotNull
    public static final String VALUE_ONE = "1";
    @Deprecated
    @NotNull
    public static final String VALUE_SAMPLE_RATE = "16000";
    @NotNull
    public static final DingerAudioMemoAsrTaskRequester.Companion Companion = new DingerAudioMemoAsrTaskRequester.Companion(null);
    @NotNull
    public final DeviceTaskIService service;
    /**
     * Consulted only when the request's own account id is blank.
     */
    @NotNull
    public final Function0<String> accountIdProvider;

    public DingerAudioMemoAsrTaskRequester(@NotNull DeviceTaskIService service, @NotNull Function0<String> accountIdProvider) {
        this.service = service;
        this.accountIdProvider = accountIdProvider;
    }

    public final void request(@NotNull AsrRequest request, @NotNull AsrCallback callback) {
        // toLongOrNull yields null for non-numeric or out-of-range text. So "" and "abc" fail, as
        // do "0" and "-5" through the positivity check, while "42" passes.
        Long deviceId = kotlin.text.StringsKt.toLongOrNull(request.deviceId);
        if (deviceId == null || deviceId <= 0L) {
            callback.onError(ERROR_INVALID_DEVICE, MESSAGE_INVALID_DEVICE);
            return;
        }
        // Fall back to the provider when the request carries no account id.
        String requestAccountId = request.accountId;
        // The provider's value is checked as well, so a blank result from both sources ends in the
        // invalid-account error.
        String accountId = StringUtils6.isBlank(requestAccountId) ? accountIdProvider.invoke() : requestAccountId;
        if (StringUtils6.isBlank(accountId)) {
            callback.onError(ERROR_INVALID_ACCOUNT, MESSAGE_EMPTY_ACCOUNT);
            return;
        }
        CreateTranslateTaskRequestModel model = new CreateTranslateTaskRequestModel();
        int accountType = request.accountType;
        // Negative account types are clamped to 0, e.g. -1 becomes 0 and 2 stays 2.
        model.accountType = accountType >= 0 ? accountType : 0;
        model.accountId = accountId;
        // A new random UUID is generated on each call, so repeated requests for the same device
        // get distinct request ids.
        model.requestId = UUID.randomUUID().toString();
        model.deviceId = deviceId;
        // The attributes are fixed: opus format, sample rate 16000, speaker count 1, protocol 5,
        // scene voice_button and a multilingual source. Target languages and language hints are
        // sent as empty strings.
        model.attributes = MapsKt.mapOf(new Pair<>(KEY_FORMAT, VALUE_OPUS), new Pair<>(KEY_SAMPLE_RATE, VALUE_SAMPLE_RATE),
                new Pair<>(KEY_SPEAKER_COUNT, VALUE_ONE), new Pair<>(KEY_PROTOCOL, VALUE_FIVE), new Pair<>(KEY_SCENE, SCENE_VOICE_BUTTON),
                new Pair<>(KEY_SOURCE_LANGUAGE, LANGUAGE_MULTILINGUAL), new Pair<>(KEY_TARGET_LANGUAGES, ""),
                new Pair<>(KEY_LANGUAGE_HINTS, ""));
        service.createTranslateTask(model, new CreateTaskCallback(callback));
    }

    // Uses the default account id provider when bit 2 of the mask is set.
    public DingerAudioMemoAsrTaskRequester(DeviceTaskIService service, Function0 accountIdProvider, int mask, DefaultConstructorMarker marker) {
        // The service argument is always used as given; when the mask has the value 2 set, any
        // accountIdProvider passed in is replaced by DefaultAccountIdProvider.INSTANCE.
        this(service, (mask & 2) != 0 ? DefaultAccountIdProvider.INSTANCE : accountIdProvider);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
