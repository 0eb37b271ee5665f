// Stands in for the app's real backend, which can't be had: accounts, SMS codes, login tokens,
// sessions, passwords, member info and head-image uploads.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class MemberApi {

    static final String APP_PACKAGE = "cc.ahxb.jshq";
    private static final long CODE_MILLIS = 10 * 60 * 1000L, TICKS_MILLIS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTicks;

    static Object handle(Req r) {
        State s = r.state;
        switch (r.path) {
            case "tool/timestamp": {
                // .NET-style ticks (100 ns since 0001-01-01), unique per request.
                long t = Math.max(System.currentTimeMillis() * 10000L + 621355968000000000L, lastTicks + 1);
                lastTicks = t;
                s.ticks.put(String.valueOf(t), System.currentTimeMillis());
                return Req.ok("", String.valueOf(t));
            }
            case "tool/sendcode": {
                String mobile = mobile(r.str("mobile"));
                int type = r.integer("type");
                if (type == 1 && s.members.containsKey(mobile)) throw new Req.Fail("该手机号已注册");
                if (type != 1 && !s.members.containsKey(mobile)) throw new Req.Fail("该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                s.codes.put(mobile, new Object[]{code, type == 1 ? 1 : 2, System.currentTimeMillis()});
                // No text message reaches the phone here: this stub's SmsGateway only prints the
                // code and keeps the last one for each mobile, unlike the app's real backend,
                // whose sign-up and password-reset codes have to be delivered to the user's phone.
                s.sms.send(mobile, code);
                return Req.reply(1, "验证码已发送");
            }
            case "member/reg": {
                String mobile = mobile(r.str("mobile"));
                if (s.members.containsKey(mobile)) throw new Req.Fail("该手机号已注册");
                checkCode(s, mobile, r.str("code"), 1);
                String pwd = password(r.str("pwd"));
                s.codes.remove(mobile);
                s.addMember(mobile, State.md5(pwd), "用户" + mobile.substring(7));
                return Req.reply(1, "注册成功");
            }
            case "member/login":
                return login(r);
            case "member/resetqr":
                checkCode(s, known(s, r.str("mobile")).mobile, r.str("code"), 2);
                return Req.reply(1, "验证成功");
            case "member/resetpwd": {
                State.Member m = known(s, r.str("mobile"));
                checkCode(s, m.mobile, r.str("code"), 2);
                m.pwdMd5 = State.md5(password(r.str("pwd")));
                s.codes.remove(m.mobile);
                s.sessions.values().removeIf(x -> x == m);
                return Req.reply(1, "密码重置成功，请重新登录");
            }
            case "tool/uploadimage":
                return upload(r);
            case "member/myloanapply":
                return LoanApi.records(r);
            default:
                return r.path.startsWith("member/") ? memberCall(r, r.member()) : null;
        }
    }

    private static Object memberCall(Req r, State.Member m) {
        State s = r.state;
        switch (r.path) {
            case "member/memberinfo":
                return Req.ok("", userInfo(m));
            case "member/updatemember": {
                JsonObject d = r.dyn();
                if (d.has("nickname")) {
                    String n = r.str("nickname");
                    if (n.isEmpty() || n.length() > 20) throw new Req.Fail("昵称须为1-20个字");
                    m.nickName = n;
                }
                if (d.has("sex")) {
                    int sex = r.integer("sex");
                    if (sex < 0 || sex > 2) throw new Req.Fail("性别不正确");
                    m.sex = sex;
                }
                if (d.has("incomeid")) {
                    String name = s.termName(2, r.integer("incomeid"));
                    if (name == null) throw new Req.Fail("收入选项不存在");
                    m.incomeId = r.integer("incomeid");
                    m.incomeName = name;
                }
                return Req.reply(1, "修改成功");
            }
            case "member/uploadhead": {
                String head = r.str("head");
                int i = head.indexOf("/Upload/");
                if (i < 0 || !s.uploads.containsKey(head.substring(i + 8).toLowerCase())) throw new Req.Fail("头像图片不存在，请重新上传");
                m.headImg = head;
                return Req.reply(1, "头像已更新");
            }
            case "member/uppwd": {
                if (!State.md5(r.str("oldpwd")).equals(m.pwdMd5)) throw new Req.Fail("原密码不正确");
                m.pwdMd5 = State.md5(password(r.str("newpwd")));
                return Req.reply(1, "密码修改成功");
            }
            case "member/memberlocation": {
                m.location = r.dyn();
                JsonObject o = Req.reply(1, "");
                o.addProperty("msg", "位置已记录：" + r.str("provicename") + r.str("cityname") + r.str("disname"));
                return o;
            }
            default:
                return null;
        }
    }

    /** Recomputes MD5Tools.generateLocalToken(mobile, password, APP_PACKAGE, ticks) from the stored MD5 of the password. */
    private static Object login(Req r) {
        State s = r.state;
        String mobile = r.str("mobile"), ticks = r.str("ticks"), token = r.str("token");
        State.Member m = s.members.get(mobile);
        if (m == null) throw new Req.Fail("该手机号未注册");
        Long issued = s.ticks.get(ticks);
        if (issued == null || System.currentTimeMillis() - issued > TICKS_MILLIS) throw new Req.Fail("登录请求已过期，请重试");
        String name = State.md5(State.md5(mobile)).substring(2, 32);
        String key = State.md5(name + ticks).substring(0, 30);
        String element = State.md5("android" + m.pwdMd5 + APP_PACKAGE).substring(2, 32);
        if (!(key + element).equals(token)) throw new Req.Fail("手机号或密码错误");
        s.ticks.remove(ticks);
        String session = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(session, m);
        JsonObject data = new JsonObject();
        data.addProperty("Token", session);
        data.addProperty("UID", String.valueOf(m.id));
        data.addProperty("NickName", m.nickName);
        data.addProperty("Mobile", m.mobile);
        JsonObject o = Req.reply(1, "登录成功");
        o.add("data", data);
        return o;
    }

    /** Multipart parts token, client and PicURL (the file); the file is served back from /Upload/. */
    private static Object upload(Req r) {
        if (r.parts == null || r.parts.get("PicURL") == null) throw new Req.Fail("请选择图片");
        r.member();
        Object[] file = r.parts.get("PicURL");
        String fileName = file[0] == null ? "" : (String) file[0];
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        r.state.uploads.put(name, (byte[]) file[1]);
        return Req.ok("上传成功", r.base + "Upload/" + name);
    }

    static JsonObject userInfo(State.Member m) {
        JsonObject u = new JsonObject();
        u.addProperty("UID", String.valueOf(m.id));
        u.addProperty("Mobile", m.mobile);
        u.addProperty("NickName", m.nickName);
        u.addProperty("TrueName", m.trueName);
        u.addProperty("CardNo", m.cardNo);
        u.addProperty("HeadImg", m.headImg);
        u.addProperty("Sex", m.sex);
        u.addProperty("InComeID", m.incomeId);
        u.addProperty("InComeName", m.incomeName);
        return u;
    }

    private static void checkCode(State s, String mobile, String code, int type) {
        Object[] c = s.codes.get(mobile);
        if (c == null || (int) c[1] != type || System.currentTimeMillis() - (long) c[2] > CODE_MILLIS) throw new Req.Fail("请先获取验证码");
        if (!c[0].equals(code)) throw new Req.Fail("验证码错误");
    }

    private static State.Member known(State s, String mobile) {
        State.Member m = s.members.get(mobile(mobile));
        if (m == null) throw new Req.Fail("该手机号未注册");
        return m;
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Req.Fail("请输入正确的手机号");
        return mobile;
    }

    private static String password(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 16) throw new Req.Fail("密码须为6-16位");
        return pwd;
    }
}
