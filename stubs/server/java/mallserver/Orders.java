// Part of the stand-in mall server (see MallServer): the member's orders (list, continue paying,
// cancel, refund before shipping, confirm receipt), parcel tracking and after-sales (returnApply).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static mallserver.MallServer.now;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.refuse;

/**
 * Orders are stored in the shape /order/orderRecord answers (plus memberId and payType); status 1
 * unpaid, 2 paid, 3 shipped, 4 finished, 5 closed, 6 cancelled. After-sales records
 * (returnApplies) are per order line; status 0 pending, 1 refunding (the goods go back), 2 refunded,
 * 3 refused. No endpoint pays an order or handles an after-sale: later statuses come from the seed.
 */
class Orders {

    static void install(MallServer s) {
        s.route("/order/orderRecord", r -> {
            int memberId = r.member().get("memberId").getAsInt();
            int status = r.intParam("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : s.where("orders", "memberId", memberId)) {
                if (status == 0 || order.get("status").getAsInt() == status) rows.add(order);
            }
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return ok(MallServer.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });

        // continue paying: the order's pay type decides what the pay SDK gets
        s.route("/order/payOrder", r -> {
            JsonObject order = memberOrder(s, r);
            if (order.get("status").getAsInt() != 1) throw refuse("该订单不是待付款订单");
            int payType = order.get("payType").getAsInt();
            if (payType != 1 && payType != 2) throw refuse("不支持的支付方式");
            return ok(Checkout.pay(s, order));
        });

        s.route("/order/handCancelOrder", r -> {
            JsonObject order = memberOrder(s, r);
            if (order.get("status").getAsInt() != 1) throw refuse("只有待付款订单可以取消");
            order.addProperty("status", 6);
            return ok("订单已取消", null);
        });

        // a paid order not shipped yet is closed and each of its lines waits for the refund
        s.route("/order/orderRefund", r -> {
            JsonObject order = memberOrder(s, r);
            if (order.get("status").getAsInt() != 2) throw refuse("只有待发货订单可以申请退款");
            for (JsonElement e : order.getAsJsonArray("orderItemDetailList")) {
                JsonObject apply = newApply(s, order, e.getAsJsonObject(), "未发货，取消订单退款", "");
                apply.addProperty("refundOnly", true);
                s.table("returnApplies").add(apply);
            }
            order.addProperty("status", 5);
            return ok("退款申请已提交，请等待商家处理", null);
        });

        s.route("/returnApply/confirmReceipt", r -> {
            JsonObject order = memberOrder(s, r);
            if (order.get("status").getAsInt() != 3) throw refuse("该订单不是待收货订单");
            order.addProperty("status", 4);
            return ok("确认收货成功", null);
        });

        s.route("/member/address/logisticsInfo", r -> {
            r.member();
            String number = r.need("trackingNumber");
            for (JsonObject parcel : s.where("logistics", "trackingNumber", number)) {
                if (parcel.get("company").getAsString().equals(r.param("company", ""))) {
                    return ok(parcel.get("events"));
                }
            }
            throw refuse("暂无该单号的物流信息");
        });

        // the lines of finished orders that have no after-sale yet
        s.route("/returnApply/productList", r -> {
            int memberId = r.member().get("memberId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> orders = s.where("orders", "memberId", memberId);
            orders.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            for (JsonObject order : orders) {
                if (order.get("status").getAsInt() != 4) continue;
                for (JsonElement e : order.getAsJsonArray("orderItemDetailList")) {
                    JsonObject item = e.getAsJsonObject();
                    if (findApply(s, order, item) != null) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("orderNumber", order.get("orderNumber").getAsString());
                    row.add("productSkuId", item.get("productSkuId"));
                    row.add("pic", item.get("productPic"));
                    row.add("name", item.get("productName"));
                    row.add("productQuantity", item.get("productQuantity"));
                    row.addProperty("totalAmount", item.get("productPrice").getAsBigDecimal()
                            .multiply(new BigDecimal(item.get("productQuantity").getAsInt())));
                    rows.add(row);
                }
            }
            return ok(MallServer.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });

        s.route("/returnApply/returnReason", r -> ok(s.db.get("returnReasons")));

        s.route("/returnApply/create", r -> {
            JsonObject order = memberOrder(s, r);
            JsonObject item = null;
            for (JsonElement e : order.getAsJsonArray("orderItemDetailList")) {
                if (String.valueOf(e.getAsJsonObject().get("productSkuId")).equals(r.param("productSkuId"))) item = e.getAsJsonObject();
            }
            if (order.get("status").getAsInt() != 4 || item == null) throw refuse("该商品不能申请售后");
            if (findApply(s, order, item) != null) throw refuse("该商品已申请售后");
            String reason = r.param("reason", "");
            if (reason.isEmpty()) throw refuse("请选择退货原因");
            List<Object[]> files = r.files.get("files");
            if (files == null || files.isEmpty()) throw refuse("请上传凭证");
            JsonObject apply = newApply(s, order, item, reason, r.param("description", ""));
            JsonArray pics = new JsonArray();
            for (Object[] file : files) pics.add(s.keepUpload((String) file[0], (String) file[1], (byte[]) file[2]));
            apply.add("proofPics", pics);
            s.table("returnApplies").add(apply);
            return ok("售后申请已提交", null);
        });

        // type 1: in progress (pending or refunding), 2: done (refunded or refused)
        s.route("/returnApply/afterSaleRecord", r -> {
            int memberId = r.member().get("memberId").getAsInt();
            boolean done = r.intParam("status", 1) == 2;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : s.where("returnApplies", "memberId", memberId)) {
                if ((apply.get("status").getAsInt() >= 2) == done) rows.add(apply);
            }
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return ok(MallServer.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });

        MallServer.Route detail = r -> {
            JsonObject apply = memberApply(s, r).deepCopy();
            for (String key : s.db.getAsJsonObject("returnAddress").keySet()) {
                apply.add(key, s.db.getAsJsonObject("returnAddress").get(key));
            }
            return ok(apply);
        };
        s.route("/returnApply/afterSaleDetail", detail);
        s.route("/returnApply/refundDetail", detail);

        // a pending application is withdrawn; an order closed for it is open again
        s.route("/returnApply/cancelApply", r -> {
            JsonObject apply = memberApply(s, r);
            if (apply.get("status").getAsInt() != 0) throw refuse("该申请已处理，不能取消");
            s.table("returnApplies").remove(apply);
            if (apply.has("refundOnly") && apply.get("refundOnly").getAsBoolean()) {
                s.find("orders", "orderNumber", apply.get("orderNumber").getAsString()).addProperty("status", 2);
            }
            return ok("售后申请已取消", null);
        });

        s.route("/returnApply/writeDeliverySn", r -> {
            JsonObject apply = memberApply(s, r);
            if (apply.get("status").getAsInt() != 1) throw refuse("当前售后状态无需填写物流单号");
            if (!apply.get("deliverySn").getAsString().isEmpty()) throw refuse("已填写物流单号");
            apply.addProperty("deliverySn", r.need("deliverySn"));
            return ok("物流单号已提交", null);
        });
    }

    /** The logged-in member's order named by the orderNumber parameter, or a refusal. */
    private static JsonObject memberOrder(MallServer s, MallServer.Req r) {
        int memberId = r.member().get("memberId").getAsInt();
        JsonObject order = s.find("orders", "orderNumber", r.need("orderNumber"));
        if (order == null || order.get("memberId").getAsInt() != memberId) throw refuse("订单不存在");
        return order;
    }

    /** The logged-in member's after-sale named by the id parameter, or a refusal. */
    private static JsonObject memberApply(MallServer s, MallServer.Req r) {
        int memberId = r.member().get("memberId").getAsInt();
        JsonObject apply = s.find("returnApplies", "id", r.need("id"));
        if (apply == null || apply.get("memberId").getAsInt() != memberId) throw refuse("售后记录不存在");
        return apply;
    }

    private static JsonObject findApply(MallServer s, JsonObject order, JsonObject item) {
        for (JsonObject apply : s.where("returnApplies", "orderNumber", order.get("orderNumber").getAsString())) {
            if (String.valueOf(apply.get("productSkuId")).equals(String.valueOf(item.get("productSkuId")))) return apply;
        }
        return null;
    }

    /** A pending after-sale for one line of the order, with a snapshot of the line. */
    private static JsonObject newApply(MallServer s, JsonObject order, JsonObject item, String reason, String description) {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", s.nextId("returnApplies", "id"));
        apply.add("memberId", order.get("memberId"));
        apply.add("orderNumber", order.get("orderNumber"));
        apply.add("productSkuId", item.get("productSkuId"));
        apply.add("productPic", item.get("productPic"));
        apply.add("productName", item.get("productName"));
        apply.add("productAttr", item.get("productAttr"));
        apply.add("productPrice", item.get("productPrice"));
        apply.add("productCount", item.get("productQuantity"));
        apply.addProperty("status", 0);
        apply.addProperty("reason", reason);
        apply.addProperty("description", description);
        apply.add("proofPics", new JsonArray());
        apply.addProperty("createTime", now());
        apply.addProperty("handleTime", 0);
        apply.addProperty("deliverySn", "");
        return apply;
    }
}
