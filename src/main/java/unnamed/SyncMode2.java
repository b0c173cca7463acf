package unnamed;

/** The sync channels a push handler subscribes to; SyncTypes.nameOf gives each one's wire name. */
public enum SyncMode2 {
    SYNC,
    SYNC_A,
    SYNC_B,
    SYNC_UNIT_FO,
    SYNC_DEVICE
}
