package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS listener on 127.0.0.1:443 for the outside hosts that the code names (WeChat's OAuth API,
 * the weather licence server). The JVM's hosts file (build/hosts) points those names here, and the key
 * is the one in the trust store that the run gives the JVM, so nothing leaves this machine.
 */
public final class Https {

    private static HttpsServer server;

    /** Serves the path prefix with the handler, starting the listener on first use. */
    public static synchronized void route(String prefix, HttpHandler handler) {
        try {
            if (server == null) {
                String store = System.getProperty("javax.net.ssl.trustStore");
                char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stubs.https.ip", "127.0.0.1")), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "https-stub");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException("HTTPS stand-in could not start", e);
        }
        try {
            server.removeContext(prefix);
        } catch (IllegalArgumentException notThere) {
            // first route for this prefix
        }
        server.createContext(prefix, handler);
    }
}
