/*
 * Filters MinutesNotifyClientEvent pushes and forwards the ones that match to
 * MinutesStatusPushDispatcher.INSTANCE, one static handler per kind of event. Each handler checks
 * the namespace or event name, or both, against the constants here. It validates the uuid and any
 * extra fields it needs and silently ignores anything else, so a caller can offer the same event
 * to every handler. The addSpeakerListUpdateKey method keeps no state of its own; it adds keys to
 * a set the caller owns.
 */
package unnamed;

import kotlin.text.StringsKt;
import com.alibaba.fastjson.JSONException;
import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.saas.detail.idl.MinutesNotifyClientEvent;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FlashVoicePrintSyncHandlerKt {
    @NotNull
    public static final String DOC_TRANSCRIBE_NAMESPACE = "doc.transcribe";
    @NotNull
    public static final String EVENT_HARDWARE_FILE_INFO_UPDATED = "hardware_file_info_updated";
    @NotNull
    public static final String EVENT_SPEAKER_LIST_UPDATED = "speaker_list_updated";
    @NotNull
    public static final String EVENT_TEXT_SUMMARY_GENERATED = "text_summary_generated";
    @NotNull
    public static final String EVENT_TRANSCRIBE_STARTED = "transcribe_started";
    @NotNull
    public static final String EVENT_VOICE_PRINT_IDENTIFY_DONE = "auto_voice_print_identify_done";
    @NotNull
    public static final String EXTEND_KEY_TITLE = "title";
    @NotNull
    public static final String NOTIFY_EVENT_NAMESPACE = "MinutesNotifyClientEvent";
    @NotNull
    public static final String TITLE_CHANGE_NAMESPACE = "MinutesTitleChange";

    public static final int TRANSCRIBE_ERROR_CODE = 86003;

    @NotNull
    public static final String VOICE_PRINT_NAMESPACE = "MinutesVoicePrintResult";

    public static final void handleVoicePrintResult(@NotNull MinutesNotifyClientEvent event) {
        String uuid;
        // Throws NullPointerException for a null event; a null namespace or event name only fails
        // the Intrinsics.areEqual checks.
        Intrinsics.checkNotNullParameter(event, "event");
        String nameSpace = event.nameSpace;

        // All conditions must hold: the voice-print namespace, the identify-done event name, and a
        // uuid that is non-null and not blank according to StringUtils6. Only then is the uuid
        // passed to notifyTaskPause.
        if (Intrinsics.areEqual(nameSpace, VOICE_PRINT_NAMESPACE) && Intrinsics.areEqual(event.eventName, EVENT_VOICE_PRINT_IDENTIFY_DONE) && (uuid = event.uuid) != null && !StringUtils6.isBlank(uuid)) {
            MinutesStatusPushDispatcher.INSTANCE.notifyTaskPause(uuid);
        }
    }

    public static final void handleTranscribeStarted(@NotNull MinutesNotifyClientEvent event) {
        String uuid;
        Intrinsics.checkNotNullParameter(event, "event");
        String nameSpace = event.nameSpace;

        // Same checks with the notify namespace and the transcribe-started name; a passing uuid
        // goes to notifyTaskFinish.
        if (Intrinsics.areEqual(nameSpace, NOTIFY_EVENT_NAMESPACE) && Intrinsics.areEqual(event.eventName, EVENT_TRANSCRIBE_STARTED) && (uuid = event.uuid) != null && !StringUtils6.isBlank(uuid)) {
            MinutesStatusPushDispatcher.INSTANCE.notifyTaskFinish(uuid);
        }
    }

    public static final void handleTitleChange(@NotNull MinutesNotifyClientEvent event) {
        String uuid;
        Map<String, String> map;
        String title;
        Intrinsics.checkNotNullParameter(event, "event");
        String nameSpace = event.nameSpace;

        // There is no event-name check here. Any event in the title-change namespace with a usable
        // uuid and an extend map holding "title" passes, and an empty title is still forwarded.
        // For example, extend {title=Weekly} gives notifyTitleChanged(uuid, "Weekly").
        if (Intrinsics.areEqual(nameSpace, TITLE_CHANGE_NAMESPACE) && (uuid = event.uuid) != null && !StringUtils6.isBlank(uuid) && (map = event.extend) != null && (title = map.get(EXTEND_KEY_TITLE)) != null) {
            MinutesStatusPushDispatcher.INSTANCE.notifyTitleChanged(uuid, title);
        }
    }
    
    public static final void handleTextSummaryGenerated(@NotNull MinutesNotifyClientEvent event) {
        String uuid;
        Intrinsics.checkNotNullParameter(event, "event");
        // Matches on the event name alone, in any namespace.
        if (!Intrinsics.areEqual(event.eventName, EVENT_TEXT_SUMMARY_GENERATED) || (uuid = event.uuid) == null || StringUtils6.isBlank(uuid)) {
            return;
        }
        MinutesStatusPushDispatcher.INSTANCE.notifySummaryGenerated(uuid);
    }

    public static final void handleHardwareFileInfoUpdated(@NotNull MinutesNotifyClientEvent event) {
        HardwareFileInfoModel hardwareFileInfoModel;
        Intrinsics.checkNotNullParameter(event, "event");
        // Also matched by event name alone; the uuid and the JSON data must both be non-blank.
        if (Intrinsics.areEqual(event.eventName, EVENT_HARDWARE_FILE_INFO_UPDATED)) {
            String rawUuid = event.uuid;
            String uuid = rawUuid != null && !StringUtils6.isBlank(rawUuid) ? rawUuid : null;
            if (uuid != null) {
                String rawData = event.data;
                String data = rawData != null && !StringUtils6.isBlank(rawData) ? rawData : null;
                if (data != null) {
                    try {
                        hardwareFileInfoModel = JsonUtils3.parseObject(data, HardwareFileInfoModel.class);
                    }
                    catch (JSONException jSONException) {
                        hardwareFileInfoModel = null;
                    }
                    // A parsed model with neither fileStatus nor uploadFailMsg set is dropped.
                    if (hardwareFileInfoModel != null && (hardwareFileInfoModel.fileStatus != null || hardwareFileInfoModel.uploadFailMsg != null)) {
                        MinutesStatusPushDispatcher.INSTANCE.notifyFileInfo(uuid, hardwareFileInfoModel);
                    }
                }
            }
        }
    }

    public static final void handleSpeakerListUpdated(@NotNull MinutesNotifyClientEvent event) {
        Long taskId;
        Intrinsics.checkNotNullParameter(event, "event");
        String nameSpace = event.nameSpace;

        // Needs the notify namespace, the speaker-list name and a non-null taskId; the unboxed
        // taskId is sent together with the uuid.
        if (Intrinsics.areEqual(nameSpace, NOTIFY_EVENT_NAMESPACE) && Intrinsics.areEqual(event.eventName, EVENT_SPEAKER_LIST_UPDATED) && (taskId = event.taskId) != null) {
            long longValue = taskId;
            String rawUuid = event.uuid;
            String uuid;
            // Here the uuid is trimmed with Kotlin's whitespace trim rather than checked with
            // StringUtils6, and the trimmed form is forwarded: "  ab " becomes "ab", while "   "
            // becomes empty and is skipped.
            if (rawUuid != null && (uuid = StringsKt.trim(rawUuid).toString()) != null && uuid.length() > 0) {
                MinutesStatusPushDispatcher.INSTANCE.notifyProgress(longValue, uuid);
            }
        }
    }

    /**
     * Returns true for any event that is not a speaker-list update in the notify namespace and
     * false when taskId is null or the trimmed uuid is empty. Otherwise it returns Set.add's
     * result, which is false when the same (taskId, uuid) pair is already present.
     */
    public static final boolean addSpeakerListUpdateKey(@NotNull MinutesNotifyClientEvent event, @NotNull Set<Pair2<Long, String>> speakerListUpdateKeys) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(speakerListUpdateKeys, "speakerListUpdateKeys");
        String nameSpace = event.nameSpace;

        if (Intrinsics.areEqual(nameSpace, NOTIFY_EVENT_NAMESPACE) && Intrinsics.areEqual(event.eventName, EVENT_SPEAKER_LIST_UPDATED)) {
            Long taskId = event.taskId;
            if (taskId == null) {
                return false;
            }
            String rawUuid = event.uuid;
            String uuid;
            if (rawUuid != null && (uuid = StringsKt.trim(rawUuid).toString()) != null && uuid.length() > 0) {
                // Keys use the trimmed uuid, so " ab" and "ab" under one taskId count as the same
                // key.
                return speakerListUpdateKeys.add(new Pair2<>(taskId, uuid));
            }
            return false;
        }
        return true;
    }
}
