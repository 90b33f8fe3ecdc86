package host;

import java.io.IOException;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** Robolectric, with the stub server started once outside the sandbox and the app's server URL pointed at it. */
public class StubServerRunner extends RobolectricTestRunner {

    private static StubServer server;

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (StubServerRunner.class) {
            if (server == null) {
                try {
                    server = StubServer.start();
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("elvizo.server.url", server.baseUrl);
            }
        }
    }
}
