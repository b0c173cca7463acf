/*
 * Two fixed keys, each carrying its lowercase string in key.
 */
package unnamed;

public enum AccountSelectionKey {
    ACCOUNT_SELECTION_TOKEN("account_selection_token"),
    ACCOUNT_SELECTION_STATE("account_selection_state");

    public final String key;

    AccountSelectionKey(String s) {
        this.key = s;
    }
}
