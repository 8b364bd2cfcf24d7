package com.dalmenex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.CodeSource;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (not the real service): a small HTTP server (JDK HttpServer) that
 * answers every path of com.dalmenex.http.ApiService from state held in memory, plus the TCP push
 * on port + 1. The state is loaded from seed.json beside this file at start; the endpoints
 * themselves are in Api.
 *
 * HTTP: form-encoded POST /<method> (multipart for the uploads), header "token" from login;
 * reply {"systate":"0","msg":"...","data":...}, "PERMISSION00002" without a valid token.
 * GET /files/<name> serves uploaded files.
 * TCP push, UTF-8 text lines: the client sends "LOGIN <token>", then "HEART <code>" lines, each
 * answered with "HEART"; a new order is pushed as "ORDER <event type>", which TcpSocketUtils posts
 * as CommEvent(type): 115 for a new sale order (to its agent), 114 for a new purchase order (to
 * everyone logged in). A bad token closes the connection.
 *
 * Run alone from the module folder (after mvn test-compile):
 * java -cp target/test-classes:$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar com.dalmenex.server.BackendServer
 * (port from -Ddalmenex.port, default 8080; seed from -Ddalmenex.seed, the class path or stubs/server/...).
 */
public class BackendServer {

    final JSONObject st;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final File files;
    private final Api api;
    private final Map<Socket, Integer> pushConns = new ConcurrentHashMap<>();
    private HttpServer http;
    private ServerSocket push;
    private ExecutorService pool;
    private int port;

    BackendServer(JSONObject seed) throws IOException {
        st = seed;
        files = Files.createTempDirectory("dalmenex-files").toFile();
        api = new Api(this);
        // placeholder download for the version's appurl
        String apk = st.getJSONObject("version").getString("appurl");
        Files.write(new File(files, apk.substring(apk.lastIndexOf('/') + 1)).toPath(), "apk".getBytes());
    }

    /** Starts on 127.0.0.1:port (HTTP) and port + 1 (push); port 0 picks a free pair. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(loadSeed());
        for (int i = 0; ; i++) {
            int p = port;
            if (p == 0) {
                try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    p = probe.getLocalPort();
                }
            }
            try {
                s.bind(p);
                return s;
            } catch (IOException e) {
                s.stop();
                if (port != 0 || i > 20) throw e;
            }
        }
    }

    public int port() {
        return port;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
        try {
            if (push != null) push.close();
        } catch (IOException ignored) {
        }
        for (Socket c : pushConns.keySet()) close(c);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(Integer.parseInt(System.getProperty("dalmenex.port", "8080")));
        System.out.println("backend on http://127.0.0.1:" + s.port() + "/ , push on " + (s.port() + 1));
        Thread.currentThread().join();
    }

    // ---- Java API for tests ----

    /** The whole state (live objects; keys starting with "_" are never sent to the app). */
    public JSONObject state() {
        return st;
    }

    /** A user by login name (live object), or null. */
    public JSONObject user(String loginname) {
        synchronized (st) {
            return Api.find(st, "users", "loginname", loginname);
        }
    }

    /** A valid token for the user, as login would give it. */
    public String token(String loginname) {
        synchronized (st) {
            return api.newToken(user(loginname));
        }
    }

    /** The last SMS code sent to the phone by getsms, or null. */
    public String smsCode(String phone) {
        synchronized (st) {
            return smsCodes.get(phone);
        }
    }

    /** Adds a new sale order (state 0) for the agent and pushes "ORDER 115" to the agent's connections. */
    public JSONObject addSaleOrder(String loginname, double money, int qudaoType) {
        JSONObject o;
        synchronized (st) {
            o = api.newSaleOrder(user(loginname), money, qudaoType);
        }
        push(o.getIntValue("_uid"), "ORDER 115");
        return o;
    }

    /**
     * Adds a purchase order, free to grab unless an agent's automatic purchase amount (dfauto)
     * covers it, and pushes "ORDER 114" to every connection.
     */
    public JSONObject addCzOrder(double money) {
        JSONObject o;
        synchronized (st) {
            o = api.newCzOrder(money);
        }
        push(null, "ORDER 114");
        return o;
    }

