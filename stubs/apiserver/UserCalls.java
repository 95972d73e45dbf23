package apiserver;

import static apiserver.ApiServer.first;
import static apiserver.ApiServer.where;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Objects;
import java.util.Random;

/**
 * The stand-in server's users and the calls of the user centre: sign-in (password, third-party,
 * SMS code), the profile, notices, collections, push history, identity, questions, dynamics,
 * addresses, gold orders and feedback. The user data is in data/users.json, the rest in data/mine.json.
 */
class UserCalls {
    private static final Random RANDOM = new Random();

    /** The user with that id, or null. */
    static JSONObject user(ApiServer server, String userid) {
        return first(server.table("users", "users"), u -> u.getString("userid").equals(userid));
    }

    /** The user as the app sees it: no password, no linked accounts. */
    private static JSONArray profile(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        copy.remove("openids");
        JSONArray one = new JSONArray();
        one.add(copy);
        return one;
    }

    private static int nextId(JSONArray table, String key) {
        int max = 0;
        for (Object row : table) max = Math.max(max, ((JSONObject) row).getIntValue(key));
        return max + 1;
    }

    /** Checks (and uses up) the code last sent to a mobile. */
    private static boolean useCode(ApiServer server, String mobile, String code) {
        JSONArray codes = server.table("mine", "smscodes");
        JSONObject sent = first(codes, c -> c.getString("mobile").equals(mobile) && c.getString("code").equals(code));
        return sent != null && codes.remove(sent);
    }

    /** Marks the rows read by the user and returns them. */
    private static JSONArray read(JSONArray rows, JSONArray reads, String userid) {
        for (Object row : rows) {
            String mark = userid + "/" + ((JSONObject) row).getString("id");
            if (!reads.contains(mark)) reads.add(mark);
        }
        return rows;
    }

    private static int unread(JSONArray rows, JSONArray reads, String userid) {
        int n = 0;
        for (Object row : rows) if (!reads.contains(userid + "/" + ((JSONObject) row).getString("id"))) n++;
        return n;
    }

    /** A call for a signed-in user: the request's userid must name one. */
    private interface UserCall {
        JSONObject answer(JSONObject req, JSONObject user);
    }

    private static void onUser(ApiServer server, String name, UserCall call) {
        server.on(name, req -> {
            JSONObject user = user(server, req.getString("userid"));
            return user == null ? ApiServer.fail("请先登录") : call.answer(req, user);
        });
    }

    static void register(ApiServer server) {
        JSONArray users = server.table("users", "users");
        // 登录
        server.on("goLogin", req -> {
            JSONObject user = first(users, u -> u.getString("account").equals(req.getString("account")));
            if (user == null) return ApiServer.fail("账号不存在");
            if (user.getString("password").isEmpty() || !user.getString("password").equals(req.getString("password")))
                return ApiServer.fail("密码错误");
            return ApiServer.ok("登录成功", profile(user));
        });
        // 第三方登录: an account not linked to a user yet answers with no user, asking to bind a phone
        server.on("goOtherLogin", req -> {
            String openid = req.getString("openid");
            JSONObject user = first(users, u -> u.getJSONArray("openids") != null && u.getJSONArray("openids").contains(openid));
            return user == null ? ApiServer.ok("请绑定手机号", null) : ApiServer.ok("登录成功", profile(user));
        });
        // 短信验证码: type 0 register, 1 bind, 2 reset password
        server.on("sendSmsCode", req -> {
            String mobile = req.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return ApiServer.fail("手机号格式不正确");
            boolean known = first(users, u -> mobile.equals(u.getString("account"))) != null;
            if (req.getIntValue("type") == 0 && known) return ApiServer.fail("该手机号已注册");
            if (req.getIntValue("type") == 2 && !known) return ApiServer.fail("该手机号未注册");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            JSONArray codes = server.table("mine", "smscodes");
            codes.removeIf(c -> ((JSONObject) c).getString("mobile").equals(mobile));
            JSONObject sent = new JSONObject();
            sent.put("mobile", mobile);
            sent.put("code", code);
            codes.add(sent);
            JSONArray data = new JSONArray();
            data.add(code);
            return ApiServer.ok("短信验证码发送成功", data);
        });
        server.on("goRegister", req -> {
            String mobile = req.getString("mobile");
            if (first(users, u -> u.getString("account").equals(mobile)) != null) return ApiServer.fail("该手机号已注册");
            if (req.getString("password") == null || req.getString("password").isEmpty()) return ApiServer.fail("密码不能为空");
            if (!useCode(server, mobile, req.getString("code"))) return ApiServer.fail("验证码错误");
            newUser(users, mobile, "用户" + mobile.substring(7), null).put("password", req.getString("password"));
            return ApiServer.ok("注册成功", null);
        });
        server.on("findPassword", req -> {
            JSONObject user = first(users, u -> u.getString("account").equals(req.getString("mobile")));
            if (user == null) return ApiServer.fail("该手机号未注册");
            String pwd = req.getString("newpwd");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 12) return ApiServer.fail("密码长度在6-12位");
            if (!useCode(server, user.getString("account"), req.getString("code"))) return ApiServer.fail("验证码错误");
            user.put("password", pwd);
            return ApiServer.ok("密码重置成功", null);
        });
        // 绑定手机号: links the third-party account to the phone's user, made if new
        server.on("bindPhone", req -> {
            String mobile = req.getString("mobile");
            if (!useCode(server, mobile, req.getString("code"))) return ApiServer.fail("验证码错误");
            JSONObject user = first(users, u -> u.getString("account").equals(mobile));
            if (user == null) user = newUser(users, mobile, req.getString("nickname"), req.getString("headimg"));
            if (user.getJSONArray("openids") == null) user.put("openids", new JSONArray());
            user.getJSONArray("openids").add(req.getString("openid"));
            return ApiServer.ok("绑定成功", profile(user));
        });
        onUser(server, "getMemberMessage", (req, user) -> ApiServer.ok(profile(user)));
        // 修改资料: the fields the request names (avatar, nickname, sex)
        onUser(server, "modifyMemberMessage", (req, user) -> {
            for (String key : new String[]{"headimg", "locke", "sex"}) if (req.containsKey(key)) user.put(key, req.get(key));
            return ApiServer.ok("修改成功", profile(user));
        });

