package unnamed;

/** What a batch operation does to device/cloud files: to the recycle bin, back, gone, regrouped, or marked read. */
public enum FileOperation {
    RECYCLE,
    RECOVER,
    DELETE_PERMANENTLY,
    UPDATE_GROUP,
    CLEAN_RED_DOT
}
