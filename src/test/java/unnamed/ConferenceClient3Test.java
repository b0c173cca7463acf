/*
 * Runs conference clients against the conference signalling of the test backend server under
 * Robolectric. Each test makes clients and joins them to a room whose name is unique per run, then
 * waits on callbacks captured in atomic references. The server side is checked through the room's
 * members and streams and through the list of request names it received, such as login, soac or
 * batch-publish. Helper methods join, publish a microphone and subscribe, each failing the test if
 * the failure callback fires; the one-connection client goes through the same helpers as a
 * ConferenceClient3. Tests release their joined clients at the end so the server's rooms empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The conference client joins a room over the conference signalling: its default
 * signalling channel, the engine's signalling client and the socket.io transport log in with the
 * join token at the backend stand-in, and the room it answers becomes the client's session; others
 * joining and leaving show in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceClient3Test {

    /**
     * Each client gets the OWT singleton initialised with the context, a config that turns on the
     * WebSocket transport, the default secure configuration and a new OWT context of its own.
     */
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
        // nanoTime makes the room name unique, so rooms left on the shared server by other tests
        // do not add members or streams here.
        String room = "room-" + System.nanoTime();
        ConferenceClient3 first = newClient(context);
        AtomicReference<ConferenceSession> joined = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        // The token is issued by the server for this room and user; the join's second argument is
        // an empty JSON object.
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
        // Waiting on either reference ends the wait on failure as well as on success, and
        // asserting that failed is null then shows the error in the message.
        BackendTestSession.waitFor(() -> joined.get() != null || failed.get() != null);
        assertEquals(null, failed.get());
        // The session the callback returns is the room named in the token, and the server counts
        // one member and has seen a login request.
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
        // The joining client sees both participants at once, while the first client learns of the
        // newcomer later and is polled until its count reaches 2.
        assertEquals(2, secondJoined.get().getParticipants().size());
        BackendTestSession.waitFor(() -> joined.get().getParticipants().size() == 2);
        // What the Mozi client syncs once joined: the participants as the client visits them.
        java.util.List<String> visited = new java.util.ArrayList<>();
        // ArrayList.add returns true, so the lambda records each userId and yields false for every
        // participant.
        first.visitParticipants(participant -> visited.add(participant.userId) && false);
        assertTrue(visited.toString(), visited.contains("bob"));

        // The second leaves: the server drops it and the first client's room no longer has it.
        second.release();
        BackendTestSession.waitFor(() -> server.conference.rooms.get(room).members.size() == 1);
        BackendTestSession.waitFor(() -> joined.get().getParticipants().size() == 1);
        assertTrue(server.conference.requests.contains("logout"));
        first.release();
        // After the first client leaves too, the room has no members left.
        BackendTestSession.waitFor(() -> server.conference.rooms.get(room).members.isEmpty());
    }

    /** Joins the client to the room as the user; the room it answers. */
    private static ConferenceSession join(ConferenceClient3 client, BackendServer server, String room, String user) {
        AtomicReference<ConferenceSession> joined = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        client.joinRoom(server.conference.token(room, user), "{}", new ActionCallback<ConferenceSession>() {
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
        // A failed join fails the test here with the error as the message, so callers always get a
        // joined session.
        assertEquals(null, failed.get());
        return joined.get();
    }

    /** Publishes the client's microphone (the room's stream the server lists for it is checked). */
    private static ConnectionOperation publishMicrophone(ConferenceClient3 client, BackendServer server,
            String room, TrackConfig options) {
        // The local stream is built from audio constraints only; the first argument is null.
        owt.base.api.ILocalStream microphone = client.createLocalStream(null, new owt.base.MediaConstraints.AudioTrackConstraints());
        AtomicReference<ConnectionOperation> published = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        client.publishStream(microphone, options, new ActionCallback<ConnectionOperation>() {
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
        // Only the room's first stream is checked, so each test publishes once per room; its media
        // must list audio as an object.
        com.alibaba.fastjson.JSONObject listed = server.conference.rooms.get(room).streams.get(0);
        assertTrue(listed.toJSONString(), listed.getJSONObject("media").get("audio") instanceof com.alibaba.fastjson.JSONObject);
        return published.get();
    }

    /** Subscribes the listener to the stream (null options: audio and video) and returns the result. */
    private static PublishResult subscribe(ConferenceClient3 listener, RemoteStreamInfo stream,
            owt.conference.SubscribeOptions options) {
        AtomicReference<PublishResult> subscribed = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        listener.subscribe(stream, options, new ActionCallback<PublishResult>() {
            @Override
            public void onSuccess(PublishResult result) {
                subscribed.set(result);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> subscribed.get() != null || failed.get() != null);
        assertEquals(null, failed.get());
        return subscribed.get();
    }

    @Test
    public void publishesItsMicrophoneAndAnotherReceivesIt() {
        // The publish: offered, answered, ready; the room lists the stream.
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        String room = "room-" + System.nanoTime();
        ConferenceClient3 client = newClient(context);
        join(client, server, room, "alice");
        // With null options the publication uses defaults; its ConnectionOperation is kept so it
        // can be stopped later.
        ConnectionOperation publication = publishMicrophone(client, server, room, null);
        // soac is among the request names the server recorded for the publish.
        assertTrue(server.conference.requests.contains("soac"));
        com.alibaba.fastjson.JSONObject listed = server.conference.rooms.get(room).streams.get(0);

        // Another participant receives it: the stream is in its room and its subscription's media
        // arrives.
        ConferenceClient3 listener = newClient(context);
        ConferenceSession session = join(listener, server, room, "bob");
        // The listener looks the stream up by the id the server listed; it must be in the session
        // the listener got on joining.
        RemoteStreamInfo stream = session.findStream(listed.getString("id"));
        assertNotNull(stream);
        subscribe(listener, stream, null);
        // After the subscription succeeds, the stream must report audio.
        assertTrue(stream.hasAudio());

        // The publication stops: the server drops the stream and the other's room follows.
        publication.stop();
        // Both sides are polled: the server's stream list empties, and the listener's session no
        // longer finds the stream.
        BackendTestSession.waitFor(() -> server.conference.rooms.get(room).streams.isEmpty());
        BackendTestSession.waitFor(() -> session.findStream(listed.getString("id")) == null);
        listener.release();
        client.release();
    }

    @Test
    public void anAudioOnlySubscriptionGetsAnAudioChannelWithoutVideo() {
        // Bob asks for the audio alone: the channel made for his subscription carries audio, not video.
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        String room = "room-" + System.nanoTime();
        ConferenceClient3 client = newClient(context);
        join(client, server, room, "alice");
        publishMicrophone(client, server, room, null);
        ConferenceClient3 listener = newClient(context);
        ConferenceSession session = join(listener, server, room, "bob");
        RemoteStreamInfo stream = session.findStream(server.conference.rooms.get(room).streams.get(0).getString("id"));
        owt.conference.SubscribeOptions audioOnly = new owt.conference.SubscribeOptions();
        // Null videoOptions asks for audio alone; the channel is looked up in the listener's
        // channels by the id of the subscription result.
        audioOnly.videoOptions = null;
        Subscription channel = listener.channels.get(subscribe(listener, stream, audioOnly).id);
        assertTrue("audio of the audio-only subscription", channel.audioEnabled);
        assertFalse("video of the audio-only subscription", channel.videoEnabled);
        listener.release();
        client.release();
    }

    @Test
    public void onePcClientPublishesItsMicrophoneOverItsUplink() {
        // The one-connection client: its uplink connection is made, then its tracks go in a batch.
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        String room = "room-" + System.nanoTime();
        // The one-connection client is set up like newClient's clients, with the same WebSocket
        // transport setting.
        OWT.getInstance().initialise(context);
        OwtSessionConfig config = new OwtSessionConfig();
        config.setProperty(OwtSessionConfig.GrayKey.WEBSOCKET_TRANSPORT_ENABLE, true);
        ConferenceClientOnePC client = new ConferenceClientOnePC(context, config, SecureClientConfiguration.createDefault(),
                OWT.getInstance().createOwtContext());
        join(client, server, room, "alice");
        TrackConfig audio = new TrackConfig();
        audio.trackKind = owt.base.MediaConstraints.TrackKind.AUDIO;
        // The publish is for an AUDIO track with a 10000 ms timeout; with these options the server
        // must see the uplink made by create-peer-connection and the tracks sent by batch-publish.
        audio.timeoutMs = 10000;
        publishMicrophone(client, server, room, audio);
        assertTrue(server.conference.requests.toString(), server.conference.requests.contains("create-peer-connection")
                && server.conference.requests.contains("batch-publish"));

        // Another one-connection client subscribes to it over its downlink, in a batch.
        ConferenceClientOnePC listener = new ConferenceClientOnePC(context, config, SecureClientConfiguration.createDefault(),
                OWT.getInstance().createOwtContext());
        ConferenceSession session = join(listener, server, room, "bob");
        RemoteStreamInfo stream = session.findStream(server.conference.rooms.get(room).streams.get(0).getString("id"));
        assertNotNull(stream);
        AtomicReference<PublishResult> subscribed = new AtomicReference<>();
        AtomicReference<OwtError> failed = new AtomicReference<>();
        owt.conference.SubscribeOptions audioOnly = new owt.conference.SubscribeOptions();
        audioOnly.videoOptions = null;
        // Besides dropping video, the subscription adds OPUS to the audio codecs it asks for.
        audioOnly.audioOptions.codecs.add(new owt.base.AudioCodecParameters(owt.base.MediaCodecs.AudioCodec.OPUS));
        listener.subscribe(stream, audioOnly, new ActionCallback<PublishResult>() {
            @Override
            public void onSuccess(PublishResult result) {
                subscribed.set(result);
            }

            @Override
            public void onFailure(OwtError error) {
                failed.set(error);
            }
        });
        BackendTestSession.waitFor(() -> subscribed.get() != null || failed.get() != null);
        assertEquals(null, failed.get());
        assertTrue(server.conference.requests.toString(), server.conference.requests.contains("batch-subscribe"));
        // The batch result carries an audio subscription id when audio was subscribed.
        assertNotNull(subscribed.get().audioSubscriptionId);
        listener.release();
        client.release();
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        BackendServer server = BackendTestSession.server();
        Application context = BackendTestSession.configure(server);
        ConferenceClient3 client = newClient(context);
        // The token is Base64 of JSON that points at this server's host and port with secure set,
        // so the client reaches the real server, but its tokenId was never issued.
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
        // Only failure is awaited, and its message must say that the token is invalid.
        BackendTestSession.waitFor(() -> failed.get() != null);
        assertTrue(failed.get().errorMessage, failed.get().errorMessage.contains("invalid token"));
    }
}
