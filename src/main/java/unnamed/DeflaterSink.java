/*
 * Compresses everything written to it with the given Deflater and passes the compressed bytes on
 * to a buffered Okio sink. write hands the deflater bytes directly from the source buffer's
 * segments, and deflate drains the deflater's output into the sink's buffer segments. flush ends
 * with a sync flush, and close finishes the stream and then releases the deflater and the sink.
 */
package unnamed;

import okio.Okio;
import okio.Segment;
import okio.Timeout;

import java.io.IOException;
import java.util.zip.Deflater;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * A sink that uses DEFLATE to compress data written to it.
 */
public final class DeflaterSink implements DataSink {
  public final okio.BufferedSink sink;
  public final Deflater deflater;
  public boolean closed;
  public DeflaterSink(okio.Sink sink, Deflater deflater) {
    this(Okio.buffer(sink), deflater);
  }
  public DeflaterSink(okio.BufferedSink sink, Deflater deflater) {
    if (sink == null) throw new IllegalArgumentException("source == null");
    if (deflater == null) throw new IllegalArgumentException("inflater == null");
    this.sink = sink;
    this.deflater = deflater;
  }
  @Override public void write(okio.Buffer source, long byteCount) throws IOException {
    Bytes2.checkOffsetAndCount(source.size(), 0, byteCount);
    while (byteCount > 0) {
      // Share bytes from the head segment of 'source' with the deflater.
      Segment head = source.head;
      // A pass never goes past the head segment. With byteCount 10000 and a full 8192-byte head,
      // the first pass deflates 8192 bytes and recycles that segment, and the second pass deflates
      // the remaining 1808 bytes from the next segment.
      int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
      deflater.setInput(head.data, head.pos, toDeflate);
      // Deflate those bytes into sink.
      deflate(false);
      // Mark those bytes as read.
      source.setSize$okio(source.size() - toDeflate);
      head.pos += toDeflate;
      if (head.pos == head.limit) {
        source.head = head.pop();
        BufferPool2.recycle(head);
      }
      byteCount -= toDeflate;
    }
  }
  @IgnoreJRERequirement
  public final void deflate(boolean syncFlush) throws IOException {
    okio.Buffer buffer = sink.getBuffer();
    while (true) {
      // The tail segment has at least one free byte, and since Okio segments hold 8192 bytes, 8192
      // minus limit is exactly its free room.
      Segment s = buffer.writableSegment$okio(1);
      int toFlush = syncFlush
          ? deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
          : deflater.deflate(s.data, s.limit, 8192 - s.limit);
      if (toFlush > 0) {
        s.limit += toFlush;
        buffer.setSize$okio(buffer.size() + toFlush);
        sink.emitCompleteSegments();
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          buffer.head = s.pop();
          BufferPool2.recycle(s);
        }
        break;
      }
    }
  }
  public void finishDeflate() throws IOException {
    // finish followed by deflate writes the remaining compressed data and the stream trailer.
    deflater.finish();
    deflate(false);
  }
  @Override public void close() throws IOException {
    if (closed) return;
    // Throw the first thrown exception but don't trip on subsequent ones.
    Throwable thrown = null;
    try {
      finishDeflate();
    } catch (Throwable e) {
      thrown = e;
    }
    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }
    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }
    // closed is set even when a step threw, so a later close does nothing.
    closed = true;
    if (thrown != null) Bytes2.sneakyRethrow(thrown);
  }
  @Override public void flush() throws IOException {
    // SYNC_FLUSH pushes out all pending compressed output, so the bytes written so far can be
    // fully decompressed.
    deflate(true);
    sink.flush();
  }
  @Override public Timeout timeout() {
    return sink.timeout();
  }
  @Override public String toString() {
    return "DeflaterSink(" + sink + ")";
  }
}
