// Part of the stand-in mall server (see MallServer): the product page and its SKUs, the cart,
// shipping addresses and placing orders, plus the online-service page. Orders are made unpaid and
// answered with what the pay SDKs read; nothing here pays an order.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.refuse;

/** Product detail, cart, addresses and checkout. */
class Checkout {

    static void install(MallServer s) {
        // the product's detail page that the detail screens load in their WebView
        s.route("/details", r -> page(detailPage(s, s.find("products", "id", r.param("productId", "")))));

        // the customer-service page of OnlineServiceActivity
        s.route("/kefu/index.html", r -> page("<h3>在线客服</h3><p>您好，欢迎光临硒商城！请问有什么可以帮您？</p>"
                + "<p>客服时间：每天 9:00–21:00。订单、物流与售后问题请留言，客服上线后会第一时间回复您。</p>"));

        // the SKUs of one first-level spec value
        s.route("/product/skuStock", r -> {
            String sp = r.param("sp", "");
            JsonArray skus = new JsonArray();
            for (JsonObject sku : s.where("skus", "productId", r.need("productId"))) {
                if (sp.equals(sku.get("sp1").getAsString())) skus.add(sku.deepCopy());
            }
            return ok(skus);
        });

        // consumers (level 1) save nothing; from level 2 on the member saves the product's commission
        s.route("/product/saveAmount", r -> {
            JsonObject member = r.member();
            JsonObject product = product(s, r.need("productId"));
            BigDecimal amount = member.get("level").getAsInt() <= 1 || !product.has("commission")
                    ? BigDecimal.ZERO : product.get("commission").getAsBigDecimal();
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount);
            return ok(data);
        });

        // ---------------------------------------------------------------- cart

        // the same SKU again adds to its line; the price is the SKU's, not the one sent
        s.route("/cart/add", r -> {
            int memberId = memberId(r);
            JsonObject item = new JsonParser().parse(r.need("cartItem")).getAsJsonObject();
            JsonObject sku = sku(s, item.get("productSkuId").getAsString());
            int quantity = item.get("quantity").getAsInt();
            for (JsonObject line : s.where("cart", "memberId", memberId)) {
                if (line.get("productSkuId").getAsInt() == sku.get("skuStockId").getAsInt()) {
                    line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                    return ok("加入购物车成功", null);
                }
            }
            JsonObject product = product(s, sku.get("productId").getAsString());
            JsonObject line = new JsonObject();
            line.addProperty("id", s.nextId("cart", "id"));
            line.addProperty("memberId", memberId);
            line.add("productId", sku.get("productId"));
            line.add("productSkuId", sku.get("skuStockId"));
            line.add("productCategoryId", product.get("productCategoryId"));
            line.add("productName", product.get("name"));
            line.add("productSubTitle", product.get("subTitle"));
            line.add("productPic", sku.get("pic"));
            line.addProperty("productAttr", attr(sku));
            line.add("sp1", sku.get("sp1"));
            line.add("sp2", sku.get("sp"));
            line.add("price", sku.get("price"));
            line.addProperty("quantity", quantity);
            line.add("needIntegral", sku.get("integral"));
            s.table("cart").add(line);
            return ok("加入购物车成功", null);
        });

        s.route("/cart/list", r -> {
            JsonArray lines = new JsonArray();
            for (JsonObject line : s.where("cart", "memberId", memberId(r))) lines.add(line.deepCopy());
            return ok(lines);
        });

        s.route("/cart/update/quantity", r -> {
            JsonObject line = cartLine(s, memberId(r), r.need("id"));
            int quantity = r.intParam("quantity", 0);
            if (quantity < 1) throw refuse("商品数量不能少于1件");
            line.addProperty("quantity", quantity);
            return ok(null);
        });

        s.route("/cart/delete", r -> {
            int memberId = memberId(r);
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            remove(s.table("cart"), row -> row.get("memberId").getAsInt() == memberId
                    && ids.contains(row.get("id").getAsString()));
            return ok("删除成功", null);
        });

        s.route("/cart/clear", r -> {
            int memberId = memberId(r);
            remove(s.table("cart"), row -> row.get("memberId").getAsInt() == memberId);
            return ok("购物车已清空", null);
        });

        // ---------------------------------------------------------------- addresses (0 = default)

