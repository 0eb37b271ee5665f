// Stands in for the app's real backend, which can't be had: the catalogue endpoints (ads, pages,
// versions, areas, option lists, tips, banks, payment types, service info, FAQ), messages and feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ToolApi {

    static Object handle(Req r) {
        JsonObject seed = r.state.seed;
        switch (r.path) {
            case "tool/advertising": {
                JsonArray ads = seed.getAsJsonObject("ads").getAsJsonArray(r.str("adid"));
                return Req.list("list", ads == null ? new JsonArray() : ads);
            }
            case "tool/singlepage": {
                JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(r.str("pageid"));
                if (page == null) throw new Req.Fail("页面不存在");
                return Req.ok(page.get("title").getAsString(), page);
            }
            case "tool/maxversion":
                return Req.ok("", seed.getAsJsonObject("version"));
            case "tool/area": {
                JsonObject d = new JsonObject();
                d.add("rows", seed.getAsJsonArray("provinces"));
                JsonObject o = Req.reply(1, "");
                o.add("dynamic", d);
                return o;
            }
            case "tool/terminfo":
                return Req.list("list", r.state.terms(r.integer("propertyid")));
            case "tool/tsmessageinfo":
                return Req.ok("", seed.getAsJsonObject("tips"));
            case "tool/bankinfo":
                return Req.list("list", seed.getAsJsonArray("banks"));
            case "tool/paytypeinfo":
                return Req.ok("", seed.getAsJsonArray("payTypes"));
            case "tool/basicinfo":
                return Req.ok("", seed.getAsJsonObject("service"));
            case "tool/faq":
                return Req.list("list", seed.getAsJsonArray("faq"));
            case "tool/mysysmessage": {
                // The member's own notices (newest first), then the seed's notices to everyone.
                List<JsonElement> all = new ArrayList<>(r.member().messages);
                for (JsonElement e : seed.getAsJsonArray("messages")) all.add(e);
                return r.rows(all);
            }
            case "tool/addleavemsg": {
                // {content, contact?}; a logged-in member's mobile is kept with it.
                if (r.str("content").isEmpty()) throw new Req.Fail("请输入反馈内容");
                JsonObject msg = r.dyn();
                String token = r.body.has("token") ? r.body.get("token").getAsString() : "";
                State.Member m = r.state.sessions.get(token);
                msg.addProperty("member", m == null ? "" : m.mobile);
                msg.addProperty("CreateDate", State.now());
                r.state.leaveMsgs.add(msg);
                return Req.reply(1, "感谢您的反馈");
            }
            default:
                return null;
        }
    }
}
