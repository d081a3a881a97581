/*
 * Registers the three ACTIVITY routes of the "media" group into the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.media.CameraActivity;
import com.rallerel.oa.media.DocumentActivity;
import com.rallerel.oa.media.PictureSelectorSupporterActivity;

import java.util.Map;

public class ARouter$$Group$$media implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/media/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/media/cameraactivity", "media", null, -1, Integer.MIN_VALUE));
    atlas.put("/media/DocumentActivity", RouteMeta.build(RouteType.ACTIVITY, DocumentActivity.class, "/media/documentactivity", "media", null, -1, Integer.MIN_VALUE));
    // The key "/media/MediaSelectorActivity" points at PictureSelectorSupporterActivity, so the
    // route name and destination class differ. The stored path is the lower-cased key
    // "/media/mediaselectoractivity".
    atlas.put("/media/MediaSelectorActivity", RouteMeta.build(RouteType.ACTIVITY, PictureSelectorSupporterActivity.class, "/media/mediaselectoractivity", "media", null, -1, Integer.MIN_VALUE));
  }
}
