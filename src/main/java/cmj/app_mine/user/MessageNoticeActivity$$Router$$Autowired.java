/*
 * Fills MessageNoticeActivity's result field from the launching intent. The router's JSON service
 * parses the result extra, which carries the notice counts as JSON text, into a
 * GetUserNoticeNumResult.
 */
package cmj.app_mine.user;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

import cmj.baselibrary.data.result.GetUserNoticeNumResult;

public class MessageNoticeActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // target must be a MessageNoticeActivity; any other object fails the cast.
    MessageNoticeActivity substitute = (MessageNoticeActivity) target;
    // The counts arrive as JSON text; null when the extra is absent.
    substitute.result = jsonService.parseObject(substitute.getIntent().getStringExtra("result"), GetUserNoticeNumResult.class);
  }
}