    // ---- seed ----

    static JSONObject loadSeed() throws IOException {
        String name = "com/dalmenex/server/seed.json";
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(name);
        if (System.getProperty("dalmenex.seed") == null && in != null) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        File f = new File(System.getProperty("dalmenex.seed", "stubs/server/" + name));
        CodeSource cs = BackendServer.class.getProtectionDomain().getCodeSource();
        if (!f.exists() && cs != null) {
            // target/test-classes -> the module folder, when started from elsewhere
            f = new File(new File(cs.getLocation().getPath()).getParentFile().getParentFile(), "stubs/server/" + name);
        }
        if (!f.exists()) throw new IOException("seed.json not found; start from the module folder or set -Ddalmenex.seed=<path>");
        return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    // ---- HTTP ----

    private void bind(int p) throws IOException {
        port = p;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        push = new ServerSocket(p + 1, 50, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p), 0);
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                reply(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        pool.execute(this::acceptPush);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
            File f = new File(files, new File(path.substring(6)).getName());
            if (f.isFile()) reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            else reply(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        Api.Handler h = api.handlers.get(path);
        if (h == null || !"POST".equals(ex.getRequestMethod())) {
            reply(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        Api.Req r = new Api.Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        else parseForm(r.f, new String(body, StandardCharsets.UTF_8));
        Object data;
        JSONObject env = new JSONObject(true);
        synchronized (st) {
            try {
                r.token = ex.getRequestHeaders().getFirst("token");
                if (!api.open.contains(path)) {
                    Integer uid = tokens.get(r.token);
                    r.u = uid == null ? null : Api.find(st, "users", "id", uid);
                    if (r.u == null) throw new Api.Fail("PERMISSION00002", "登录已失效,请重新登录");
                }
                data = h.run(r);
                env.put("systate", "0");
                env.put("msg", "操作成功");
            } catch (Api.Fail f) {
                data = null;
                env.put("systate", f.code);
                env.put("msg", f.getMessage());
            }
            if (data instanceof Api.Raw) {
                reply(ex, 200, "text/plain;charset=UTF-8", ((Api.Raw) data).text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            env.put("data", pub(data));
        }
        reply(ex, 200, "application/json;charset=UTF-8",
                JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    /** Copy without the internal keys (those starting with "_"). */
    static Object pub(Object o) {
        if (o instanceof Map) {
            JSONObject r = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!String.valueOf(e.getKey()).startsWith("_")) r.put(String.valueOf(e.getKey()), pub(e.getValue()));
            }
            return r;
        }
        if (o instanceof List) {
            JSONArray a = new JSONArray();
            for (Object x : (List<?>) o) a.add(pub(x));
            return a;
        }
        return o;
    }

    private static void parseForm(Map<String, String> f, String body) throws IOException {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            f.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // Parts are cut from the body read as ISO-8859-1, which keeps every byte as one char.
    private static void parseMultipart(Api.Req r, byte[] body, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.fileField = name;
                r.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                r.f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---- TCP push ----

    private void acceptPush() {
        while (!push.isClosed()) {
            try {
                Socket c = push.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("LOGIN ")) {
                    Integer uid;
                    synchronized (st) {
                        uid = tokens.get(line.substring(6).trim());
                    }
                    if (uid == null) break;
                    pushConns.put(c, uid);
                } else if (line.startsWith("HEART")) {
                    send(c, "HEART");
                }
            }
        } catch (IOException ignored) {
        }
        close(c);
    }

    /** Sends the line to the connections of the user (all logged-in connections for null). */
    void push(Integer uid, String line) {
        for (Map.Entry<Socket, Integer> e : pushConns.entrySet()) {
            if (uid == null || uid.equals(e.getValue())) send(e.getKey(), line);
        }
    }

    private void send(Socket c, String line) {
        try {
            synchronized (c) {
                c.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
                c.getOutputStream().flush();
            }
        } catch (IOException e) {
            close(c);
        }
    }

    private void close(Socket c) {
        pushConns.remove(c);
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
