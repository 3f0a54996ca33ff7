// Part of the stand-in mall server (see MallServer): the consumer rights of each member level, the
// member's team and referrer, the referrer code, feedback and the help centre; plus, until their
// own areas land, the few endpoints of other areas that the VIP packages, the invite poster and
// the Mine tab need (each marked with the issue that owns it).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static mallserver.MallServer.now;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.page;
import static mallserver.MallServer.refuse;

/**
 * Levels: 1 消费者, 2 消费商, 3 初级合伙人, 4 中级合伙人, 5 高级合伙人. A member's team is everyone
 * below it through referrerId; its direct members are the first step of that.
 */
class Vip {

    static void install(MallServer s) {
        // the title and the picture (content) of a level's rights; a level without rights answers null
        s.route("/member/info/consumerRights", r -> {
            r.member();
            JsonObject rights = s.find("consumerRights", "level", r.intParam("userLevel", 0));
            if (rights == null) return ok(null);
            JsonObject data = new JsonObject();
            data.add("title", rights.get("title"));
            data.add("content", rights.get("content"));
            return ok(data);
        });

        // the counts, the referrer (status 1 = none yet, 2 = set) and the direct members; pages from 1
        s.route("/member/info/mySeFriends", r -> {
            JsonObject member = r.member();
            int id = member.get("memberId").getAsInt();
            List<JsonObject> team = team(s, id);
            List<JsonObject> direct = s.where("members", "referrerId", id);
            int consumers = 0;
            for (JsonObject m : team) if (m.get("level").getAsInt() >= 2) consumers++;
            JsonObject relasion = new JsonObject();
            relasion.addProperty("direct", String.valueOf(direct.size()));
            relasion.addProperty("consumer", String.valueOf(consumers));
            relasion.addProperty("teamNumber", String.valueOf(team.size()));

            JsonObject referrer = s.find("members", "memberId", member.get("referrerId").getAsInt());
            JsonObject register = new JsonObject();
            register.addProperty("status", referrer == null ? 1 : 2);
            register.addProperty("registerName", referrer == null ? "" : referrer.get("nickname").getAsString());
            register.addProperty("registerPhone", referrer == null ? "" : referrer.get("phone").getAsString());
            register.addProperty("registerUrl", referrer == null ? "" : referrer.get("icon").getAsString());

            List<JsonObject> rows = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            for (JsonObject m : direct) {
                JsonObject row = new JsonObject();
                row.add("nickname", m.get("nickname"));
                row.add("phone", m.get("phone"));
                row.add("icon", m.get("icon"));
                row.addProperty("createTime", day.format(new Date(m.get("createTime").getAsLong() * 1000)));
                row.add("level", m.get("level"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("relasion", relasion);
            data.add("register", register);
            data.add("umsMembers", page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
            return ok(data);
        });

        // the referrer is set once, to the owner of an existing code outside the member's own team
        s.route("/member/info/updateInviteCode", r -> {
            JsonObject member = r.member();
            int id = member.get("memberId").getAsInt();
            JsonObject referrer = s.find("members", "inviteCode", r.need("inviteCode"));
            if (member.get("referrerId").getAsInt() != 0) throw refuse("您已填写过推荐导师");
            if (referrer == null) throw refuse("推荐码不存在，请核对后再填写");
            if (referrer.get("memberId").getAsInt() == id || team(s, id).contains(referrer)) {
                throw refuse("不能填写自己或团队成员的推荐码");
            }
            member.addProperty("referrerId", referrer.get("memberId").getAsInt());
            return ok("推荐导师填写成功", null);
        });

        s.route("/member/info/opinionFeedback", r -> {
            JsonObject member = r.member();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.nextId("feedbacks", "id"));
            feedback.add("memberId", member.get("memberId"));
            feedback.addProperty("content", r.need("content"));
            feedback.addProperty("email", r.param("email", ""));
            feedback.addProperty("account", r.param("account", ""));
            feedback.addProperty("createTime", now());
            s.table("feedbacks").add(feedback);
            return ok("提交成功", null);
        });

        // pages from 1
        s.route("/member/info/viewHelp", r -> {
            r.member();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("help")) rows.add(e.getAsJsonObject());
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        // owned by issue 12: the SKUs of a product under one value of its first attribute
        s.route("/product/skuStock", r -> {
            String productId = r.need("productId"), sp = r.param("sp", "");
            JsonArray data = new JsonArray();
            for (JsonObject sku : s.where("skus", "productId", productId)) {
                if (!sp.equals(sku.get("sp1").getAsString())) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"skuStockId", "sp", "pic", "stock", "sale", "integral", "price"}) {
                    row.add(key, sku.get(key));
                }
                data.add(row);
            }
            return ok(data);
        });

        // owned by issue 12: the member's default address (defaultStatus 0), else the first one;
        // with none, an empty address
        s.route("/member/address/defaultAddress", r -> {
            int id = r.member().get("memberId").getAsInt();
            JsonObject chosen = null;
            for (JsonObject address : s.where("addresses", "memberId", id)) {
                if (chosen == null || address.get("defaultStatus").getAsInt() == 0 && chosen.get("defaultStatus").getAsInt() != 0) {
                    chosen = address;
                }
            }
            return ok(chosen == null ? new JsonObject() : chosen.deepCopy());
        });

        // owned by issue 12: an unpaid order of one SKU (id) to one of the member's addresses; the
        // answer is what the pay SDK of the pay type takes
        s.route("/order/generateOrder", r -> {
            JsonObject member = r.member();
            int memberId = member.get("memberId").getAsInt();
            JsonObject sku = s.find("skus", "skuStockId", r.need("id"));
            if (sku == null) throw refuse("商品不存在");
            JsonObject product = s.find("products", "id", sku.get("productId").getAsInt());
            JsonObject address = s.find("addresses", "id", r.intParam("addressId", 0));
            if (address == null || address.get("memberId").getAsInt() != memberId) throw refuse("请选择收货地址");
            int amount = r.intParam("amount", 1), payType = r.intParam("payType", 0);
            if (amount < 1) throw refuse("购买数量有误");
            if (amount > sku.get("stock").getAsInt()) throw refuse("库存不足");
            if (payType != 1 && payType != 2) throw refuse("不支持的支付方式");

            JsonObject item = new JsonObject();
            item.add("productPic", sku.get("pic"));
            item.add("productName", product.get("name"));
            item.add("subTitle", product.get("subTitle"));
            item.addProperty("productAttr", "规格:" + sku.get("sp1").getAsString() + " " + sku.get("sp").getAsString());
            item.add("productPrice", sku.get("price"));
            item.add("productSkuId", sku.get("skuStockId"));
            item.addProperty("productQuantity", amount);
            item.add("needIntegral", sku.get("integral"));
            item.addProperty("deliveryCompany", "");
            item.addProperty("deliveryNumber", "");
            JsonArray items = new JsonArray();
            items.add(item);

            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", "SO" + now() + String.format("%03d", s.table("orders").size() + 1));
            order.addProperty("memberId", memberId);
            order.addProperty("status", 1);
            order.addProperty("payType", payType);
            order.addProperty("createTime", now());
            order.addProperty("payAmount", sku.get("price").getAsBigDecimal().multiply(new BigDecimal(amount)));
            order.add("receiverName", address.get("name"));
            order.add("phone", address.get("phoneNumber"));
            order.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("region").getAsString() + address.get("detailAddress").getAsString());
            order.add("orderItemDetailList", items);
            s.table("orders").add(order);
            return ok(payType == 1 ? alipayOrderString(order) : wechatPayReq(order));
        });
    }

    /** Everyone below the member through referrerId. */
    static List<JsonObject> team(MallServer s, int memberId) {
        List<JsonObject> team = new ArrayList<>(s.where("members", "referrerId", memberId));
        for (int i = 0; i < team.size(); i++) {
            for (JsonObject m : s.where("members", "referrerId", team.get(i).get("memberId").getAsInt())) {
                if (!team.contains(m)) team.add(m);
            }
        }
        return team;
    }

    /** The order string of an Alipay app payment; unsigned, as the stand-in holds no merchant key. */
    static String alipayOrderString(JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderNumber"));
        biz.addProperty("total_amount", order.get("payAmount").getAsBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        biz.add("subject", order.getAsJsonArray("orderItemDetailList").get(0).getAsJsonObject().get("productName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return "app_id=2021000000000000&biz_content=" + encode(biz.toString()) + "&charset=utf-8&format=json"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + encode(time) + "&version=1.0&sign=unsigned";
    }

    /** The fields of WeChat's PayReq for the order (unsigned, as above). */
    static JsonObject wechatPayReq(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("appId", "YOUR_WECHAT_APP_ID");
        data.addProperty("partnerId", "1900000000");
        data.addProperty("prepayId", "wx" + order.get("orderNumber").getAsString());
        data.addProperty("packageValue", "Sign=WXPay");
        data.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        data.addProperty("timeStamp", String.valueOf(now()));
        data.addProperty("sign", "unsigned");
        return data;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
