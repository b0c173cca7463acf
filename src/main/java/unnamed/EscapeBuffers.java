package unnamed;

/**
 * Per-thread scratch buffer for the escapers (CharEscaper.escapeFrom): the escaped text is built in
 * it and grown by copying when it is too small, so one buffer per thread is reused.
 */
final class EscapeBuffers {
    private static final ThreadLocal<char[]> BUFFER = ThreadLocal.withInitial(() -> new char[1024]);

    private EscapeBuffers() {
    }

    static char[] obtain() {
        return BUFFER.get();
    }
}
