package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import kotlinx.serialization.json.Json;

import org.junit.Test;

/** The primitive-array serializer copies on kotlinx's PrimitiveArraySerializer: each element written and read at its index. */
public class PrimitiveArraySerializerCopiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void arraysRoundTripThroughJson() {
        Json json = Json.Default;
        assertEquals("[1.5,-2.0]", json.encodeToString(DoubleArraySerializer.INSTANCE, new double[] {1.5, -2.0}));
        assertArrayEquals(new double[] {1.5, -2.0}, (double[]) json.decodeFromString(DoubleArraySerializer.INSTANCE, "[1.5,-2.0]"), 0.0);
        assertArrayEquals(new boolean[] {true, false}, (boolean[]) json.decodeFromString(BooleanArraySerializer.INSTANCE,
                json.encodeToString(BooleanArraySerializer.INSTANCE, new boolean[] {true, false})));
        assertArrayEquals(new byte[] {7, -1}, (byte[]) json.decodeFromString(ByteArraySerializer.INSTANCE, "[7,-1]"));
        assertArrayEquals(new byte[0], (byte[]) json.decodeFromString(ByteArraySerializer.INSTANCE, "[]"));
    }
}
