// Part of the stand-in mall server (see MallServer): the member's profile, invite code and rights,
// the security centre's statuses, identity, login and trade passwords, and the bound phone.
package mallserver;

import com.google.gson.JsonObject;

import java.util.List;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.refuse;

/** The Mine tab's and the security centre's endpoints. */
class Mine {

    static void install(MallServer s) {
        s.route("/member/info/userInfo", r -> {
            JsonObject member = r.member();
            JsonObject data = new JsonObject();
            data.addProperty("userName", member.get("username").getAsString());
            data.addProperty("nickname", member.get("nickname").getAsString());
            data.addProperty("phone", member.get("phone").getAsString());
            data.addProperty("icon", member.get("icon").getAsString());
            data.addProperty("sex", member.get("sex").getAsInt());
            data.addProperty("level", member.get("level").getAsInt());
            return ok(data);
        });

        // one field a request: the avatar as the multipart part `file` (or its address as text),
        // the nickname or the sex
        s.route("/member/info/updateUserInfo", r -> {
            JsonObject member = r.member();
            List<Object[]> files = r.files.get("file");
            if (files != null) {
                Object[] file = files.get(0);
                member.addProperty("icon", s.keepUpload((String) file[0], (String) file[1], (byte[]) file[2]));
            } else if (r.param("file") != null) {
                member.addProperty("icon", r.param("file"));
            }
            if (r.param("nickName") != null) {
                String nickname = r.param("nickName").trim();
                if (nickname.isEmpty()) throw refuse("昵称不能为空");
                member.addProperty("nickname", nickname);
            }
            if (r.param("sex") != null) {
                int sex = r.intParam("sex", 0);
                if (sex != 1 && sex != 2) throw refuse("性别有误");
                member.addProperty("sex", sex);
            }
            return ok("修改成功", null);
        });

        s.route("/member/info/getInviteCode", r -> ok(r.member().get("inviteCode").getAsString()));

        // the consumer rights: status 1 while they run (time = their end, in s); status 2 when
        // they ended (time = the end) or were never opened (time 0)
        s.route("/member/info/checkExpired", r -> {
            long end = r.member().get("rightsExpire").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("status", end > MallServer.now() ? 1 : 2);
            data.addProperty("time", end);
            return ok(data);
        });

        // 1 = not set, 2 = set; a bank card or an Alipay (2) / WeChat (3) binding counts once a
        // row for the member exists; passwordStatus 1 for a member without a login password
        s.route("/member/info/checkSafety", r -> {
            JsonObject member = r.member();
            int id = member.get("memberId").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("identityStatus", member.get("realName").getAsString().isEmpty() ? 1 : 2);
            data.addProperty("banStatus", s.where("bankCards", "memberId", id).isEmpty() ? 1 : 2);
            data.addProperty("alipayStatus", bound(s, id, 2) ? 2 : 1);
            data.addProperty("wechatStatus", bound(s, id, 3) ? 2 : 1);
            data.addProperty("tradPasswordStatus", member.get("tradePassword").getAsString().isEmpty() ? 1 : 2);
            data.addProperty("passwordStatus", member.get("password").getAsString().isEmpty() ? 1 : 2);
            return ok(data);
        });

        s.route("/member/info/verified", r -> {
            JsonObject member = r.member();
            if (!member.get("realName").getAsString().isEmpty()) throw refuse("身份认证已通过，无需重复认证");
            String name = r.need("name");
            String idCard = r.need("idCard");
            if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) throw refuse("身份证号码格式不正确");
            member.addProperty("realName", name);
            member.addProperty("idCard", idCard.toUpperCase());
            return ok("身份认证成功", null);
        });

        s.route("/member/info/updatePassword", r -> {
            JsonObject member = r.member();
            if (!member.get("password").getAsString().equals(r.param("oldPassword"))) throw refuse("旧密码错误");
            member.addProperty("password", r.need("password"));
            return ok("修改成功", null);
        });

        s.route("/member/info/setTransactionPassword", r -> {
            JsonObject member = r.member();
            String password = r.need("onePassword");
            if (!password.equals(r.param("twoPassword"))) throw refuse("两次密码不一致");
            member.addProperty("tradePassword", password);
            return ok("设置成功", null);
        });

        // the new phone, checked against the code sent to it; it is then also the login name
        s.route("/sso/changeBindPhone", r -> {
            JsonObject member = r.member();
            String phone = r.need("telephone");
            JsonObject holder = s.find("members", "phone", phone);
            if (holder == member) throw refuse("新手机号与当前绑定的手机号相同");
            if (holder != null) throw refuse("该手机号已被绑定");
            s.useAuthCode(phone, r.param("authCode"));
            member.addProperty("phone", phone);
            member.addProperty("username", phone);
            return ok("修改成功", null);
        });
    }

    private static boolean bound(MallServer s, int memberId, int type) {
        for (JsonObject row : s.where("bindings", "memberId", memberId)) {
            if (row.get("type").getAsInt() == type) return true;
        }
        return false;
    }
}
