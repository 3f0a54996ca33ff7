// Part of the stand-in mall server (see MallServer): the consumer rights of each member level, the
// member's team and referrer, the referrer code, feedback and the help centre.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            feedback.addProperty("type", r.intParam("type", 1));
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

}
