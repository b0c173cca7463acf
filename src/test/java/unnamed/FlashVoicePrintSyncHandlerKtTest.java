/*
 * Calls the Kotlin handler functions directly with hand-built MinutesNotifyClientEvent objects.
 * Every callback the shared MinutesStatusPushDispatcher makes on one task listener and one title
 * listener is recorded as a string in a single list. The listeners are added before each test and
 * removed after it, because the dispatcher's INSTANCE keeps them across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.saas.detail.idl.MinutesNotifyClientEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Minutes pushes: each MinutesNotifyClientEvent reaches the screens' task and title listeners. */
public class FlashVoicePrintSyncHandlerKtTest {
    /**
     * Entries follow callback order, so a list assertion checks both which callbacks fired and in
     * what order.
     */
    private final List<String> seen = new ArrayList<>();

    private final MinutesStatusPushDispatcher.PushListener tasks = new MinutesStatusPushDispatcher.PushListener() {
        @Override
        public void onTaskStart(String taskUuid) {
            seen.add("start " + taskUuid);
        }

        @Override
        public void onFileInfo(String taskUuid, HardwareFileInfoModel hardwareFileInfo) {
            seen.add("file " + taskUuid);
        }

        @Override
        public void onProgress(long progress, String taskUuid) {
            seen.add("progress " + taskUuid + " " + progress);
        }

        @Override
        public void onTaskFinish(String taskUuid) {
            seen.add("finish " + taskUuid);
        }

        @Override
        public void onTaskError(String taskUuid) {
            seen.add("error " + taskUuid);
        }

        @Override
        public void onTaskPause(String taskUuid) {
            seen.add("pause " + taskUuid);
        }

        @Override
        public void onTaskCancel(String taskUuid) {
            seen.add("cancel " + taskUuid);
        }
    };

    /**
     * Title changes go to a separate listener type but land in the same list as the task
     * callbacks.
     */
    private final MinutesStatusPushDispatcher.TitleListener titles = (taskUuid, title) -> seen.add("title " + taskUuid + " " + title);

    @Before
    public void listen() {
        MinutesStatusPushDispatcher.INSTANCE.addTaskListener(tasks);
        MinutesStatusPushDispatcher.INSTANCE.addTitleListener(titles);
    }

    @After
    public void stop() {
        MinutesStatusPushDispatcher.INSTANCE.removeTaskListener(tasks);
        MinutesStatusPushDispatcher.INSTANCE.removeTitleListener(titles);
    }

    /**
     * Fills in only namespace, event name and uuid; these are the three fields the cases below
     * vary.
     */
    private static MinutesNotifyClientEvent event(String nameSpace, String eventName, String uuid) {
        MinutesNotifyClientEvent event = new MinutesNotifyClientEvent();
        event.nameSpace = nameSpace;
        event.eventName = eventName;
        event.uuid = uuid;
        return event;
    }

    @Test
    public void summaryAndTranscriptEventsFinishTheTask() {
        // A summary-generated event and a transcribe-started event each end in onTaskFinish for
        // their own uuid, and no other callback fires.
        FlashVoicePrintSyncHandlerKt.handleTextSummaryGenerated(event("MinutesNotifyClientEvent", "text_summary_generated", "u1"));
        FlashVoicePrintSyncHandlerKt.handleTranscribeStarted(event("MinutesNotifyClientEvent", "transcribe_started", "u2"));

        assertEquals(List.of("finish u1", "finish u2"), seen);
    }

    @Test
    public void eventsOfAnotherNamespaceOrWithoutUuidAreIgnored() {
        // The namespace does not match, so nothing is dispatched.
        FlashVoicePrintSyncHandlerKt.handleTranscribeStarted(event("Other", "transcribe_started", "u4"));
        // A uuid made of one space counts as no uuid.
        FlashVoicePrintSyncHandlerKt.handleTranscribeStarted(event("MinutesNotifyClientEvent", "transcribe_started", " "));
        // A voice print result fires none of the recorded task or title callbacks, even with the
        // right namespace and a uuid.
        FlashVoicePrintSyncHandlerKt.handleVoicePrintResult(event("MinutesNotifyClientEvent", "auto_voice_print_identify_done", "u5"));

        assertEquals(List.of(), seen);
    }
}
