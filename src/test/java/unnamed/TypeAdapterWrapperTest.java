package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The gson tree-adapter copy: a registered direction is used, a missing one falls back to Gson's own adapter. */
public class TypeAdapterWrapperTest {

    static final class Point {
        int x;
        int y;
    }

    @Test
    public void serializerOnlyWritesThroughItAndReadsThroughTheDelegate() {
        JsonSerializer<Point> serializer = (p, type, context) -> new JsonPrimitive(p.x + "," + p.y);
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(TypeAdapterWrapper.newFactory(TypeToken.get(Point.class), serializer))
                .create();
        Point p = new Point();
        p.x = 3;
        p.y = 4;
        assertEquals("\"3,4\"", gson.toJson(p));
        Point read = gson.fromJson("{\"x\":5,\"y\":6}", Point.class);
        assertEquals(5, read.x);
        assertEquals(6, read.y);
    }

    @Test
    public void jsonNullNeverReachesTheDeserializer() {
        AtomicInteger calls = new AtomicInteger();
        JsonDeserializer<Point> deserializer = (json, type, context) -> {
            calls.incrementAndGet();
            Point p = new Point();
            p.x = context.deserialize(json.getAsJsonObject().get("x"), int.class);
            return p;
        };
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(TypeAdapterWrapper.newFactoryForClass(Point.class, deserializer))
                .create();
        assertNull(gson.fromJson("null", Point.class));
        assertEquals(0, calls.get());
        assertEquals(7, gson.fromJson("{\"x\":7}", Point.class).x);
        assertEquals(1, calls.get());
    }
}
