package unnamed;

import android.content.Intent;

/** The browser intent that opens the authorize page, with the request it belongs to. */
public final class MicrosoftAuthSession {
    public final Intent intent;
    public final MicrosoftAuthRequest request;

    public MicrosoftAuthSession(Intent intent, MicrosoftAuthRequest request) {
        this.intent = intent;
        this.request = request;
    }
}
