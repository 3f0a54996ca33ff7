// Part of the stand-in mall server (see MallServer): the wallet, withdrawals, the bound bank card
// and the Alipay and WeChat receiving accounts.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.refuse;

/**
 * The wallet endpoints. A bank card is a row of bankCards (one per member); an Alipay (type 2) or
 * WeChat (type 3) account is a row of bindings (one per member and type). A withdrawal lowers the
 * member's seMi at once and is kept in withdrawals under review (status 1; 2 paid, 3 refused),
 * less a fee of {@link #FEE_RATE} of the amount.
 */
class Wallet {

    static final BigDecimal FEE_RATE = new BigDecimal("0.01");

    static void install(MallServer s) {
        s.route("/member/info/mySeMi", r -> {
            JsonObject member = r.member();
            JsonObject data = new JsonObject();
            data.add("phone", member.get("phone"));
            data.add("icon", member.get("icon"));
            data.add("nickName", member.get("nickname"));
            for (String key : new String[]{"seMi", "buyIncome", "fanIncome", "todayIncome", "yesterdayIncome"}) {
                data.add(key, member.get(key));
            }
            return ok(data);
        });

        s.route("/member/info/withdraw", r -> {
            JsonObject member = r.member();
            String tradePassword = member.get("tradePassword").getAsString();
            if (tradePassword.isEmpty()) throw refuse("请先设置交易密码");
            if (!tradePassword.equals(r.param("tranPassword"))) throw refuse("交易密码错误");
            BigDecimal number;
            try {
                number = new BigDecimal(r.need("number"));
            } catch (NumberFormatException e) {
                throw refuse("请输入正确的提现数量");
            }
            if (number.signum() <= 0) throw refuse("请输入正确的提现数量");
            BigDecimal seMi = member.get("seMi").getAsBigDecimal();
            if (number.compareTo(seMi) > 0) throw refuse("可提现硒米不足");
            int type = r.intParam("type", 0);
            if (account(s, member, type) == null) throw refuse("请先绑定提现账户");

            BigDecimal fee = number.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            BigDecimal actually = number.subtract(fee);
            member.addProperty("seMi", seMi.subtract(number));
            JsonObject record = new JsonObject();
            record.addProperty("withdrawId", s.nextId("withdrawals", "withdrawId"));
            record.add("memberId", member.get("memberId"));
            record.addProperty("type", type);
            record.addProperty("number", number);
            record.addProperty("fee", fee);
            record.addProperty("actually", actually);
            record.addProperty("createdTime", System.currentTimeMillis());
            record.addProperty("status", 1);
            s.table("withdrawals").add(record);
            JsonObject data = new JsonObject();
            data.addProperty("actually", actually);
            data.addProperty("fee", fee);
            return ok("提现申请已提交，请等待审核", data);
        });

        // newest first, pages from 1
        s.route("/member/info/viewWithdrawRecord", r -> {
            List<JsonObject> rows = s.where("withdrawals", "memberId", r.member().get("memberId").getAsInt());
            rows.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
            return ok(MallServer.page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        // type 1 the bank card, 2 the Alipay account, 3 the WeChat account; data null when none
        s.route("/member/info/getBindingInfo", r -> {
            int type = r.intParam("type", 0);
            if (type < 1 || type > 3) throw refuse("绑定类型错误");
            return ok(account(s, r.member(), type));
        });

        s.route("/member/info/getBanks", r -> ok(s.table("banks")));

        s.route("/member/info/bindingBank", r -> {
            JsonObject member = r.member();
            JsonObject bank = s.find("banks", "bankId", r.intParam("bankId", 0));
            if (bank == null) throw refuse("请选择开户银行");
            JsonObject card = new JsonObject();
            card.add("memberId", member.get("memberId"));
            card.add("bankId", bank.get("bankId"));
            card.add("bankName", bank.get("bankCnfName"));
            card.addProperty("bankCode", r.need("bankCode"));
            card.addProperty("bankBranch", r.need("bankBranch"));
            card.addProperty("bankLocation", r.need("bankLocation"));
            card.addProperty("bankPhone", r.need("bankPhone"));
            s.table("bankCards").remove(account(s, member, 1));
            s.table("bankCards").add(card);
            return ok("绑定成功", null);
        });

        // multipart: the receive-code image comes as the part "file"
        s.route("/member/info/bindingWxOrAlipay", r -> {
            JsonObject member = r.member();
            int type = r.intParam("type", 0);
            if (type != 2 && type != 3) throw refuse("绑定类型错误");
            String name = r.need("name");
            String code = r.need("code");
            List<Object[]> files = r.files.get("file");
            if (files == null || files.isEmpty()) throw refuse("请上传收款码");
            Object[] file = files.get(0);
            JsonObject binding = new JsonObject();
            binding.add("memberId", member.get("memberId"));
            binding.addProperty("type", type);
            binding.addProperty("name", name);
            binding.addProperty("code", code);
            binding.addProperty("url", s.keepUpload((String) file[0], (String) file[1], (byte[]) file[2]));
            s.table("bindings").remove(account(s, member, type));
            s.table("bindings").add(binding);
            return ok("绑定成功", null);
        });
    }

    /** The member's bank card (type 1) or account of type 2 (Alipay) or 3 (WeChat), or null. */
    static JsonObject account(MallServer s, JsonObject member, int type) {
        int memberId = member.get("memberId").getAsInt();
        if (type == 1) return s.find("bankCards", "memberId", memberId);
        for (JsonObject row : s.where("bindings", "memberId", memberId)) {
            if (row.get("type").getAsInt() == type) return row;
        }
        return null;
    }
}
