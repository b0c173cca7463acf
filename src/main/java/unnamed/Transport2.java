package unnamed;

/**
 * Something on the legacy long link that writes log lines under its own prefix: a connection, its
 * transport, a builder, a manager, the IPC push side. The tagged log calls (LwpLogger, Logger9,
 * LwpConnLog) take what getLogContext gives and print it first.
 */
public interface Transport2 {
    LogContext getLogContext();

    /**
     * A log prefix such as "[40968-slaver] " or "[nio_12_c1] "; tag is the bare name when one was
     * given. Its text is the prefix.
     */
    class LogContext {
        public final String prefix;
        public String tag;

        public LogContext(String prefix) {
            this.prefix = prefix;
        }

        /** The connection this prefix names, as LwpConnLog's line prefixes show it: the tag, else the prefix. */
        public String getConnectionId() {
            return tag != null ? tag : prefix;
        }

        @Override
        public String toString() {
            return prefix;
        }
    }
}
