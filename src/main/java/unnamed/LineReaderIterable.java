/*
 * Adapts a BufferedReader into an Iterable that reads its lines lazily. Every iterator() call
 * creates a new LineIterator, but all of them read from the same reader. A second iteration
 * therefore continues where the first stopped; it does not restart. Each line is held in a
 * one-line lookahead that hasNext fills and next clears.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An ElementSource implementation for reading a successive series of lines from a {@link BufferedReader}.
 */
public final class LineReaderIterable implements ElementSource<String> {
    @NotNull
    public final BufferedReader reader;

    public LineReaderIterable(@NotNull BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    @NotNull
    public Iterator<String> iterator() {
        final class LineIterator implements Iterator<String>, kotlin.jvm.internal.markers.KMappedMarker {
            /**
             * The lookahead line: hasNext fills it and next clears it.
             */
            @Nullable
            public String nextLine;
            /**
             * Set once readLine returns null, so later hasNext calls never touch the reader again.
             */
            public boolean exhausted;

            @Override
            @NotNull
            public String next() {
                // Going through hasNext lets next work without a prior hasNext call. Repeated
                // hasNext calls never skip a line, because readLine only runs while nextLine is
                // null.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String result = nextLine;
                nextLine = null;
                return result;
            }

            @Override
            public boolean hasNext() {
                try {
                    if (nextLine == null && !exhausted && (nextLine = reader.readLine()) == null) {
                        exhausted = true;
                    }
                    return nextLine != null;
                } catch (IOException e) {
                    // The IOException leaves as itself, not wrapped; rethrow never returns, and
                    // the throw only satisfies the compiler.
                    throw rethrow(e);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            // Rethrows a checked exception without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so a checked exception passes through a
                // method that declares none.
                throw (T) thrown;
            }
        }
        return new LineIterator();
    }
}