        s.route("/member/address/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject address : s.where("addresses", "memberId", memberId(r))) rows.add(address.deepCopy());
            return ok(rows);
        });

        s.route("/member/address/add", r -> {
            int memberId = memberId(r);
            JsonObject address = new JsonObject();
            address.addProperty("id", s.nextId("addresses", "id"));
            address.addProperty("memberId", memberId);
            fill(address, r.need("address"));
            s.table("addresses").add(address);
            keepOneDefault(s, address);
            return ok("添加成功", null);
        });

        s.route("/member/address/update", r -> {
            JsonObject address = address(s, memberId(r), r.need("id"));
            fill(address, r.need("address"));
            keepOneDefault(s, address);
            return ok("修改成功", null);
        });

        s.route("/member/address/setDefaultAddress", r -> {
            JsonObject address = address(s, memberId(r), r.need("id"));
            address.addProperty("defaultStatus", 0);
            keepOneDefault(s, address);
            return ok("设置成功", null);
        });

        s.route("/member/address/delete", r -> {
            JsonObject address = address(s, memberId(r), r.need("id"));
            remove(s.table("addresses"), row -> row == address);
            return ok("删除成功", null);
        });

        // the default address, or an empty one (no detailAddress) when the member has none
        s.route("/member/address/defaultAddress", r -> {
            for (JsonObject address : s.where("addresses", "memberId", memberId(r))) {
                if (address.get("defaultStatus").getAsInt() == 0) return ok(address.deepCopy());
            }
            return ok(new JsonObject());
        });

        // ---------------------------------------------------------------- orders, made unpaid

        // buy now: id is the SKU, amount the quantity
        s.route("/order/generateOrder", r -> {
            JsonObject member = r.member();
            JsonObject sku = sku(s, r.need("id"));
            int amount = r.intParam("amount", 1);
            if (amount < 1) throw refuse("商品数量不能少于1件");
            List<JsonObject> items = new ArrayList<>();
            items.add(item(s, sku, amount));
            return ok(pay(s, order(s, member, r, items)));
        });

        // the chosen cart lines become one order and leave the cart
        s.route("/order/generateOrderByCart", r -> {
            JsonObject member = r.member();
            int memberId = member.get("memberId").getAsInt();
            List<JsonObject> lines = new ArrayList<>();
            for (String id : r.need("carts").split(",")) lines.add(cartLine(s, memberId, id));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject line : lines) {
                items.add(item(s, sku(s, line.get("productSkuId").getAsString()), line.get("quantity").getAsInt()));
            }
            JsonObject order = order(s, member, r, items);
            remove(s.table("cart"), lines::contains);
            return ok(pay(s, order));
        });
    }

    private static int memberId(MallServer.Req r) {
        return r.member().get("memberId").getAsInt();
    }

    private static JsonObject product(MallServer s, String id) {
        JsonObject product = s.find("products", "id", id);
        if (product == null) throw refuse("商品不存在");
        return product;
    }

    private static JsonObject sku(MallServer s, String id) {
        JsonObject sku = s.find("skus", "skuStockId", id);
        if (sku == null) throw refuse("商品规格不存在");
        return sku;
    }

    private static JsonObject cartLine(MallServer s, int memberId, String id) {
        for (JsonObject line : s.where("cart", "id", id)) {
            if (line.get("memberId").getAsInt() == memberId) return line;
        }
        throw refuse("购物车中没有该商品");
    }

    private static JsonObject address(MallServer s, int memberId, String id) {
        for (JsonObject address : s.where("addresses", "id", id)) {
            if (address.get("memberId").getAsInt() == memberId) return address;
        }
        throw refuse("收货地址不存在");
    }

    /** The spec line of a SKU: its first-level value and its own label. */
    private static String attr(JsonObject sku) {
        return (sku.get("sp1").getAsString() + " " + sku.get("sp").getAsString()).trim();
    }

    private static void remove(JsonArray table, Predicate<JsonObject> which) {
        for (int i = table.size() - 1; i >= 0; i--) {
            if (which.test(table.get(i).getAsJsonObject())) table.remove(i);
        }
    }

    /** Copies the fields of the address JSON that the app sends (AddAddressEntity). */
    private static void fill(JsonObject address, String json) {
        JsonObject sent = new JsonParser().parse(json).getAsJsonObject();
        for (String key : new String[]{"name", "phoneNumber", "province", "city", "region", "detailAddress"}) {
            address.addProperty(key, sent.has(key) && !sent.get(key).isJsonNull() ? sent.get(key).getAsString() : "");
        }
        address.addProperty("defaultStatus", sent.has("defaultStatus") ? sent.get("defaultStatus").getAsInt() : 1);
    }

    /** When the address is the default, the member's other addresses are not. */
    private static void keepOneDefault(MallServer s, JsonObject address) {
        if (address.get("defaultStatus").getAsInt() != 0) return;
        for (JsonObject other : s.where("addresses", "memberId", address.get("memberId").getAsInt())) {
            if (other != address) other.addProperty("defaultStatus", 1);
        }
    }

    /** One line of an order: the SKU's product, spec and price, and the quantity bought. */
    private static JsonObject item(MallServer s, JsonObject sku, int quantity) {
        if (sku.get("stock").getAsInt() < quantity) throw refuse("库存不足");
        JsonObject product = product(s, sku.get("productId").getAsString());
        JsonObject item = new JsonObject();
        item.add("productId", sku.get("productId"));
        item.add("productSkuId", sku.get("skuStockId"));
        item.add("productPic", sku.get("pic"));
        item.add("productName", product.get("name"));
        item.add("subTitle", product.get("subTitle"));
        item.addProperty("productAttr", attr(sku));
        item.add("productPrice", sku.get("price"));
        item.addProperty("productQuantity", quantity);
        item.add("needIntegral", sku.get("integral"));
        item.addProperty("deliveryCompany", "");
        item.addProperty("deliveryNumber", "");
        return item;
    }

    /** Makes an unpaid order (status 1) of the items, to the address and with the pay type sent. */
    private static JsonObject order(MallServer s, JsonObject member, MallServer.Req r, List<JsonObject> items) {
        int memberId = member.get("memberId").getAsInt();
        JsonObject address = address(s, memberId, r.need("addressId"));
        int payType = r.intParam("payType", 0);
        if (payType != 1 && payType != 2) throw refuse("请选择支付方式");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonObject item : items) {
            total = total.add(item.get("productPrice").getAsBigDecimal().multiply(new BigDecimal(item.get("productQuantity").getAsInt())));
            lines.add(item);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", orderNumber(s));
        order.addProperty("memberId", memberId);
        order.addProperty("status", 1);
        order.addProperty("payAmount", total.setScale(2, BigDecimal.ROUND_HALF_UP));
        order.addProperty("payType", payType);
        order.addProperty("createTime", MallServer.now());
        order.add("receiverName", address.get("name"));
        order.add("phone", address.get("phoneNumber"));
        order.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                + address.get("region").getAsString() + address.get("detailAddress").getAsString());
        order.add("orderItemDetailList", lines);
        s.table("orders").add(order);
        return order;
    }

    /** "SO", the time it is made, and a sequence number that keeps it unique. */
    private static String orderNumber(MallServer s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String head = "SO" + format.format(new Date(MallServer.now() * 1000));
        int n = s.table("orders").size() + 1;
        while (s.find("orders", "orderNumber", head + String.format("%04d", n)) != null) n++;
        return head + String.format("%04d", n);
    }

    /**
     * What the pay SDK reads for the order: for Alipay (1) the order string handed to PayTask, for
     * WeChat (2) the fields of its PayReq. The signatures are the stand-in's own digests, not a
     * merchant key's.
     */
    static JsonElement pay(MallServer s, JsonObject order) {
        String number = order.get("orderNumber").getAsString();
        String amount = order.get("payAmount").getAsString();
        String now = String.valueOf(MallServer.now());
        if (order.get("payType").getAsInt() == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", number);
            biz.addProperty("total_amount", amount);
            biz.add("subject", order.getAsJsonArray("orderItemDetailList").get(0).getAsJsonObject().get("productName"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            String content = "app_id=2021000000000000&biz_content=" + encode(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + encode(format.format(new Date(MallServer.now() * 1000))) + "&version=1.0";
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", content));
            return new JsonPrimitive(content + "&sign=" + encode(sign));
        }
        JsonObject req = new JsonObject();
        req.addProperty("appId", "YOUR_WX_APP_ID");
        req.addProperty("partnerId", "1900000000");
        req.addProperty("prepayId", "wx" + number);
        req.addProperty("packageValue", "Sign=WXPay");
        req.addProperty("nonceStr", hex(digest("MD5", number + now)).substring(0, 16));
        req.addProperty("timeStamp", now);
        String fields = "appid=YOUR_WX_APP_ID&noncestr=" + req.get("nonceStr").getAsString() + "&package=Sign=WXPay"
                + "&partnerid=1900000000&prepayid=wx" + number + "&timestamp=" + now;
        req.addProperty("sign", hex(digest("MD5", fields)).toUpperCase());
        return req;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- pages

    private static MallServer.Raw page(String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}img{width:100%}</style></head><body>"
                + body + "</body></html>";
        return new MallServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The product's name, price, specs and album, from its row and its SKUs. */
    private static String detailPage(MallServer s, JsonObject product) {
        if (product == null) return "<p>商品不存在或已下架</p>";
        StringBuilder body = new StringBuilder();
        body.append("<h3>").append(escape(product.get("name").getAsString())).append("</h3>");
        body.append("<p>").append(escape(product.get("subTitle").getAsString())).append("</p>");
        body.append("<p>价格：¥ ").append(product.get("price").getAsBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
                .append("　分类：").append(escape(product.get("productCategoryName").getAsString())).append("</p>");
        body.append("<ul>");
        for (JsonObject sku : s.where("skus", "productId", product.get("id").getAsInt())) {
            body.append("<li>").append(escape(attr(sku))).append("：¥ ")
                    .append(sku.get("price").getAsBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
                    .append(sku.get("integral").getAsInt() == 0 ? "" : " + " + sku.get("integral").getAsInt() + "积分")
                    .append("</li>");
        }
        body.append("</ul>");
        for (String pic : product.get("albumPics").getAsString().split(",")) {
            if (!pic.isEmpty()) body.append("<img src=\"").append(escape(pic)).append("\">");
        }
        return body.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
