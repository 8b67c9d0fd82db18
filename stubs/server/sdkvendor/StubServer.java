/*
 * Stand-in for the SDK vendor's servers (not available here), one program on 127.0.0.1:
 * - api.sdkvendor.example and sdk.sdkvendor.example on 443 over TLS: the time, and billing that
 *   answers unpaid (every purchase stays PENDING);
 * - ad.sdkvendor.example on 443: GET /interstitial, /popup and /onespot answer the text of
 *   <name>.json in the ad folder given at start, 404 with no body where it is missing;
 * - proxy.sdkvendor.example:15367: an HTTP CONNECT tunnel.
 * The names reach it through a hosts file (-Djdk.net.hosts.file=stubs/hosts), and TLS through the
 * keytool-made certificate that the build writes to target/stub-server.p12 for those names.
 * Run alone: java sdkvendor.StubServer <ad folder>.
 */
package sdkvendor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** "host METHOD path" of every request served, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The headers of the last request to each path. */
    public static final Map<String, Headers> headers = new ConcurrentHashMap<>();
    /** How far the served time runs ahead of this machine's clock. */
    public static volatile long clockOffsetMillis = 0;
    /** When set, the time endpoint answers with this body in place of the time. */
    public static volatile String timeReply = null;
    /** Tunnels that the proxy has opened. */
    public static final AtomicInteger tunnels = new AtomicInteger();

    private static final Map<String, String> purchases = new ConcurrentHashMap<>();
    private static Path adFolder;
    private static boolean started = false;

    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]));
    }

    public static synchronized void start(Path ads) throws Exception {
        adFolder = ads;
        if (started) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();

        final ServerSocket proxy = new ServerSocket(15367, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
        started = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(host + " " + method + " " + path);
        headers.put(path, exchange.getRequestHeaders());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);

        if (host.equals("ad.sdkvendor.example")) {
            String ad = null;
            try {
                ad = new String(Files.readAllBytes(adFolder.resolve(path.substring(1) + ".json")), StandardCharsets.UTF_8);
            } catch (NoSuchFileException missing) {
            }
            reply(exchange, ad == null ? 404 : 200, ad);
            return;
        }
        String[] parts = path.split("/");
        if (method.equals("GET") && path.equals("/open/time")) {
            reply(exchange, 200, timeReply != null ? timeReply : String.valueOf(System.currentTimeMillis() + clockOffsetMillis));
        } else if (method.equals("POST") && parts.length == 3 && parts[2].equals("purchases")) {
            JsonArray list = new JsonArray();
            for (JsonElement item : JsonParser.parseString(body).getAsJsonArray()) {
                String token = UUID.randomUUID().toString();
                purchases.put(token, item.toString());
                JsonObject result = new JsonObject();
                result.addProperty("status", "PENDING");
                result.addProperty("token", token);
                result.addProperty("purchaseStr", item.toString());
                list.add(result);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply(exchange, 200, reply.toString());
        } else if (method.equals("POST") && parts.length == 3 && parts[2].equals("validate")) {
            purchaseStatus(exchange, JsonParser.parseString(body).getAsJsonObject().get("purchaseToken").getAsString());
        } else if (method.equals("GET") && parts.length == 3 && parts[1].equals("purchase")) {
            purchaseStatus(exchange, parts[2]);
        } else {
            reply(exchange, 404, "{\"code\":404,\"message\":\"no such path\"}");
        }
    }

    /** An issued purchase is PENDING: this server never takes a payment. */
    private static void purchaseStatus(HttpExchange exchange, String token) throws IOException {
        String purchase = purchases.get(token);
        if (purchase == null) {
            reply(exchange, 404, "{\"code\":404,\"message\":\"unknown purchase\"}");
            return;
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", "PENDING");
        status.addProperty("purchase", purchase);
        reply(exchange, 200, status.toString());
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            out.flush();
        }
    }

    /** Reads "CONNECT host:port ..." and its headers, then carries bytes both ways. */
    private static void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b == -1) {
                    return;
                }
                head.append((char) b);
            }
            String[] target = head.toString().split(" ")[1].split(":");
            try (Socket server = new Socket(target[0], Integer.parseInt(target[1]))) {
                tunnels.incrementAndGet();
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread up = new Thread(() -> {
                    try {
                        copy(in, server.getOutputStream());
                        server.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                up.start();
                copy(server.getInputStream(), c.getOutputStream());
                up.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
