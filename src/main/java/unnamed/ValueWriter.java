package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * A writer of typed values, as AbstractValueWriter implements it: objects opened and closed, one
 * value or raw bytes at a time, each call returning the writer for chaining; a null value goes
 * to writeNull.
 */
public interface ValueWriter {
    ValueWriter beginObject() throws IOException;
    ValueWriter value(Short value) throws IOException;
    ValueWriter value(Double value) throws IOException;
    ValueWriter value(String value) throws IOException;
    ValueWriter value(Date date) throws IOException;
    ValueWriter value(Float value) throws IOException;
    ValueWriter value(boolean value) throws IOException;
    ValueWriter value(Long value) throws IOException;
    ValueWriter value(Integer value) throws IOException;
    ValueWriter value(BigInteger value) throws IOException;
    ValueWriter value(Boolean value) throws IOException;
    ValueWriter value(Byte value) throws IOException;
    ValueWriter value(short value) throws IOException;
    ValueWriter value(long value) throws IOException;
    ValueWriter value(double value) throws IOException;
    ValueWriter value(byte value) throws IOException;
    ValueWriter value(float value) throws IOException;
    ValueWriter endObject() throws IOException;
    ValueWriter write(int value) throws IOException;
    ValueWriter write(byte[] bytes) throws IOException;
    ValueWriter write(byte[] bytes, int off, int len) throws IOException;
    ValueWriter write(ByteBuffer buffer) throws IOException;

    void writeNull() throws IOException;

    void writeObjectStart(boolean start) throws IOException;

    void writeObjectEnd(boolean end) throws IOException;
}
