/*
 * Hosts one NewsListFragment for a single news category, using the injected id and name.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;

import cmj.app_news.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 推荐新闻多级页面列表
 */
@RouteNode(path = "/newslist")
public class NewsListActivity extends BaseActivity {

    @Autowired
    int id;
    @Autowired
    String name;

    @Override
    public void initData(Bundle saveInstanceState) {
        // A missing name gives an empty title instead of null.
        if (name == null) {
            name = "";
        }
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_live_list;
    }

    @Override
    public void initView() {
        // Only a positive id opens a list; with no id extra the field stays 0 and the activity
        // closes itself.
        if (id > 0) {
            // The fragment receives only the category id and name.
            GetNextcolumnListResult result = new GetNextcolumnListResult();
            result.setCateid(id);
            result.setCatename(name);
            getSupportFragmentManager().beginTransaction().add(R.id.mContent, NewsListFragment.newInstance(result)).commit();
        } else {
            finish();
        }
    }
}
