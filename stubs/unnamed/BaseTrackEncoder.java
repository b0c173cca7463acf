/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A flatbuffer encoder's base: one builder of the given initial size, cleared before each record. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public abstract class BaseTrackEncoder {
    public final FlatBufferBuilder builder;

    protected BaseTrackEncoder(int initialSize) {
        builder = new FlatBufferBuilder(initialSize);
    }

    public void resetBuilder() {
        builder.clear();
    }
}
