package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUsersPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A conference push reaches the handler of its push type once; a repeat (same seq) is filtered. */
@RunWith(RobolectricTestRunner.class)
public class ConfPushDispatcherTest {
    private final List<MoziMessage> received = new ArrayList<>();
    private final PushDispatcher.MessageListener listener = received::add;

    @After
    public void tearDown() {
        PushDispatcher.getInstance().removeListener(listener);
    }

    @Test
    public void memberPushIsHandedOnOnceAsConfUsersMessage() {
        PushDispatcher.getInstance().addListener(listener);
        MoziConfUsersPushModel users = new MoziConfUsersPushModel();
        users.conferenceId = "conf-1";
        users.users = Collections.singletonList(new MoziConfUserModel());
        users.changeScene = "join";
        MoziConfPushModel push = new MoziConfPushModel();
        push.conferenceId = "conf-1";
        push.pushType = 2;
        push.statusSeqNum = 42L;
        push.messageId = "m-1";
        push.operatorInfo = new OperatorInfo();
        push.operatorInfo.userId = "u-9";
        push.confUsersPushModel = users;

        ConfPushDispatcher dispatcher = new ConfPushDispatcher(new DedupFilter(), false);
        new ConfPushCallback(1, dispatcher).onData(Arrays.asList(push, push), null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        MoziMessage.ConfUsersMessage message = (MoziMessage.ConfUsersMessage) received.get(0);
        assertEquals("conf-1", message.requestId);
        assertSame(users.users, message.users);
        assertEquals("u-9", message.operatorId);
        assertEquals("failOver", message.sessionId);
        assertEquals("m-1", message.traceId);
    }
}
