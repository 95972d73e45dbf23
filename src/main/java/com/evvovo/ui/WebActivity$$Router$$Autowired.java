/*
 * Injector that fills WebActivity's message field by parsing the intent's "message" extra from
 * JSON into a WebMessage.
 */
package com.evvovo.ui;

import cmj.baselibrary.data.result.WebMessage;
import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class WebActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // The cast fails for any target that is not a WebActivity.
    WebActivity substitute = (WebActivity) target;
    substitute.message = jsonService.parseObject(substitute.getIntent().getStringExtra("message"), WebMessage.class);
  }
}
