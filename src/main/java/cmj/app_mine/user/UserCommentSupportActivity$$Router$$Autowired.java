/*
 * Copies the boolean isComment extra from the launching intent into UserCommentSupportActivity's
 * field.
 */
package cmj.app_mine.user;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class UserCommentSupportActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    UserCommentSupportActivity substitute = (UserCommentSupportActivity) target;
    // A missing extra keeps the field's current value as the default.
    substitute.isComment = substitute.getIntent().getBooleanExtra("isComment", substitute.isComment);
  }
}
