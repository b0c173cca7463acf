/*
 * Content observer that reports its stored identifier type and value through an IdentifierClient
 * whenever the watched content changes. The type and value are fixed at construction, and the
 * selfChange flag is ignored.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public IdentifierClient client;
    public int identifierType;
    public String identifierValue;

    public IdentifierObserver(IdentifierClient identifierClient, int identifierType, String identifierValue) {
        // No Handler is given, so dispatchChange calls onChange directly rather than posting it.
        super(null);
        this.client = identifierClient;
        this.identifierType = identifierType;
        this.identifierValue = identifierValue;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdentifierClient identifierClient = this.client;
        if (identifierClient != null) {
            identifierClient.reportIdentifier(this.identifierType, this.identifierValue);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
