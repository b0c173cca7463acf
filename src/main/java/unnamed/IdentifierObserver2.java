/*
 * A content observer that reports each change notification to a client as the stored identifier id
 * and name. With no client, it only logs an error.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver2 extends ContentObserver {
    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public IdentifierIdClient client;
    public int identifierId;
    public String identifierName;

    public IdentifierObserver2(IdentifierIdClient client, int identifierId, String identifierName) {
        // A null Handler means onChange is not posted to any handler thread and runs on the thread
        // that delivers the notification.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.identifierName = identifierName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.client != null) {
            this.client.onIdentifierChanged(this.identifierId, this.identifierName);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
