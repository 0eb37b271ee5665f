// Stands in for the app's real backend, which can't be had: its in-memory state, loaded from
// stubs/server/seed.json (or the file named by -Dbackend.seed).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class State {

    static class Member {
        int id;
        String mobile, pwdMd5, nickName, headImg = "", trueName = "", cardNo = "", incomeName = "", faceKey;
        int sex, incomeId;
        /** CertState key prefix (Card, Bank, ...) -> -1 未认证, 0 审核中, 1 已认证. */
        final Map<String, Integer> certs = new HashMap<>();
        JsonObject bank, info, location;
        JsonArray social = new JsonArray();
        String qq, wechat;
        final List<JsonObject> messages = new ArrayList<>();

        int cert(String key) {
            Integer s = certs.get(key);
            return s == null ? -1 : s;
        }
    }

    /** Named as the LoanRecord keys it is sent with; transient fields stay on the server. */
    static class Order {
        int ID, ProductID, LoanStatus, ApplyDay;
        double AdoptMoney, Interest, DJMoney, ServiceCost;
        String ApplyTime, BackTime = "", TradeNo, ProductInfo;
        transient int memberId, renewals;
        transient double rate, renewFee, overdueRate;
        final transient JsonArray progress = new JsonArray();
    }

    /** A renewal (type 0) or end-of-order repayment (type 1) waiting for payment and confirmation. */
    static class Pay {
        int id, loanId, type, days;
        double amount, interest;
        boolean paid, confirmed;
        String payType, remark;
    }

    final JsonObject seed = loadSeed();
    final SmsGateway sms = new SmsGateway();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Member> sessions = new HashMap<>();
    final Map<String, Object[]> codes = new HashMap<>();   // mobile -> {code, type, issued millis}
    final Map<String, Long> ticks = new HashMap<>();       // issued ticks -> issued millis
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Object[]> authTickets = new HashMap<>(); // ticket -> {member, cert key}
    final List<Order> orders = new ArrayList<>();
    final List<Pay> pays = new ArrayList<>();
    final List<JsonObject> leaveMsgs = new ArrayList<>();
    int memberSeq = 10000, orderSeq = 1, paySeq = 1, msgSeq = 1000;

    State() {
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            addMember(m.get("mobile").getAsString(), md5(m.get("password").getAsString()), m.get("nickName").getAsString());
        }
        // The seed's pictures (banners, phones), served under Upload/ like uploaded ones.
        File[] images = new File("stubs/server/upload").listFiles();
        for (File f : images == null ? new File[0] : images) {
            try {
                uploads.put(f.getName().toLowerCase(), Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    Member addMember(String mobile, String pwdMd5, String nickName) {
        Member m = new Member();
        m.id = memberSeq++;
        m.mobile = mobile;
        m.pwdMd5 = pwdMd5;
        m.nickName = nickName;
        members.put(mobile, m);
        return m;
    }

    private static JsonObject loadSeed() {
        try {
            String name = System.getProperty("backend.seed", "stubs/server/seed.json");
            File f = new File(name);
            byte[] bytes;
            if (f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            } else {
                InputStream in = State.class.getResourceAsStream("/seed.json");
                if (in == null) throw new IllegalStateException("seed file not found: " + f.getAbsolutePath());
                bytes = BackendServer.readAll(in);
            }
            return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject product(int id) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("ID").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Req.Fail("产品不存在");
    }

    /** Tool/TermInfo items of one propertyid: ID = propertyid * 100 + position. */
    JsonArray terms(int propertyId) {
        JsonArray out = new JsonArray();
        JsonArray names = seed.getAsJsonObject("terms").getAsJsonArray(String.valueOf(propertyId));
        for (int i = 0; names != null && i < names.size(); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("ID", propertyId * 100 + i + 1);
            t.addProperty("Name", names.get(i).getAsString());
            t.addProperty("PropertyID", propertyId);
            out.add(t);
        }
        return out;
    }

    /** The name of a term id, or null when it is not one of that propertyid's items. */
    String termName(int propertyId, int id) {
        for (JsonElement e : terms(propertyId)) {
            if (e.getAsJsonObject().get("ID").getAsInt() == id) return e.getAsJsonObject().get("Name").getAsString();
        }
        return null;
    }

    void message(Member m, String title, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("ID", msgSeq++);
        msg.addProperty("Title", title);
        msg.addProperty("Content", content);
        msg.addProperty("CreateDate", now());
        m.messages.add(0, msg);
    }

    Member memberById(int id) {
        for (Member m : members.values()) if (m.id == id) return m;
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, 32 characters. */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
