/*
 * Registers the three ACTIVITY routes of the "contacts" group into the supplied map. Each is keyed
 * by a mixed-case path and points at a class from the contacts.ui.select package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.contacts.ui.select.AddFriendActivity;
import com.rallerel.oa.contacts.ui.select.SearchFriendActivity;
import com.rallerel.oa.contacts.ui.select.SelectContactsActivity;

import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces an existing value, so if another loaded group used the same key, whichever
    // load ran later would win. The keys within this method are distinct.
    atlas.put("/contacts/AddFriendActivity", RouteMeta.build(RouteType.ACTIVITY, AddFriendActivity.class, "/contacts/addfriendactivity", "contacts", null, -1, Integer.MIN_VALUE));
    atlas.put("/contacts/SearchFriendActivity", RouteMeta.build(RouteType.ACTIVITY, SearchFriendActivity.class, "/contacts/searchfriendactivity", "contacts", null, -1, Integer.MIN_VALUE));
    atlas.put("/contacts/SelectContactsActivity", RouteMeta.build(RouteType.ACTIVITY, SelectContactsActivity.class, "/contacts/selectcontactsactivity", "contacts", null, -1, Integer.MIN_VALUE));
  }
}
