package unnamed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import standin.backend.BackendServer;

/** The detail tests' shared frame: one backend stand-in per test class, a signed-in session per test. */
public abstract class DetailBackendTest {
    protected static BackendServer server;
    protected DetailBackendSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = DetailBackendSession.start(server);
    }

    @After
    public void release() {
        session.release();
    }
}
