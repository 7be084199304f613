// Stand-in for the app's backend (api.service.example), which can't be had: a small HTTP server on
// loopback that serves the app's API paths from an in-memory store seeded from stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/** HTTP plumbing: parses form, query and multipart requests, keeps sessions and uploads, writes the envelope. */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String COOKIE = "XZYSESSID";
    final HttpServer http;
    final Path uploads;
    final String base;
    final Api api;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();

    private ApiServer(int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        uploads = Files.createTempDirectory("xzy-uploads");
        uploads.toFile().deleteOnExit();
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        api = new Api(GSON.fromJson(json.replace("http://HOST", base), JsonObject.class), base);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), seeded from stubs/server/data.json or the system property api.data. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port, System.getProperty("api.data", "stubs/server/data.json"));
        s.http.start();
        System.out.println("[api] 接口服务已启动: " + s.base);
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The seed records that the store doesn't copy (e.g. "version", the Android version record), for tests to change. */
    public JsonObject seed() {
        return api.d;
    }

    /** The code last sent to mobile for purpose (register, forget, bind, relieve), as the SMS would carry it. */
    public synchronized String code(String purpose, String mobile) {
        return api.codes.get(purpose + "|" + mobile);
    }

    /** Puts a notice (type "3") or helper message ("4") in the user's inbox, as the backend's staff would. */
    public synchronized void message(String userId, String type, String title, String content) {
        api.message(userId, type, Api.o("title", title, "content", content));
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                File f = uploads.resolve(path.substring(8).replace("/", "")).toFile();
                send(ex, f.isFile() ? 200 : 404, guessType(f.getName()), f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path.substring(5)));
            } else if (path.startsWith("/appapi/View/")) {
                Req r = read(ex);
                send(ex, 200, "text/html; charset=utf-8", api.html(path.substring(13), r).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/appapi/")) {
                Req r = read(ex);
                JsonObject env = api.call(path.substring(8).replaceAll("/+$", ""), r);
                if (r.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.newSession + (r.newSession.isEmpty() ? "; Max-Age=0" : "") + "; Path=/");
                }
                String out = GSON.toJson(env);
                System.out.println("[api] " + path + " " + r.p + " -> " + env.get("status").getAsString());
                send(ex, "0404".equals(env.get("status").getAsString()) ? 404 : 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String guessType(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** A solid square, coloured by its name, for the seed data's pictures. */
    private byte[] placeholder(String name) throws IOException {
        byte[] b = images.get(name);
        if (b == null) {
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 160; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            images.put(name, b = o.toByteArray());
        }
        return b;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = readAll(in);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";\\s*")) {
                if (c.startsWith(COOKIE + "=")) {
                    r.sid = c.substring(COOKIE.length() + 1);
                    r.uid = sessions.get(r.sid);
                }
            }
        }
        r.server = this;
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary, Req r) throws IOException {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                if (content.length > 0) {
                    String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg";
                    String stored = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.a-zA-Z0-9]", "");
                    Files.write(uploads.resolve(stored), content);
                    r.files.add(base + "/upload/" + stored);
                }
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One request: its parameters, uploaded file URLs and session. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String> files = new ArrayList<>();
        ApiServer server;
        String sid;
        String uid;
        String newSession;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(s("p")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The session user's id; answers "login needed" when there is none. */
        String me() {
            return me("0521");
        }

        /** As me(), with the login-needed status the caller checks ("0520" for collect and order). */
        String me(String status) {
            if (uid == null) {
                throw new Api.Fail(status, "请先登录");
            }
            return uid;
        }

        void login(String userId) {
            newSession = UUID.randomUUID().toString().replace("-", "");
            server.sessions.put(newSession, userId);
            uid = userId;
        }

        void logout() {
            server.sessions.remove(sid);
            uid = null;
            newSession = "";
        }
    }
}
