package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend servers, which can't be had here: one HTTP server on this
 * machine that answers for every host name the code calls (stubs/hosts points those names at
 * 127.0.0.1). Each part of the app registers its endpoints in its own PnBackend class; the
 * handlers keep their state in memory and answer from it.
 */
public final class StubServer {

    /** The ports the code's addresses name. */
    static final int[] PORTS = {80, 809, 8080, 8082, 8090, 8092, 33200};

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final int port;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String host, int port, String path, Map<String, String> query,
                Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.port = port;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Query parameters and, for a form post, the form fields. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            List<String> type = headers.get("Content-type");
            if (type != null && type.get(0).startsWith("application/x-www-form-urlencoded")) {
                all.putAll(parseQuery(bodyText()));
            }
            return all;
        }

        public String param(String name) {
            return params().get(name);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(String text) {
            return new Response(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        public static Response notFound() {
            return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String host;
        final String prefix;
        final Handler handler;

        Route(String host, String prefix, Handler handler) {
            this.host = host;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private static StubServer instance;

    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    /** Every request received, for tests that check what the app sent. */
    public final List<Request> received = new ArrayList<>();

    /** Starts the server once for this class loader and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer server = new StubServer();
            AccountBackend.register(server);
            ChatBackend.register(server);
            FriendsBackend.register(server);
            FarmBackend.register(server);
            TvConfigBackend.register(server);
            TvAuthBackend.register(server);
            TvPortalBackend.register(server);
            TvDetailsBackend.register(server);
            MetricsBackend.register(server);
            SdkBackend.register(server);
            server.listen();
            instance = server;
        }
        return instance;
    }

    /** Answers requests for host (any port) whose path starts with prefix; the longest prefix wins. */
    public synchronized void route(String host, String prefix, Handler handler) {
        routes.add(new Route(host, prefix, handler));
    }

    public synchronized List<Request> received(String host, String prefix) {
        List<Request> found = new ArrayList<>();
        for (Request r : received) {
            if (r.host.equals(host) && r.path.startsWith(prefix)) {
                found.add(r);
            }
        }
        return found;
    }

    private void listen() {
        for (int port : PORTS) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                server.createContext("/", this::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                servers.add(server);
            } catch (IOException e) {
                throw new IllegalStateException("stub server can't listen on port " + port, e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1";
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            Request request = new Request(exchange.getRequestMethod(), host,
                    exchange.getLocalAddress().getPort(), exchange.getRequestURI().getPath(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(),
                    readAll(exchange.getRequestBody()));
            Route best = null;
            synchronized (this) {
                received.add(request);
                for (Route route : routes) {
                    if (route.host.equals(host) && request.path.startsWith(route.prefix)
                            && (best == null || route.prefix.length() > best.prefix.length())) {
                        best = route;
                    }
                }
            }
            response = best == null ? Response.notFound() : best.handler.handle(request);
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
