package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceEventPushModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.NoteDTO;

import kotlin.jvm.functions.Function1;

/**
 * Routes one pushed recorder event (DingerEventPushDispatcher.handleEvent) by the body it carries:
 * each route hands its body to the handler and answers true, or answers false for the next route.
 */
public final class EventRouter {
    public static final String TAG = "DingerEventPush";

    private EventRouter() {
    }

    /** A client log collect command (its commandId). */
    public static boolean routeStartLog(DeviceEventPushModel event, Function1<Object, ?> handler) {
        if (event.commandId == null || event.commandId.trim().isEmpty()) {
            return false;
        }
        handler.invoke(event.commandId);
        return true;
    }

    public static boolean routeFileEvent(DeviceEventPushModel event, Function1<Object, ?> handler) {
        if (event.fileEvent == null) {
            return false;
        }
        handler.invoke(event.fileEvent);
        return true;
    }

    public static boolean routeSettingEvent(DeviceEventPushModel event, Function1<Object, ?> handler) {
        if (event.setting == null) {
            return false;
        }
        handler.invoke(event.setting);
        return true;
    }

    /** A realtime mark: the note as the mark listeners read it. */
    public static boolean routeMarkEvent(DeviceEventPushModel event, Function1<Object, ?> handler) {
        NoteDTO note = event.note;
        if (note == null || note.noteId == null) {
            return false;
        }
        handler.invoke(new RealtimeMinutesMark(note.noteId, note.relativeTime == null ? 0L : note.relativeTime,
                note.content == null ? "" : note.content, note.state == null ? 0 : note.state,
                note.noteType == null ? 0 : note.noteType));
        return true;
    }

    public static void routeUnknown(DeviceEventPushModel event) {
        DingerLogger.logError(TAG, "[handleEvent] unknown event eventType=" + event.eventType + " eventId=" + event.eventId);
    }
}
