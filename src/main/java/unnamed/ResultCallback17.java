package unnamed;

/**
 * Reports the outcome of an operation as a string, with one method for failure and one for
 * success.
 */
public interface ResultCallback17 {
    void onFailure(@gh8 String result);

    void success(@gh8 String result);
}
