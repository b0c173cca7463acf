/*
 * Handler callback that passes every message, with the stored DownloadManager, to the static
 * DownloadManager.b and marks it handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.offline.DownloadManager;

public final class DownloadMessageHandler implements Handler.Callback {
    public final DownloadManager manager;

    public DownloadMessageHandler(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        DownloadManager.b(manager, message);
        // Returning true stops the Handler from also running its own handleMessage.
        return true;
    }
}
