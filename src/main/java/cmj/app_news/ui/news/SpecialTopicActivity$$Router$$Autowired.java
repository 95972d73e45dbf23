/*
 * Copies the launching intent's "id_2" string extra into the id_2 field of the
 * SpecialTopicActivity that inject receives.
 */
package cmj.app_news.ui.news;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class SpecialTopicActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    SpecialTopicActivity substitute = (SpecialTopicActivity) target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id_2");
  }
}
