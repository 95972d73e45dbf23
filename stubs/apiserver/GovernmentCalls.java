package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * The stand-in server's calls for government affairs: the info list and detail, info comments
 * (list, add), an institution and its questions.
 */
class GovernmentCalls {
    static final int READ_GOLD = 1;
    static final int COMMENT_GOLD = 2;

    static void register(ApiServer server) {
        server.on("getGovernInfoList", req -> {
            JSONArray infos = new JSONArray();
            for (Object info : server.table("government", "infos")) infos.add(info(server, (JSONObject) info, null));
            return ApiServer.list(ApiServer.page(infos, req));
        });
        server.on("getGovernInfoDetail", req -> {
            JSONObject info = find(server, "infos", "infoid", req.getIntValue("infoid"));
            if (info == null) return ApiServer.fail("资讯不存在");
            JSONObject detail = info(server, info, req.getString("userid"));
            JSONObject user = UserCalls.user(server, req.getString("userid"));
            String read = req.getString("userid") + "/" + info.getIntValue("infoid");
            if (user != null && !server.table("government", "reads").contains(read)) {
                server.table("government", "reads").add(read);
                user.put("gold", user.getIntValue("gold") + READ_GOLD);
                detail.put("gift", "阅读资讯 +" + READ_GOLD + "金币");
            }
            return ApiServer.ok(Collections.singletonList(detail));
        });
        server.on("getGovernInfoCommentList", req -> ApiServer.list(ApiServer.page(rows(server, "comments", "infoid", req.getIntValue("infoid")), req)));
        server.on("addGovernInfoComment", req -> {
            JSONObject user = UserCalls.user(server, req.getString("userid"));
            if (user == null) return ApiServer.fail("请先登录");
            if (find(server, "infos", "infoid", req.getIntValue("infoid")) == null) return ApiServer.fail("资讯不存在");
            String text = req.getString("comment");
            if (text == null || text.trim().isEmpty()) return ApiServer.fail("评论内容不能为空");
            JSONArray comments = server.table("government", "comments");
            JSONObject comment = new JSONObject(true);
            comment.put("commentid", comments.size() + 1);
            comment.put("infoid", req.getIntValue("infoid"));
            comment.put("userid", user.getString("userid"));
            comment.put("username", user.getString("locke"));
            comment.put("comment", text);
            comment.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comments.add(0, comment);
            user.put("gold", user.getIntValue("gold") + COMMENT_GOLD);
            return ApiServer.ok("评论成功 +" + COMMENT_GOLD + "金币", null);
        });
        server.on("getGovernInsDetail", req -> {
            JSONObject agency = find(server, "agencies", "ayid", req.getIntValue("agencyid"));
            return agency == null ? ApiServer.fail("机构不存在") : ApiServer.ok(Collections.singletonList(agency));
        });
        server.on("getGovernInsQuestionList", req -> ApiServer.list(ApiServer.page(rows(server, "questions", "agencyid", req.getIntValue("agencyid")), req)));
    }

    /** An info row with its institution's name, the user's follow state and its comment count. */
    private static JSONObject info(ApiServer server, JSONObject info, String userid) {
        JSONObject row = (JSONObject) info.clone();
        row.put("name", find(server, "agencies", "ayid", info.getIntValue("agencyid")).getString("ayname"));
        row.put("isorder", ordered(server, userid, info.getIntValue("agencyid")));
        row.put("commentnum", rows(server, "comments", "infoid", info.getIntValue("infoid")).size());
        return row;
    }

    private static int ordered(ApiServer server, String userid, int agencyid) {
        return server.table("government", "orders").contains(userid + "/" + agencyid) ? 1 : 0;
    }

    private static JSONObject find(ApiServer server, String table, String key, int value) {
        return ApiServer.first(server.table("government", table), row -> row.getIntValue(key) == value);
    }

    private static JSONArray rows(ApiServer server, String table, String key, int value) {
        return ApiServer.where(server.table("government", table), row -> row.getIntValue(key) == value);
    }
}
