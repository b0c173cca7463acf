/*
 * Turns the fluent ValueWriter calls into calls on abstract primitive write hooks that a subclass
 * supplies for its output format. Overloads that take a boxed value, an array or a buffer send
 * null to writeNull and otherwise unbox or forward to the matching hook. Overloads that take a
 * primitive call their hook directly. Every method returns this so calls can be chained, and the
 * order of calls is the order in which the subclass sees them.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;

public abstract class AbstractValueWriter implements ValueWriter {
  /**
   * beginObject passes true to writeObjectStart, and endObject passes the same flag to
   * writeObjectEnd, so a begin and its end reach the subclass with the same argument.
   */
  @Override
  public ValueWriter beginObject() throws IOException {
    writeObjectStart(true);
    return this;
  }
  
  @Override
  public ValueWriter value(Short value) throws IOException {
    // A null is written through writeNull because unboxing it would throw NullPointerException; a
    // non-null Short is unboxed into writeShort. The other boxed overloads below follow the same
    // pattern.
    if (value == null) {
      writeNull();
      return this;
    }
    writeShort(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Double value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeDouble(value);
    return this;
  }
  
  @Override
  public ValueWriter value(String value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeString(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Date date) throws IOException {
    if (date == null) {
      writeNull();
      return this;
    }
    writeDate(date);
    return this;
  }
  
  @Override
  public ValueWriter value(Float value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeFloat(value);
    return this;
  }
  
  /**
   * A primitive boolean can't be null, so it goes straight to writeBoolean; the boxed Boolean
   * overload further down ends in the same hook.
   */
  @Override
  public ValueWriter value(boolean value) throws IOException {
    writeBoolean(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Long value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeLong(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Integer value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeInt(value);
    return this;
  }
  
  @Override
  public ValueWriter value(BigInteger value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeBigInteger(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Boolean value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeBoolean(value);
    return this;
  }
  
  @Override
  public ValueWriter value(Byte value) throws IOException {
    if (value == null) {
      writeNull();
      return this;
    }
    writeByte(value);
    return this;
  }
  
  @Override
  public ValueWriter value(short value) throws IOException {
    writeShort(value);
    return this;
  }
  
  @Override
  public ValueWriter value(long value) throws IOException {
    writeLong(value);
    return this;
  }
  
  @Override
  public ValueWriter value(double value) throws IOException {
    writeDouble(value);
    return this;
  }
  
  @Override
  public ValueWriter value(byte value) throws IOException {
    writeByte(value);
    return this;
  }
  
  @Override
  public ValueWriter value(float value) throws IOException {
    writeFloat(value);
    return this;
  }
  
  @Override
  public ValueWriter endObject() throws IOException {
    writeObjectEnd(true);
    return this;
  }
  
  /**
   * The int is written as a full value through writeInt, not as one byte the way
   * OutputStream.write(int) would.
   */
  @Override
  public ValueWriter write(int value) throws IOException {
    writeInt(value);
    return this;
  }
  
  @Override
  public ValueWriter write(byte[] bytes) throws IOException {
    // A null array is written as a null value rather than as an empty byte sequence.
    if (bytes == null) {
      writeNull();
      return this;
    }
    writeBytes(bytes);
    return this;
  }
  
  @Override
  public ValueWriter write(byte[] bytes, int off, int len) throws IOException {
    if (bytes == null) {
      writeNull();
      return this;
    }
    // The offset and length reach writeRaw as given, so the subclass decides what an out-of-range
    // slice does.
    writeRaw(bytes, off, len);
    return this;
  }
  
  @Override
  public ValueWriter write(ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      writeNull();
      return this;
    }
    writeBuffer(buffer);
    return this;
  }
  
  /**
   * Writes the whole array as the slice from 0 to bytes.length; a direct call with null throws
   * NullPointerException at bytes.length, while write(byte[]) writes null first.
   */
  public void writeBytes(byte[] bytes) throws IOException {
    writeRaw(bytes, 0, bytes.length);
  }
  
  /**
   * Both writeBytes and write(byte[], int, int) end here.
   */
  public abstract void writeRaw(byte[] bytes, int off, int len)
      throws IOException;
  
  public abstract void writeBoolean(boolean value) throws IOException;
  
  public abstract void writeByte(byte value) throws IOException;
  
  public abstract void writeShort(short value) throws IOException;
  
  public abstract void writeInt(int value) throws IOException;
  
  public abstract void writeLong(long value) throws IOException;
  
  public abstract void writeFloat(float value) throws IOException;
  
  public abstract void writeDouble(double value) throws IOException;
  
  public abstract void writeString(String value)
      throws IOException;
  
  public abstract void writeBigInteger(BigInteger value)
      throws IOException;
  
  /**
   * Receives the buffer exactly as passed in, so whether its position moves is up to the subclass.
   */
  public abstract void writeBuffer(ByteBuffer buffer)
      throws IOException;
  
  public abstract void writeDate(Date date)
      throws IOException;
}
