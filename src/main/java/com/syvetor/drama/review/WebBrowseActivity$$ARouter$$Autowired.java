/*
 * Fills WebBrowseActivity's urlOrKeyWord and fromHome from the launching intent's extras, and
 * keeps each field's current value when its extra is absent.
 */
package com.syvetor.drama.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class WebBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebBrowseActivity substitute = (WebBrowseActivity)target;
    // getExtras() is checked for null first because calling getString on a null bundle would
    // throw; the field's existing value serves as the default.
    substitute.urlOrKeyWord = substitute.getIntent().getExtras() == null ? substitute.urlOrKeyWord : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.urlOrKeyWord);
    // No null check is needed here because getIntExtra returns the given default when the extras
    // or the key are missing.
    substitute.fromHome = substitute.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.fromHome);
  }
}
