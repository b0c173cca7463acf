/*
 * Lists five connection states; allValues builds a new array in declaration order on each call.
 */
package unnamed;

public enum ConnectStatus {
    DISCOVERED,
    CHECKING_PRODUCT,
    CONNECTING,
    SUCCESS,
    FAILURE;

    public static final ConnectStatus[] allValues() {
        return new ConnectStatus[]{DISCOVERED, CHECKING_PRODUCT, CONNECTING, SUCCESS, FAILURE};
    }
}
