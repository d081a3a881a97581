/*
 * Registers the "im" group into the supplied map under "/im/" keys. It adds seventeen ACTIVITY
 * routes for classes from the chatinfo, info and rtc packages, plus one PROVIDER route. The
 * provider entry is the same ImProviderImpl that ARouter$$Providers$$im registers under an
 * interface-name key. That implementation can therefore be reached either by this path or by that
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.im.chatinfo.ChatHistoryActivity;
import com.rallerel.oa.im.chatinfo.DownFileActivity;
import com.rallerel.oa.im.chatinfo.GroupChatActivity;
import com.rallerel.oa.im.chatinfo.SearchChatHistoryActivity;
import com.rallerel.oa.im.chatinfo.SearchFileActivity;
import com.rallerel.oa.im.chatinfo.SearchImgOrVideoActivity;
import com.rallerel.oa.im.chatinfo.SingleChatActivity;
import com.rallerel.oa.im.chatinfo.SingleChatSetActivity;
import com.rallerel.oa.im.chatinfo.TextPreviewActivity;
import com.rallerel.oa.im.info.GroupChangeManagerActivity;
import com.rallerel.oa.im.info.GroupChangeNameActivity;
import com.rallerel.oa.im.info.GroupChatSetActivity;
import com.rallerel.oa.im.info.GroupNoticeActivity;
import com.rallerel.oa.im.info.GroupNoticeSendActivity;
import com.rallerel.oa.im.info.GroupSelectMemActivity;
import com.rallerel.oa.im.provider.ImProviderImpl;
import com.rallerel.oa.im.rtc.RTCActivity;
import com.rallerel.oa.im.rtc.RTCMemberSelectActivity;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The third argument is the key lower-cased: "/im/ChatHistoryActivity" becomes
    // "/im/chathistoryactivity". The map key itself keeps its original case.
    atlas.put("/im/ChatHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, ChatHistoryActivity.class, "/im/chathistoryactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/DownFileActivity", RouteMeta.build(RouteType.ACTIVITY, DownFileActivity.class, "/im/downfileactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupChangeManagerActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChangeManagerActivity.class, "/im/groupchangemanageractivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupChangeNameActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChangeNameActivity.class, "/im/groupchangenameactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupChatActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity.class, "/im/groupchatactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupChatSetActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChatSetActivity.class, "/im/groupchatsetactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, GroupNoticeActivity.class, "/im/groupnoticeactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupNoticeSendActivity", RouteMeta.build(RouteType.ACTIVITY, GroupNoticeSendActivity.class, "/im/groupnoticesendactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/GroupSelectMemActivity", RouteMeta.build(RouteType.ACTIVITY, GroupSelectMemActivity.class, "/im/groupselectmemactivity", "im", null, -1, Integer.MIN_VALUE));
    // RTCActivity and RTCMemberSelectActivity come from the rtc package but are added by the same
    // loadInto call as the chat screens. No RTC route enters the map without the rest of the
    // group.
    atlas.put("/im/RTCActivity", RouteMeta.build(RouteType.ACTIVITY, RTCActivity.class, "/im/rtcactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/RTCMemberSelectActivity", RouteMeta.build(RouteType.ACTIVITY, RTCMemberSelectActivity.class, "/im/rtcmemberselectactivity", "im", null, -1, Integer.MIN_VALUE));
    // ChatHistoryActivity and the three Search* routes are separate keys for separate classes. A
    // new screen needs its own put with a unique key, because a repeated key would silently
    // replace the earlier entry.
    atlas.put("/im/SearchChatHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, SearchChatHistoryActivity.class, "/im/searchchathistoryactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/SearchFileActivity", RouteMeta.build(RouteType.ACTIVITY, SearchFileActivity.class, "/im/searchfileactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/SearchImgOrVideoActivity", RouteMeta.build(RouteType.ACTIVITY, SearchImgOrVideoActivity.class, "/im/searchimgorvideoactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/SingleChatActivity", RouteMeta.build(RouteType.ACTIVITY, SingleChatActivity.class, "/im/singlechatactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/SingleChatSetActivity", RouteMeta.build(RouteType.ACTIVITY, SingleChatSetActivity.class, "/im/singlechatsetactivity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/TextPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, TextPreviewActivity.class, "/im/textpreviewactivity", "im", null, -1, Integer.MIN_VALUE));
    // Unlike the lines above, this entry is of type PROVIDER. Its key "/im/provider" is already
    // all lower-case, so the stored path equals the key exactly.
    atlas.put("/im/provider", RouteMeta.build(RouteType.PROVIDER, ImProviderImpl.class, "/im/provider", "im", null, -1, Integer.MIN_VALUE));
  }
}
