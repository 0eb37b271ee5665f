// Stands in for the app's real backend, which can't be had: the certifications. Each accepted
// submission is stored and moves the member's status for that item (-1 未认证 -> 1 已认证).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

class CertApi {

    /** CertState keys (key + "Status"); TrueName has no list item. */
    static final String[] KEYS = {"TrueName", "Card", "Social", "TaoBao", "Bank", "AliPay", "SesameLetter", "Mobile", "MemberInfo", "LearnNet", "Credit"};

    static String key(String code) {
        for (String k : KEYS) if (k.equalsIgnoreCase(code)) return k;
        return null;
    }

    static Object handle(Req r) {
        State s = r.state;
        State.Member m = r.member();
        switch (r.path) {
            case "cert/certsetinfo": {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.seed.getAsJsonArray("certItems")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String k = key(item.get("Code").getAsString());
                    item.addProperty("IsTiJiao", k == null ? -1 : m.cert(k));
                    list.add(item);
                }
                if (m.faceKey == null) m.faceKey = UUID.randomUUID().toString().replace("-", "");
                JsonObject o = Req.ok("", m.faceKey);
                o.add("list", list);
                return o;
            }
            case "cert/certstatus": {
                JsonObject st = new JsonObject();
                for (String k : KEYS) st.addProperty(k + "Status", m.cert(k));
                return Req.ok("", st);
            }
            case "cert/truenamecert": {
                String name = r.str("truename"), no = idNo(r.str("cardno"));
                if (name.isEmpty()) throw new Req.Fail("请输入真实姓名");
                m.trueName = name;
                m.cardNo = no;
                m.certs.put("TrueName", 1);
                return Req.reply(1, "实名认证成功");
            }
            case "cert/facecert": {
                String name = r.str("id_name"), no = r.str("id_no");
                if (!"T".equals(r.str("result_auth")) || name.isEmpty()) throw new Req.Fail("身份认证失败，请重试");
                idNo(no);
                if (m.cert("TrueName") == 1 && !(name.equals(m.trueName) && no.equalsIgnoreCase(m.cardNo))) throw new Req.Fail("身份信息与实名信息不一致");
                m.trueName = name;
                m.cardNo = no;
                m.certs.put("TrueName", 1);
                m.certs.put("Card", 1);
                return Req.reply(1, "身份认证成功");
            }
            case "cert/bankcert": {
                JsonObject d = r.dyn();
                String bankName = null;
                for (JsonElement b : s.seed.getAsJsonArray("banks")) {
                    if (b.getAsJsonObject().get("ID").getAsString().equals(r.str("bankid"))) bankName = b.getAsJsonObject().get("Name").getAsString();
                }
                if (bankName == null) throw new Req.Fail("请选择开户银行");
                if (r.str("name").isEmpty()) throw new Req.Fail("请输入持卡人姓名");
                if (!m.trueName.isEmpty() && !m.trueName.equals(r.str("name"))) throw new Req.Fail("持卡人须与实名认证姓名一致");
                if (!r.str("cardno").matches("\\d{12,19}")) throw new Req.Fail("请输入正确的银行卡号");
                MemberApi.mobile(r.str("mobile"));
                d.addProperty("BankName", bankName);
                m.bank = d;
                m.certs.put("Bank", 1);
                return Req.ok("银行卡绑定成功", "1");
            }
            case "cert/mybankinfo": {
                if (m.bank == null) throw new Req.Fail("未绑定银行卡");
                JsonObject b = new JsonObject();
                b.addProperty("BankName", m.bank.get("BankName").getAsString());
                b.addProperty("BankNo", m.bank.get("cardno").getAsString());
                b.addProperty("Name", m.bank.get("name").getAsString());
                b.addProperty("Mobile", m.bank.get("mobile").getAsString());
                return Req.ok("", b);
            }
            case "cert/memberinfocert": {
                if (s.termName(5, r.integer("educationid")) == null) throw new Req.Fail("请选择学历");
                if (s.termName(1, r.integer("occupationid")) == null) throw new Req.Fail("请选择职业");
                if (r.integer("incomeid") != 0 && s.termName(2, r.integer("incomeid")) == null) throw new Req.Fail("收入选项不存在");
                if (r.integer("jtprovinceid") <= 0 || r.str("jtaddress").isEmpty()) throw new Req.Fail("请填写居住地址");
                if (r.integer("gzprovinceid") <= 0 || r.str("gzaddress").isEmpty() || r.str("companyname").isEmpty() || r.str("companymobile").isEmpty()) throw new Req.Fail("请填写单位信息");
                m.info = r.dyn();
                m.certs.put("MemberInfo", 1);
                return Req.reply(1, "个人信息提交成功");
            }
            case "cert/savesocialinfo": {
                JsonObject c = contact(r.dyn(), m);
                int id = r.integer("socialid");
                JsonArray kept = new JsonArray();
                for (JsonElement e : m.social) if (e.getAsJsonObject().get("socialid").getAsInt() != id || id == 0) kept.add(e);
                c.addProperty("socialid", id != 0 ? id : s.msgSeq++);
                kept.add(c);
                m.social = kept;
                return Req.reply(1, "联系人已保存");
            }
            case "cert/savesocialcert": {
                JsonElement d = r.body.get("dynamic");
                if (d == null || !d.isJsonArray() || d.getAsJsonArray().size() == 0) throw new Req.Fail("请添加联系人");
                JsonArray list = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonElement e : d.getAsJsonArray()) {
                    JsonObject c = contact(e.getAsJsonObject(), m);
                    if (!seen.add(c.get("mobile").getAsString())) throw new Req.Fail("联系人手机号不能重复");
                    list.add(c);
                }
                m.social = list;
                m.qq = r.body.has("qq") ? r.body.get("qq").getAsString() : null;
                m.wechat = r.body.has("wechat") ? r.body.get("wechat").getAsString() : null;
                m.certs.put("Social", 1);
                return Req.reply(1, "联系人认证成功");
            }
            case "cert/addtbinfo":
            case "cert/alipaycert": {
                if (r.str("taskid").isEmpty()) throw new Req.Fail("授权失败，请重试");
                m.certs.put(r.path.endsWith("addtbinfo") ? "TaoBao" : "AliPay", 1);
                return Req.reply(1, "授权成功");
            }
            case "cert/sesamelettercert":
            case "cert/tdmobilecert": {
                String ticket = UUID.randomUUID().toString().replace("-", "");
                s.authTickets.put(ticket, new Object[]{m, r.path.endsWith("tdmobilecert") ? "Mobile" : "SesameLetter"});
                return Req.ok("", r.base + "Page/Auth?ticket=" + ticket);
            }
            default:
                return null;
        }
    }

    /** The authorisation page behind the sesame-credit and mobile URLs: opening it completes that item. */
    static Object authPage(Req r) {
        Object[] t = r.state.authTickets.remove(r.query.get("ticket"));
        if (t == null) return "<html><body><h3>授权链接已失效</h3></body></html>";
        ((State.Member) t[0]).certs.put((String) t[1], 1);
        return "<html><body><h3>" + ("Mobile".equals(t[1]) ? "手机运营商" : "芝麻信用") + "授权成功</h3><p>请返回应用。</p></body></html>";
    }

    private static JsonObject contact(JsonObject d, State.Member m) {
        String name = d.has("name") ? d.get("name").getAsString().trim() : "", mobile = d.has("mobile") ? d.get("mobile").getAsString().trim() : "";
        if (name.isEmpty()) throw new Req.Fail("请填写联系人姓名");
        if (!mobile.matches("1\\d{10}")) throw new Req.Fail("联系人手机号不正确");
        if (mobile.equals(m.mobile)) throw new Req.Fail("联系人不能是本人");
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("proid", d.has("proid") ? d.get("proid").getAsInt() : 0);
        c.addProperty("paramid", d.has("paramid") ? d.get("paramid").getAsInt() : 0);
        c.addProperty("socialid", d.has("socialid") ? d.get("socialid").getAsInt() : 0);
        return c;
    }

    private static String idNo(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) throw new Req.Fail("身份证号码不正确");
        return no;
    }
}
