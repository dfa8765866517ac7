package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLException;

/**
 * How tests and the app start runner use the stand-in backend (StandInServer): call
 * {@code StandIn.start()} from @BeforeClass (or before launching the app), then wait for Volley's
 * answers with {@code StandIn.idleMainUntil(() -> answered, 15000)}. The surefire argLine sets what
 * it needs: -Djdk.net.hosts.file (the app's host names -> 127.0.0.1), the trust store of the
 * server's certificate, -Dstandin.keystore and -Dstandin.data.
 */
public final class StandIn {
    public static final int PORT = 443;
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Starts the server in this JVM on 127.0.0.1:443, once: when something already answers there
     * (started by an earlier test class, or as its own process), that one is used.
     */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        if (isListening(PORT)) {
            System.out.println("[standin] 127.0.0.1:" + PORT + " already answers; using it");
            checkTrusted();
            return;
        }
        server = StandInServer.start(PORT, System.getProperty("standin.keystore"),
                new File(System.getProperty("standin.data")));
        System.out.println("[standin] HTTPS on 127.0.0.1:" + PORT + ", data " + System.getProperty("standin.data"));
    }

    /** The in-JVM server's Store, where tests read what the app posted (Store.list). */
    public static Store store() {
        return server.store;
    }

    /** Fails at once when the server found on the port has a certificate this build does not trust. */
    private static void checkTrusted() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://localhost:" + PORT + "/").openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(3000);
        try {
            c.getResponseCode();
        } catch (SSLException e) {
            throw new IllegalStateException("127.0.0.1:" + PORT + " is held by a server whose certificate this build's"
                    + " trust store does not hold (another build's test JVM?)", e);
        } finally {
            c.disconnect();
        }
    }

    static boolean isListening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Under Robolectric, runs the main looper (advancing its clock in 10 ms steps) while Volley's
     * and Picasso's own threads talk to the server, until done holds; fails after timeoutMs.
     */
    public static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer within " + timeoutMs + " ms");
            Thread.sleep(10);
        }
    }
}
