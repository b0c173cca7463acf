/*
 * Declares a buffered reading contract that joins okio's Source with NIO's ReadableByteChannel. It
 * adds methods to search for bytes or byte strings, compare ranges, peek, require or request
 * bytes, and read integers, byte arrays, byte strings and text, some with an explicit charset.
 */
package unnamed;


import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okio.ByteString;

public interface BufferedByteSource extends okio.Source, ReadableByteChannel {

    /**
     * Kept deprecated beside buffer(); both declare an okio.Buffer return.
     */
    @Deprecated
    okio.Buffer bufferDeprecated();

    okio.Buffer buffer();

    InputStream inputStream();

    long indexOfByte(byte b) throws IOException;

    long indexOfByteFrom(byte b, long fromIndex) throws IOException;

    long indexOfByteRange(byte b, long fromIndex, long toIndex) throws IOException;

    long indexOfBytes(ByteString bytes) throws IOException;

    long indexOfFrom(ByteString bytes, long fromIndex) throws IOException;

    long indexOfAny(ByteString targetBytes) throws IOException;

    long indexOfElementFrom(ByteString targetBytes, long fromIndex) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    boolean rangeEqualsSlice(long offset, ByteString targetBytes, int bytesOffset, int byteCount) throws IOException;

    /**
     * Returns the same interface type, so a peeked source offers this whole API.
     */
    BufferedByteSource peek();

    long completeSegmentByteCount() throws IOException;

    /**
     * Returns nothing, so an implementation can report a shortfall only by throwing; request below
     * reports it through its boolean result instead.
     */
    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    void readTo(okio.Buffer sink, long byteCount) throws IOException;

    long bytesAvailable() throws IOException;

    long readAllTo(DataSink out) throws IOException;

    byte readByte() throws IOException;

    int readUnsignedInt() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    long readDecimalLong() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int select(okio.Options options) throws IOException;

    byte[] readAllByteArray() throws IOException;

    byte[] readByteArrayOf(long byteCount) throws IOException;

    ByteString readByteString() throws IOException;

    ByteString readByteStringOf(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    /**
     * Only this text reader is annotated as possibly returning null, so callers must check its
     * result.
     */
    @Nullable
    String readUtf8LineStrict() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readUtf8Chars(long length) throws IOException;

    String readStringWithCharset(long byteCount, Charset charset) throws IOException;

    String readUtf8All() throws IOException;

    /**
     * These byte-array overloads sit beside the ByteBuffer read inherited from
     * ReadableByteChannel.
     */
    int read(byte[] sink) throws IOException;

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    boolean exhausted() throws IOException;

    void skip(long byteCount) throws IOException;

    /**
     * Reads text in a caller-chosen charset with no byte count, unlike readStringWithCharset
     * above.
     */
    String readString(Charset charset) throws IOException;
}
