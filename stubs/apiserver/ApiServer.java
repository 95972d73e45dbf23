package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server, which is not reachable here: a small working replacement on
 * 127.0.0.1 and a free port. Each call is POST /api/<call name> with a JSON body, answered with the
 * envelope {"state":1,"msg":"…","gift":"…","data":[…]} computed from the request against the data
 * it holds (seeded from stubs/apiserver/data/*.json and changed by the calls). GET /Files/… serves
 * the placeholder image for every picture the data names.
 */
public class ApiServer {
    /** One call: computes the envelope from the request. */
    public interface Call {
        JSONObject answer(JSONObject req);
    }

    private static final File DIR = new File("stubs/apiserver");
    private final HttpServer http;
    private final Map<String, Call> calls = new HashMap<>();
    /** The server's data: one key per seed file (its name without .json). */
    public final JSONObject data = new JSONObject();

    private ApiServer() throws IOException {
        File[] seeds = new File(DIR, "data").listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds != null) {
            for (File seed : seeds) {
                data.put(seed.getName().replace(".json", ""), JSON.parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::api);
        http.createContext("/Files/", this::file);
    }

    /** Starts a server with every area's calls. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        ShellCalls.register(server);
        UserCalls.register(server);
        NewsCalls.register(server);
        SquareCalls.register(server);
        GovernmentCalls.register(server);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String name, Call call) {
        calls.put(name, call);
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(readAll(in), StandardCharsets.UTF_8).trim();
            JSONObject req = body.isEmpty() || body.equals("null") ? new JSONObject() : JSON.parseObject(body);
            Call call = calls.get(name);
            synchronized (this) {
                reply = call == null ? fail("unknown call " + name) : call.answer(req);
            }
        } catch (RuntimeException e) {
            reply = fail("bad request: " + e.getMessage());
        }
        send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private void file(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().close();
        send(exchange, 200, Files.readAllBytes(new File(DIR, "placeholder.png").toPath()), "image/png");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- the envelope ----

    public static JSONObject ok(String msg, List<?> items) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", 1);
        reply.put("msg", msg);
        reply.put("data", items == null ? new JSONArray() : items);
        return reply;
    }

    public static JSONObject ok(List<?> items) {
        return ok("成功", items);
    }

    /** A list reply that is empty is "nothing found": state 0. */
    public static JSONObject list(List<?> items) {
        return items == null || items.isEmpty() ? fail("暂无数据") : ok(items);
    }

    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", 0);
        reply.put("msg", msg);
        reply.put("data", new JSONArray());
        return reply;
    }

    /** The page of the items that the request's pageindex (from 1) and pagesize (10 by default) name. */
    public static JSONArray page(List<?> items, JSONObject req) {
        int size = req.getIntValue("pagesize") > 0 ? req.getIntValue("pagesize") : 10;
        int index = Math.max(1, req.getIntValue("pageindex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) page.add(items.get(i));
        return page;
    }

    /** The first row that passes the test, or null. */
    public static JSONObject first(List<Object> rows, Predicate<JSONObject> test) {
        for (Object row : rows) if (test.test((JSONObject) row)) return (JSONObject) row;
        return null;
    }

    /** The rows that pass the test. */
    public static JSONArray where(List<Object> rows, Predicate<JSONObject> test) {
        JSONArray found = new JSONArray();
        for (Object row : rows) if (test.test((JSONObject) row)) found.add(row);
        return found;
    }

    /** The first row whose key holds that text, or null. */
    public static JSONObject find(List<Object> rows, String key, String value) {
        return value == null ? null : first(rows, row -> value.equals(row.getString(key)));
    }

    /** The seed list of an area, e.g. list("news", "items"). */
    public JSONArray table(String area, String name) {
        JSONObject seed = data.getJSONObject(area);
        if (seed == null) throw new IllegalStateException("no seed " + area);
        JSONArray table = seed.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            seed.put(name, table);
        }
        return table;
    }
}
