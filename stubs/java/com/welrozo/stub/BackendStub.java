// Stand-in for the school's backend (https://backend.example/rtotal/), which can't be had here: a small HTTPS server on 127.0.0.1:443 serving stubs/backend-data.json and stubs/files/.
package com.welrozo.stub;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Endpoints (under /rtotal/, GET unless said):
 * onlineClassAttendance?updatedDate=&classId=&divisionId= (JSON list: rows of that date whose
 * students are of that class and division), urlValue?key= (text; 404 for an unknown key),
 * POST screenTime (JSON list, kept; text), appointments?parentId= (JSON list),
 * POST appointments/cancel?appointmentId= (sets the status to "Cancelled", kept; text; 404 for an
 * unknown id), sync?studentId= (JSON {student, events, classTimeTable}; HTTP 500 for an unknown
 * student), files/&lt;name&gt; (the bytes of stubs/files/&lt;name&gt;; 404 when missing).
 * Paths are relative to the working directory (the project root).
 */
public final class BackendStub {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 443;
    public static final String KEYSTORE = "target/stub/keystore.jks";
    public static final String KEYSTORE_PASSWORD = "changeit";
    public static final String DATA_FILE = "stubs/backend-data.json";
    public static final String FILES_DIR = "stubs/files";

    private static final ObjectMapper MAPPER = new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS);

    private static HttpsServer server;
    private static JsonNode data;
    private static final List<List<Map<String, Object>>> postedScreenTime = new ArrayList<>();
    private static final List<Integer> cancelledAppointmentIds = new ArrayList<>();

    private BackendStub() {
    }

    /**
     * Starts the stub with the keystore at target/stub/keystore.jks, once per JVM. Its threads are
     * daemons, so it does not keep the JVM alive.
     */
    public static synchronized void ensureStarted() {
        RuntimeException[] failure = new RuntimeException[1];
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(() -> {
            try {
                start(KEYSTORE);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    // Called under ensureStarted's lock (from its starter thread) or from main.
    private static void start(String keystorePath) {
        if (server != null) {
            return;
        }
        try {
            data = readData();
            KeyStore keyStore = KeyStore.getInstance(new File(keystorePath), KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
            HttpsServer s;
            try {
                s = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
            } catch (BindException e) {
                // Another instance (e.g. one started standalone) already serves the port.
                return;
            }
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            s.createContext("/rtotal/", BackendStub::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("Backend stub could not start", e);
        }
    }

    /** The screen-time lists posted so far, one inner list per request, each entry a JSON object as a map. */
    public static synchronized List<List<Map<String, Object>>> getPostedScreenTime() {
        List<List<Map<String, Object>>> copy = new ArrayList<>();
        for (List<Map<String, Object>> list : postedScreenTime) {
            copy.add(new ArrayList<>(list));
        }
        return copy;
    }

    /** The appointment ids posted to appointments/cancel so far, in order. */
    public static synchronized List<Integer> getCancelledAppointmentIds() {
        return new ArrayList<>(cancelledAppointmentIds);
    }

    /** Forgets what was posted and reloads the data file (appointment statuses included). */
    public static synchronized void reset() {
        postedScreenTime.clear();
        cancelledAppointmentIds.clear();
        try {
            data = readData();
        } catch (IOException e) {
            throw new IllegalStateException("Backend stub could not read " + DATA_FILE, e);
        }
    }

    private static JsonNode readData() throws IOException {
        return MAPPER.readTree(new File(DATA_FILE));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring("/rtotal/".length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("files/")) {
                requireMethod(method, "GET");
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            synchronized (BackendStub.class) {
                switch (path) {
                    case "onlineClassAttendance":
                        requireMethod(method, "GET");
                        sendJson(exchange, 200, attendance(query.get("updatedDate"),
                                intParam(query, "classId"), intParam(query, "divisionId")));
                        break;
                    case "urlValue":
                        requireMethod(method, "GET");
                        JsonNode url = data.path("urlValues").get(String.valueOf(query.get("key")));
                        if (url == null) {
                            sendText(exchange, 404, "Unknown key");
                        } else {
                            sendText(exchange, 200, url.asText());
                        }
                        break;
                    case "screenTime":
                        requireMethod(method, "POST");
                        List<Map<String, Object>> list;
                        try (InputStream body = exchange.getRequestBody()) {
                            list = MAPPER.readValue(body, new TypeReference<List<Map<String, Object>>>() { });
                        }
                        postedScreenTime.add(list);
                        sendText(exchange, 200, "Screen time saved: " + list.size());
                        break;
                    case "appointments":
                        requireMethod(method, "GET");
                        int parentId = intParam(query, "parentId");
                        ArrayNode appointments = MAPPER.createArrayNode();
                        for (JsonNode a : data.path("appointments")) {
                            if (a.path("parentId").asInt() == parentId) {
                                appointments.add(a);
                            }
                        }
                        sendJson(exchange, 200, appointments);
                        break;
                    case "appointments/cancel":
                        requireMethod(method, "POST");
                        int appointmentId = intParam(query, "appointmentId");
                        JsonNode appointment = null;
                        for (JsonNode a : data.path("appointments")) {
                            if (a.path("appointmentId").asInt() == appointmentId) {
                                appointment = a;
                            }
                        }
                        if (appointment == null) {
                            sendText(exchange, 404, "Unknown appointment");
                        } else {
                            ((ObjectNode) appointment).put("status", "Cancelled");
                            cancelledAppointmentIds.add(appointmentId);
                            sendText(exchange, 200, "Appointment cancelled");
                        }
                        break;
                    case "sync":
                        requireMethod(method, "GET");
                        int studentId = intParam(query, "studentId");
                        JsonNode sync = null;
                        for (JsonNode s : data.path("sync")) {
                            if (s.path("student").path("studentId").asInt() == studentId) {
                                sync = s;
                            }
                        }
                        if (sync == null) {
                            sendText(exchange, 500, "No data for student " + studentId);
                        } else {
                            sendJson(exchange, 200, sync);
                        }
                        break;
                    default:
                        sendText(exchange, 404, "Not found");
                }
            }
        } catch (MethodNotAllowed e) {
            sendText(exchange, 405, "Method not allowed");
        } catch (NumberFormatException | DateTimeParseException | JsonProcessingException e) {
            sendText(exchange, 400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            sendText(exchange, 500, "Stub error: " + e);
        } finally {
            exchange.close();
        }
    }

    /** Rows whose updatedDate (date part) is that date ("yyyy-M-d", padded or not) and whose students are of that class and division. */
    private static ArrayNode attendance(String updatedDate, int classId, int divisionId) {
        if (updatedDate == null) {
            throw new NumberFormatException("missing updatedDate");
        }
        LocalDate date = LocalDate.parse(updatedDate, DateTimeFormatter.ofPattern("yyyy-M-d"));
        ArrayNode rows = MAPPER.createArrayNode();
        for (JsonNode row : data.path("onlineClassAttendance")) {
            String rowDate = row.path("updatedDate").asText();
            if (rowDate.length() < 10 || !LocalDate.parse(rowDate.substring(0, 10)).equals(date)) {
                continue;
            }
            boolean ofDivision = false;
            for (JsonNode student : row.path("list")) {
                if (student.path("classId").asInt() == classId && student.path("divId").asInt() == divisionId) {
                    ofDivision = true;
                }
            }
            if (ofDivision) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(FILES_DIR, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..") || !file.isFile()) {
            sendText(exchange, 404, "No such file");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static int intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new NumberFormatException("missing " + name);
        }
        return Integer.parseInt(value);
    }

    private static void requireMethod(String method, String expected) throws MethodNotAllowed {
        if (!expected.equals(method)) {
            throw new MethodNotAllowed();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonNode body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, MAPPER.writeValueAsBytes(body));
    }

    private static void sendText(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class MethodNotAllowed extends Exception {
        private static final long serialVersionUID = 1L;
    }

    /** Runs the stub standalone until killed: java ... com.welrozo.stub.BackendStub [keystore path]. */
    public static void main(String[] args) {
        String keystore = args.length > 0 ? args[0] : KEYSTORE;
        start(keystore);
        if (server == null) {
            System.err.println("Port " + PORT + " is already in use; is another stub running?");
            System.exit(1);
        }
        System.out.println("Backend stub serving https://backend.example/rtotal/ on " + HOST + ":" + PORT
                + " (keystore " + keystore + ")");
    }
}
