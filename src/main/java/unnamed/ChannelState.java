package unnamed;

/**
 * The signalling channel's state record. SignalingChannel holds a field of this type
 * but no code sets or reads it, so it has no members yet.
 */
public final class ChannelState {
    private ChannelState() {
    }
}
