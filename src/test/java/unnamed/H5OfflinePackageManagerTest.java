/*
 * Tests offline web packages in two ways. The first case publishes a package on the backend server
 * and writes its URL and public key into the preferences AppState reads. It then starts the app,
 * waits until LiteWebViewDefaults lists an installed package, and asks a web view's client to
 * intercept requests to the package's host. The second case drives H5OfflinePackageManager
 * directly on an empty root directory to check the signature and version rules. The static index
 * and the backend session are reset after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.io.FilesKt;
import standin.backend.BackendServer;

/** The start fetches the configured offline package from the stand-in, and a web view serves its page from the unpacked package. */
@RunWith(RobolectricTestRunner.class)
public class H5OfflinePackageManagerTest {
    @After
    public void release() {
        // index is static; clearing it stops a later waitFor from passing at once on an index
        // installed here.
        LiteWebViewDefaults.options.index = null;
        BackendTestSession.reset();
    }

    private static WebResourceResponse request(LiteWebView webView, String url) {
        // A bare GET for the main frame with no headers; the fields the interceptor might read are
        // all supplied.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Calls the web view client's shouldInterceptRequest directly. A null result means no
        // local file answers and the web view would load the URL itself.
        return shadowOf(webView.platformWebView).getWebViewClient().shouldInterceptRequest(webView.platformWebView, request);
    }

    @Test
    public void theStartInstallsTheStandInPackageAndTheWebViewServesItsPage() throws Exception {
        BackendServer server = BackendTestSession.server();
        // publish returns a path relative to the server, which is why it is joined to baseUrl
        // below.
        String zip = server.offlinePackages.publish("notes-offline", "1.0.0", "notes-offline.example",
                Map.of("/index.html", "<html><title>offline page</title></html>", "/app.min.js", "var app = 1;"));
        Application context = BackendTestSession.configure();
        // commit writes synchronously, so both values are stored before start reads them.
        context.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppState.KEY_OFFLINE_PACKAGE_URLS, server.baseUrl() + zip)
                .putString(AppState.KEY_OFFLINE_PACKAGE_KEY, server.offlinePackages.publicKeyPem()).commit();
        // Removes any copy unpacked earlier, so start has to fetch and install the package again.
        FilesKt.deleteRecursively(new File(context.getFilesDir(), "h5_offline"));

        AppState.INSTANCE.start(context, null, null);
        // Waits for an index with at least one package; until then the web view has nothing to
        // serve.
        BackendTestSession.waitFor(() -> LiteWebViewDefaults.options.index != null && !LiteWebViewDefaults.options.index.packages.isEmpty());

        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        WebResourceResponse page = request(webView, "https://notes-offline.example/index.html");
        assertEquals("text/html", page.getMimeType());
        assertEquals("<html><title>offline page</title></html>", new String(page.getData().readAllBytes(), StandardCharsets.UTF_8));
        // The type follows the name's last dot, so a minified script is still JavaScript.
        assertEquals("text/javascript", request(webView, "https://notes-offline.example/app.min.js").getMimeType());
        // The package has no such file, so the request is not intercepted.
        assertNull(request(webView, "https://notes-offline.example/missing.html"));
    }

    @Test
    public void packagesSignedWithAnotherKeyOrNotNewerAreRefused() throws Exception {
        Application context = BackendTestSession.configure();
        File root = new File(context.getFilesDir(), "h5_offline_rules");
        FilesKt.deleteRecursively(root);
        H5OfflinePackageManager manager = new H5OfflinePackageManager(new OfflinePackageOptions(root, true, null, null, 12, null), new OfflineResources());
        standin.backend.OfflinePackages trusted = new standin.backend.OfflinePackages();
        standin.backend.OfflinePackages other = new standin.backend.OfflinePackages();
        Map<String, String> files = Collections.singletonMap("/a.html", "a");
        File zip = new File(context.getCacheDir(), "package.zip");

        // Packed by one OpenPackages store and checked with the other store's key, so the install
        // fails on the manifest signature. PREFIX is stripped from the published path to get the
        // name the store's get expects.
        java.nio.file.Files.write(zip.toPath(), other.get(other.publish("pkg", "1.0.0", "a.example", files).replace(standin.backend.OfflinePackages.PREFIX, "")));
        assertEquals("signature verification failed for Manifest.xml",
                ((Result2.Failed) manager.install(zip, trusted.publicKeyPem())).error.message);

        java.nio.file.Files.write(zip.toPath(), trusted.get(trusted.publish("pkg", "1.0.0", "a.example", files).replace(standin.backend.OfflinePackages.PREFIX, "")));
        // The first install of the properly signed zip succeeds at version 1.0.0. Installing the
        // same zip again fails with the not-newer code.
        assertEquals("1.0.0", ((Result2.Installed) manager.install(zip, trusted.publicKeyPem())).record.version);
        assertEquals("H5_OFFLINE_VERSION_NOT_NEWER", ((Result2.Failed) manager.install(zip, trusted.publicKeyPem())).error.code);
        // Only the one successful install is recorded; both refused packages left nothing behind.
        assertEquals(1, manager.load().packages.size());
    }
}
