/*
 * Registers seven news paths under host news into the inherited routeMapper after super.initMap,
 * each with its own parameter map of names to integer codes in paramsMapper. Path keys and
 * parameter names are plain strings, so a link matches only when it uses spellings such as
 * /AtlasDetailsVC, id_2 or mPositon exactly as written.
 */
package com.luojilab.gen.router;

import cmj.app_news.ui.news.AltasActivity;
import cmj.app_news.ui.news.NewsDeatailsActivity;
import cmj.app_news.ui.news.NewsListActivity;
import cmj.app_news.ui.news.ScanNewsImageActivity;
import cmj.app_news.ui.news.SearchActivity;
import cmj.app_news.ui.news.SpecialTopicActivity;
import cmj.app_news.ui.news.VideoDetailsActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

/**
 * The news component's routes: a path for each activity, plus the parameters each declares.
 */
public class NewsUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/NewsDetailsVC", NewsDeatailsActivity.class);
        // The detail screen takes three parameters, so its map has three entries; AltasActivity
        // and SpecialTopicActivity both use the name id_2, each in its own map.
        paramsMapper.put(NewsDeatailsActivity.class, new HashMap<String, Integer>() {
            {
                put("newsid", 8);
                put("isCloud", 3);
                put("isFromAd", 0);
            }
        });
        routeMapper.put("/AtlasDetailsVC", AltasActivity.class);
        paramsMapper.put(AltasActivity.class, new HashMap<String, Integer>() {
            {
                put("id_2", 8);
                put("newsid", 8);
            }
        });
        routeMapper.put("/NewsSpecialVC", SpecialTopicActivity.class);
        paramsMapper.put(SpecialTopicActivity.class, new HashMap<String, Integer>() {
            {
                put("id_2", 8);
            }
        });
        // NewsListActivity is keyed by id and name in a single map, so one put registers both.
        routeMapper.put("/newslist", NewsListActivity.class);
        paramsMapper.put(NewsListActivity.class, new HashMap<String, Integer>() {
            {
                put("id", 3);
                put("name", 8);
            }
        });
        routeMapper.put("/allsearch", SearchActivity.class);
        paramsMapper.put(SearchActivity.class, new HashMap<String, Integer>() {
            {
                put("keyword", 8);
            }
        });
        routeMapper.put("/scanimage", ScanNewsImageActivity.class);
        paramsMapper.put(ScanNewsImageActivity.class, new HashMap<String, Integer>() {
            {
                put("mPaths", 10);
                put("mPositon", 3);
            }
        });
        routeMapper.put("/videodetails", VideoDetailsActivity.class);
        paramsMapper.put(VideoDetailsActivity.class, new HashMap<String, Integer>() {
            {
                put("data", 10);
                put("videoid", 3);
            }
        });
    }

    @Override
    public String getHost() {
        return "news";
    }
}
