package stub.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Listener of the test run (surefire's "listener" property in pom.xml): before the first test, points the JVM's
 * trust store at the stub server's certificate, so that every HTTP client the app builds, whenever it is built,
 * trusts the server.
 */
public class TrustSetup extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.prepareTrust();
    }
}