        JSONObject mine = server.data.getJSONObject("mine");
        JSONArray notices = server.table("mine", "notices"), reads = server.table("mine", "reads");
        JSONArray aboutme = server.table("mine", "aboutme");
        // 未读数 and the contact number, for visitors too
        server.on("getUserNoticeNum", req -> {
            String userid = req.getString("userid");
            boolean known = user(server, userid) != null;
            JSONObject num = new JSONObject();
            num.put("contactus", mine.getString("contactus"));
            num.put("newnotify", known ? unread(notices, reads, userid) : 0);
            num.put("newaboutmycmt", unread(where(aboutme, a -> a.getString("userid").equals(userid) && a.getIntValue("type") == 1), reads, userid));
            num.put("newaboutmysupt", unread(where(aboutme, a -> a.getString("userid").equals(userid) && a.getIntValue("type") == 2), reads, userid));
            JSONArray data = new JSONArray();
            data.add(num);
            return ApiServer.ok(data);
        });
        onUser(server, "getSystemMessage", (req, user) ->
                ApiServer.list(read(ApiServer.page(notices, req), reads, user.getString("userid"))));
        // 收到的评论 (type 1) 或点赞 (type 2)
        onUser(server, "getUserCommentSupport", (req, user) -> ApiServer.list(read(ApiServer.page(where(aboutme,
                a -> a.getString("userid").equals(user.getString("userid")) && a.getIntValue("type") == req.getIntValue("type")), req), reads, user.getString("userid"))));

        // 收藏: the news area's collections; connectid is the atlas id of an atlas
        JSONArray collects = server.table("news", "collects");
        onUser(server, "getNewsCollectList", (req, user) -> {
            JSONArray own = new JSONArray();
            for (Object c : where(collects, c -> c.getString("userid").equals(user.getString("userid")))) {
                JSONObject row = (JSONObject) ((JSONObject) c).clone();
                row.put("connectid", row.getString("albumid"));
                own.add(0, row);
            }
            return ApiServer.list(ApiServer.page(own, req));
        });
        // 删除收藏: those given as {newsid, connectid}, or all with "all"
        onUser(server, "delNewsCollect", (req, user) -> {
            JSONArray given = req.getJSONArray("collects");
            boolean all = req.getBooleanValue("all");
            boolean removed = collects.removeIf(o -> {
                JSONObject c = (JSONObject) o;
                return c.getString("userid").equals(user.getString("userid")) && (all || given != null && first(given, g ->
                        g.getString("newsid").equals(c.getString("newsid")) && Objects.equals(g.getString("connectid"), c.getString("albumid"))) != null);
            });
            return removed ? ApiServer.ok("删除成功", null) : ApiServer.fail("没有可删除的收藏");
        });
        server.on("getPushList", req -> ApiServer.list(ApiServer.page(server.table("mine", "pushes"), req)));

