package unnamed;

/** Minutes state of a device file as the web pages are told it. */
public enum MinutesStatus {
    None,
    Transcribing,
    Succeeded,
    Failed
}
