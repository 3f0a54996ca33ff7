// Part of the stand-in mall server (see MallServer): the Found tab's business posts (商圈) and the
// shops (硒铺) with their followers, plus the stand-in for AMap's driving-route web API.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.now;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.page;
import static mallserver.MallServer.refuse;

/** The posts, shops, follow, report and download endpoints. */
class Found {

    /** A post's nine image keys, in order (the ninth is spelled as the app reads it). */
    private static final String[] IMAGES = {"imgOne", "imgTwo", "imgThree", "imgFour", "imgFive",
            "imgSix", "imgSeven", "imgEight", "imgNice"};

    static void install(MallServer s) {
        // type 2 the members' posts (达人圈), type 1 the daily picks (每日推荐); newest first, without
        // the posts that this member has reported
        s.route("/business/viewBusiness", r -> {
            int me = r.member().get("memberId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newestFirst(s.where("posts", "type", r.intParam("type", 2)))) {
                if (!reported(s, me, post)) rows.add(item(s, post));
            }
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        s.route("/business/viewOwnBusiness", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newestFirst(s.where("posts", "memberId", r.member().get("memberId").getAsInt()))) {
                rows.add(item(s, post));
            }
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        s.route("/business/deleteOwnBusiness", r -> {
            JsonObject post = post(s, r);
            if (post.get("memberId").getAsInt() != r.member().get("memberId").getAsInt()) {
                throw refuse("只能删除自己发布的商圈");
            }
            s.table("posts").remove(post);
            return ok("删除成功", null);
        });

        // multipart: the text and one to nine pictures under "file"; shop owners only (level 2 and up)
        s.route("/business/release", r -> {
            JsonObject member = r.member();
            if (member.get("level").getAsInt() == 1) throw refuse("您目前还不是消费店主，暂无发布商圈权限！");
            List<Object[]> files = r.files.getOrDefault("file", new ArrayList<>());
            if (files.isEmpty()) throw refuse("请上传图片");
            if (files.size() > IMAGES.length) throw refuse("最多上传9张图片");
            JsonObject post = new JsonObject();
            post.addProperty("businessId", s.nextId("posts", "businessId"));
            post.addProperty("memberId", member.get("memberId").getAsInt());
            post.addProperty("type", 2);
            post.addProperty("content", r.need("content"));
            post.addProperty("createdTime", System.currentTimeMillis());
            for (int i = 0; i < files.size(); i++) {
                Object[] file = files.get(i);
                post.addProperty(IMAGES[i], s.keepUpload((String) file[0], (String) file[1], (byte[]) file[2]));
            }
            s.table("posts").add(post);
            return ok("发布成功", null);
        });

        s.route("/business/report", r -> {
            int me = r.member().get("memberId").getAsInt();
            int type = r.intParam("type", 0);
            if (type < 1 || type > 8) throw refuse("请选择举报原因");
            JsonObject post = post(s, r);
            JsonObject report = new JsonObject();
            report.addProperty("memberId", me);
            report.addProperty("businessId", post.get("businessId").getAsInt());
            report.addProperty("type", type);
            report.addProperty("createTime", now());
            s.table("reports").add(report);
            return ok("举报成功", null);
        });

        // the pictures come from their own addresses; this keeps the record that they were saved
        s.route("/business/download", r -> {
            int me = r.member().get("memberId").getAsInt();
            JsonObject download = new JsonObject();
            download.addProperty("memberId", me);
            download.addProperty("businessId", post(s, r).get("businessId").getAsInt());
            download.addProperty("createTime", now());
            s.table("downloads").add(download);
            return ok("素材保存成功", null);
        });

        // the shops of the city (every shop when no city is given); status 1 not followed, 2 followed
        s.route("/member/info/mySeShop", r -> {
            int me = r.member().get("memberId").getAsInt();
            String city = r.param("city", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!city.isEmpty() && !city.equals(shop.get("city").getAsString())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("shopId", shop.get("shopId").getAsInt());
                item.addProperty("shopName", shop.get("shopName").getAsString());
                item.addProperty("phone", shop.get("shopPhone").getAsString());
                item.addProperty("image", shop.get("image").getAsString());
                item.addProperty("status", follow(s, me, shop) == null ? 1 : 2);
                rows.add(item);
            }
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        s.route("/member/info/seShopDetails", r -> {
            int me = r.member().get("memberId").getAsInt();
            JsonObject shop = shop(s, r);
            JsonObject owner = s.find("members", "memberId", shop.get("memberId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("status", follow(s, me, shop) == null ? 1 : 2);
            data.addProperty("nickName", owner.get("nickname").getAsString());
            data.addProperty("icon", owner.get("icon").getAsString());
            data.addProperty("phone", owner.get("phone").getAsString());
            data.addProperty("district", shop.get("district").getAsString());
            data.addProperty("attention", s.where("follows", "shopId", shop.get("shopId").getAsInt()).size());
            data.addProperty("talent", s.where("posts", "memberId", owner.get("memberId").getAsInt()).size());
            for (String key : new String[]{"shopName", "businessHours", "shopPhone", "detailAddress", "imageOne",
                    "imageTwo", "imageThree", "longitudeLatitude"}) {
                data.add(key, shop.get(key));
            }
            return ok(data);
        });

        // type 1 follows the shop, type 2 stops following it
        s.route("/member/info/attentionSeShop", r -> {
            int me = r.member().get("memberId").getAsInt();
            JsonObject shop = shop(s, r);
            JsonObject follow = follow(s, me, shop);
            int type = r.intParam("type", 0);
            if (type == 1) {
                if (follow != null) throw refuse("您已关注该店铺");
                follow = new JsonObject();
                follow.addProperty("memberId", me);
                follow.addProperty("shopId", shop.get("shopId").getAsInt());
                follow.addProperty("createTime", now());
                s.table("follows").add(follow);
                return ok("关注成功", null);
            }
            if (type == 2) {
                if (follow == null) throw refuse("您未关注该店铺");
                s.table("follows").remove(follow);
                return ok("已取消关注", null);
            }
            throw refuse("参数错误");
        });

        // AMap's driving route (web API): the distance in metres along the great circle between the
        // two "lng,lat" points, with a duration at 30 km/h, in AMap's answer shape
        s.route("/v3/direction/driving", r -> {
            JsonObject answer = new JsonObject();
            double[] from = point(r.param("origin"));
            double[] to = point(r.param("destination"));
            // Any non-empty key is accepted here. The real AMap web service checks the key against
            // its registered keys and answers INVALID_USER_KEY for an unknown one.
            if (r.param("key", "").isEmpty() || from == null || to == null) {
                answer.addProperty("status", "0");
                answer.addProperty("info", r.param("key", "").isEmpty() ? "INVALID_USER_KEY" : "INVALID_PARAMS");
                answer.addProperty("infocode", r.param("key", "").isEmpty() ? "10001" : "20000");
                return answer;
            }
            // This is the straight-line distance between the two points. AMap plans a road route,
            // so its distance is usually longer. A 1000 m answer here gets a duration of 1000 /
            // (30 / 3.6) = 1000 / 8.33, which rounds to 120 seconds.
            long distance = Math.round(metres(from, to));
            JsonObject path = new JsonObject();
            path.addProperty("distance", String.valueOf(distance));
            path.addProperty("duration", String.valueOf(Math.round(distance / (30 / 3.6))));
            path.addProperty("strategy", "速度最快");
            // The steps list is always empty in this stub. AMap fills it with the route's road
            // segments and their driving instructions.
            path.add("steps", new JsonArray());
            JsonArray paths = new JsonArray();
            paths.add(path);
            JsonObject route = new JsonObject();
            route.addProperty("origin", r.param("origin"));
            route.addProperty("destination", r.param("destination"));
            route.add("paths", paths);
            answer.addProperty("status", "1");
            answer.addProperty("info", "OK");
            answer.addProperty("infocode", "10000");
            answer.addProperty("count", "1");
            answer.add("route", route);
            return answer;
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> posts) {
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("createdTime").getAsLong()).reversed());
        return posts;
    }

    /** A post as the lists answer it: its author's name and avatar, its text, time and pictures. */
    private static JsonObject item(MallServer s, JsonObject post) {
        JsonObject author = s.find("members", "memberId", post.get("memberId").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("businessId", post.get("businessId").getAsInt());
        item.addProperty("icon", author.get("icon").getAsString());
        item.addProperty("nickName", author.get("nickname").getAsString());
        item.addProperty("content", post.get("content").getAsString());
        item.addProperty("createdTime", post.get("createdTime").getAsLong());
        for (String key : IMAGES) {
            if (post.has(key)) item.add(key, post.get(key));
        }
        return item;
    }

    private static boolean reported(MallServer s, int memberId, JsonObject post) {
        for (JsonObject report : s.where("reports", "businessId", post.get("businessId").getAsInt())) {
            if (report.get("memberId").getAsInt() == memberId) return true;
        }
        return false;
    }

    /** The post that the businessId parameter names, or a refusal. */
    private static JsonObject post(MallServer s, MallServer.Req r) {
        JsonObject post = s.find("posts", "businessId", r.need("businessId"));
        if (post == null) throw refuse("该商圈不存在或已删除");
        return post;
    }

    /** The shop that the shopId parameter names, or a refusal. */
    private static JsonObject shop(MallServer s, MallServer.Req r) {
        JsonObject shop = s.find("shops", "shopId", r.need("shopId"));
        if (shop == null) throw refuse("店铺不存在");
        return shop;
    }

    /** The member's follow of the shop, or null. */
    private static JsonObject follow(MallServer s, int memberId, JsonObject shop) {
        for (JsonObject follow : s.where("follows", "shopId", shop.get("shopId").getAsInt())) {
            if (follow.get("memberId").getAsInt() == memberId) return follow;
        }
        return null;
    }

    /** "lng,lat" as {lng, lat}, or null when it is not two numbers. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The great-circle distance in metres between two {lng, lat} points. */
    private static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
