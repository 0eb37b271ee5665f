// Stands in for the app's real backend, which can't be had: one request to the replacement server,
// with readers that accept the app's mixed value forms (numbers sent as strings, dynamic as text).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

class Req {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String path;
    final String base;
    final Map<String, String> query;
    JsonObject body = new JsonObject();
    Map<String, Object[]> parts;
    State state;

    Req(String path, String base, Map<String, String> query) {
        this.path = path;
        this.base = base;
        this.query = query;
    }

    /** A refusal: becomes {"result":result,"message":message}. */
    static class Fail extends RuntimeException {
        final int result;

        Fail(String message) {
            this(0, message);
        }

        Fail(int result, String message) {
            super(message);
            this.result = result;
        }
    }

    static JsonObject reply(int result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    /** Success with `data` as a JSON string: object/array text for beans, the plain value otherwise. */
    static JsonObject ok(String message, Object data) {
        JsonObject o = reply(1, message);
        if (data != null) o.addProperty("data", data instanceof String ? (String) data : GSON.toJson(data));
        return o;
    }

    /** Success with a real array under `key`. */
    static JsonObject list(String key, JsonArray items) {
        JsonObject o = reply(1, "");
        o.add(key, items);
        return o;
    }

    /** Success with `dynamic` {rows: one page of items, total}, paged by the request's rows/page. */
    JsonObject rows(List<? extends JsonElement> all) {
        int size = Math.max(1, integer("rows")), page = Math.max(1, integer("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        d.addProperty("total", all.size());
        JsonObject o = reply(1, "");
        o.add("dynamic", d);
        return o;
    }

    /** The `dynamic` object; a JSON string holding an object is parsed. */
    JsonObject dyn() {
        JsonElement d = body.get("dynamic");
        if (d != null && d.isJsonPrimitive()) d = new JsonParser().parse(d.getAsString());
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    String str(String key) {
        JsonElement e = dyn().get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A number sent as a number or as text; absent or empty reads 0. */
    double num(String key) {
        try {
            return str(key).isEmpty() ? 0 : Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + key);
        }
    }

    int integer(String key) {
        return (int) num(key);
    }

    /** The member of the envelope's session token; an unknown token is refused. */
    State.Member member() {
        JsonElement t = body.get("token");
        String token = t == null || t.isJsonNull() ? query.get("token") : t.getAsString();
        if (token == null && parts != null && parts.get("token") != null) token = new String((byte[]) parts.get("token")[1], java.nio.charset.StandardCharsets.UTF_8);
        State.Member m = token == null ? null : state.sessions.get(token.trim());
        if (m == null) throw new Fail("登录已失效，请重新登录");
        return m;
    }
}
