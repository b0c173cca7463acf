/*
 * Control event of type GROUP_CONFIG carrying a meeting group config and a default config. Its
 * text form appends only config, or "null", to the parent's text.
 */
package unnamed;

import androidx.annotation.NonNull;

public class GroupConfig extends ControlEvent {
    public MeetingGroupConfig config;
    public MeetingGroupConfig defaultConfig;

    public GroupConfig(MeetingGroupConfig config, MeetingGroupConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        this.config = config;
    }

    @Override
    public ControlEvent.ControlEventType getEventType() {
        return ControlEvent.ControlEventType.GROUP_CONFIG;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString() + (this.config == null ? "null" : this.config.toString());
    }
}
