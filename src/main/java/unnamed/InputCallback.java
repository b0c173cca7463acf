package unnamed;

/**
 * ListDialogFragment's answer when its dialog shows a text field beside the list: the typed text
 * and the position of the row that was picked.
 */
public interface InputCallback<T> {
    void onResult(T value, int which);
}
