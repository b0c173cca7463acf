package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import owt.base.ActionCallback;
import owt.base.OWT;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import standin.backend.BackendServer;

/**
 * The conference client joins a room over the conference signalling (R1's join): its default
 * signalling channel, the engine's signalling client and the socket.io transport log in with the
 * join token at the backend stand-in, and the room it answers becomes the client's session; others
 * joining and leaving show in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceClient3Test {

    private static ConferenceClient3 newClient(Application context) {
        OWT.getInstance().initialise(context);
        OwtSessionConfig config = new OwtSessionConfig();
        config.setProperty(OwtSessionConfig.GrayKey.WEBSOCKET_TRANSPORT_ENABLE, true);
        return new ConferenceClient3(context, config, SecureClientConfiguration.createDefault(),
                OWT.getInstance().createOwtContext());
    }

    @Test
    public void joinsTheRoomOfItsTokenAndSeesWhoIsThere() {
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        String room = "room-" + System.nanoTime();
        ConferenceClient3 first = newClient(context);
        AtomicReference<ConferenceSession> joined = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        first.joinRoom(server.conference.token(room, "alice"), "{}", new ActionCallback<ConferenceSession>() {
            @Override
            public void onSuccess(ConferenceSession session) {
                joined.set(session);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> joined.get() != null || failed.get() != null);
        assertEquals(null, failed.get());
        assertEquals(room, joined.get().id);
        assertEquals(1, server.conference.rooms.get(room).members.size());
        assertTrue(server.conference.requests.contains("login"));

        // A second participant joins: the first client is told and counts it in its room.
        ConferenceClient3 second = newClient(context);
        AtomicReference<ConferenceSession> secondJoined = new AtomicReference<>();
        second.joinRoom(server.conference.token(room, "bob"), "{}", new ActionCallback<ConferenceSession>() {
            @Override
            public void onSuccess(ConferenceSession session) {
                secondJoined.set(session);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> secondJoined.get() != null || failed.get() != null);
        assertNotNull(secondJoined.get());
        assertEquals(2, secondJoined.get().getParticipants().size());
        BackendTestSession.waitFor(() -> joined.get().getParticipants().size() == 2);
        // What the Mozi client syncs once joined: the participants as the client visits them.
        java.util.List<String> visited = new java.util.ArrayList<>();
        first.visitParticipants(participant -> visited.add(participant.userId) && false);
        assertTrue(visited.toString(), visited.contains("bob"));

        // The second leaves: the server drops it and the first client's room no longer has it.
        second.release();
        BackendTestSession.waitFor(() -> server.conference.rooms.get(room).members.size() == 1);
        BackendTestSession.waitFor(() -> joined.get().getParticipants().size() == 1);
        assertTrue(server.conference.requests.contains("logout"));
        first.release();
        BackendTestSession.waitFor(() -> server.conference.rooms.get(room).members.isEmpty());
    }

    @Test
    public void publishesItsMicrophoneToTheRoom() {
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        String room = "room-" + System.nanoTime();
        ConferenceClient3 client = newClient(context);
        AtomicReference<ConferenceSession> joined = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        client.joinRoom(server.conference.token(room, "alice"), "{}", new ActionCallback<ConferenceSession>() {
            @Override
            public void onSuccess(ConferenceSession session) {
                joined.set(session);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> joined.get() != null || failed.get() != null);
        assertEquals(null, failed.get());

        // The microphone's stream is published: offered, answered, ready; the room lists it.
        owt.base.api.ILocalStream microphone = client.createLocalStream(null, new owt.base.MediaConstraints.AudioTrackConstraints());
        AtomicReference<ConnectionOperation> published = new AtomicReference<>();
        client.publishStream(microphone, null, new ActionCallback<ConnectionOperation>() {
            @Override
            public void onSuccess(ConnectionOperation operation) {
                published.set(operation);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> published.get() != null || failed.get() != null);
        assertEquals(null, failed.get());
        assertNotNull(published.get());
        assertTrue(server.conference.requests.contains("soac"));
        com.alibaba.fastjson.JSONObject listed = server.conference.rooms.get(room).streams.get(0);
        assertTrue(listed.toJSONString(), listed.getJSONObject("media").get("audio") instanceof com.alibaba.fastjson.JSONObject);
        client.release();
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        ConferenceClient3 client = newClient(context);
        String forged = android.util.Base64.encodeToString(("{\"tokenId\":\"forged\",\"host\":\"" + server.host() + ":"
                + server.port + "\",\"secure\":true,\"room\":\"r\"}").getBytes(), android.util.Base64.NO_WRAP);
        AtomicReference<OwtError> failed = new AtomicReference<>();
        client.joinRoom(forged, "{}", new ActionCallback<ConferenceSession>() {
            @Override
            public void onSuccess(ConferenceSession session) {
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> failed.get() != null);
        assertTrue(failed.get().errorMessage, failed.get().errorMessage.contains("invalid token"));
    }
}
