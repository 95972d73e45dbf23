/*
 * Fills ScanNewsImageActivity's fields from the intent. mPaths is parsed by the router's
 * JsonService from a JSON string extra into a String array, and mPositon keeps its current value
 * when its extra is absent.
 */
package cmj.app_news.ui.news;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class ScanNewsImageActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    ScanNewsImageActivity substitute = (ScanNewsImageActivity) target;
    substitute.mPaths = jsonService.parseObject(substitute.getIntent().getStringExtra("mPaths"), String[].class);
    substitute.mPositon = substitute.getIntent().getIntExtra("mPositon", substitute.mPositon);
  }
}
