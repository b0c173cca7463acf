package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.io.Closer;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

@TypeMarker
@ClassMarker
@ApiMarker
public abstract class TextSink {
  public TextSink() {}

  /**
   * Opens a new {@link Writer} for writing to this sink.
   *
   * <p>The caller is responsible for ensuring that the returned writer is closed.
   *
   * @throws IOException if the sink cannot be opened
   */
  public abstract Writer openWriter() throws IOException;

  /**
   * Opens a new buffered {@link Writer} for writing to this sink. The writer returned by
   * {@link #openWriter} is wrapped in a {@link BufferedWriter} unless it already is one.
   *
   * <p>The caller is responsible for ensuring that the returned writer is closed.
   *
   * @throws IOException if the sink cannot be opened
   */
  public Writer openBufferedWriter() throws IOException {
    Writer writer = openWriter();
    // Avoids wrapping a writer twice when openWriter already returns a BufferedWriter.
    return (writer instanceof BufferedWriter) ? (BufferedWriter) writer : new BufferedWriter(
        writer);
  }

  /**
   * Writes the given character sequence to this sink.
   *
   * @throws IOException if an I/O error occurs while writing to this sink
   */
  public void write(CharSequence charSequence) throws IOException {
    // Fails with NullPointerException before any writer is opened, so a null argument never
    // creates or truncates the sink.
    charSequence.getClass();
    // The Closer closes the registered writer on every path, and rethrow keeps the original
    // failure as the primary exception.
    Closer closer = Closer.create();
    try {
      Writer out = closer.register(openWriter());
      out.append(charSequence);
      out.flush();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes all the text from the given {@link Readable} (such as a {@code Reader}) to this sink.
   * Does not close {@code readable} if it is {@code Closeable}.
   *
   * @throws IOException if an I/O error occurs in the process of reading from {@code readable} or
   *     writing to this sink
   */
  @CanIgnoreReturnValue

  public long transferFrom(Readable readable) throws IOException {
    readable.getClass();

    Closer closer = Closer.create();
    try {
      Writer writer = closer.register(openWriter());
     // Returns whatever TextCopier.copy reports. The readable is never registered with the closer,
     // so it stays open.
     long copy= com.google.common.io.CharStreams.copy(readable,writer);
     // Flush before the closer closes the writer, so a flush failure surfaces inside the try as
     // the primary exception.
     writer.flush();
      return copy;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes the given iterable of character sequences to this sink, one per line, using the system
   * default line separator to terminate each line.
   *
   * @throws IOException if an I/O error occurs while writing to this sink
   */
  public void writeLines(Iterable<? extends CharSequence> lines) throws IOException {
    // Uses the platform line separator, so the output differs between systems.
    writeLines(lines, System.getProperty("line.separator"));
  }

  /**
   * Writes the given iterable of character sequences to this sink, one per line, using the given
   * line separator to terminate each line.
   *
   * @throws IOException if an I/O error occurs while writing to this sink
   */
  public void writeLines(Iterable<? extends CharSequence> lines, String lineSeparator)
      throws IOException {
    lines.getClass();
    lineSeparator.getClass();

    Closer closer = Closer.create();
    try {
      // Buffered because each line makes two small appends. Every line, including the last, gets a
      // trailing separator.
      Writer out = closer.register(openBufferedWriter());
      for (CharSequence line : lines) {
        out.append(line).append(lineSeparator);
      }
      out.flush();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  public TextSink(int i) {}
}
