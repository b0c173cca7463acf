package unnamed;

/** How the recording screen tells that a live recording failed to start: a dialog or a toast. */
public enum FailureUi {
    START_FAILURE_DIALOG,
    ERROR_TOAST
}
