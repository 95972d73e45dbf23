package apiserver;

import static apiserver.ApiServer.find;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The stand-in server's news calls: columns, the four kinds of column list (common, cloud,
 * recommend, the virtual first page), banners, notices and ads, news detail with its comments,
 * likes and collections, atlases, the special topic, the video and search.
 */
class NewsCalls {
    static final int READ_GOLD = 2, COMMENT_GOLD = 2;

    static void register(ApiServer s) {
        s.on("getNewsColumnList", req -> ApiServer.list(s.table("news", "columns")));
        s.on("getColumnNewsList", req -> ApiServer.list(ApiServer.page(req.containsKey("place")
                ? news(s, n -> inPlace(n, req.getIntValue("place")))
                : news(s, n -> n.getIntValue("isyun") != 1 && n.getString("cateid").equals(req.getString("coulmntype"))), req)));
        s.on("getCloudColumnNewsList", req -> ApiServer.list(ApiServer.page(news(s, n -> n.getIntValue("isyun") == 1
                && n.getString("cateid").equals(req.getString("coulmntype"))), req)));
        s.on("getRecommendColumnNewsList", req -> {
            JSONArray deleted = s.table("news", "deleted");
            List<JSONObject> items = news(s, n -> !deleted.contains(who(req) + "/" + n.getString("newsid")));
            items.sort(Comparator.comparingInt((JSONObject n) -> n.getIntValue("clicknum")).reversed());
            return ApiServer.list(ApiServer.page(items, req));
        });
        s.on("delRecommendNews", req -> {
            String key = who(req) + "/" + req.getString("newsid");
            JSONArray deleted = s.table("news", "deleted");
            if (!deleted.contains(key)) deleted.add(key);
            return ApiServer.ok("将减少此类推荐", null);
        });
        s.on("getFirstPageNewsList", req -> {
            JSONObject first = new JSONObject();
            first.put("pageindex", 1);
            JSONArray lists = new JSONArray();
            lists.add(news(s, n -> inPlace(n, 101)));
            lists.add(news(s, n -> inPlace(n, 102)));
            lists.add(ApiServer.page(news(s, n -> inPlace(n, 103)), first));
            return ApiServer.ok(lists);
        });
        s.on("getPlaceList", req -> {
            int count = Integer.parseInt(req.getString("topnum").split("-")[0]);
            List<JSONObject> top = news(s, n -> n.getIntValue("top") == 1 && n.getString("cateid").equals(req.getString("cateid")));
            if (top.isEmpty()) return ApiServer.fail("暂无数据");
            List<List<JSONObject>> lists = new ArrayList<>();
            lists.add(top.subList(0, Math.min(count, top.size())));
            return ApiServer.ok(lists);
        });
        s.on("getNewsDetails", req -> {
            JSONObject news = find(s.table("news", "news"), "newsid", req.getString("newsid"));
            if (news == null) return ApiServer.fail("新闻不存在");
            news.put("clicknum", news.getIntValue("clicknum") + 1);
            JSONObject detail = (JSONObject) news.clone();
            String id = news.getString("newsid");
            if (!detail.containsKey("bodys")) detail.put("bodys", "<p>" + news.getString("notes") + "</p>");
            if (!detail.containsKey("copyright")) detail.put("copyright", "城市融媒");
            detail.put("shareurl", "http://news.example/share/" + id + ".html");
            detail.put("commentnum", comments(s, id, null).size());
            detail.put("iscollection", collect(s, req.getString("userid"), id, null) == null ? 0 : 1);
            detail.put("issupport", s.table("news", "supports").contains(who(req) + "/" + id) ? 1 : 0);
            List<JSONObject> related = news(s, n -> !n.getString("newsid").equals(id) && n.getString("cateid").equals(news.getString("cateid")));
            detail.put("relatenews", related.subList(0, Math.min(3, related.size())));
            JSONObject user = UserCalls.user(s, req.getString("userid"));
            if (user != null && !s.table("news", "reads").contains(user.getString("userid") + "/" + id)) {
                s.table("news", "reads").add(user.getString("userid") + "/" + id);
                user.put("gold", user.getIntValue("gold") + READ_GOLD);
                detail.put("gift", "阅读新闻 +" + READ_GOLD + "金币");
            }
            List<JSONObject> data = new ArrayList<>();
            data.add(detail);
            return ApiServer.ok(data);
        });
        s.on("getNewsCommentList", req -> {
            List<JSONObject> page = new ArrayList<>();
            for (Object o : ApiServer.page(comments(s, req.getString("newsid"), req.getString("albumid")), req)) {
                JSONObject comment = (JSONObject) ((JSONObject) o).clone();
                JSONObject user = UserCalls.user(s, comment.getString("userid"));
                if (user != null) {
                    comment.put("username", user.getString("locke"));
                    comment.put("headimg", user.getString("headimg"));
                }
                comment.put("issupport", s.table("news", "commentsupports").contains(who(req) + "/" + comment.getString("commentid")) ? 1 : 0);
                page.add(comment);
            }
            return ApiServer.list(page);
        });
        s.on("addCommentSupport", req -> {
            JSONObject comment = find(s.table("news", "comments"), "commentid", req.getString("commentid"));
            if (comment == null) return ApiServer.fail("评论不存在");
            String key = who(req) + "/" + comment.getString("commentid");
            JSONArray supports = s.table("news", "commentsupports");
            if (req.getString("userid") != null && supports.contains(key)) return ApiServer.fail("您已经点过赞了");
            supports.add(key);
            comment.put("support", comment.getIntValue("support") + 1);
            return ApiServer.ok("点赞成功", null);
        });
        s.on("addComment", req -> {
            JSONObject user = UserCalls.user(s, req.getString("userid"));
            if (user == null) return ApiServer.fail("请先登录");
            String text = req.getString("comment");
            if (text == null || text.trim().isEmpty()) return ApiServer.fail("评论内容不能为空");
            String newsid = req.getString("newsid"), albumid = nonEmpty(req.getString("albumid"));
            boolean first = true;
            for (JSONObject c : comments(s, newsid, albumid)) {
                if (user.getString("userid").equals(c.getString("userid"))) first = false;
            }
            JSONArray all = s.table("news", "comments");
            JSONObject comment = new JSONObject();
            comment.put("commentid", String.valueOf(300 + all.size() + 1));
            comment.put("newsid", newsid);
            comment.put("albumid", albumid == null ? "" : albumid);
            comment.put("userid", user.getString("userid"));
            comment.put("comment", text);
            comment.put("addtime", now());
            comment.put("support", 0);
            all.add(comment);
            if (!first) return ApiServer.ok("评论成功", null);
            user.put("gold", user.getIntValue("gold") + COMMENT_GOLD);
            return ApiServer.ok("评论成功 +" + COMMENT_GOLD + "金币", null);
        });
        s.on("collectNews", req -> {
            String userid = req.getString("userid"), albumid = nonEmpty(req.getString("albumid"));
            if (UserCalls.user(s, userid) == null) return ApiServer.fail("请先登录");
            JSONObject row = collect(s, userid, req.getString("newsid"), albumid);
            List<Integer> state = new ArrayList<>();
            if (row != null) {
                s.table("news", "collects").remove(row);
                state.add(0);
                return ApiServer.ok("已取消收藏", state);
            }
            JSONObject atlas = albumid == null ? null : find(s.table("news", "atlases"), "atlasid", albumid);
            JSONObject news = find(s.table("news", "news"), "newsid", req.getString("newsid"));
            if (atlas == null && news == null) return ApiServer.fail("内容不存在");
            row = new JSONObject();
            row.put("userid", userid);
            row.put("newsid", req.getString("newsid"));
            row.put("albumid", albumid);
            row.put("connecttype", atlas != null ? 6 : 0);
            row.put("conntitle", (atlas != null ? atlas : news).getString("title"));
            row.put("listimg", atlas != null ? atlas.getString("listimg") : news.getString("breviaryimges"));
            row.put("addtime", now());
            s.table("news", "collects").add(row);
            state.add(1);
            return ApiServer.ok("收藏成功", state);
        });
        s.on("supportNews", req -> {
            JSONObject news = find(s.table("news", "news"), "newsid", req.getString("newsid"));
            if (news == null) return ApiServer.fail("新闻不存在");
            String key = who(req) + "/" + news.getString("newsid");
            if (s.table("news", "supports").contains(key)) return ApiServer.fail("您已经点过赞了");
            s.table("news", "supports").add(key);
            news.put("supportnum", news.getIntValue("supportnum") + 1);
            return ApiServer.ok("点赞成功", null);
        });
        s.on("getAltasList", req -> {
            JSONArray page = new JSONArray();
            for (Object o : ApiServer.page(s.table("news", "atlases"), req)) {
                JSONObject atlas = (JSONObject) ((JSONObject) o).clone();
                atlas.put("imgcount", atlas.getJSONArray("imgslist").size());
                atlas.remove("imgslist");
                page.add(atlas);
            }
            return ApiServer.list(page);
        });
        s.on("getAltasDetails", req -> {
            JSONObject atlas = find(s.table("news", "atlases"), "atlasid", req.getString("albumid"));
            if (atlas == null) return ApiServer.fail("图集不存在");
            JSONObject detail = (JSONObject) atlas.clone();
            detail.put("shareurl", "http://news.example/atlas/" + atlas.getString("atlasid") + ".html");
            detail.put("commentnum", comments(s, null, atlas.getString("atlasid")).size());
            detail.put("iscollection", collect(s, req.getString("userid"), null, atlas.getString("atlasid")) == null ? 0 : 1);
            List<JSONObject> data = new ArrayList<>();
            data.add(detail);
            return ApiServer.ok(data);
        });
        s.on("getSpecialDetails", req -> {
            JSONObject special = find(s.table("news", "specials"), "id", req.getString("id"));
            if (special == null) return ApiServer.fail("专题不存在");
            JSONObject detail = (JSONObject) special.clone();
            JSONArray columns = new JSONArray();
            for (Object o : special.getJSONArray("column")) {
                JSONObject column = (JSONObject) ((JSONObject) o).clone();
                List<Object> ids = column.getJSONArray("newsids");
                column.put("newslist", news(s, n -> ids.contains(n.getString("newsid"))));
                columns.add(column);
            }
            detail.put("column", columns);
            detail.put("shareurl", "http://news.example/special/" + special.getString("id") + ".html");
            List<JSONObject> data = new ArrayList<>();
            data.add(detail);
            return ApiServer.ok(data);
        });
        s.on("getVideoDetails", req -> {
            JSONObject video = find(s.table("news", "videos"), "videoid", req.getString("videoid"));
            List<JSONObject> data = new ArrayList<>();
            if (video != null) data.add(video);
            return ApiServer.list(data);
        });
        s.on("getNewsAutoComplete", req -> {
            JSONArray words = new JSONArray();
            for (JSONObject n : news(s, n -> matches(n, req))) {
                if (words.size() == 8) break;
                JSONObject word = new JSONObject();
                word.put("title", n.getString("title"));
                words.add(word);
            }
            return ApiServer.list(words);
        });
        s.on("getSearchNewsList", req -> {
            String key = req.getString("searchkey");
            if (key == null || key.trim().isEmpty()) return ApiServer.fail("请输入关键字");
            if (req.getIntValue("pageindex") <= 1) {
                JSONObject word = find(s.table("news", "hotwords"), "name", key.trim());
                if (word == null) {
                    word = new JSONObject();
                    word.put("name", key.trim());
                    s.table("news", "hotwords").add(word);
                }
                word.put("count", word.getIntValue("count") + 1);
            }
            return ApiServer.list(ApiServer.page(news(s, n -> matches(n, req)), req));
        });
        s.on("getSearchHotWord", req -> {
            List<JSONObject> words = new ArrayList<>();
            for (Object o : s.table("news", "hotwords")) words.add((JSONObject) o);
            words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
            return ApiServer.list(words.subList(0, Math.min(10, words.size())));
        });
        s.on("getNewsAdList", req -> {
            JSONArray lunbo = new JSONArray();
            JSONArray cuts = new JSONArray();
            for (JSONObject ad : ads(s, req.getString("adcolumnid"))) {
                if (ad.getIntValue("cutnum") < 0) {
                    lunbo.add(ad);
                    continue;
                }
                JSONObject cut = find(cuts, "cutnum", ad.getString("cutnum"));
                if (cut == null) {
                    cut = new JSONObject();
                    cut.put("cutnum", ad.getIntValue("cutnum"));
                    cut.put("cutadlist", new JSONArray());
                    cuts.add(cut);
                }
                cut.getJSONArray("cutadlist").add(ad);
            }
            if (lunbo.isEmpty() && cuts.isEmpty()) return ApiServer.fail("暂无广告");
            JSONObject ads = new JSONObject();
            ads.put("lunbolist", lunbo);
            ads.put("adlist", cuts);
            return ApiServer.ok(Collections.singletonList(ads));
        });
        s.on("getNewsDetailsAdList", req -> ApiServer.list(ads(s, "detail")));
    }

