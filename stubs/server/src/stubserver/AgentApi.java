// A stand-in for the app's backend, for runs and tests: the community operator's profit share and withdrawals.
package stubserver;

/**
 * Operator (agent) profit. A community's seed record names its operator's phone and share
 * (OperatorsRatio, percent). Every bill paid there credits the operator that share; the operator
 * withdraws to the WeChat account bound with UpUserWxInfo.
 */
final class AgentApi extends Api {

    AgentApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("LoadMallBlanceMoney", "services.ashx", this::balance);
        r.on("ApplyLymallCash", "services.ashx", this::withdraw);
    }

    /** Credits the operator of the bill's community its share. */
    static void credit(Store s, Store.Bill b) {
        Store.Community c = s.community(b.CommunityID);
        if (c == null || c.AgentPhone == null || c.AgentPhone.isEmpty() || c.OperatorsRatio <= 0) return;
        double share = round2(b.PaymentPrice * c.OperatorsRatio / 100.0);
        if (share <= 0) return;
        Store.ProfitLog l = new Store.ProfitLog();
        l.AgentPhone = c.AgentPhone;
        l.Amount = share;
        l.InOrOut = 1;
        s.profitLogs.add(l);
    }

    static double balance(Store s, Store.User u) {
        double sum = 0;
        if (u == null) return 0;
        for (Store.ProfitLog l : s.profitLogs) {
            if (l.AgentPhone.equals(u.Phone)) sum += l.InOrOut == 1 ? l.Amount : -l.Amount;
        }
        return round2(sum);
    }

    /** LoadMallBlanceMoney: UserID. Data is the withdrawable balance as a decimal text. */
    private Object balance(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return env(0, "用户不存在", "0.00");
        return ok("成功", money(balance(s, u)));
    }

    /** ApplyLymallCash: UserID, token, price. Status 0 is a refusal; the withdrawal is then pending. */
    private Object withdraw(Req q) {
        Store.User u = s.authed(q.num("UserID"), q.str("token"));
        if (u == null) return fail("登录已失效，请重新登录");
        if (u.cashOpenid.isEmpty()) return fail("请先绑定微信");
        double price = round2(q.dbl("price"));
        if (price < 0.3) return fail("提现金额不能少于0.3元");
        if (price > 5000) return fail("提现金额不能大于5000元");
        if (price > balance(s, u)) return fail("输入金额超过可提现金额");
        Store.ProfitLog l = new Store.ProfitLog();
        l.AgentPhone = u.Phone;
        l.Amount = price;
        l.InOrOut = 2;
        s.profitLogs.add(l);
        return env(1, "提现申请成功", null);
    }
}
