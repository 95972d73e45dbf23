package apiserver;

import static apiserver.ApiServer.find;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's calls for the square: shows (list, like, delete, report), topics,
 * channels, lives and services.
 */
class SquareCalls {

    static void register(ApiServer server) {
        server.on("getShowList", req -> ApiServer.list(ApiServer.page(shows(server, req.getIntValue("topicid"), req.getString("userid")), req)));
        server.on("addShowSupport", req -> {
            JSONObject user = UserCalls.user(server, req.getString("userid"));
            JSONObject show = find(server.table("square", "shows"), "showid", req.getString("showid"));
            if (user == null) return ApiServer.fail("请先登录");
            if (show == null) return ApiServer.fail("该秀场已删除");
            JSONArray likes = server.table("square", "likes");
            String like = user.getString("userid") + "/" + show.getString("showid");
            if (likes.contains(like)) return ApiServer.fail("您已点赞~");
            likes.add(like);
            show.put("praisenum", show.getIntValue("praisenum") + 1);
            return ApiServer.ok("点赞成功", null);
        });
        server.on("delShow", req -> {
            JSONObject show = find(server.table("square", "shows"), "showid", req.getString("showid"));
            if (show == null) return ApiServer.fail("该秀场已删除");
            if (UserCalls.user(server, req.getString("userid")) == null || !show.getString("userid").equals(req.getString("userid")))
                return ApiServer.fail("只能删除自己的秀场");
            server.table("square", "shows").remove(show);
            return ApiServer.ok("删除成功", null);
        });
        server.on("addShowReport", req -> {
            if (UserCalls.user(server, req.getString("userid")) == null) return ApiServer.fail("请先登录");
            if (find(server.table("square", "shows"), "showid", req.getString("showid")) == null) return ApiServer.fail("该秀场已删除");
            server.table("square", "reports").add(req);
            return ApiServer.ok("举报成功", null);
        });
        // Topics with their show count; one topic by topicid, else the first topnum (all when 0).
        server.on("getShowTopicList", req -> {
            JSONArray topics = new JSONArray();
            for (Object o : server.table("square", "topics")) {
                JSONObject topic = (JSONObject) ((JSONObject) o).clone();
                if (req.getIntValue("topicid") > 0 && topic.getIntValue("topicid") != req.getIntValue("topicid")) continue;
                if (req.getIntValue("topnum") > 0 && topics.size() == req.getIntValue("topnum")) break;
                topic.put("discusscount", shows(server, topic.getIntValue("topicid"), null).size());
                topics.add(topic);
            }
            return ApiServer.list(topics);
        });
        server.on("getChannel", req -> ApiServer.list(server.table("square", "channels")));
        server.on("getLiveList", req -> ApiServer.list(ApiServer.page(server.table("square", "lives"), req)));
        server.on("getService", req -> ApiServer.list(server.table("square", "services")));
    }

    /** The shows, newest first, of one topic when topicid > 0, each marked isparised for the user. */
    private static JSONArray shows(ApiServer server, int topicid, String userid) {
        JSONArray likes = server.table("square", "likes");
        JSONArray shows = new JSONArray();
        for (Object o : server.table("square", "shows")) {
            JSONObject show = (JSONObject) ((JSONObject) o).clone();
            if (topicid > 0 && show.getIntValue("topicid") != topicid) continue;
            show.put("isparised", likes.contains(userid + "/" + show.getString("showid")) ? 1 : 0);
            shows.add(show);
        }
        return shows;
    }
}
