/*
 * Fills SearchActivity's keyword field from the "keyword" string extra of the Intent that started
 * it, when inject receives that activity.
 */
package cmj.app_news.ui.news;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class SearchActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;
  
  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    SearchActivity substitute = (SearchActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
  }
}
