// Stand-in for the app's backend: a local HTTP server the app reaches through the JVM proxy setting
// (http.proxyHost/http.proxyPort). It answers by path whatever host the URL names.
package pollit.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private BackendServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Listens on 127.0.0.1:port (0 = any free port). Data files come from system property backend.res. */
    public static BackendServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer backend = new BackendServer(server, executor,
                    new Store(Paths.get(System.getProperty("backend.res", "stubs/pollit/backend/res"))));
            server.createContext("/", backend::serve);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer backend = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in listening on 127.0.0.1:" + backend.getPort());
    }

    // ---- test hooks for state no query can make ----

    /** Creates (or replaces) a user with a fixed id, e.g. the admin user 1377474510418. */
    public long addUser(long id, String name, String password) {
        return store.addUser(id, name, password);
    }

    /** isBanned answers reason for this device id. */
    public void banDevice(String deviceId, String reason) {
        store.banDevice(deviceId, reason);
    }

    /** Serves text instead of the res file (e.g. "release.txt") for this server's life. */
    public void setRes(String file, String text) {
        store.resTexts.put(file, text);
    }

    /** Crash reports received by uploadStackTrace. */
    public List<String> getCrashReports() {
        return store.getCrashReports();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // Through a proxy the request line holds an absolute URI; only its path counts.
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] reply = null;
            try {
                reply = reply(exchange, path == null ? "" : path, body);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (reply == null) reply = new byte[0];
            boolean image = path != null && path.startsWith("/PollIt/images/");
            exchange.getResponseHeaders().set("Content-Type",
                    !image ? "text/plain; charset=UTF-8" : path.endsWith(".png") ? "image/png" : "image/jpeg");
            // Always 200: the app reads any error status as "no network".
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private byte[] reply(HttpExchange exchange, String path, byte[] body) {
        if (path.equals("/PollIt/php/user.php") || path.equals("/PollIt/php/info.php")) {
            // Bodies are written with DataOutputStream.writeBytes: one byte a char.
            return utf8(store.query(new String(body, StandardCharsets.ISO_8859_1)));
        }
        if (path.equals("/PollIt/php/utils/ImageUploader.php")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            return utf8(store.upload(exchange.getRequestURI().getRawQuery(), body, host));
        }
        if (path.startsWith("/PollIt/images/")) {
            return store.image(path.substring("/PollIt/images/".length()));
        }
        if (path.equals("/PollIt/res/release.txt") || path.equals("/PollIt/res/message.txt")
                || path.equals("/PollIt/res/cardMessage.txt")) {
            return utf8(String.join("\n", store.readLines(path.substring("/PollIt/res/".length()))));
        }
        return null;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
