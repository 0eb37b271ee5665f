// Stands in for the app's real backend, which can't be had: product quotes, orders and their states
// (0 申请中, 1 待放款, 2 待履约, 3 已履约, 4 已取消), renewals, repayments and the operator steps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LoanApi {

    private static final String[] STATUS = {"订单提交成功", "待放款", "待履约", "已履约", "已取消"};

    static Object handle(Req r) {
        State s = r.state;
        switch (r.path) {
            case "loan/terminfo":
                return Req.list("list", s.seed.getAsJsonArray("loanTerms"));
            case "loan/loanproductinfo": {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.seed.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("Model").getAsString().equalsIgnoreCase(r.str("model"))) continue;
                    JsonObject q = p.deepCopy();
                    double[] f = fees(p, p.get("Day").getAsInt());
                    q.addProperty("YFKMoney", f[0]);
                    q.addProperty("DJMoney", f[2]);
                    list.add(q);
                }
                return Req.list("list", list);
            }
            case "loan/orderinfo": {
                JsonObject p = s.product(r.integer("id"));
                int days = r.integer("day") > 0 ? r.integer("day") : p.get("Day").getAsInt();
                double[] f = fees(p, days);
                JsonObject o = new JsonObject();
                o.addProperty("Money", p.get("Money").getAsDouble());
                o.addProperty("ZJMoney", f[0]);
                o.addProperty("CHFMoney", f[1]);
                o.addProperty("DZMoney", f[2]);
                o.addProperty("Days", days);
                return Req.ok("", o);
            }
            default:
                return memberCall(r, r.member());
        }
    }

    private static Object memberCall(Req r, State.Member m) {
        State s = r.state;
        switch (r.path) {
            case "loan/applyloan":
                return apply(r, m);
            case "loan/cancelloanapply": {
                State.Order o = order(r, m);
                if (o.LoanStatus != 0) throw new Req.Fail("当前订单状态不能取消");
                move(s, o, 4, "订单已取消", "您已取消该订单");
                return Req.reply(1, "订单已取消");
            }
            case "loan/applyloanstatus": {
                for (State.Order o : mine(s, m)) {
                    if (o.LoanStatus <= 2) {
                        JsonObject st = new JsonObject();
                        st.addProperty("Status", o.LoanStatus);
                        return Req.ok(STATUS[o.LoanStatus], st);
                    }
                }
                throw new Req.Fail("暂无进行中的订单");
            }
            case "loan/applyloanstatuslist":
                return Req.ok("", order(r, m).progress);
            case "loan/loancontract":
            case "loan/loancontract1":
            case "loan/loancontract2": {
                State.Order o = order(r, m);
                JsonObject c = new JsonObject();
                c.addProperty("content", contractUrl(r.base, o, r.path.endsWith("2") ? 2 : 1));
                return Req.ok("", c);
            }
            case "loan/myapplyloan": {
                State.Order o = order(r, m);
                JsonObject a = new JsonObject();
                a.addProperty("ID", o.ID);
                a.addProperty("Time", o.renewals);
                a.addProperty("Days", o.ApplyDay);
                a.addProperty("Money", o.AdoptMoney);
                return Req.ok("", a);
            }
            case "loan/loanmoneyinfo":
                return Req.ok("", moneyInfo(order(r, m), Math.max(0, r.integer("days"))));
            case "loan/applyrenew": {
                State.Order o = order(r, m);
                int days = r.integer("days");
                if (o.LoanStatus != 2) throw new Req.Fail("当前订单不能续租");
                boolean known = false;
                for (JsonElement t : s.seed.getAsJsonArray("loanTerms")) known |= t.getAsJsonObject().get("Num").getAsInt() == days;
                if (!known) throw new Req.Fail("续租期限不正确");
                JsonObject info = moneyInfo(o, days);
                if (Math.abs(r.num("paymoney") - info.get("ServiceCost").getAsDouble()) > 0.01) throw new Req.Fail("金额已变化，请刷新后重试");
                State.Pay p = pay(s, o, 0, info.get("ServiceCost").getAsDouble());
                p.days = days;
                p.interest = info.get("Interest").getAsDouble();
                return Req.ok("续租申请已提交，请完成支付", String.valueOf(p.id));
            }
            case "loan/repaymentloan": {
                State.Order o = order(r, m, "recordid");
                if (o.LoanStatus != 2) throw new Req.Fail("当前订单不能结束");
                double back = moneyInfo(o, 0).get("BackMoney").getAsDouble();
                if (Math.abs(r.num("backm") - back) > 0.01) throw new Req.Fail("金额已变化，请刷新后重试");
                return Req.ok("结束订单申请已提交，请完成支付", String.valueOf(pay(s, o, 1, back).id));
            }
            case "loan/renewpay": {
                State.Pay p = null;
                for (State.Pay x : s.pays) if (String.valueOf(x.id).equals(r.str("renewid"))) p = x;
                State.Order o = p == null ? null : byId(s, p.loanId);
                if (o == null || o.memberId != m.id || (p.type == 0) != (r.integer("type") == 0)) throw new Req.Fail("支付单不存在");
                if (p.paid) throw new Req.Fail("该支付单已提交");
                boolean known = false;
                for (JsonElement t : s.seed.getAsJsonArray("payTypes")) known |= t.getAsJsonObject().get("ID").getAsString().equals(r.str("paytype"));
                if (!known) throw new Req.Fail("请选择支付方式");
                if (r.num("paymoney") < p.amount - 0.01) throw new Req.Fail("支付金额不足，应付" + p.amount + "元");
                p.paid = true;
                p.payType = r.str("paytype");
                p.remark = r.str("remark");
                return Req.ok("支付信息已提交，请等待确认", String.valueOf(p.id));
            }
            default:
                return null;
        }
    }

    private static Object apply(Req r, State.Member m) {
        State s = r.state;
        JsonObject p = s.product(r.integer("pid"));
        if (m.bank == null) throw new Req.Fail(2, "请先绑定银行卡");
        for (JsonElement e : s.seed.getAsJsonArray("certItems")) {
            JsonObject c = e.getAsJsonObject();
            String k = CertApi.key(c.get("Code").getAsString());
            if (c.get("IsCert").getAsInt() == 1 && c.get("IsShow").getAsInt() == 0 && (k == null || m.cert(k) != 1)) {
                throw new Req.Fail("请先完成" + c.get("Name").getAsString());
            }
        }
        State.Order o = new State.Order();
        o.ID = s.orderSeq++;
        o.memberId = m.id;
        o.ProductID = p.get("ID").getAsInt();
        // The app confirms an order for the picked product's own days, so the order runs for them.
        o.ApplyDay = p.get("Day").getAsInt();
        double[] f = fees(p, o.ApplyDay);
        o.AdoptMoney = p.get("Money").getAsDouble();
        o.Interest = f[0];
        o.ServiceCost = f[1];
        o.DJMoney = f[2];
        o.rate = p.get("Rate").getAsDouble();
        o.renewFee = p.get("RenewFee").getAsDouble();
        o.overdueRate = s.seed.get("overdueRate").getAsDouble();
        o.ApplyTime = State.now();
        o.TradeNo = "ZLM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.ID;
        StringBuilder info = new StringBuilder(p.get("Name").getAsString() + " " + p.get("Model").getAsString());
        int[][] opts = {{8, r.integer("param8")}, {10, r.integer("param10")}, {11, r.integer("param11")}};
        for (int[] opt : opts) {
            String n = s.termName(opt[0], opt[1]);
            if (n != null) info.append(" ").append(n);
        }
        o.ProductInfo = info.append(r.integer("isbx") == 1 ? " 在保" : " 过保").toString();
        s.orders.add(o);
        move(s, o, 0, "订单提交成功", "您的订单已提交，请等待审核");
        return Req.reply(1, "订单提交成功");
    }

    static void approve(State s, int loanId) {
        State.Order o = operatorOrder(s, loanId, 0);
        move(s, o, 1, "审核通过", "您的订单已通过审核，等待放款#查看回收协议#" + contractUrl("http://127.0.0.1:" + BackendServer.PORT + "/", o, 2));
    }

    static void payOut(State s, int loanId) {
        State.Order o = operatorOrder(s, loanId, 1);
        o.BackTime = shift(State.now().substring(0, 10) + " 23:59:59", o.ApplyDay);
        String no = s.memberById(o.memberId).bank.get("cardno").getAsString();
        move(s, o, 2, "已放款", "款项已打到您尾号" + no.substring(no.length() - 4) + "的银行卡，请于" + o.BackTime.substring(0, 10) + "前履约#查看租赁回购协议#"
                + contractUrl("http://127.0.0.1:" + BackendServer.PORT + "/", o, 1));
    }

    static void confirmPayment(State s, int loanId) {
        State.Order o = operatorOrder(s, loanId, 2);
        State.Pay p = null;
        for (State.Pay x : s.pays) if (x.loanId == loanId && x.paid && !x.confirmed) p = x;
        if (p == null) throw new IllegalStateException("订单" + loanId + "没有待确认的支付");
        p.confirmed = true;
        if (p.type == 0) {
            o.BackTime = shift(o.BackTime, p.days);
            o.ApplyDay += p.days;
            o.Interest = State.money(o.Interest + p.interest);
            o.renewals++;
            move(s, o, 2, "续租成功", "已续租" + p.days + "天，新的履约日为" + o.BackTime.substring(0, 10));
        } else {
            move(s, o, 3, "已履约", "您已完成回购，订单结束");
        }
    }

    /** Contract page (1 租赁回购协议, 2 回收协议): the agreement text with the order's figures. */
    static Object contractPage(Req r) {
        State.Order o = null;
        for (State.Order x : r.state.orders) if (x.TradeNo.equalsIgnoreCase(String.valueOf(r.query.get("trade")))) o = x;
        JsonObject page = r.state.seed.getAsJsonObject("pages").getAsJsonObject("2".equals(r.query.get("no")) ? "38" : "39");
        if (o == null) return "<html><body><h3>合同不存在</h3></body></html>";
        State.Member m = r.state.memberById(o.memberId);
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + page.get("title").getAsString() + "</h3><p>合同编号：" + o.TradeNo
                + "</p><p>甲方：" + m.trueName + "（" + m.mobile + "）</p><p>产品：" + o.ProductInfo + "</p><p>回收价：" + o.AdoptMoney + "元，租金："
                + o.Interest + "元，服务费：" + o.ServiceCost + "元，到账金额：" + o.DJMoney + "元</p><p>履约期：" + o.ApplyDay + "天"
                + (o.BackTime.isEmpty() ? "" : "，履约日：" + o.BackTime.substring(0, 10)) + "</p>" + page.get("content").getAsString() + "</body></html>";
    }

    /** Member/MyLoanApply: {rows, page, status (-1 all), type}; dynamic.rows holds LoanRecord objects. */
    static Object records(Req r) {
        State s = r.state;
        State.Member m = r.member();
        int status = r.str("status").isEmpty() ? -1 : r.integer("status");
        List<JsonObject> list = new ArrayList<>();
        for (State.Order o : mine(s, m)) {
            if (status >= 0 && o.LoanStatus != status) continue;
            JsonObject j = Req.GSON.toJsonTree(o).getAsJsonObject();
            j.addProperty("Status", o.LoanStatus == 0 ? 0 : 1);
            j.addProperty("YQMoney", overdue(o));
            list.add(j);
        }
        return r.rows(list);
    }

    /** {rent, service fee, money received} for a product over `days`. */
    private static double[] fees(JsonObject p, int days) {
        double money = p.get("Money").getAsDouble(), rent = State.money(money * p.get("Rate").getAsDouble() * days), fee = p.get("Fee").getAsDouble();
        return new double[]{rent, fee, State.money(money - rent - fee)};
    }

    /** LoanMoneyInfo: Interest = rent for `days`, RenewMoney = renewal fee, ServiceCost = both (paid to renew), BackMoney = buy-back amount + overdue fee. */
    private static JsonObject moneyInfo(State.Order o, int days) {
        JsonObject i = new JsonObject();
        double rent = State.money(o.AdoptMoney * o.rate * days);
        i.addProperty("Money", o.AdoptMoney);
        i.addProperty("Interest", rent);
        i.addProperty("RenewMoney", o.renewFee);
        i.addProperty("ServiceCost", State.money(rent + o.renewFee));
        i.addProperty("BackMoney", State.money(o.AdoptMoney + overdue(o)));
        return i;
    }

    /** Overdue fee: each started day after the back time costs overdueRate of the buy-back amount. */
    private static double overdue(State.Order o) {
        long ms = o.LoanStatus != 2 || o.BackTime.isEmpty() ? 0 : System.currentTimeMillis() - parse(o.BackTime).getTime();
        return ms <= 0 ? 0 : State.money(((ms - 1) / 86400000L + 1) * o.AdoptMoney * o.overdueRate);
    }

    private static State.Pay pay(State s, State.Order o, int type, double amount) {
        State.Pay p = new State.Pay();
        p.id = s.paySeq++;
        p.loanId = o.ID;
        p.type = type;
        p.amount = amount;
        s.pays.add(p);
        return p;
    }

    private static void move(State s, State.Order o, int status, String name, String desc) {
        o.LoanStatus = status;
        JsonObject st = new JsonObject();
        st.addProperty("StatusName", name);
        st.addProperty("Desc", desc);
        st.addProperty("CreateDate", State.now());
        st.addProperty("Url", "");
        o.progress.add(st);
        s.message(s.memberById(o.memberId), name, "订单" + o.TradeNo + "：" + desc.split("#")[0]);
    }

    private static String contractUrl(String base, State.Order o, int no) {
        return base + "Page/Contract?no=" + no + "&trade=" + o.TradeNo;
    }

    private static State.Order order(Req r, State.Member m) {
        return order(r, m, "loanid");
    }

    private static State.Order order(Req r, State.Member m, String key) {
        State.Order o = byId(r.state, r.integer(key));
        if (o == null || o.memberId != m.id) throw new Req.Fail("订单不存在");
        return o;
    }

    private static State.Order operatorOrder(State s, int loanId, int expected) {
        State.Order o = byId(s, loanId);
        if (o == null) throw new IllegalStateException("订单" + loanId + "不存在");
        if (o.LoanStatus != expected) throw new IllegalStateException("订单" + loanId + "当前状态为" + o.LoanStatus + "，不是" + expected);
        return o;
    }

    private static State.Order byId(State s, int id) {
        for (State.Order o : s.orders) if (o.ID == id) return o;
        return null;
    }

    /** The member's orders, newest first. */
    private static List<State.Order> mine(State s, State.Member m) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : s.orders) if (o.memberId == m.id) out.add(0, o);
        return out;
    }

    private static String shift(String time, int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(parse(time).getTime() + days * 86400000L));
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
