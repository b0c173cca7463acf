package unnamed;

/**
 * How the Mozi client receives the room's audio (AudioSubscriptionManager's strategies).
 * The code makes one strategy, DefaultSubscribeStrategy: the room's mixed audio.
 */
public enum ForwardMode {
    /** The audio the room's mixer makes of everyone (the "common" mixed stream). */
    MIXED
}
