package unnamed;

/**
 * A backup copy of long-link requests over a QUIC link of its own (BackupProxyManager's QUIC
 * sends, the manager's backup over the Wi-Fi network): an LwpSendTask to the extension's QUIC
 * address on the QUIC transport.
 */
public class QuicSendTask extends LwpSendTask {
    public QuicSendTask(LwpExtension context, TaskScheduler2 scheduler) {
        super(context, null, scheduler, scheduler, true);
    }
}
