/*
 * Calls the app's LiteRPC layer against the local BackendServer after a BackendTestSession
 * sign-in, covering a decoded RPC reply, an error reply, a file upload and a server push. Each
 * callback writes from the RPC's own thread into an AtomicReference or a synchronized list. The
 * test thread polls that value with BackendTestSession.waitFor before asserting. The server's
 * recorded calls, stored files, sessions and acks are read back to prove what reached it. Each
 * test gets a fresh sign-in, and the session is reset after it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.client.AccountInfoI;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.CommonResponseModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateNicknameRequestModel;
import com.obtaren.qwnote.rpc.upload.QwenNoteFileI;
import com.obtaren.qwnote.rpc.upload.RequestCommonFileUploadRequestModel;
import com.obtaren.qwnote.rpc.upload.RequestCommonFileUploadResultModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** LiteRPC against the backend stand-in: an RPC round trip, a refused call, an upload and a received push. */
@RunWith(RobolectricTestRunner.class)
public class LiteRpcBackendTest {
    private final BackendServer server = BackendTestSession.server();
    /**
     * Set anew by the sign-in before each test; its accountId is the prefix of the server's file
     * keys checked below.
     */
    private BackendServer.Account account;

    @Before
    public void signIn() {
        account = BackendTestSession.signIn();
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void rpcRoundTripDecodesTheServersAnswer() {
        RequestCommonFileUploadRequestModel request = new RequestCommonFileUploadRequestModel();
        request.bizType = "qwennote_mark";
        request.fileName = "avatar";
        request.extension = "png";
        // Holds either the decoded result or a "code reason" string; on a failure the cast below
        // throws, so the test errors instead of hanging.
        AtomicReference<Object> outcome = new AtomicReference<>();
        // The service proxy for the interface is fetched through LiteRpc's companion, and the
        // request goes out asynchronously.
        ServiceLookup.fetchService(LiteRpc.Companion, QwenNoteFileI.class).requestCommonFileUpload(request,
                new RpcCallback<RequestCommonFileUploadResultModel>() {
                    @Override
                    public void onSuccess(RequestCommonFileUploadResultModel result) {
                        outcome.set(result);
                    }

                    @Override
                    public void onFailure(String code, String reason, Throwable throwable) {
                        outcome.set(code + " " + reason);
                    }
                });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        RequestCommonFileUploadResultModel result = (RequestCommonFileUploadResultModel) outcome.get();
        assertNotNull(result.ossUploadInfo);
        assertTrue(result.ossUploadInfo.fileName.startsWith(account.accountId + "/"));
        assertTrue(result.ossUploadInfo.fileName.endsWith(".png"));
        assertEquals(server.baseUrl() + "/oss", result.ossUploadInfo.endpoint);
        // The server's calls list proves the request went to the adaptor path built from the
        // interface and method names.
        assertTrue(server.calls.contains("/r/Adaptor/QwenNoteFileI/requestCommonFileUpload"));
    }

    @Test
    public void refusedRpcReportsTheServersErrorCodeAndReason() {
        String nickname = account.nickname;
        UpdateNicknameRequestModel request = new UpdateNicknameRequestModel();
        request.accountId = account.accountId;
        // A blank nickname is the input the server refuses.
        request.nickname = " ";
        AtomicReference<String> outcome = new AtomicReference<>();
        ServiceLookup.fetchService(LiteRpc.Companion, AccountInfoI.class).updateNickname(request,
                new RpcCallback<CommonResponseModel>() {
                    @Override
                    public void onSuccess(CommonResponseModel result) {
                        outcome.set("success");
                    }

                    @Override
                    public void onFailure(String code, String reason, Throwable throwable) {
                        outcome.set(code + ": " + reason);
                    }
                });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        // The error in the reply's body wins over the frame's status (400).
        assertEquals("invalid_nickname: nickname must not be blank", outcome.get());
        // The account's nickname read before the call is unchanged after the refusal.
        assertEquals(nickname, account.nickname);
    }

    @Test
    public void uploadFileSignsPutsAndCommits() throws Exception {
        // A small temp file with known bytes, so the server's copy can be compared byte for byte.
        File file = File.createTempFile("voice", ".wav");
        Files.write(file.toPath(), "RIFF-test".getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> outcome = new AtomicReference<>();
        // The success callback receives the resource URL; an error is folded into a string that
        // fails the prefix check and is shown as its message.
        LiteRpc.getInstance().uploadFile("qwennote_voiceprint", new FileUploadInfo(file.getAbsolutePath(), "voice", "wav"),
                new UploadCallback3() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(String resourceUrl) {
                        outcome.set(resourceUrl);
                    }

                    @Override
                    public void onError(String code, String message) {
                        outcome.set("error " + code + " " + message);
                    }
                });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        String url = outcome.get();
        assertTrue(url, url.startsWith(server.baseUrl() + "/files/" + account.accountId + "/"));
        // The storage key is the URL with the base and "/files/" cut off, e.g. base +
        // "/files/A/x.wav" gives "A/x.wav".
        String key = url.substring((server.baseUrl() + "/files/").length());
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.files.get(key));
    }

    @Test
    public void pushReachesTheRegisteredHandlerAndIsAcked() {
        List<Object> received = new ArrayList<>();
        TypedMessageListener.StreamHandle stream = new TypedMessageListener.StreamHandle();
        // Type 4101 and stream "minutes" match the objectType and streamId of the object pushed
        // below.
        stream.setTypeInfo(4101, JSONObject.class);
        stream.setStreamId("minutes");
        HandlerRegistry.Companion.register(new DataHandler<Object>() {
            @Override
            public TypedMessageListener.StreamHandle getConfig() {
                return stream;
            }

            @Override
            public void onData(List<Object> data, SyncAck ack) {
                // onData can run on a thread other than the test's, so both the write and the
                // later read hold the list's own lock.
                synchronized (received) {
                    received.addAll(data);
                }
            }
        }, false);
        JSONObject object = new JSONObject();
        object.put("streamId", "minutes");
        object.put("objectType", 4101);
        // The payload is a JSON string, and the handler receives it decoded as a JSONObject, as
        // the title check shows.
        object.put("payload", "{\"taskUuid\":\"t-1\",\"title\":\"Weekly sync\"}");
        JSONArray objects = new JSONArray();
        objects.add(object);
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        // A connection replaced during the sign-in closes on its own thread: push to the one left.
        BackendTestSession.waitFor(() -> server.sessions.size() == 1);
        // One object in the body yields one message id, and the test then waits on that id until
        // the server records its ack.
        List<String> mids = server.push(account.accountId, LiteSyncPushBridge.PARA_PATH, body);
        assertEquals(1, mids.size());
        BackendTestSession.waitFor(() -> server.acked(mids.get(0)));
        // Takes the same lock as onData before reading what the handler received.
        synchronized (received) {
            assertEquals(1, received.size());
            assertEquals("Weekly sync", ((JSONObject) received.get(0)).getString("title"));
        }
    }

}
