/*
 * Declares the request keys as static constants, each built once through HeaderKey.of when the
 * class loads. HeaderKey equality and hashing use only the name, so two constants sharing a string
 * would address the same entry; every name in this class differs from the others. The type
 * argument is a compile-time label only: HeaderKey keeps just the name, so nothing at run time
 * checks that a stored value matches it.
 */
package unnamed;

/**
 * The typed keys a long-link request carries beside its headers (Message2.lookupHandle): the
 * upload managers mark their requests with them.
 */
public final class HeaderKeys {
    /** Set on every request of a file upload (/up/pre, fragments, /up/ci). */
    public static final HeaderKey<Boolean> FLAG_HEADER = HeaderKey.of("upload-flag");
    /** Set on a fragment sent again after a failed one. */
    public static final HeaderKey<Boolean> RESUMABLE_HEADER = HeaderKey.of("upload-resumable");

    // The long link's own marks on a request or response (set and read by the connections).
    public static final HeaderKey<Boolean> ABANDON_NET_FAIL_HEADER = HeaderKey.of("lwp-abandon-net-fail");
    /**
     * Boolean flags follow; like every long-link key here, their names start with "lwp-", which
     * keeps them apart from the two "upload-" keys.
     */
    public static final HeaderKey<Boolean> ACK_REQUIRED = HeaderKey.of("lwp-ack-required");
    public static final HeaderKey<Boolean> BACKUP_ENABLED = HeaderKey.of("lwp-backup-enabled");
    public static final HeaderKey<Boolean> CONN_FAILED = HeaderKey.of("lwp-conn-failed");
    public static final HeaderKey<Boolean> FROM_LOCAL_HEADER = HeaderKey.of("lwp-from-local");
    public static final HeaderKey<Boolean> IPC_REQUEST = HeaderKey.of("lwp-ipc-request");
    public static final HeaderKey<Boolean> IS_SUCCESS = HeaderKey.of("lwp-is-success");
    public static final HeaderKey<Boolean> LOCAL_RESPONSE = HeaderKey.of("lwp-local-response");
    public static final HeaderKey<Boolean> LONG_RT_HEADER = HeaderKey.of("lwp-long-rt");
    public static final HeaderKey<Boolean> NO_ACK_HEADER = HeaderKey.of("lwp-no-ack");
    /**
     * A separate key from REQUIRE_AUTH, so each flag is stored and read on its own.
     */
    public static final HeaderKey<Boolean> NO_AUTH_HEADER = HeaderKey.of("lwp-no-auth");
    public static final HeaderKey<Boolean> NO_RESPONSE = HeaderKey.of("lwp-no-response");
    public static final HeaderKey<Boolean> PUSH = HeaderKey.of("lwp-push");
    public static final HeaderKey<Boolean> RELEASE = HeaderKey.of("lwp-release");
    public static final HeaderKey<Boolean> REQUIRE_AUTH = HeaderKey.of("lwp-require-auth");
    public static final HeaderKey<Boolean> RETRYABLE = HeaderKey.of("lwp-retryable");
    /**
     * Its name differs from RETRYABLE's, so these are two separate keys and setting one does not
     * set the other.
     */
    public static final HeaderKey<Boolean> RETRY_HEADER = HeaderKey.of("lwp-retry");
    public static final HeaderKey<Boolean> ROUTE_BY_RPC = HeaderKey.of("lwp-route-by-rpc");
    public static final HeaderKey<Boolean> SEND_IMMEDIATELY = HeaderKey.of("lwp-send-immediately");
    public static final HeaderKey<Boolean> SKIP_TRACKING = HeaderKey.of("lwp-skip-tracking");
    public static final HeaderKey<Boolean> SKIP_ZIP_HEADER = HeaderKey.of("lwp-skip-zip");
    public static final HeaderKey<Boolean> SPECIAL_REQUEST_HEADER = HeaderKey.of("lwp-special-request");
    public static final HeaderKey<Boolean> TRACKED_KEY = HeaderKey.of("lwp-tracked-key");
    public static final HeaderKey<Boolean> VIA_LONG_LINK = HeaderKey.of("lwp-via-long-link");
    public static final HeaderKey<Boolean> VIA_REMOTE = HeaderKey.of("lwp-via-remote");
    public static final HeaderKey<Boolean> WIFI_ONLY = HeaderKey.of("lwp-wifi-only");
    /**
     * A separate key from SKIP_ZIP_HEADER; the two flags are stored and read independently.
     */
    public static final HeaderKey<Boolean> ZIP_HEADER = HeaderKey.of("lwp-zip");
    /**
     * String-valued keys, listed by constant name.
     */
    public static final HeaderKey<String> BG_HEADER = HeaderKey.of("lwp-bg");
    public static final HeaderKey<String> BIZ_NAME_HEADER = HeaderKey.of("lwp-biz-name");
    public static final HeaderKey<String> EXTRA_INFO = HeaderKey.of("lwp-extra-info");
    public static final HeaderKey<String> SESSION_ID = HeaderKey.of("lwp-session-id");
    public static final HeaderKey<String> TRACE_ID = HeaderKey.of("lwp-trace-id");
    public static final HeaderKey<String> URI = HeaderKey.of("lwp-uri");
    /**
     * Integer-valued keys; BACKUP_SEND_SIZE and SEND_SIZE have distinct names and so are distinct
     * entries.
     */
    public static final HeaderKey<Integer> BACKUP_SEND_SIZE = HeaderKey.of("lwp-backup-send-size");
    public static final HeaderKey<Integer> BODY_LENGTH_HEADER = HeaderKey.of("lwp-body-length");
    public static final HeaderKey<Integer> CONNECTION_TYPE = HeaderKey.of("lwp-connection-type");
    public static final HeaderKey<Integer> HEADER_SIZE = HeaderKey.of("lwp-header-size");
    public static final HeaderKey<Integer> PACKET_SIZE = HeaderKey.of("lwp-packet-size");
    public static final HeaderKey<Integer> RECEIVE_SIZE = HeaderKey.of("lwp-receive-size");
    /**
     * Not the same key as RECEIVE_SIZE: the names are spelled differently, so a value stored under
     * one is not found under the other.
     */
    public static final HeaderKey<Integer> RECV_SIZE = HeaderKey.of("lwp-recv-size");
    public static final HeaderKey<Integer> REQ_SIZE = HeaderKey.of("lwp-req-size");
    public static final HeaderKey<Integer> SEND_SIZE = HeaderKey.of("lwp-send-size");
    public static final HeaderKey<Integer> SIGNATURE_HEADER = HeaderKey.of("lwp-signature");
    /**
     * Long-valued keys.
     */
    public static final HeaderKey<Long> QUEUE_TIME = HeaderKey.of("lwp-queue-time");
    public static final HeaderKey<Long> RECEIVE_TIME = HeaderKey.of("lwp-receive-time");
    public static final HeaderKey<Long> SEND_TIME = HeaderKey.of("lwp-send-time");
    /**
     * These keys hold TaskScheduler2.Task objects rather than plain values, each under its own
     * name, so the three never overwrite one another.
     */
    public static final HeaderKey<TaskScheduler2.Task> BACKUP_TASK = HeaderKey.of("lwp-backup-task");
    public static final HeaderKey<TaskScheduler2.Task> TIMEOUT_TASK = HeaderKey.of("lwp-timeout-task");
    public static final HeaderKey<TaskScheduler2.Task> TASK_KEY = HeaderKey.of("lwp-task-key");
    /** IpcPushManager's marks: a push waiting for the other process's answer, its timeout task, a call answered. */
    public static final HeaderKey<Boolean> HEADER_PENDING = HeaderKey.of("lwp-ipc-pending");
    /**
     * Named "lwp-ipc-task", so it does not clash with TASK_KEY's "lwp-task-key".
     */
    public static final HeaderKey<TaskScheduler2.Task> HEADER_TASK = HeaderKey.of("lwp-ipc-task");
    public static final HeaderKey<Boolean> HEADER_CALL_OK = HeaderKey.of("lwp-ipc-call-ok");
    /** The LwpConnection a request went out on (read back with a cast). */
    public static final HeaderKey<Object> CONNECTION = HeaderKey.of("lwp-connection");

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private HeaderKeys() {
    }
}
