/*
 * Copies the int type extra from the launching intent into RegisterActivity's type field, keeping
 * the field's current value when the intent carries none.
 */
package cmj.app_mine.user;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class RegisterActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // target must be a RegisterActivity; anything else fails the cast.
    RegisterActivity substitute = (RegisterActivity) target;
    // 0 registers, any other value binds a phone.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
