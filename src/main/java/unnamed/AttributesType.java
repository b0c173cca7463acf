package unnamed;

import androidx.annotation.NonNull;

/** The meeting-group feature was switched on or off, with the config then in force (a meeting-group event, see ConfInfo.GroupListener). */
public class AttributesType extends ControlEvent {
    public final boolean enabled;
    public final MeetingGroupConfig config;

    public AttributesType(boolean enabled, MeetingGroupConfig config) {
        this.enabled = enabled;
        this.config = config;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.OPEN_CLOSE;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "enabled:" + enabled;
    }
}
