package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MicrosoftAuthRequest;
import unnamed.MicrosoftAuthSession;
import unnamed.ResultCallback20;
import unnamed.ServiceError;

@RunWith(RobolectricTestRunner.class)
public class MicrosoftSignInTest {
    @Test
    public void beginSavesRequestAndCallbackChecksState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MicrosoftSignIn signIn = MicrosoftSignIn.companion;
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
        signIn.handleCallback(Uri.parse("msauth://x/y?code=c&state=wrong"), loaded, new ResultCallback20<String>() {
            @Override public void onError(ServiceError error) { errors.add(error); }
            @Override public void onSuccess(String s) { }
        });
        assertEquals(1, errors.size());
        assertEquals(MicrosoftSignIn.ERROR_STATE_MISMATCH, errors.get(0).code);

        signIn.clearPendingRequest(activity);
        assertNull(signIn.loadPendingRequest(activity));
    }
}
