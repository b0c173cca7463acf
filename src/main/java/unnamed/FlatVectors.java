package unnamed;

/**
 * Helpers for building vectors of offsets.
 */
public final class FlatVectors extends com.google.flatbuffers.Table {

    /**
     * Creates an offset vector.
     *
     * @param builder the builder that receives the vector
     * @param array   offsets of already stored objects
     * @return the offset of the vector
     */
    public static int createOffsetVector(final com.google.flatbuffers.FlatBufferBuilder builder, final int[] array) {
        // Each item is a 4-byte offset with 4-byte alignment.
        builder.startVector(4 /* itemSize */, array.length, 4 /* alignment */);
        // Elements are added in reverse index order, last element first.
        for (int i = array.length - 1; i >= 0; i--) {
            builder.addOffset(array[i]);
        }
        return builder.endVector();
    }
}
