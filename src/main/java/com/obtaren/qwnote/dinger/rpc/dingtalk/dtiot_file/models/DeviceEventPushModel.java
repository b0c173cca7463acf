/*
 * Carries one pushed event's id, type and time, plus nullable body fields. Decode sets whichever
 * tags arrive, so a reader chooses the body by eventType and finds the other bodies null unless
 * the sender filled them.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.NoteDTO;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A pushed recorder event ("dtiot.dinger" 770000): its id, type and time, with the body its type carries: the log collect command, the file change, the setting, or the realtime mark. */
public final class DeviceEventPushModel implements ProtoMessage {
    @ProtoField(1)
    public String eventId;

    @ProtoField(2)
    public String eventType;

    @ProtoField(3)
    public Long eventTime;

    @ProtoField(4)
    public String commandId;

    @ProtoField(5)
    public FileEventDTO fileEvent;

    @ProtoField(6)
    public SettingDTO setting;

    @ProtoField(7)
    public NoteDTO note;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        // The bodies come from three packages (this one, device_setting and dtiot_note). Each cast
        // expects the nested message already built as that class.
        switch (tag) {
            case 1:
                eventId = (String) value;
                break;
            case 2:
                eventType = (String) value;
                break;
            case 3:
                eventTime = (Long) value;
                break;
            case 4:
                commandId = (String) value;
                break;
            case 5:
                fileEvent = (FileEventDTO) value;
                break;
            case 6:
                setting = (SettingDTO) value;
                break;
            case 7:
                note = (NoteDTO) value;
                break;
            default:
                // Unknown tags are skipped without error.
                break;
        }
    }
}
