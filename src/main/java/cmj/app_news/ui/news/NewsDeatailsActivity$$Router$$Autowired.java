/*
 * Copies newsid, isCloud and isFromAd from the intent into NewsDeatailsActivity. The int and
 * boolean reads fall back to the field's current value, so missing extras keep its defaults, while
 * a missing newsid becomes null.
 */
package cmj.app_news.ui.news;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class NewsDeatailsActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    NewsDeatailsActivity substitute = (NewsDeatailsActivity) target;
    substitute.newsid = substitute.getIntent().getStringExtra("newsid");
    substitute.isCloud = substitute.getIntent().getIntExtra("isCloud", substitute.isCloud);
    substitute.isFromAd = substitute.getIntent().getBooleanExtra("isFromAd", substitute.isFromAd);
  }
}
