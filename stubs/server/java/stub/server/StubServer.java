package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for all of the app's servers (they can't be had here). It listens on 127.0.0.1 and becomes the JVM's
 * HTTP and HTTPS proxy, so every base URL in the code reaches it unchanged: plain requests arrive in absolute form,
 * HTTPS ones as CONNECT, after which it speaks TLS itself with a certificate for the hosts the code names.
 * Requests are routed by method and path (the host is ignored) to the handlers of the feature classes.
 */
public final class StubServer {
    /** Every host the code's URLs name; the certificate covers them. */
    static final String[] HOSTS = {"account-backend.example", "api-host.example", "api-server.example", "api.example",
            "api.school-portal.example", "attendance-api.example", "backend.example", "content-api.example",
            "content.example", "downloads.example", "files.example", "meetingservices.example", "samplecorpservices.example",
            "services.example", "signup-services.example", "teacher-portal.example", "exam-api.example", "qr-api.example",
            "school-api.example", "portal.example", "vendor.example"};
    static final String PASSWORD = "stubserver";
    static final Gson GSON = new Gson();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile("/?" + regex);
        }
    }

    private static StubServer running;

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private ServerSocket socket;
    private SSLContext tls;

    private StubServer(Store store) {
        this.store = store;
        LoginEndpoints.register(this);
        RegistrationEndpoints.register(this);
        PasswordEndpoints.register(this);
        ExamEndpoints.register(this);
        AssignEndpoints.register(this);
        LiveEndpoints.register(this);
        CourseEndpoints.register(this);
        CurriculumEndpoints.register(this);
        AdminEndpoints.register(this);
        AdminEndpoints.registerGroupRemovalProfilesAndAttendanceReports(this);
        AdminEndpoints.registerEnrolmentAndMarkReports(this);
        DashEndpoints.register(this);
        LibraryEndpoints.register(this);
        LibraryStudentEndpoints.register(this);
        RestEndpoints.register(this);
    }

    /** Adds an endpoint: method, path as the Retrofit interface writes it ({name} for a path part), handler. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /**
     * Starts the server once per JVM (seed from stubs/server/seed.json) and points the JVM's proxy and trust store
     * at it. Later calls return the running one.
     */
    public static synchronized StubServer start() {
        if (running != null) {
            return running;
        }
        if (System.getProperty("stub.server.port") != null) {
            // Started by another class loader (Robolectric sandbox) of this JVM: that one serves.
            return null;
        }
        try {
            StubServer server = new StubServer(Store.load(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"))));
            server.listen();
            running = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The running server's data, for a test that needs to read what the app stored. */
    public static Store store() {
        return running == null ? null : running.store;
    }

    /**
     * Makes the server's certificate (once per JVM, in a temporary folder) and points the JVM's trust store at it; returns the
     * server's key store. The test run calls this first of all ({@link TrustSetup}), as the app's HTTP clients keep
     * the trust they were built with.
     */
    public static synchronized File prepareTrust() throws Exception {
        if (System.getProperty("stub.server.dir") == null) {
            // One folder per JVM: builds that run side by side don't share (or race on) the key material.
            File temp = java.nio.file.Files.createTempDirectory("stub-server").toFile();
            temp.deleteOnExit();
            System.setProperty("stub.server.dir", temp.getPath());
        }
        File dir = new File(System.getProperty("stub.server.dir"));
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "trust.p12");
        if (!keyStore.exists() || !trustStore.exists()) {
            makeCertificate(dir, keyStore, trustStore);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return keyStore;
    }

    private void listen() throws Exception {
        File keyStore = prepareTrust();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String port = String.valueOf(socket.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("stub.server.port", port);
        Thread accept = new Thread(this::acceptLoop, "stub-server");
        accept.setDaemon(true);
        accept.start();
        log("listening on 127.0.0.1:" + port);
    }

    private static void makeCertificate(File dir, File keyStore, File trustStore) throws Exception {
        dir.mkdirs();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : HOSTS) {
            san.append(",dns:").append(host);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        File cert = new File(dir, "server.cer");
        keyStore.delete();
        trustStore.delete();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub-server", "-ext", san.toString(), "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore",
                trustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        for (File file : new File[]{keyStore, trustStore, cert}) {
            file.deleteOnExit();
        }
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client, null), "stub-server-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Serves one connection: requests one after another (keep-alive); CONNECT switches it to TLS. */
    private void serve(Socket client, String tunnelHost) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                Request request = Request.read(in, tunnelHost);
                if (request == null) {
                    return;
                }
                if (request.method.equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    String host = request.target.split(":")[0];
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                    secure.setUseClientMode(false);
                    serve(secure, host);
                    return;
                }
                respond(request, out);
            }
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            log("connection failed: " + e);
        }
    }

    private void respond(Request request, OutputStream out) throws IOException {
        int status = 200;
        Object result = null;
        Route route = find(request);
        if (route == null) {
            status = 404;
            result = status("failure", "No such endpoint: " + request.method + " " + request.path);
        } else {
            try {
                result = route.handler.handle(request);
                if (result == null) {
                    // nothing at that address (a file not kept)
                    status = 404;
                    result = status("failure", "Not found: " + request.path);
                }
            } catch (Exception e) {
                status = 500;
                result = status("failure", String.valueOf(e));
                e.printStackTrace();
            }
        }
        log(request.method + " " + request.host + request.path + " -> " + status);
        // a byte[] result is a file, sent as it is
        byte[] body = result instanceof byte[] ? (byte[]) result
                : (result instanceof JsonElement ? result.toString() : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        // Only 200 and 404 get their usual reason phrases; the one other status set here, 500,
        // goes out as "Server Error" rather than HTTP's "Internal Server Error". No Connection
        // header is sent, and serve keeps reading requests on the same connection until the client
        // closes it, whatever the request's own Connection header says.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Server Error") + "\r\n"
                + "Content-Type: " + (result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8")
                + "\r\nContent-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private Route find(Request request) {
        for (Route route : routes) {
            if (!route.method.equals(request.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(request.path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.params.put(route.names.get(i), Request.decode(m.group(i + 1)));
                }
                return route;
            }
        }
        return null;
    }

    /** {"attributes": {"status": ..., "status_desc": ...}}: the status block most of the code's responses carry. */
    public static JsonObject status(String status, String description) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", status);
        attributes.addProperty("status_desc", description);
        JsonObject response = new JsonObject();
        response.add("attributes", attributes);
        return response;
    }

    /** The status reply with its "responseList". */
    public static JsonObject status(String status, String description, JsonElement responseList) {
        JsonObject response = status(status, description);
        response.add("responseList", responseList);
        return response;
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** One HTTP/1.1 request: request line, headers, body (Content-Length or chunked). */
    public static final class Request {
        public final String method;
        public final String target;
        public String host;
        public String path;
        public String query = "";
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String target) {
            this.method = method;
            this.target = target;
        }

        static Request read(InputStream in, String tunnelHost) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) {
                line = readLine(in);
            }
            if (line == null) {
                return null;
            }
            String[] parts = line.split(" ");
            Request request = new Request(parts[0], parts[1]);
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
            String target = request.target;
            request.host = tunnelHost != null ? tunnelHost : request.headers.getOrDefault("host", "");
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("://") + 3);
                request.host = target.substring(target.indexOf("://") + 3, slash < 0 ? target.length() : slash);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            request.path = q < 0 ? target : target.substring(0, q);
            request.query = q < 0 ? "" : target.substring(q + 1);
            if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                     size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    body.write(in.readNBytes(size));
                    readLine(in);
                }
                for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                    // trailers are not used
                }
                request.body = body.toByteArray();
            } else if (request.headers.containsKey("content-length")) {
                request.body = in.readNBytes(Integer.parseInt(request.headers.get("content-length")));
            }
            return request;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    line.write(c);
                }
            }
            return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
        }

        static String decode(String part) {
            // URLDecoder decodes form data, where "+" stands for a space, so each "+" is first
            // turned into "%2B" to keep it a plus: a path part "a+b" reaches the handler as "a+b",
            // not "a b".
            return java.net.URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one when there is none). */
        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(text()).getAsJsonObject();
        }

        /** The parts of a multipart/form-data body: name → bytes (file parts keep their file name under "name.filename"). */
        public Map<String, byte[]> parts() {
            Map<String, byte[]> parts = new LinkedHashMap<>();
            String type = headers.getOrDefault("content-type", "");
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = "--" + type.substring(at + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (file.find()) {
                        parts.put(name.group(1) + ".filename", file.group(1).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            return parts;
        }
    }
}