        // 机构: the government area's institutions
        JSONArray agencies = server.table("government", "agencies");
        // 身份认证: the agency must be one the server knows
        onUser(server, "goAuthentication", (req, user) -> {
            JSONObject agency = first(agencies, a -> a.getIntValue("ayid") == req.getIntValue("agencyid"));
            if (agency == null) return ApiServer.fail("请选择所在机构");
            user.put("agencyid", agency.getIntValue("ayid"));
            user.put("agencyname", agency.getString("ayname"));
            user.put("realname", req.getString("realname"));
            user.put("department", req.getString("department"));
            return ApiServer.ok("认证成功", null);
        });
        server.on("getAgencyList", req -> ApiServer.list(where(agencies, a -> req.getString("key") == null || a.getString("ayname").contains(req.getString("key")))));
        onUser(server, "getMyQuestionList", (req, user) -> ApiServer.list(ApiServer.page(where(server.table("mine", "questions"),
                q -> q.getString("userid").equals(user.getString("userid"))), req)));
        // 用户动态: type 1 活动, 2 动态, 3 点赞
        onUser(server, "getUserDynamic", (req, user) -> ApiServer.list(ApiServer.page(where(server.table("mine", "dynamics"),
                d -> d.getString("userid").equals(user.getString("userid")) && d.getIntValue("type") == req.getIntValue("type")), req)));

        JSONArray addresses = server.table("mine", "addresses");
        onUser(server, "getAddressList", (req, user) ->
                ApiServer.list(where(addresses, a -> a.getString("userid").equals(user.getString("userid")))));
        onUser(server, "setDefaultAddress", (req, user) -> {
            JSONArray own = where(addresses, a -> a.getString("userid").equals(user.getString("userid")));
            if (first(own, a -> a.getIntValue("addressid") == req.getIntValue("addressid")) == null) return ApiServer.fail("地址不存在");
            for (Object a : own) ((JSONObject) a).put("isdefault", ((JSONObject) a).getIntValue("addressid") == req.getIntValue("addressid") ? 1 : 0);
            return ApiServer.ok("设置成功", null);
        });
        onUser(server, "delAddress", (req, user) -> addresses.removeIf(a -> ((JSONObject) a).getString("userid").equals(user.getString("userid"))
                && ((JSONObject) a).getIntValue("addressid") == req.getIntValue("addressid")) ? ApiServer.ok("删除成功", null) : ApiServer.fail("地址不存在"));
        onUser(server, "addAddress", (req, user) -> {
            for (String key : new String[]{"name", "phone", "address"})
                if (req.getString(key) == null || req.getString(key).trim().isEmpty()) return ApiServer.fail("请填写完整的地址信息");
            JSONObject address = new JSONObject();
            address.put("addressid", nextId(addresses, "addressid"));
            address.put("userid", user.getString("userid"));
            for (String key : new String[]{"name", "phone", "address"}) address.put(key, req.getString(key).trim());
            address.put("isdefault", where(addresses, a -> a.getString("userid").equals(user.getString("userid"))).isEmpty() ? 1 : 0);
            addresses.add(address);
            return ApiServer.ok("保存成功", null);
        });
        onUser(server, "getGoldOrderList", (req, user) -> ApiServer.list(ApiServer.page(where(server.table("mine", "goldorders"),
                o -> o.getString("userid").equals(user.getString("userid"))), req)));
        server.on("addFeedback", req -> {
            if (req.getString("content") == null || req.getString("content").trim().isEmpty()) return ApiServer.fail("请输入反馈内容");
            server.table("mine", "feedbacks").add(req);
            return ApiServer.ok("提交成功", null);
        });
    }

    private static JSONObject newUser(JSONArray users, String mobile, String nickname, String headimg) {
        JSONObject user = new JSONObject();
        String userid = String.valueOf(nextId(users, "userid"));
        user.put("userid", userid);
        user.put("account", mobile);
        user.put("password", "");
        user.put("locke", nickname);
        user.put("headimg", headimg);
        user.put("glevel", 1);
        user.put("referralcode", String.valueOf(10000000 + Integer.parseInt(userid)));
        users.add(user);
        return user;
    }
}
