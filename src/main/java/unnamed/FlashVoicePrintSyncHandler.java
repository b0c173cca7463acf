package unnamed;

import com.obtaren.qwnote.saas.detail.idl.MinutesNotifyClientEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * The minutes' client events ("doc.transcribe", object type FlashVoicePrintSyncHandlerKt's 86003):
 * each event of a batch goes to the handlers of FlashVoicePrintSyncHandlerKt (voiceprint result,
 * transcribe started, title change, summary generated, recorder file info, speaker list; a batch's
 * repeated speaker list update for one task is handled once) and to the open minutes pages
 * (FlashDetailChannel), on the main thread. Registered at the app's start (AppState.start).
 */
public final class FlashVoicePrintSyncHandler extends StreamSource2<MinutesNotifyClientEvent> {

    public FlashVoicePrintSyncHandler() {
        super(FlashVoicePrintSyncHandlerKt.DOC_TRANSCRIBE_NAMESPACE, FlashVoicePrintSyncHandlerKt.TRANSCRIBE_ERROR_CODE, MinutesNotifyClientEvent.class);
    }

    @Override
    public void onData(List<MinutesNotifyClientEvent> list, SyncAck syncAck) {
        if (syncAck != null) {
            syncAck.submit();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        MainThreadDispatcher.INSTANCE.runOnMainThread(() -> {
            Set<Pair2<Long, String>> speakerListUpdateKeys = new HashSet<>();
            for (MinutesNotifyClientEvent event : list) {
                if (event != null && FlashVoicePrintSyncHandlerKt.addSpeakerListUpdateKey(event, speakerListUpdateKeys)) {
                    handle(event);
                }
            }
            return Unit.INSTANCE;
        });
    }

    private static void handle(MinutesNotifyClientEvent event) {
        FlashVoicePrintSyncHandlerKt.handleVoicePrintResult(event);
        FlashVoicePrintSyncHandlerKt.handleTranscribeStarted(event);
        FlashVoicePrintSyncHandlerKt.handleTitleChange(event);
        FlashVoicePrintSyncHandlerKt.handleTextSummaryGenerated(event);
        FlashVoicePrintSyncHandlerKt.handleHardwareFileInfoUpdated(event);
        FlashVoicePrintSyncHandlerKt.handleSpeakerListUpdated(event);
        FlashDetailChannel.Companion.dispatchNotifyClientEvent(event);
    }
}
