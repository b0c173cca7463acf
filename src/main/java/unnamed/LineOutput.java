package unnamed;

/**
 * Where text output goes line by line.
 */
public final class LineOutput {
    private LineOutput() {
    }

    /** Takes bytes and lines (each ended by a newline) and counts what it has taken. */
    public interface Sink {
        void write(byte[] bytes);

        void writeNewline();

        void writeLine(String line);

        int count();
    }
}
