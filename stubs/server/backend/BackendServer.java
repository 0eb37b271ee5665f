// Stands in for the app's real backend, which can't be had: a small working server on the JDK's
// HTTP server, in-memory state seeded from stubs/server/seed.json, serving the app's ApiService paths.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int PORT = 18080;
    private static BackendServer instance;

    private State state = new State();
    /** True when another copy of this class (another Robolectric sandbox) already serves the port: then the steps go over HTTP. */
    private boolean remote;

    /** The running server on 127.0.0.1:18080, started on the first call. */
    public static synchronized BackendServer startOnce() {
        if (instance == null) {
            BackendServer s = new BackendServer();
            s.start();
            instance = s;
        }
        return instance;
    }

    /** Reloads the seed: clears members, sessions, codes, orders and uploads. */
    public synchronized void reset() {
        if (remote) operator("Reset", "");
        else state = new State();
    }

    public synchronized String lastSmsCode(String mobile) {
        if (!remote) return state.sms.lastCode(mobile);
        JsonObject o = new JsonParser().parse(operator("SmsCode", "mobile=" + mobile)).getAsJsonObject();
        return o.has("data") ? o.get("data").getAsString() : null;
    }

    /** Operator: 申请中 0 -> 待放款 1. */
    public synchronized void approve(int loanId) {
        if (remote) operator("Approve", "loanid=" + loanId);
        else LoanApi.approve(state, loanId);
    }

    /** Operator: 待放款 1 -> 待履约 2. */
    public synchronized void payOut(int loanId) {
        if (remote) operator("PayOut", "loanid=" + loanId);
        else LoanApi.payOut(state, loanId);
    }

    /** Operator: confirms the latest paid renewal or end-of-order repayment of that order. */
    public synchronized void confirmPayment(int loanId) {
        if (remote) operator("Confirm", "loanid=" + loanId);
        else LoanApi.confirmPayment(state, loanId);
    }

    /** No args: serve on 18080. "approve|payout|confirm <loanId>": call the running server's operator endpoint. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            startOnce();
            System.out.println("Backend replacement listening on http://127.0.0.1:" + PORT + "/");
            Thread.currentThread().join();
        }
        String step = args[0].toLowerCase().equals("payout") ? "PayOut" : args[0].toLowerCase().equals("confirm") ? "Confirm" : "Approve";
        System.out.println(operator(step, "loanid=" + args[1]));
    }

    /** Calls an operator endpoint of the server on the port; a refused step throws. */
    private static String operator(String step, String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/Operator/" + step + "?" + query).openConnection();
            c.setRequestMethod("POST");
            String reply = new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
            if (!step.equals("SmsCode") && !reply.contains("\"result\":1")) throw new IllegalStateException(reply);
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void start() {
        try {
            final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts it, so a test
            // JVM is not kept alive by it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (java.net.BindException e) {
            operator("Ping", "");
            remote = true;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start the backend replacement on port " + PORT, e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("upload/") && ex.getRequestMethod().equals("GET")) {
                byte[] img;
                synchronized (this) {
                    img = state.uploads.get(path.substring(7));
                }
                send(ex, img == null ? 404 : 200, img == null ? new byte[0] : img, "application/octet-stream");
                return;
            }
            Req req = new Req(path, "http://" + ex.getRequestHeaders().getFirst("Host") + "/", query(ex.getRequestURI().getRawQuery()));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                req.parts = multipart(body, type);
            } else if (body.length > 0) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                req.body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            Object out;
            synchronized (this) {
                out = dispatch(req);
            }
            if (out == null) {
                send(ex, 404, "{\"result\":0,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else if (out instanceof String) {
                send(ex, 200, ((String) out).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            } else {
                send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, ("{\"result\":0,\"message\":\"服务器错误\"}").getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private Object dispatch(Req req) {
        req.state = state;
        try {
            String group = req.path.contains("/") ? req.path.substring(0, req.path.indexOf('/')) : "";
            switch (group) {
                case "member":
                    return MemberApi.handle(req);
                case "cert":
                    return CertApi.handle(req);
                case "loan":
                    return LoanApi.handle(req);
                case "tool":
                    Object o = ToolApi.handle(req);
                    return o != null ? o : MemberApi.handle(req);
                case "page":
                    return req.path.equals("page/auth") ? CertApi.authPage(req) : req.path.equals("page/contract") ? LoanApi.contractPage(req) : null;
                case "operator":
                    if (req.path.endsWith("reset")) state = new State();
                    if (req.path.endsWith("smscode")) return Req.ok("", state.sms.lastCode(req.query.get("mobile")));
                    if (req.path.endsWith("approve")) LoanApi.approve(state, Integer.parseInt(req.query.get("loanid")));
                    if (req.path.endsWith("payout")) LoanApi.payOut(state, Integer.parseInt(req.query.get("loanid")));
                    if (req.path.endsWith("confirm")) LoanApi.confirmPayment(state, Integer.parseInt(req.query.get("loanid")));
                    return Req.reply(1, "ok");
                default:
                    return null;
            }
        } catch (Req.Fail f) {
            return Req.reply(f.result, f.getMessage());
        } catch (IllegalStateException | IllegalArgumentException e) {
            return Req.reply(0, e.getMessage() == null ? "参数错误" : e.getMessage());
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** Splits a multipart/form-data body into name -> {filename or null, bytes}. */
    private static Map<String, Object[]> multipart(byte[] body, String type) {
        Map<String, Object[]> parts = new HashMap<>();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1); // 1 char per byte
        for (String chunk : text.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = chunk.substring(0, sep);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String file = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            String content = chunk.substring(sep + 4, Math.max(sep + 4, chunk.length() - 2)); // drop the CRLF before the boundary
            parts.put(name, new Object[]{file, content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
