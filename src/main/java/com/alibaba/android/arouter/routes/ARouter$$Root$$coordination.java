/*
 * Binds the group name "coordination" to ARouter$$Group$$coordination. Because the Class is stored
 * rather than an instance, that group's loadInto runs only once something instantiates it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$coordination implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("coordination", ARouter$$Group$$coordination.class);
  }
}