    /** Who asks: the signed-in user, else the device. */
    private static String who(JSONObject req) {
        String userid = nonEmpty(req.getString("userid"));
        return userid != null ? userid : "sn:" + req.getString("sn");
    }

    private static String nonEmpty(String text) {
        return text == null || text.isEmpty() || text.equals("0") ? null : text;
    }

    private static boolean inPlace(JSONObject news, int place) {
        JSONArray places = news.getJSONArray("places");
        return places != null && places.contains(place);
    }

    private static boolean matches(JSONObject news, JSONObject req) {
        String key = req.getString("searchkey");
        return key != null && !key.trim().isEmpty() && news.getString("title").contains(key.trim());
    }

    /** The news that pass the filter, the newest first. */
    private static List<JSONObject> news(ApiServer s, Predicate<JSONObject> filter) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : s.table("news", "news")) {
            if (filter.test((JSONObject) o)) items.add((JSONObject) o);
        }
        items.sort(Comparator.comparing((JSONObject n) -> n.getString("releasetime")).reversed());
        return items;
    }

    /** The comments of an atlas (albumid given) or of a news item, the newest first. */
    private static List<JSONObject> comments(ApiServer s, String newsid, String albumid) {
        String album = nonEmpty(albumid);
        List<JSONObject> items = new ArrayList<>();
        for (Object o : s.table("news", "comments")) {
            JSONObject c = (JSONObject) o;
            if (album != null ? album.equals(c.getString("albumid"))
                    : c.getString("albumid").isEmpty() && c.getString("newsid").equals(newsid)) items.add(c);
        }
        items.sort(Comparator.comparing((JSONObject c) -> c.getString("addtime")).reversed());
        return items;
    }

    private static JSONObject collect(ApiServer s, String userid, String newsid, String albumid) {
        for (Object o : s.table("news", "collects")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("userid").equals(userid) && (albumid != null
                    ? albumid.equals(row.getString("albumid")) : row.getString("albumid") == null && row.getString("newsid").equals(newsid)))
                return row;
        }
        return null;
    }

    private static List<JSONObject> ads(ApiServer s, String place) {
        List<JSONObject> ads = new ArrayList<>();
        for (Object o : s.table("news", "ads")) {
            if (((JSONObject) o).getString("place").equals(place)) ads.add((JSONObject) o);
        }
        return ads;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
