/*
 * Drives OneRtcJoinCredentialResolver against a scripted transport that answers every post at once
 * with a fixed status and body, so each resolve call finishes before it returns and its result can
 * be read straight back. One test checks the posted URL and body, then how the answer's channel,
 * token and ICE config become a JoinCredential. The other maps an HTTP error, a blocking code and
 * a bad token to their failure codes. The request data, request id and clock are fixed, so every
 * run builds the same request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** A OneRTC join token is resolved from the GSLB answer for a translate task's access info. */
@RunWith(RobolectricTestRunner.class)
public class OneRtcJoinCredentialResolverTest {

    /** Answers each GSLB post with the given status and body, and keeps what was sent. */
    static final class GslbAnswer implements SessionRequester {
        final int status;
        final String body;
        /**
         * urls and bodies record each post in the order it was made, so index 0 is the first post.
         */
        final List<String> urls = new ArrayList<>();
        final List<String> bodies = new ArrayList<>();

        GslbAnswer(int status, String body) {
            this.status = status;
            this.body = body;
        }

        @Override
        public void submitRequest(String url, String authorization, String requestBody,
                kotlin.jvm.functions.Function1<? super TransportResult, Unit> callback) {
            urls.add(url);
            bodies.add(requestBody);
            // The callback runs on the caller's thread before submitRequest returns, which is what
            // lets resolve() read the result right after calling the resolver.
            callback.invoke(new TransportResult.Response(new OneRtcHttpResponse(status, body)));
        }
    }

    private static ResolveRequest request() {
        // The space in the nickname checks that the URL path escapes it as %20; the single host in
        // the list becomes the URL prefix.
        AccessInfo access = new AccessInfo("app1", "nick one", Collections.singletonList("https://gslb.example.test"));
        DeviceSpecs specs = new DeviceSpecs("Android", "15", "maker", "model", "arm64-v8a", "hw", "", "", 0, 8, 0, "dev");
        // "conf-42" is the room id the credential must echo as roomId, and "mcs_v1" is the sdkv
        // expected under deviceSpecs in the posted body.
        return new ResolveRequest("conf-42", "origin-token", access, "device-7", "mcs_v1", specs);
    }

    private static ResolveResult resolve(SessionRequester transport) {
        // The request-id and clock suppliers return fixed values ("req-1" and 1000), so nothing in
        // the request varies between runs.
        OneRtcJoinCredentialResolver resolver = new OneRtcJoinCredentialResolver(transport,
                DefaultBinaryTextCodec.INSTANCE, RealtimeMinutesLogger.INSTANCE, () -> "req-1", () -> 1000L);
        // A one-element array lets the lambda store the result; it stays null if the resolver
        // never calls back, and the test's instanceof or cast then fails.
        final ResolveResult[] out = new ResolveResult[1];
        resolver.resolve(request(), result -> {
            out[0] = result;
            return Unit.INSTANCE;
        });
        return out[0];
    }

    @Test
    public void gslbAnswerBecomesJoinCredential() throws Exception {
        // The server's token is Base64 of a JSON object whose properties hold a nick of "server".
        // The assertions below show the resolver replaces __nick with the request's nickname and
        // adds TerminalType 2 and SdkType 1.
        String token = Base64.getEncoder().encodeToString(
                "{\"appId\":\"app1\",\"properties\":{\"__nick\":\"server\"}}".getBytes(StandardCharsets.UTF_8));
        GslbAnswer gslb = new GslbAnswer(200, new JSONObject()
                .put("channelId", "room-9")
                .put("access", new JSONObject().put("rtcToken", token)
                        .put("iceConfig", new JSONObject().put("ttl", 5)))
                .toString());

        ResolveResult result = resolve(gslb);

        assertEquals("https://gslb.example.test/v1/users/nick%20one/access/", gslb.urls.get(0));
        JSONObject sent = new JSONObject(gslb.bodies.get(0));
        assertEquals("conf-42", sent.getString("channelId"));
        assertEquals("mcs_v1", sent.getJSONObject("deviceSpecs").getString("sdkv"));
        assertTrue(result instanceof ResolveResult.Success);
        JoinCredential credential = ((ResolveResult.Success) result).getCredential();
        assertEquals("conf-42", credential.getRoomId());
        assertEquals("room-9", credential.getResolvedRoomId());
        JSONObject rebuilt = new JSONObject(new String(Base64.getDecoder().decode(credential.getToken()), StandardCharsets.UTF_8));
        JSONObject props = rebuilt.getJSONObject("properties");
        assertEquals("nick one", props.getString("__nick"));
        assertEquals(2, props.getInt("TerminalType"));
        assertEquals(1, props.getInt("SdkType"));
        // staticConfig is a JSON string: sdkConfig carries onertc_general set to true, and the
        // answer's iceConfig ttl of 5 comes back under userIceConfig.
        JSONObject config = new JSONObject(credential.getStaticConfig());
        assertTrue(config.getJSONObject("sdkConfig").getBoolean("onertc_general"));
        assertEquals(5, config.getJSONObject("userIceConfig").getInt("ttl"));
    }

    @Test
    public void failedOrBlockedGslbGivesItsFailureCode() throws Exception {
        // A 503 with an empty body must give the HTTP failure code, not a parsing failure.
        ResolveResult http = resolve(new GslbAnswer(503, ""));
        assertEquals("one_rtc_gslb_http_failed", ((ResolveResult.Failure) http).getCode());

        ResolveResult blocked = resolve(new GslbAnswer(200,
                new JSONObject().put("code", "CLIENT_ERROR_BLOCK_BY_SERVICE").toString()));
        assertEquals("one_rtc_gslb_blocked", ((ResolveResult.Failure) blocked).getCode());

        // The channel id is present, but an rtcToken of "abc" is refused as invalid.
        ResolveResult badToken = resolve(new GslbAnswer(200, new JSONObject().put("channelId", "r")
                .put("access", new JSONObject().put("rtcToken", "abc")).toString()));
        assertEquals("one_rtc_token_invalid", ((ResolveResult.Failure) badToken).getCode());
    }
}
