// Stand-in server for the hosts the app calls (placeholder hosts in the code, see stubs/server/hosts).
// Not the real backends: one small local server that answers from each request. Each part of the app
// registers its paths in its own handler class (listed in HANDLERS). Serves HTTPS on 443 and HTTP on 80
// by default, with a self-signed certificate for all hosts in stubs/server/hosts, kept in
// the app's trust store (-Djavax.net.ssl.trustStore, else target/standin.p12).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Handler classes of the parts, each with a public static void register(StandInServer). */
    static final String[] HANDLERS = {
        "stubs.server.PayHandlers",
        "stubs.server.IdentifyHandlers",
        "stubs.server.DocumentHandlers",
        "stubs.server.CameraHandlers",
        "stubs.server.PulseHandlers",
        "stubs.server.ReportHandlers",
    };

    public static final String PASSWORD = "standin";

    private final Map<String, HttpHandler> exact = new LinkedHashMap<>();
    private final Map<String, HttpHandler> prefixes = new LinkedHashMap<>();
    /** "METHOD host path" of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public void route(String path, HttpHandler handler) {
        exact.put(path, handler);
    }

    public void prefix(String pathPrefix, HttpHandler handler) {
        prefixes.put(pathPrefix, handler);
    }

    public static StandInServer start(Path root, int httpsPort, int httpPort) throws Exception {
        StandInServer s = new StandInServer();
        for (String name : HANDLERS) {
            Class.forName(name).getMethod("register", StandInServer.class).invoke(null, s);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(root)));
        // plain HTTP reaches the server through relay (on httpPort), which mends doubled slashes
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", s::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            s.servers.add(server);
        }
        s.relay = new ServerSocket(httpPort, 50, InetAddress.getByName("127.0.0.1"));
        int inner = http.getAddress().getPort();
        Thread accept = new Thread(() -> {
            while (!s.relay.isClosed()) {
                try {
                    Socket client = s.relay.accept();
                    RELAYS.execute(() -> relay(client, inner));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-http-relay");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    private static final java.util.concurrent.ExecutorService RELAYS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-relay");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket relay;

    /**
     * Pipes one plain-HTTP connection to the inner server, collapsing the doubled slashes at the
     * start of its request target: the code calls http://translate-gateway.example//google/...,
     * a request line ("POST //google/... HTTP/1.1") the JDK server refuses. Every answer says
     * Connection: close, so each request comes on a connection of its own.
     */
    private static void relay(Socket client, int innerPort) {
        try (client; Socket inner = new Socket("127.0.0.1", innerPort)) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                line.write(b);
                if (b == '\n') {
                    break;
                }
            }
            String first = line.toString(StandardCharsets.ISO_8859_1).replaceFirst("^(\\S+ )/{2,}", "$1/");
            OutputStream toInner = inner.getOutputStream();
            toInner.write(first.getBytes(StandardCharsets.ISO_8859_1));
            RELAYS.execute(() -> {
                try {
                    in.transferTo(toInner);
                } catch (IOException e) {
                    // either side closed
                }
            });
            inner.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
    }

    public void stop() {
        try {
            relay.close();
        } catch (IOException e) {
            // already closed
        }
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        // The code writes some URLs with a doubled slash (translate-gateway.example//google/...).
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        requests.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + " " + path);
        HttpHandler handler = exact.get(path);
        if (handler == null) {
            for (Map.Entry<String, HttpHandler> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    handler = e.getValue();
                    break;
                }
            }
        }
        try {
            if (handler == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"no stand-in for " + path + "\"}");
            } else {
                handler.handle(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    // ---- helpers for the handlers ----

    public static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static String text(HttpExchange ex) throws IOException {
        return new String(body(ex), StandardCharsets.UTF_8);
    }

    /** Query parameters, and form fields of an application/x-www-form-urlencoded body. */
    public static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Query parameters of the request's URL. */
    public static Map<String, String> query(HttpExchange ex) {
        return params(ex.getRequestURI().getRawQuery());
    }

    /** The request body as a JSON object; empty when there is none or it is no object. */
    public static JsonObject json(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(text(ex));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Sends status 200 with value as JSON (a JsonElement, a Map, a bean). */
    public static void ok(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, GSON.toJson(value));
    }

    public static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    public static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    // ---- TLS ----

    static List<String> hosts(Path root) throws IOException {
        List<String> hosts = new ArrayList<>();
        for (String line : Files.readAllLines(root.resolve("stubs/server/hosts"))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                String[] parts = line.trim().split("\\s+");
                for (int i = 1; i < parts.length; i++) {
                    hosts.add(parts[i]);
                }
            }
        }
        return hosts;
    }

    /** target/standin.p12: made once by keytool, a self-signed certificate naming every host. */
    public static SSLContext sslContext(Path root) throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        File store = path != null ? new File(path) : root.resolve("target/standin.p12").toFile();
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String host : hosts(root)) {
                san.append(",dns:").append(host);
            }
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD,
                    "-keypass", PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Runs the server until killed: args [httpsPort] [httpPort], from the project's root. */
    public static void main(String[] args) throws Exception {
        int httpsPort = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        start(Paths.get("").toAbsolutePath(), httpsPort, httpPort);
        System.out.println("stand-in server on https:" + httpsPort + " and http:" + httpPort);
    }
}
