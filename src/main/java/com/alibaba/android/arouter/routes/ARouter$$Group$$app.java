/*
 * Registers the routes of the "app" group. loadInto fills the caller's path-to-RouteMeta map with
 * one ACTIVITY entry per screen. Each entry carries its destination class, a lower-cased copy of
 * its path and the group name "app". Every key begins with "/app/", matching that group string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.main.MainActivity;
import com.rallerel.oa.main.MainPermissionActivity;
import com.rallerel.oa.notice.MsgNoticeActivity;
import com.rallerel.oa.personal.ui.NewUserInfoActivity;
import com.rallerel.oa.search.ui.SearchActivity;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementActivity;
import com.rallerel.oa.workspace.announcement.activity.AnnouncementDetailActivity;
import com.rallerel.oa.workspace.announcement.activity.AttachmentListActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, destination class, path, group,
    // parameter-type map, priority and extra. Here the map is null, and the last two values are
    // the same in every entry of these files.
    atlas.put("/app/AnnouncementActivity", RouteMeta.build(RouteType.ACTIVITY, AnnouncementActivity.class, "/app/announcementactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/AnnouncementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AnnouncementDetailActivity.class, "/app/announcementdetailactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/AttachmentListActivity", RouteMeta.build(RouteType.ACTIVITY, AttachmentListActivity.class, "/app/attachmentlistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainPermissionActivity", RouteMeta.build(RouteType.ACTIVITY, MainPermissionActivity.class, "/app/mainpermissionactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MsgNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, MsgNoticeActivity.class, "/app/msgnoticeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/searchactivity", "app", null, -1, Integer.MIN_VALUE));
    // The key and the class name differ here, so "/app/UserInfoActivity" leads to
    // NewUserInfoActivity. Callers depend on the path string, which renaming the class leaves
    // untouched.
    atlas.put("/app/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserInfoActivity.class, "/app/userinfoactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
