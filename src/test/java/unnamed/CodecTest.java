package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    @Test
    public void framesSplitAcrossReadsComeOutWholeAndInOrder() throws Exception {
        Codec sender = new Codec(Codec.Layer.FIRST, Codec.Layer.SECOND, Codec.Layer.THIRD);
        ApiRequest request = new ApiRequest("/r/Adaptor/LoginI/umidToken");
        request.setBody("{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        ZipRequest response = new ZipRequest(200, request.getMessageId());
        ByteBuffer one = sender.encode(request);
        ByteBuffer two = sender.encode(response);
        ByteBuffer stream = ByteBuffer.allocate(one.remaining() + two.remaining()).put(one).put(two);
        stream.flip();

        Codec receiver = new RouteCodec();
        ByteBuffer head = stream.duplicate();
        head.limit(7);
        stream.position(7);
        assertEquals(0, receiver.decode(head).length);
        Message2[] frames = receiver.decode(stream);

        assertEquals(2, frames.length);
        assertTrue(frames[0] instanceof ApiRequest);
        assertEquals("/r/Adaptor/LoginI/umidToken", frames[0].getRouteCode());
        assertEquals(request.getMessageId().toString(), frames[0].getHeaderValue("mid"));
        assertEquals("{\"a\":1}", new String(frames[0].getBody(), StandardCharsets.UTF_8));
        assertTrue(frames[1] instanceof ZipRequest);
        assertEquals(200, frames[1].getRouteCode());
        assertEquals(request.getMessageId().toString(), frames[1].getId());
    }
}
