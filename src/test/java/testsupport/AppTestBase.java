package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import server.StandInServer;

/** One server stand-in per JVM, reset before each test; the app's URLs point at it. */
@RunWith(AppRunner.class)
public abstract class AppTestBase {
	@Before
	public void startServer() throws Exception {
		server().reset();
	}

	/** The JVM's one stand-in; kept in the system properties, which every Robolectric sandbox shares. */
	protected static StandInServer server() {
		// Each sandbox has its own copy of this class, so only a JVM-wide lock such as
		// System.class guards the single start.
		synchronized (System.class) {
			StandInServer server = (StandInServer) System.getProperties().get("sfa.server.instance");
			if (server == null) {
				try {
					// Port 0 lets the system pick a free port.
					server = StandInServer.start(0);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				System.getProperties().put("sfa.server.instance", server);
				// The app builds its server URLs from sfa.server.
				System.setProperty("sfa.server", "http://127.0.0.1:" + server.getPort() + "/");
			}
			return server;
		}
	}

	/** Runs the main looper until the condition holds, for at most 10 seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs the posted main-thread work; the sleep leaves time for background replies.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// A condition still false after 10 s fails the test.
		fail("condition not met in 10 s");
	}
}
