package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's calls for the app shell: ads by place, the gold for reading an ad, the newest
 * version.
 */
class ShellCalls {
    static final int AD_GOLD = 5;

    static void register(ApiServer server) {
        server.on("getAdList", req -> {
            JSONArray ads = new JSONArray();
            for (Object ad : server.table("shell", "ads")) {
                if (((JSONObject) ad).getString("adtype").equals(req.getString("adtype"))) ads.add(ad);
            }
            return ApiServer.list(ads);
        });
        server.on("getVersion", req -> {
            JSONObject newest = null;
            for (Object o : server.table("shell", "versions")) {
                JSONObject version = (JSONObject) o;
                if (newest == null || version.getIntValue("versions") > newest.getIntValue("versions")) newest = version;
            }
            return newest == null ? ApiServer.fail("暂无版本") : ApiServer.ok(java.util.Collections.singletonList(newest));
        });
        server.on("readAdGold", req -> {
            JSONObject user = UserCalls.user(server, req.getString("userid"));
            if (user == null) return ApiServer.fail("请先登录");
            String read = user.getString("userid") + "/" + req.getIntValue("adid");
            JSONArray reads = server.table("shell", "adreads");
            if (reads.contains(read)) return ApiServer.fail("该广告已领取过金币");
            reads.add(read);
            user.put("gold", user.getIntValue("gold") + AD_GOLD);
            return ApiServer.ok("阅读广告 +" + AD_GOLD + "金币", null);
        });
    }
}
