/*
 * Checks that signing in fetches the client config from the test backend and that the config
 * persists, so a repository built afterwards reads back the same values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The sign-in fetches the client config from the backend; it is kept and read back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ClientConfigRepositoryTest {
    @After
    public void release() {
        // The server is shared, so the config entries added by the test are cleared before the
        // session is reset.
        BackendTestSession.server().clientConfig.clear();
        BackendTestSession.reset();
    }

    @Test
    public void theSignInFetchesTheConfigAndARestartReadsItBack() {
        BackendServer server = BackendTestSession.server();
        server.clientConfig.put("vocUrl", server.baseUrl() + "/feedback");
        server.clientConfig.put("taobaoBuyUrl", server.baseUrl() + "/shop");
        Application context = RuntimeEnvironment.getApplication();
        // A new repository finds nothing cached before the sign-in, so the values read later must
        // come from it.
        assertNull(new ClientConfigRepository(context).getCachedConfig());

        BackendTestSession.signIn();
        BackendTestSession.waitFor(() -> AppState.clientConfig.getCachedConfig() != null);
        assertEquals(server.baseUrl() + "/feedback", AppState.clientConfig.getCachedConfig().vocUrl);

        // A second repository on the same context stands for a restart and must read what the
        // first one stored.
        GetClientConfigRsp afterRestart = new ClientConfigRepository(context).getCachedConfig();
        assertEquals(server.baseUrl() + "/feedback", afterRestart.vocUrl);
        assertEquals(server.baseUrl() + "/shop", afterRestart.taobaoBuyUrl);
    }
}
