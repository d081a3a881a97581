/*
 * Adds one provider entry keyed by the interface-name string shown rather than by a path. It maps
 * that name to the same ContractsProviderImpl route that the "contracts" group registers as
 * "/contracts/provider".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rallerel.oa.contacts.api.ContractsProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$contacts implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rallerel.oa.conatcts_api.IContractsProvider", RouteMeta.build(RouteType.PROVIDER, ContractsProviderImpl.class, "/contracts/provider", "contracts", null, -1, Integer.MIN_VALUE));
  }
}
