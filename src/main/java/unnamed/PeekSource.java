/*
 * Reads ahead from a buffered upstream without consuming it, copying bytes out of the upstream
 * buffer from its own offset. The head segment and its read position are captured when the object
 * is built. Reading upstream afterwards changes them, and the next read then throws. position
 * counts the bytes already peeked.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSource;
import okio.Segment;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

public final class PeekSource implements Source {
    public boolean closed;
    public int expectedPos;
    public long position;
    public Segment segment;
    public final BufferedSource source;
    public final Buffer buffer;

    public PeekSource(BufferedSource upstream) {
        this.source = upstream;
        this.buffer = upstream.buffer();
        Segment head = this.buffer.head;
        this.segment = head;
        this.expectedPos = head != null ? head.pos : -1;
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount >= 0) {
            boolean valid = true;
            if (!this.closed) {
                Segment current = this.segment;
                // The peek stays valid only while the captured segment is still the head and its
                // pos has not moved.
                if (current != null && (current != this.buffer.head || this.expectedPos != this.buffer.head.pos)) {
                    valid = false;
                }
                if (!valid) {
                    throw new IllegalStateException("Peek source is invalid because upstream source was used");
                } else if (byteCount == 0) {
                    return 0;
                } else {
                    // Asks for one byte past those already peeked. False means upstream ended, so
                    // -1 is returned.
                    if (!this.source.request(this.position + 1)) {
                        return -1;
                    }
                    // If the buffer was empty at construction, the first head segment to appear
                    // becomes the reference.
                    if (this.segment == null && this.buffer.head != null) {
                        Segment head = this.buffer.head;
                        this.segment = head;
                        this.expectedPos = head.pos;
                    }
                    // With 10 bytes buffered, position 4 and byteCount 8, this copies 6 bytes and
                    // position becomes 10.
                    long toCopy = Math.min(byteCount, this.buffer.size() - this.position);
                    this.buffer.copyTo(sink, this.position, toCopy);
                    this.position += toCopy;
                    return toCopy;
                }
            } else {
                throw new IllegalStateException("closed");
            }
        } else {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
    }

    @Override
    public void close() throws IOException {
        // Only marks this source closed; upstream is left open.
        this.closed = true;
    }
}
