package unnamed;

import com.selrovel.protocol.android.lwp.LwpConnection;

import java.io.IOException;

/**
 * A channel that carries the long link's requests beside the master connection (the backup proxy
 * and its send tasks, the GAEA request connection, the QUIC master), with the typed keys its
 * requests and answers carry.
 */
public interface RequestCallback2 extends Transport2 {
    /** Set on an answer that came over the backup channel. */
    HeaderKey<Boolean> BACKUP_RESPONSE = HeaderKey.of("lwp-backup-response");
    /** How many times a request went over the backup channel. */
    HeaderKey<Integer> BACKUP_COUNT = HeaderKey.of("lwp-backup-count");
    /** Set on an answer made on this side rather than received. */
    HeaderKey<Boolean> HEADER_LOCAL_REPLY = HeaderKey.of("lwp-local-reply");
    /** The status the channel gives an answer. */
    HeaderKey<Integer> HEADER_STATUS_CODE = HeaderKey.of("lwp-status-code");
    /** Set on an answer that came from the remote side. */
    HeaderKey<Boolean> REMOTE_RESPONSE = HeaderKey.of("lwp-remote-response");
    /** The channel an answer came over. */
    HeaderKey<Integer> RESPONSE_CHANNEL = HeaderKey.of("lwp-response-channel");
    /** A request's pending timeout task on the backup channel. */
    HeaderKey<TaskScheduler2.Task> KEY_TIMEOUT_TASK = HeaderKey.of("lwp-timeout-task");

    /** The channel closed: its pending requests fail with cause. */
    void onResetFailed(IOException cause);

    void sendRequest(Message2 request);

    void sendRequest(Message2 request, boolean quic);

    /** Where the channel hands the answers it receives. */
    void setListener(LwpConnection.ConnectionListener listener);
}
