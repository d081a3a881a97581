/*
 * Registers the nine ACTIVITY routes of the "coordination" group into the caller's map. Each entry
 * pairs a mixed-case key with its destination class. It also stores a lower-cased copy of the path
 * and the group name "coordination", the same name ARouter$$Root$$coordination uses to bind this
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.coordination.CoordinationSearchActivity;
import com.rallerel.oa.coordination.FilePreviewActivity;
import com.rallerel.oa.coordination.MakeProcessActivity;
import com.rallerel.oa.coordination.SignatureActivity;
import com.rallerel.oa.coordination.synergy.ForwardingOaActivity;
import com.rallerel.oa.coordination.synergy.NewSynergyActivity;
import com.rallerel.oa.coordination.synergy.ProcessNodeActivity;
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity;
import com.rallerel.oa.coordination.synergy.UploadAttachmentActivity;

import java.util.Map;

public class ARouter$$Group$$coordination implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coordination/FilePreviewActivity", RouteMeta.build(RouteType.ACTIVITY, FilePreviewActivity.class, "/coordination/filepreviewactivity", "coordination", null, -1, Integer.MIN_VALUE));
    // ForwardingOaActivity and the other synergy-package classes share this group with the
    // top-level coordination classes. All nine entries are therefore added by the same loadInto
    // call, and none exists in the map without the rest.
    atlas.put("/coordination/ForwardingOaActivity", RouteMeta.build(RouteType.ACTIVITY, ForwardingOaActivity.class, "/coordination/forwardingoaactivity", "coordination", null, -1, Integer.MIN_VALUE));
    atlas.put("/coordination/MakeProcessActivity", RouteMeta.build(RouteType.ACTIVITY, MakeProcessActivity.class, "/coordination/makeprocessactivity", "coordination", null, -1, Integer.MIN_VALUE));
    atlas.put("/coordination/NewSynergyActivity", RouteMeta.build(RouteType.ACTIVITY, NewSynergyActivity.class, "/coordination/newsynergyactivity", "coordination", null, -1, Integer.MIN_VALUE));
    atlas.put("/coordination/ProcessNodeActivity", RouteMeta.build(RouteType.ACTIVITY, ProcessNodeActivity.class, "/coordination/processnodeactivity", "coordination", null, -1, Integer.MIN_VALUE));
    atlas.put("/coordination/SynergyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SynergyDetailActivity.class, "/coordination/synergydetailactivity", "coordination", null, -1, Integer.MIN_VALUE));
    // "/coordination/TemplateSearchActivity" resolves to CoordinationSearchActivity, not to a
    // class of that name. The path string, not the class name, is what callers depend on.
    atlas.put("/coordination/TemplateSearchActivity", RouteMeta.build(RouteType.ACTIVITY, CoordinationSearchActivity.class, "/coordination/templatesearchactivity", "coordination", null, -1, Integer.MIN_VALUE));
    atlas.put("/coordination/UploadAttachmentActivity", RouteMeta.build(RouteType.ACTIVITY, UploadAttachmentActivity.class, "/coordination/uploadattachmentactivity", "coordination", null, -1, Integer.MIN_VALUE));
    // Likewise, "/coordination/WatermarkActivity" opens SignatureActivity. Changing either the key
    // or the class reference changes what existing navigation by this path reaches.
    atlas.put("/coordination/WatermarkActivity", RouteMeta.build(RouteType.ACTIVITY, SignatureActivity.class, "/coordination/watermarkactivity", "coordination", null, -1, Integer.MIN_VALUE));
  }
}
