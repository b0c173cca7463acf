package unnamed;

import com.welbelio.w3;
import com.welbelio.x3;

public final class TableWriter4 extends x3 {
    public static void addFirstField(w3 builder, int i) {
        // The fields use slots 0 to 2 with default 0. startObject(3) in createTable reserves
        // exactly these three slots, so a new field needs both changed.
        builder.addOffset(0, i, 0);
    }

    public static void addSecondField(w3 builder, int i) {
        builder.addOffset(1, i, 0);
    }

    public static void addThirdField(w3 builder, int i) {
        builder.addOffset(2, i, 0);
    }

    /**
     * Bytes are pushed from the last index down to the first. createByteArrayVector does exactly
     * the same, so both give identical output.
     */
    public static int createByteVector(w3 builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createByteArrayVector(w3 builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createOffsetVector(w3 builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static int createTable(w3 builder, int off1, int off2, int off3) {
        builder.startObject(3);
        addThirdField(builder, off3);
        addSecondField(builder, off2);
        addFirstField(builder, off1);
        return builder.endObject();
    }

    /**
     * This only closes the object; the caller must already have started it and added its fields.
     */
    public static int endTable(w3 builder) {
        return builder.endObject();
    }
}
