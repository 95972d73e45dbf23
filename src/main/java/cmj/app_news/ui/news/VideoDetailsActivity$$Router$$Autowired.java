/*
 * Fills a VideoDetailsActivity from its launching intent. The "data" extra is parsed from JSON
 * into a GetVideoListResult, and the "videoid" int extra falls back to the field's current value
 * when it is absent.
 */
package cmj.app_news.ui.news;

import cmj.baselibrary.data.result.GetVideoListResult;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class VideoDetailsActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    VideoDetailsActivity substitute = (VideoDetailsActivity) target;
    substitute.data = jsonService.parseObject(substitute.getIntent().getStringExtra("data"), GetVideoListResult.class);
    substitute.videoid = substitute.getIntent().getIntExtra("videoid", substitute.videoid);
  }
}
