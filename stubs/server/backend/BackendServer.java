// Stand-in for the app's backend (tests only): a small HTTP server on 127.0.0.1 serving the /bone paths from memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    public interface Handler {
        /** A String is sent as an HTML page, anything else as JSON. */
        Object handle(Req req) throws Exception;
    }

    public final State state = new State();
    private final Map<String, Handler> mHandlers = new HashMap<>();
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer mServer;

    BackendServer() {
        // One line per area of endpoints.
        Accounts.register(this);
        Profile.register(this);
        Refs.register(this);
        Meetings.register(this);
        Orders.register(this);
        CaseRecords.register(this);
        Contacts.register(this);
        Patients.register(this);
        Collections.register(this);
        News.register(this);
        Videos.register(this);
    }

    /** path: after "/bone", e.g. "/app/login.json". */
    public void on(String path, Handler h) {
        mHandlers.put(path, h);
    }

    public static BackendServer start(int port) throws IOException {
        final BackendServer s = new BackendServer();
        s.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.mServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.mServer.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/bone/")) {
                path = path.substring("/bone".length());
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            Handler h = mHandlers.get(path);
            Req.Upload file = state.files.get(path);
            if (h == null && file != null) {
                send(ex, 200, file.contentType, file.bytes);
                return;
            }
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
                return;
            }
            Object out;
            synchronized (state) {
                out = h.handle(new Req(ex, path, state));
            }
            if (out instanceof String) {
                send(ex, 200, "text/html; charset=UTF-8", (String) out);
            } else {
                send(ex, 200, "application/json;charset=utf-8", mGson.toJson(out));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
