// Part of the stand-in mall server (see MallServer): the member's messages and unread badge, the
// points (sign-in, sign-in calendar, points records, points exchanges).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.now;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.page;
import static mallserver.MallServer.refuse;

/** The message and points endpoints. */
class Points {

    /** Points a daily sign-in gives. */
    static final int SIGN_POINTS = 10;

    static void install(MallServer s) {
        // the unread badge of Home, Mine and the landmark screen
        s.route("/member/info/checkMessage", r -> {
            int unread = unread(s.where("messages", "memberId", id(r.member())));
            JsonObject data = new JsonObject();
            data.addProperty("number", unread);
            data.addProperty("flag", unread > 0);
            return ok(data);
        });

        // one row per type the member has messages of (1 系统, 2 订单, 3 收益, 4 平台): unread count, latest
        s.route("/member/info/typeMessage", r -> {
            List<JsonObject> mine = s.where("messages", "memberId", id(r.member()));
            JsonArray rows = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                List<JsonObject> ofType = newestFirst(filter(mine, "type", type), "noticeTime");
                if (ofType.isEmpty()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("type", type);
                row.addProperty("number", unread(ofType));
                row.add("content", ofType.get(0).get("content"));
                row.add("noticeTime", ofType.get(0).get("noticeTime"));
                rows.add(row);
            }
            return ok(rows);
        });

        // one type's messages, newest first, pages of limit from 1
        s.route("/member/info/myMessage", r -> {
            List<JsonObject> mine = s.where("messages", "memberId", id(r.member()));
            List<JsonObject> rows = newestFirst(filter(mine, "type", r.intParam("type", 0)), "noticeTime");
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 10), 1));
        });

        // status 1 unread, 2 read
        s.route("/member/info/readMessage", r -> {
            int memberId = id(r.member());
            JsonObject message = s.find("messages", "messageId", r.need("messageId"));
            if (message == null || message.get("memberId").getAsInt() != memberId) throw refuse("消息不存在");
            message.addProperty("status", 2);
            return ok(null);
        });

        // 0 when the member can sign in today, 1 when signed already
        s.route("/Integral/checkSignIn", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("check", signedToday(s, id(r.member())) ? 1 : 0);
            return ok(data);
        });

        // a sign-in a day: a sign record, the points, their record and a message telling of them
        s.route("/Integral/signIn", r -> {
            JsonObject member = r.member();
            int memberId = id(member);
            if (signedToday(s, memberId)) throw refuse("今日已签到");
            long time = now();
            JsonObject sign = new JsonObject();
            sign.addProperty("memberId", memberId);
            sign.addProperty("time", time);
            s.table("signs").add(sign);
            member.addProperty("integral", member.get("integral").getAsInt() + SIGN_POINTS);
            JsonObject record = new JsonObject();
            record.addProperty("memberId", memberId);
            record.addProperty("type", 3);
            record.addProperty("integral", SIGN_POINTS);
            record.addProperty("createTime", time);
            s.table("integrals").add(record);
            JsonObject message = new JsonObject();
            message.addProperty("messageId", s.nextId("messages", "messageId"));
            message.addProperty("memberId", memberId);
            message.addProperty("type", 1);
            message.addProperty("title", "签到成功");
            message.addProperty("content", "今日签到获得" + SIGN_POINTS + "积分。");
            message.addProperty("status", 1);
            message.addProperty("noticeTime", time * 1000);
            s.table("messages").add(message);
            return ok("签到成功", null);
        });

        // the times (s) of the member's sign-ins in the month named "yyyy年MM月"
        s.route("/Integral/signRecord", r -> {
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("time"), DateTimeFormatter.ofPattern("yyyy年MM月"));
            } catch (DateTimeParseException e) {
                throw refuse("时间格式错误");
            }
            List<JsonObject> signs = s.where("signs", "memberId", id(r.member()));
            signs.sort(Comparator.comparingLong(o -> o.get("time").getAsLong()));
            JsonArray times = new JsonArray();
            for (JsonObject sign : signs) {
                if (YearMonth.from(day(sign.get("time").getAsLong())).equals(month)) times.add(sign.get("time"));
            }
            return ok(times);
        });

        // the days signed in all and the points the member holds
        s.route("/Integral/statistics", r -> {
            JsonObject member = r.member();
            JsonObject data = new JsonObject();
            data.addProperty("signCount", s.where("signs", "memberId", id(member)).size());
            data.addProperty("integralCount", member.get("integral").getAsInt());
            return ok(data);
        });

        // points earned (1 用户注册, 2 邀请好友, 3 用户签到), newest first, pages from 1
        s.route("/Integral/integralList", r -> {
            List<JsonObject> rows = newestFirst(s.where("integrals", "memberId", id(r.member())), "createTime");
            return ok(page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });

        // goods bought with points, newest first, pages from 1
        s.route("/Integral/integralOrderRecord", r -> {
            List<JsonObject> rows = newestFirst(s.where("integralOrders", "memberId", id(r.member())), "createTime");
            return ok(page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });
    }

    private static int id(JsonObject member) {
        return member.get("memberId").getAsInt();
    }

    private static int unread(List<JsonObject> messages) {
        return filter(messages, "status", 1).size();
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get(key).getAsInt() == value) out.add(row);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeKey).getAsLong()).reversed());
        return out;
    }

    /** The day, on this machine's calendar, of a time in epoch seconds. */
    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean signedToday(MallServer s, int memberId) {
        LocalDate today = LocalDate.now();
        for (JsonObject sign : s.where("signs", "memberId", memberId)) {
            if (day(sign.get("time").getAsLong()).equals(today)) return true;
        }
        return false;
    }
}
