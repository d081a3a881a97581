/*
 * Registers a single PROVIDER route, "/contracts/provider", pointing at ContractsProviderImpl
 * under the group "contracts". That group string differs from "contacts", even though the class
 * sits in the contacts package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.contacts.api.ContractsProviderImpl;

import java.util.Map;

public class ARouter$$Group$$contracts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contracts/provider", RouteMeta.build(RouteType.PROVIDER, ContractsProviderImpl.class, "/contracts/provider", "contracts", null, -1, Integer.MIN_VALUE));
  }
}
