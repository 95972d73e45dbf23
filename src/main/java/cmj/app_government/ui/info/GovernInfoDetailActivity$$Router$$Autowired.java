/*
 * Fills GovernInfoDetailActivity's infoid from the launching intent's "infoid" int extra; without
 * that extra, the field keeps the value it already had.
 */
package cmj.app_government.ui.info;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class GovernInfoDetailActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    GovernInfoDetailActivity substitute = (GovernInfoDetailActivity) target;
    substitute.infoid = substitute.getIntent().getIntExtra("infoid", substitute.infoid);
  }
}
