/*
 * Feeds a decoded TIMER conf-business push model to the push handler and checks what the singleton
 * push dispatcher delivers to a registered listener once the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziConfBusinessPushModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A pushed TIMER conf-business model reaches the push dispatcher's listeners as a timer message. */
@RunWith(RobolectricTestRunner.class)
public class ConfBusinessPushHandlerTest {
    private final List<MoziMessage> received = new ArrayList<>();
    /**
     * The listener is kept in a field so tearDown can remove the same instance from the singleton
     * dispatcher.
     */
    private final PushDispatcher.MessageListener listener = received::add;

    @After
    public void tearDown() {
        PushDispatcher.getInstance().listeners.remove(listener);
    }

    @Test
    public void timerPushIsDispatchedWithItsConferenceAndTimer() {
        PushDispatcher.getInstance().addListener(listener);
        MoziConfBusinessPushModel model = (MoziConfBusinessPushModel) ModelCodec.decode(
                "{\"functionType\":\"TIMER\",\"conferenceId\":\"conf-1\","
                        + "\"timerData\":{\"timerId\":\"t-7\",\"status\":1}}",
                MoziConfBusinessPushModel.class);

        // The handler takes a list of models; the second argument is null here.
        new ConfBusinessPushHandler().onData(Collections.<Object>singletonList(model), null);
        // Delivery happens on the main looper, so the looper is idled before the listener's list
        // is read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        MoziMessage.TimerPushMessage message = (MoziMessage.TimerPushMessage) received.get(0);
        // The push's conferenceId arrives as the message's requestId.
        assertEquals("conf-1", message.requestId);
        assertNotNull(message.timerPush);
        assertEquals("t-7", message.timerPush.timerId);
    }
}
