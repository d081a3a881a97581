/*
 * Adds one provider entry keyed by an interface-name string rather than a path. It resolves to
 * ImProviderImpl with the same path "/im/provider" and group "im" that ARouter$$Group$$im
 * registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rallerel.oa.im.provider.ImProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rallerel.oa.imapi.IImProvider", RouteMeta.build(RouteType.PROVIDER, ImProviderImpl.class, "/im/provider", "im", null, -1, Integer.MIN_VALUE));
  }
}
