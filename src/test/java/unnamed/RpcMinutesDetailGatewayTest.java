/*
 * Unit tests of RpcMinutesDetailGateway with no network or Robolectric. The gateway gets service
 * as its factory, so each RPC interface it asks for is a dynamic proxy that logs the request,
 * looks up a canned answer by "InterfaceSimpleName/method" and calls the callback at once. Because
 * answers are synchronous, each Box holds its value or error as soon as the gateway call returns,
 * and sent shows exactly which requests went out, in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtaren.qwnote.paas.detail.rpc.model.ListMinutesDetailPageTabResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.service.MinutesAppI;
import com.obtaren.qwnote.paas.idl.PortalMinutesI;
import com.selrovel.idl.service.ResultError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The detail screen over the backend: requests go to the RPC services, answers come back as detail state. */
public class RpcMinutesDetailGatewayTest {
    /**
     * Requests in call order; tests cast entries to the request type they expect.
     */
    private final List<Object> sent = new ArrayList<>();
    /**
     * Keys are the interface's simple name, "/", then the method name; a missing key answers
     * success with null.
     */
    private final Map<String, Object> answers = new HashMap<>();

    /** RPC service proxies that record each request and answer from the map (a ResultError answers with an error). */
    @SuppressWarnings("unchecked")
    private Object service(Class<?> type) {
        // Every proxied method is expected to take the request as args[0] and a ResultCallback5 as
        // args[1]; another signature fails here with an index or cast error.
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            sent.add(args[0]);
            Object answer = answers.get(type.getSimpleName() + "/" + method.getName());
            ResultCallback5<Object> callback = (ResultCallback5<Object>) args[1];
            if (answer instanceof ResultError) {
                callback.onError((ResultError) answer, null);
            } else {
                callback.onSuccess(answer);
            }
            // Null suits void service methods; a proxy returning null for a primitive return type
            // would throw.
            return null;
        });
    }

    /**
     * Declared after sent and answers, so both are initialised before the gateway exists.
     */
    private final RpcMinutesDetailGateway gateway = new RpcMinutesDetailGateway(this::service);

    /**
     * Holds the single outcome of one call; tests assert that the other field stayed null.
     */
    private static final class Box<T> implements ResultCallback<T> {
        T value;
        ServiceError error;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError(ServiceError e) {
            error = e;
        }
    }

    @Test
    public void detailComesFromMinutesDetailV2() {
        PortalTaskModel task = new PortalTaskModel();
        task.title = "Weekly sync";
        task.mediaType = "audio";
        task.enableMinutesDetailTab = true;
        MinutesDetailPageTabModel note = new MinutesDetailPageTabModel();
        note.tabId = "note";
        ListMinutesDetailPageTabResponseModel tabs = new ListMinutesDetailPageTabResponseModel();
        tabs.tabInfoList = Collections.singletonList(note);
        MinutesTaskDetailModelV2 detail = new MinutesTaskDetailModelV2();
        detail.data = task;
        detail.tabList = tabs;
        // The key the proxy uses for PortalMinutesI.minutesDetailV2.
        answers.put("PortalMinutesI/minutesDetailV2", detail);

        Box<DetailState> box = new Box<>();
        gateway.loadDetail(new DetailEntry("uuid-7", ""), box, null);

        assertNull(box.error);
        MinutesDetailRequestV2 request = (MinutesDetailRequestV2) sent.get(0);
        assertEquals("uuid-7", request.uuid);
        assertEquals(Boolean.TRUE, request.enableMinutesDetailTab);
        assertEquals("Weekly sync", box.value.task.title);
        // The task had no uuid of its own: the requested one is filled in.
        assertEquals("uuid-7", box.value.task.uuid);
        // With detail tabs, the note tab says whether there are notes; no note request is made.
        assertEquals(true, box.value.hasNoteTab);
        // Exactly one request went out: the detail request.
        assertEquals(1, sent.size());
    }

    @Test
    public void transcriptPagesComeFromMinutesParagraphList() {
        MinutesParagraphModel p = new MinutesParagraphModel();
        p.uuid = 11L;
        p.startTime = 1_000L;
        p.endTime = 4_000L;
        p.paragraph = "hello there";
        p.nickName = "Speaker 1";
        MinutesParagraphResponseModel page = new MinutesParagraphResponseModel();
        page.itemList = Collections.singletonList(p);
        page.hasNext = false;
        answers.put("MinutesAppI/minutesParagraphList", page);

        Box<MinutesTranscriptPage> box = new Box<>();
        // Page size 0 is passed, which the assertion below expects to be raised to 1.
        gateway.loadTranscript("uuid-7", null, 0L, 0, box);

        assertNull(box.error);
        MinutesParagraphRequestModel request = (MinutesParagraphRequestModel) sent.get(0);
        assertEquals("uuid-7", request.taskUuid);
        // A page size below 1 is raised to 1.
        assertEquals(Integer.valueOf(1), request.pageSize);
        assertEquals("hello there", box.value.paragraphs.get(0).content);
        assertEquals(1_000L, box.value.paragraphs.get(0).startTime);
    }

    @Test
    public void rpcErrorsReachTheScreenAsServiceErrors() {
        // A ResultError answer makes the proxy call onError; the test expects its code and message
        // carried over to ServiceError.
        answers.put("PortalMinutesI/minutesDetailV2", new ResultError("404", "minutes not found"));

        Box<DetailState> box = new Box<>();
        gateway.loadDetail(new DetailEntry("gone", ""), box, null);

        assertNull(box.value);
        assertEquals("404", box.error.code);
        assertEquals("minutes not found", box.error.message);
    }
}
