// Part of the stand-in mall server (see MallServer): sign-in, register, password reset, log out,
// the splash advert and the agreement texts, plus the stand-in for WeChat's two OAuth calls.
package mallserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.refuse;

/** The start and account endpoints. */
class Sso {

    static void install(MallServer s) {
        s.route("/sso/homeAdvertisement", r -> ok(s.db.get("advertisement")));

        s.route("/sso/getAuthCode", r -> {
            s.makeAuthCode(r.need("telephone"));
            return ok("验证码发送成功", null);
        });

        s.route("/sso/register", r -> {
            String phone = r.need("telephone");
            if (s.find("members", "phone", phone) != null) throw refuse("该手机号已注册");
            String inviteCode = r.param("inviteCode", "-1");
            JsonObject referrer = "-1".equals(inviteCode) ? null : s.find("members", "inviteCode", inviteCode);
            if (!"-1".equals(inviteCode) && referrer == null) throw refuse("邀请码不存在");
            s.useAuthCode(phone, r.param("authCode"));
            JsonObject member = newMember(s);
            member.addProperty("phone", phone);
            member.addProperty("username", phone);
            member.addProperty("password", r.need("password"));
            member.addProperty("referrerId", referrer == null ? 0 : referrer.get("memberId").getAsInt());
            s.table("members").add(member);
            return ok("注册成功", null);
        });

        s.route("/sso/login", r -> {
            JsonObject member = s.find("members", "phone", r.need("username"));
            if (member == null || !member.get("password").getAsString().equals(r.param("password"))) {
                throw refuse("账号或密码错误");
            }
            return ok("登录成功", session(s, member));
        });

        // WeChat sign-in: the openid names the member, who is made on the first sign-in
        s.route("/sso/trilateralLogin", r -> {
            String openId = r.need("username");
            JsonObject member = s.find("members", "openid", openId);
            if (member == null) {
                member = newMember(s);
                member.addProperty("openid", openId);
                member.addProperty("phone", "");
                member.addProperty("username", openId);
                member.addProperty("password", "");
                member.addProperty("nickname", r.param("nickname", ""));
                member.addProperty("sex", r.intParam("sex", 0));
                member.addProperty("icon", r.param("icon", ""));
                s.table("members").add(member);
            }
            return ok("登录成功", session(s, member));
        });

        // type 1 resets the login password, type 2 the trade password
        s.route("/sso/forgetPassword", r -> {
            String phone = r.need("username");
            JsonObject member = s.find("members", "phone", phone);
            if (member == null) throw refuse("该手机号未注册");
            String password = r.need("onePassword");
            if (!password.equals(r.param("twoPassword"))) throw refuse("两次密码不一致");
            s.useAuthCode(phone, r.param("authCode"));
            member.addProperty(r.intParam("type", 1) == 2 ? "tradePassword" : "password", password);
            return ok("密码重置成功", null);
        });

        s.route("/sso/logout", r -> {
            r.member();
            s.logout(r.token());
            return ok("登出成功", null);
        });

        s.route("/member/info/getContinueSet", r -> {
            JsonObject text = s.find("texts", "type", r.intParam("type", 0));
            if (text == null) throw refuse("没有该内容");
            return ok(text);
        });

        // WeChat's OAuth: any code gives a token and an openid that follows from the code
        Map<String, String> wxTokens = new HashMap<>();
        s.route("/sns/oauth2/access_token", r -> {
            JsonObject answer = new JsonObject();
            String code = r.param("code", "");
            if (code.isEmpty()) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
                return answer;
            }
            // Any non-empty code is accepted, as often as it is sent, and no appid or secret is
            // read in this stub; WeChat takes each code once, within minutes, and checks the app's
            // credentials.
            String token = "wxtoken" + Integer.toHexString(code.hashCode()) + wxTokens.size();
            String openId = "wxopenid" + Integer.toHexString(code.hashCode());
            wxTokens.put(token, openId);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", openId);
            answer.addProperty("scope", "snsapi_userinfo");
            return answer;
        });
        s.route("/sns/userinfo", r -> {
            JsonObject answer = new JsonObject();
            String openId = r.param("openid", "");
            // A token here is good for as long as the server runs, although it reports expires_in
            // 7200; WeChat refuses an access token once it has expired.
            if (!openId.equals(wxTokens.get(r.param("access_token")))) {
                answer.addProperty("errcode", 40001);
                answer.addProperty("errmsg", "invalid access_token");
                return answer;
            }
            answer.addProperty("openid", openId);
            // The nickname is built from the openid and sex is fixed at 1 in this stub; WeChat
            // answers with the user's own profile.
            answer.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
            answer.addProperty("sex", 1);
            answer.addProperty("headimgurl", s.root() + "/images/avatar.png");
            return answer;
        });
    }

    /** A new member: the seed's defaults with the next id and an invite code of its own. */
    static JsonObject newMember(MallServer s) {
        JsonObject member = s.db.getAsJsonObject("memberDefaults").deepCopy();
        int id = s.nextId("members", "memberId");
        member.addProperty("memberId", id);
        member.addProperty("inviteCode", "SJ" + (100000 + id));
        member.addProperty("createTime", MallServer.now());
        return member;
    }

    private static JsonObject session(MallServer s, JsonObject member) {
        JsonObject data = new JsonObject();
        data.addProperty("memberId", member.get("memberId").getAsInt());
        data.addProperty("tokenHead", "Bearer ");
        data.addProperty("token", s.login(member.get("memberId").getAsInt()));
        return data;
    }
}
