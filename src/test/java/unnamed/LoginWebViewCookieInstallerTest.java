/*
 * Signs in against the local BackendServer and checks that the WebView CookieManager holds exactly
 * the session cookie for a page on the backend's host. That cookie is named WEB_SESSION_COOKIE and
 * carries the account's access token.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.webkit.CookieManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** After the sign-in the web view's cookie manager holds the backend's session cookie for its host. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebViewCookieInstallerTest {
    @After
    public void release() {
        // Cookies live in the process-wide CookieManager, so they are cleared along with the
        // session to keep them out of the next test.
        CookieManager.getInstance().removeAllCookies(null);
        BackendTestSession.reset();
    }

    @Test
    public void theSignInInstallsTheSessionCookieForTheBackendHost() {
        BackendServer.Account account = BackendTestSession.signIn();
        String url = BackendTestSession.server().baseUrl() + "/pages/home";
        // The cookie is not checked until one is present for the URL, so the test polls for it
        // first.
        BackendTestSession.waitFor(() -> CookieManager.getInstance().getCookie(url) != null);

        assertEquals(BackendServer.WEB_SESSION_COOKIE + "=" + account.accessToken, CookieManager.getInstance().getCookie(url));
    }
}
