/*
 * Binds group names to group classes. "contacts" and "contracts" each map to their own group
 * class, so a path under either prefix finds its loader here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$contacts implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("contacts", ARouter$$Group$$contacts.class);
    routes.put("contracts", ARouter$$Group$$contracts.class);
  }
}
