/*
 * Fills a NewsListActivity's fields from its launch Intent: id comes from the "id" extra and keeps
 * its current value when that extra is absent, and name comes from the "name" extra and is null
 * when absent.
 */
package cmj.app_news.ui.news;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class NewsListActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    NewsListActivity substitute = (NewsListActivity) target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
