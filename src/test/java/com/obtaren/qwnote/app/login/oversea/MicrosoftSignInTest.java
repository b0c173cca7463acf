/*
 * Tests the Microsoft sign-in helper's saved request and its callback handling. beginAuthorization
 * saves a request with state, code verifier and an msauth redirect, and loadPendingRequest reads
 * it back. handleCallback checks the callback's state against that request: a wrong state gives
 * ERROR_STATE_MISMATCH at once. A matching state posts the code to the token endpoint, here a
 * one-shot loopback socket that cuts its response short, which gives ERROR_NETWORK.
 * clearPendingRequest empties the saved request at the start and again at the end.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;
import unnamed.BackendTestSession;
import unnamed.MicrosoftAuthRequest;
import unnamed.MicrosoftAuthSession;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.TrustedCertificates;

@RunWith(RobolectricTestRunner.class)
public class MicrosoftSignInTest {
    @Test
    public void beginSavesRequestAndCallbackChecksState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MicrosoftSignIn signIn = MicrosoftSignIn.companion;
        // Removes any request left by an earlier run so the load below returns the one just begun.
        signIn.clearPendingRequest(activity);
        MicrosoftAuthSession session = signIn.beginAuthorization(activity, "abcd-1234");
        assertNotNull(session);
        assertNotNull(session.intent);
        MicrosoftAuthRequest loaded = signIn.loadPendingRequest(activity);
        assertNotNull(loaded);
        assertEquals(session.request.state, loaded.state);
        assertEquals(session.request.codeVerifier, loaded.codeVerifier);
        assertTrue(loaded.redirectUri.startsWith("msauth://"));

        List<ServiceError> errors = new ArrayList<>();
        // Collects errors in call order: index 0 is the state mismatch and index 1 the network
        // failure.
        ResultCallback20<String> callback = new ResultCallback20<String>() {
            @Override public void onError(ServiceError error) { errors.add(error); }
            @Override public void onSuccess(String s) { }
        };
        signIn.handleCallback(Uri.parse("msauth://x/y?code=c&state=wrong"), loaded, callback);
        assertEquals(1, errors.size());
        assertEquals(MicrosoftSignIn.ERROR_STATE_MISMATCH, errors.get(0).code);

        // With the state matching, the token endpoint answers 200 but the connection drops inside
        // the body (Content-Length 64, 16 bytes sent): the sign-in reports a network error.
        try (ServerSocket tokenEndpoint = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            List<String> requests = new CopyOnWriteArrayList<>();
            new Thread(() -> {
                try (Socket socket = tokenEndpoint.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    String requestLine = in.readLine();
                    int length = 0;
                    // Reads header lines up to the blank line, keeping Content-Length so the
                    // request body can be skipped before replying.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring("content-length:".length()).trim());
                        }
                    }
                    in.skip(length);
                    requests.add(requestLine);
                    OutputStream out = socket.getOutputStream();
                    // When try-with-resources then closes the socket, the client is still waiting
                    // for the rest of the declared body, so its read fails.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 64\r\n\r\n"
                            + "{\"id_token\":\"abc").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } catch (IOException ignored) {
                }
            }).start();
            // The token request takes its base URL from KEY_LOGIN_BASE_URL in the
            // TrustedCertificates preferences, pointed here at the local socket over plain http.
            AppContextHolder.init(activity);
            activity.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(MicrosoftSignIn.KEY_LOGIN_BASE_URL, "http://127.0.0.1:" + tokenEndpoint.getLocalPort()).commit();
            signIn.handleCallback(Uri.parse("msauth://x/y?code=c&state=" + loaded.state), loaded, callback);
            // The error may arrive after handleCallback returns, so the test waits until a second
            // one has been collected.
            BackendTestSession.waitFor(() -> errors.size() == 2);
            // The request line shows the token path that the exchange appends to the base URL.
            assertEquals("POST /common/oauth2/v2.0/token HTTP/1.1", requests.get(0));
            assertEquals(MicrosoftSignIn.ERROR_NETWORK, errors.get(1).code);
        }

        signIn.clearPendingRequest(activity);
        assertNull(signIn.loadPendingRequest(activity));
    }
}
