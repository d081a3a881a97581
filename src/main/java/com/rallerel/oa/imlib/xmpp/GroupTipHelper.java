/*
 * Turns group-control tip messages (member nickname change, room rename, room destroyed, owner
 * change, quit or kick, notice, invite, owner verification and invite-to-join) into readable text,
 * usually stored with type 10. The two live handlers, chatGroupTipForMe and chatGroupTipFromMe,
 * also apply each tip's side effects. These side effects update the Friend, RoomMember and
 * ChatMessage DAOs, join or leave the MUC room through CoreService, save the rewritten tip, and
 * notify ListenerManager, MsgBroadcast and LiveEventBus. The two DealNetData methods apply only
 * the text and type rewrite, with no storage or listener calls, and return the same message
 * object. getName and operatingRoomMemberDao are helpers shared by the live paths. Every method
 * reads the logged-in user id from CoreManager on each call, so no state is kept in the class.
 */
package com.rallerel.oa.imlib.xmpp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.liveeventbus.core.LiveEventBus;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.imlib.FriendInviteSuccessEvent;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.eventbus.EventGroupStatus;
import com.rallerel.oa.imlib.bean.eventbus.EventNewNotice;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.bean.room.RoomMember;
import com.rallerel.oa.imlib.broadcast.MsgBroadcast;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.db.dao.InternationalizationDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;
import com.rallerel.oa.imlib.proxy.IMProxy;
import com.rallerel.oa.imlib.utils.ThreadManager;
import com.rallerel.oa.imlib.xmpp.util.XmppUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Static-only helper with no fields; callers may use it from any thread, but the side effects land
 * in the shared DAO singletons and listeners.
 */
public class GroupTipHelper {

    /**
     * Handles one live tip. body must be JSON carrying toUserId and toUserName, and
     * message.getType() selects the branch. Callers must pass a non-null friend (the local room
     * entry) for types 901, 902, 905, 505 and the non-self 903 branch. Type 904 reads
     * friend.getUserId() in every subcase. 925 and 907 tolerate a null friend, and 510 builds a
     * new one. Most branches save the rewritten message under the room id and notify listeners
     * only when the save returns true.
     */
    public static void chatGroupTipForMe(String body,
                                         ChatMessage message, Friend friend, final CoreService mService) {
        // Read once here and compared against the body's toUserId in most branches below.
        final String mLoginUserId = CoreManager.getSelf().getUserId();
        int msgType = message.getType();
        // fromUserName starts as the name carried on the message and may be replaced by a local
        // display name below.
        String fromUserId = message.getFromUserId();
        String fromUserName = message.getFromUserName();
        // The target's id and name come from the JSON body rather than from message.getToUserId();
        // branches 901, 902, 904 and 907 compare against these body values.
        JSONObject tipContent = JSONObject.parseObject(body);
        String toUserId = tipContent.getString("toUserId");
        String toUserName = tipContent.getString("toUserName");
        // Name remapping is skipped when the body has no toUserId. When the target is the
        // logged-in user only the sender's name is remapped, because the user's own name needs no
        // local alias. Otherwise both names are remapped. Example: if a remark "Boss" exists for
        // the sender and none for the target, only fromUserName becomes "Boss".
        if (!TextUtils.isEmpty(toUserId)) {
            if (toUserId.equals(mLoginUserId)) {
                String name = getName(friend, fromUserId);
                if (!TextUtils.isEmpty(name)) {
                    fromUserName = name;
                }
            } else {
                String name = getName(friend, fromUserId);
                if (!TextUtils.isEmpty(name)) {
                    fromUserName = name;
                }
                // getName returns null when no card name or remark applies, so the body's
                // toUserName is kept in that case.
                name = getName(friend, toUserId);
                if (!TextUtils.isEmpty(name)) {
                    toUserName = name;
                }
            }
        }
        // Cleared before any branch runs; every save below uses saveNewSingleChatMessage with the
        // room id or a contact id as the peer.
        message.setGroup(false);
        if (msgType == 901) {// 更改群成员自己的昵称
            String newName = message.getContent();
            // Target is the logged-in user: the room entry, its stored row, open listeners and
            // already-stored messages all get the new nickname. No tip message is saved in this
            // subcase, and an empty newName changes nothing.
            if (!TextUtils.isEmpty(toUserId) && toUserId.equals(CoreManager.getSelf().getUserId())) {
                if (!TextUtils.isEmpty(newName)) {
                    // 自己更改自己在此群中的昵称
                    friend.setRoomMyNickName(newName);
                    FriendDao.getInstance().updateRoomMyNickName(friend.getUserId(), newName);
                    // 发出监听，可以及时修改
                    ListenerManager.getInstance().notifyNickNameChanged(friend.getUserId(), toUserId, newName);
                    ChatMessageDao.getInstance().updateNickName(mLoginUserId, friend.getUserId(), toUserId, newName);
                }
            } else {// 别人更改了他的昵称
                // Another member renamed. The text uses the possibly remapped sender name and
                // quotes the new name, e.g. "Ann" + localized phrase + "‘Bo’".
                message.setContent(fromUserName + " "
                        + InternationalizationDao.getString("JXMessageObject_UpdateNickName") + "‘" + newName + "’");
                // The original type code is overwritten after the content is built, so the stored
                // row no longer carries 901.
                message.setType(10);
                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                        message))
                    ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
                // 发出监听，可以及时修改
                ListenerManager.getInstance().notifyNickNameChanged(friend.getUserId(), toUserId, newName);
                ChatMessageDao.getInstance().updateNickName(mLoginUserId, friend.getUserId(), toUserId, newName);
            }
        } else if (msgType == 902) {// 修改群聊天室的名字
            String newName = message.getContent();
            // The room name is persisted before the listener fires. The listener receives the
            // fixed key "ROOMNAMECHANGE" where a member id normally goes, which lets listeners
            // tell a room rename from a member rename.
            FriendDao.getInstance().updateMucFriendRoomName(friend.getUserId(), newName);
            ListenerManager.getInstance().notifyNickNameChanged(friend.getUserId(), "ROOMNAMECHANGE", newName);
            // This handler prefixes the new room name with the body's toUserName, whereas
            // chatGroupTipFromMe uses the sender's name.
            message.setContent(toUserName + " "
                    + InternationalizationDao.getString("JXMessageObject_UpdateRoomName")
                    + newName);
            message.setType(10);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(), message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 903) {// 销毁并退出群聊天室
            // When sender equals target, all local data for the room (entry, message table, member
            // table) is removed and no tip is saved. Otherwise the chat is left, the entry's group
            // status is set to 2, and a localized "disbanded" tip is saved under the room id.
            if (fromUserId.equals(toUserId)) {
                // 清除本地的群数据
                FriendDao.getInstance().deleteFriend(message.getObjectId());
                ChatMessageDao.getInstance()
                        .deleteMessageTable(mLoginUserId, message.getObjectId());
                RoomMemberDao.getInstance().deleteRoomMemberTable(message.getObjectId());
                // 更新Tab信息
                MsgBroadcast.broadcastMsgNumReset(mService);
                MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
            } else {
                mService.exitMucChat(message.getObjectId());
                FriendDao.getInstance().updateFriendGroupStatus(friend.getUserId(), 2);
                message.setType(10);
                message.setContent(AppUtils.INSTANCE.getContext().getString(R.string.tip_disbanded));
                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, message.getObjectId(), message))
                    ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, message.getObjectId(), message, true);
            }
            // 删除房间时更新adapter
            ListenerManager.getInstance().notifyDeleteMucRoom(message.getObjectId());
        } else if (msgType == 925) {//更换群主
            // The display name comes from the body, while the new owner id used in the DAO updates
            // comes from message.getToUserId().
            message.setContent(IMProxy.getInstance().getContext().getString(R.string.tip_new_group_owner_place_holder, toUserName));
            message.setType(10);
            if (friend != null) {
                FriendDao.getInstance().updateRoomCreateUserId(message.getObjectId(), message.getToUserId());
                // Marks the new owner in the member table with role 1, the same role getName
                // treats as owner.
                RoomMemberDao.getInstance().updateRoomMemberRole(friend.getUserId(), message.getToUserId(), 1);
            }
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, message.getObjectId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, message.getObjectId(), message, true);
        } else if (msgType == 904) {// 被踢出群聊
            // Set up front so every 904 subcase saves a type-10 row. In the self-quit subcase the
            // content is not rewritten, so the received text is stored.
            message.setType(10);
            if (toUserId.equals(mLoginUserId)) {
                if (fromUserId.equals(toUserId)) {
                    // 自己退出群，清除本地的群数据
                    mService.exitMucChat(friend.getUserId());
                    FriendDao.getInstance().deleteFriend(friend.getUserId());

                    RoomMemberDao.getInstance().deleteRoomMemberTable(message.getObjectId());
                    ChatMessageDao.getInstance()
                            .deleteMessageTable(mLoginUserId, friend.getUserId());
                    // 更新Tab信息
                    MsgBroadcast.broadcastMsgNumReset(mService);
                    MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
                } else {
                    mService.exitMucChat(friend.getUserId());
                    // Kicked rooms keep their entry with group status 1. The 907 branches later
                    // treat an entry in that status as stale and delete it before recreating the
                    // room.
                    FriendDao.getInstance().updateFriendGroupStatus(friend.getUserId(), 1);
                    // Names the member who did the kick, using the possibly remapped fromUserName.
                    message.setContent(AppUtils.INSTANCE.getContext().getString(R.string.tip_been_kick_place_holder, fromUserName));
                    ListenerManager.getInstance().notifyMyBeDelete(friend.getUserId());
                }
            } else {//别人退出或被剔除了
                //退出和被剔除要区分不同的消息
                if (fromUserId.equals(toUserId)) {//退出了
                    // Quit and kick share the same member-row removal below but get different
                    // localized suffixes after the member's name.
                    message.setContent(toUserName + " " +
                            InternationalizationDao.getString("QUIT_GROUP"));
                } else {//被剔除
                    message.setContent(toUserName + " " +
                            InternationalizationDao.getString("KICKED_OUT_GROUP"));
                }
                // Type 1 tells operatingRoomMemberDao to delete the member row for toUserId in
                // this room.
                operatingRoomMemberDao(1, friend.getUserId(), toUserId, null);
                MsgBroadcast.broadcastMsgRoomUpdateGetRoomStatus(IMProxy.getInstance().getContext());
            }
            // Saved under the room id in all four subcases, including the one where that room's
            // message table was just deleted.
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
            // Posted after every 904 message; both numeric arguments are always 0 here.
            LiveEventBus.get(EventGroupStatus.class).post(new EventGroupStatus(
                    0, 0, "action_event_group_delete_member"
            ));
        } else if (msgType == 905) {
            //更新公告
            LiveEventBus.get(EventNewNotice.class).post(new EventNewNotice(message,
                    "action_new_notice"));
            // The original notice text is kept and appended after the sender's name and a
            // localized prefix.
            String newContent = message.getContent();

            message.setContent(fromUserName + " "
                    + InternationalizationDao.getString("JXMessageObject_AddNewAdv") + newContent);
            // After this the row is stored and listed like the other rewritten tips.
            message.setType(10);

            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);

        } else if (msgType == 907) {
            //群邀请好友
            //1群聊
            String content;
            // Sender equal to target gives the plain group-chat tip. Otherwise it is an invite tip
            // naming the invitee. A member row (type 0 adds) is written under message.getRoomJid()
            // only when the invitee is someone else, since the logged-in user's own row is not
            // added here.
            if (message.getFromUserId().equals(toUserId)) {
                content = fromUserName + " " + InternationalizationDao.getString("JXMessageObject_GroupChat");
            } else {
                //2邀请好友
                content = fromUserName + " " + InternationalizationDao.getString("JXMessageObject_InterFriend") + toUserName;
                if (!toUserId.equals(mLoginUserId)) {
                    operatingRoomMemberDao(0, message.getRoomJid(), message.getToUserId(), toUserName);
                }
            }

            // The invitee is the logged-in user: an existing entry in group status 1 is dropped
            // with its messages, and then a fresh room entry is written and joined.
            if (toUserId.equals(mLoginUserId)) {
                if (friend != null && friend.getGroupStatus() == 1) {
                    FriendDao.getInstance().deleteFriend(friend.getUserId());
                    ChatMessageDao.getInstance()
                            .deleteMessageTable(mLoginUserId, friend.getUserId());
                }

                try {
                    JSONObject.parseObject(tipContent.getString("other"));
                } catch (Exception e) {
                    Log.e("msg", "解析时抛出异常");
                }

                // New room entry keyed by the message's objectId with group status 0.
                // createOrUpdateFriend overwrites any entry that survived the stale check.
                Friend room = new Friend();
                room.setUserId(message.getObjectId());
                room.setNickName(message.getContent());
                room.setDescription("");
                room.setContent(content);
                room.setTimeSend(message.getTimeSend());
                room.setRoomFlag(1);
                room.setStatus(2);
                room.setGroupStatus(0);
                FriendDao.getInstance().createOrUpdateFriend(room);

                // The join runs on the ThreadManager pool, so it may finish after this method has
                // saved and announced the tip.
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        mService.joinMucChat(message.getObjectId(), 0L);
                    }
                });
            }
            // Type and content are set for every 907 message, whether or not the logged-in user
            // was the invitee.
            message.setType(10);
            message.setContent(content);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, message.getObjectId(), message)) {
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, message.getObjectId(), message, true);
                // The room-status broadcast goes out only when the save succeeded.
                MsgBroadcast.broadcastMsgRoomUpdateGetRoomStatus(IMProxy.getInstance().getContext());
            }
            LiveEventBus.get(EventGroupStatus.class).post(new EventGroupStatus(
                    0, 0, "action_event_group_add_member"
            ));
        } else if (msgType == 505) {
            //群主认证提示
            if (message.getFromUserId().equals(mLoginUserId)) {
                // Shows the other party: if the logged-in user sent the tip, the message's
                // toUserName is used; otherwise its fromUserName. These are message fields, not
                // the remapped body names.
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getToUserName()));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getFromUserName()));
            }
            // Unlike the other branches, the type stays 505, so this row keeps its own type.
            message.setType(505);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 510) {
            //群邀请加入，并添加对方为好友
            if (friend == null)
                friend = new Friend();

            // friend is reused as the record for the other contact: its user id and fields are
            // overwritten, so a passed-in room entry object is changed in memory.
            message.setType(10);
            // The event carries the raw content before it is replaced with the localized tip.
            LiveEventBus.get(FriendInviteSuccessEvent.class).post(new FriendInviteSuccessEvent(message.getContent()));
            // When objectId is the logged-in user, the contact is the recipient if the user sent
            // the tip, or else the sender. Otherwise objectId itself is the contact. Example:
            // objectId "me", from "me", to "u7" gives contact "u7".
            if (message.getObjectId().equals(mLoginUserId)) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_fromMe));
                //好友id
                if (message.getFromUserId().equals(mLoginUserId)) {
                    //自己邀的 对方的id
                    friend.setUserId(message.getToUserId());
                } else {
                    //别人邀的 邀请人id
                    friend.setUserId(message.getFromUserId());
                }
            } else {
                friend.setUserId(message.getObjectId());
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_toMe,
                                message.getFromUserName()));
            }
            // Logs the chosen contact id at error level.
            LogUtils.e("msg", " friend  useid  " + friend.getUserId());
            // The nickname is the sender's name in every subcase, including the one where the
            // contact id is the recipient.
            friend.setNickName(message.getFromUserName());
            friend.setDescription("");
            friend.setContent(message.getContent());
            friend.setTimeSend(message.getTimeSend());
            // Room entries created in branch 907 use room flag 1; this contact entry uses 0.
            friend.setRoomFlag(0);
            friend.setStatus(2);
            // The contact is written and the UI refreshed before the tip is saved under the
            // contact's id rather than the room id.
            FriendDao.getInstance().createOrUpdateFriend(friend);
            MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        }
    }

    /**
     * Handles one live tip with the same JSON body. Only the target's name is remapped through
     * getName; sender names are read from message.getFromUserName(). A non-null friend is required
     * for 505, 510, 913, 901, 902, 905 and the non-self 904 case; 925 checks for null. Here 510
     * does not create a missing friend.
     */
    public static void chatGroupTipFromMe(String body, ChatMessage message,
                                          Friend friend, final CoreService mService) {
        JSONObject tipContent = JSONObject.parseObject(body);
        String toUserId = tipContent.getString("toUserId");
        String toUserName = tipContent.getString("toUserName");
        String mLoginUserId = CoreManager.getSelf().getUserId();
        // Only the target's name is looked up, so a local alias replaces toUserName but never the
        // sender's name.
        String name = getName(friend, toUserId);
        if (!TextUtils.isEmpty(name)) {
            toUserName = name;
        }
        // Cleared before branching, as in chatGroupTipForMe.
        message.setGroup(false);
        int msgType = message.getType();
        if (msgType == 505) {
            //群主认证提示
            message.setType(505);
            // Same rule as the 505 branch of chatGroupTipForMe: show the party other than the
            // logged-in user.
            if (message.getFromUserId().equals(mLoginUserId)) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getToUserName()));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getFromUserName()));
            }

            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 925) {//更换群主
            // Same steps as the 925 branch of chatGroupTipForMe: the body name is displayed, and
            // the message's toUserId gets role 1.
            message.setContent(IMProxy.getInstance().getContext().getString(R.string.tip_new_group_owner_place_holder, toUserName));
            message.setType(10);
            if (friend != null) {
                FriendDao.getInstance().updateRoomCreateUserId(message.getObjectId(), message.getToUserId());
                RoomMemberDao.getInstance().updateRoomMemberRole(friend.getUserId(), message.getToUserId(), 1);
            }
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, message.getObjectId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, message.getObjectId(), message, true);
        } else if (msgType == 510) {
            {//群邀请加入
                // Same contact handling as the 510 branch of chatGroupTipForMe, except friend is
                // not created when missing.
                message.setType(10);
                //邀请信息群通知处理
                LiveEventBus.get(FriendInviteSuccessEvent.class).post(new FriendInviteSuccessEvent(message.getContent()));
                // objectId equal to the logged-in user selects the "from me" text and picks the
                // contact from the sender or recipient; otherwise objectId is the contact.
                if (message.getObjectId().equals(mLoginUserId)) {
                    message.setContent(IMProxy.getInstance().getContext()
                            .getString(R.string.tip_invite_group_owner_place_holder_fromMe));
                    //好友id
                    if (message.getFromUserId().equals(mLoginUserId)) {
                        //自己邀的 对方的id
                        friend.setUserId(message.getToUserId());
                    } else {
                        //别人邀的 邀请人id
                        friend.setUserId(message.getFromUserId());
                    }
                } else {
                    friend.setUserId(message.getObjectId());
                    message.setContent(IMProxy.getInstance().getContext()
                            .getString(R.string.tip_invite_group_owner_place_holder_toMe,
                                    message.getFromUserName()));
                }

                LogUtils.e("msg", " friend  useid  " + friend.getUserId());
                friend.setNickName(message.getFromUserName());
                friend.setDescription("");
                friend.setContent(message.getContent());
                friend.setTimeSend(message.getTimeSend());
                friend.setRoomFlag(0);
                friend.setStatus(2);
                // The contact is written before the UI broadcast and before the tip is saved under
                // the contact's id.
                FriendDao.getInstance().createOrUpdateFriend(friend);
                MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                        message))
                    ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
            }
        } else if (msgType == 913) {// 设置、取消管理员
            // Content "1" selects the set text; any other content gives the cancel text. Example:
            // sender "Ann", target "Bo" gives "Ann" + set phrase + "Bo" + " " + admin phrase.
            if (message.getContent().equals("1")) {// 设置
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXSettingVC_Set")
                        + toUserName + " "
                        + InternationalizationDao.getString("JXMessage_admin"));
            } else {// 取消
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXSip_Canceled")
                        + toUserName + " "
                        + InternationalizationDao.getString("JXMessage_admin"));
            }
            message.setType(10);

            // A fresh packet id is assigned after content and type are final; this is the only
            // branch in the file that sets a packet id.
            message.setPacketId(XmppUtil.generateMsgId(message));
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 901) {// 更改群成员自己的昵称
            String newName = message.getContent();
            // The new nickname always belongs to the logged-in user here. With an empty name
            // nothing is updated and no tip is saved.
            if (!TextUtils.isEmpty(newName)) {
                // 自己更改自己在此群中的昵称
                friend.setRoomMyNickName(newName);
                FriendDao.getInstance().updateRoomMyNickName(friend.getUserId(), newName);
                // 发出监听，可以及时修改
                ListenerManager.getInstance().notifyNickNameChanged(friend.getUserId(), mLoginUserId, newName);
                ChatMessageDao.getInstance().updateNickName(mLoginUserId, friend.getUserId(), mLoginUserId, newName);

                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXMessageObject_UpdateNickName") + "‘" + newName + "’");
                message.setType(10);

                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                        message))
                    ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
            }
        } else if (msgType == 902) {// 修改群名称
            String newName = message.getContent();
            // The room name is persisted and announced under the fixed "ROOMNAMECHANGE" key before
            // the tip text is built.
            FriendDao.getInstance().updateMucFriendRoomName(friend.getUserId(), newName);
            // 发出监听，可以及时修改
            ListenerManager.getInstance().notifyNickNameChanged(friend.getUserId(), "ROOMNAMECHANGE", newName);

            // The tip is prefixed with the sender's name, unlike chatGroupTipForMe, which uses the
            // body's target name.
            message.setContent(message.getFromUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_UpdateRoomName") + newName);
            message.setType(10);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 903) {// 销毁并退出群聊天室
            // Always wipes the room keyed by objectId and saves no tip. Unlike chatGroupTipForMe,
            // notifyDeleteMucRoom is not called.
            mService.exitMucChat(message.getObjectId());
            FriendDao.getInstance().deleteFriend(message.getObjectId());

            ChatMessageDao.getInstance().deleteMessageTable(mLoginUserId,
                    message.getObjectId());
            RoomMemberDao.getInstance().deleteRoomMemberTable(message.getObjectId());
            // 更新Tab信息
            MsgBroadcast.broadcastMsgNumReset(mService);
            MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
        } else if (msgType == 904) {// 退出或踢出群聊
            // If the logged-in user left or was removed, the room is left and all its local data
            // deleted with no tip. For anyone else a kick tip is saved; this path does not
            // separate quit from kick.
            if (toUserId.equals(mLoginUserId)) {
                // 删除房间
                mService.exitMucChat(message.getObjectId());
                FriendDao.getInstance().deleteFriend(message.getObjectId());
                ChatMessageDao.getInstance().deleteMessageTable(mLoginUserId,
                        message.getObjectId());
                RoomMemberDao.getInstance().deleteRoomMemberTable(message.getObjectId());
                // 更新Tab信息
                MsgBroadcast.broadcastMsgNumReset(mService);
                MsgBroadcast.broadcastMsgUiUpdate(IMProxy.getInstance().getContext());
            } else {// 别人被踢了
                message.setContent(toUserName + " "
                        + InternationalizationDao.getString("KICKED_OUT_GROUP"));
                message.setType(10);
                if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId,
                        friend.getUserId(), message))
                    ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
            }
            // Posted for both 904 subcases.
            LiveEventBus.get(EventGroupStatus.class).post(new EventGroupStatus(
                    0, 0, "action_event_group_delete_member"
            ));
        } else if (msgType == 905) {// 更新群通告
            // The notice event is posted before the content is rewritten.
            LiveEventBus.get(EventNewNotice.class).post(new EventNewNotice(message,
                    "action_new_notice"));
            String newContent = message.getContent();
            message.setContent(message.getFromUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_AddNewAdv") + newContent);
            message.setType(10);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(),
                    message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId, friend.getUserId(), message, true);
        } else if (msgType == 907) {
            //群邀请好友
            //1群聊
            String tipText = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_GroupChat");
            // When the invitee is the logged-in user, the room entry is looked up by objectId in
            // the DAO rather than taken from the friend argument.
            if (toUserId.equals(mLoginUserId)) {
                //删除已存在且已失效的群聊天室
                Friend f = FriendDao.getInstance().getFriend(message.getObjectId());
                if (f != null && f.getGroupStatus() == 1) {
                    FriendDao.getInstance().deleteFriend(f.getUserId());
                    ChatMessageDao.getInstance()
                            .deleteMessageTable(mLoginUserId, f.getUserId());
                    // Cleared so the creation check below treats a deleted stale entry as missing.
                    f = null;
                }

                try {
                    tipContent.getString("fileName");
                    tipContent.getString("other");
                } catch (Exception e) {
                    Log.e("msg", "解析时抛出异常");
                }
                //没有该聊天室  创建
                if (f == null && !message.getObjectId().equals(IMProxy.getInstance().mRoomKeyLastCreate)) {
                    f = new Friend();
                    f.setUserId(message.getObjectId());
                    f.setNickName(message.getContent());
                    f.setDescription("");
                    f.setContent(tipText);
                    f.setTimeSend(message.getTimeSend());
                    f.setRoomFlag(1);
                    f.setStatus(2);
                    f.setGroupStatus(0);
                    FriendDao.getInstance().createOrUpdateFriend(f);

                    // Join and then the "join_room" broadcast run in that order on the pool
                    // thread, after this method may have returned.
                    ThreadManager.getPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            mService.joinMucChat(message.getObjectId(), 0L);
                            //通知已加入群聊天室
                            MsgBroadcast.broadcastFaceGroupNotify(IMProxy.getInstance().getContext(), "join_room");
                        }
                    });
                }
            } else {
                //2邀请好友
                tipText = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_InterFriend") + toUserName;
                operatingRoomMemberDao(0, message.getRoomJid(), message.getToUserId(), toUserName);
            }
            // Both 907 paths save the tip under objectId and then post the add-member event, even
            // if the save returned false.
            message.setType(10);
            message.setContent(tipText);
            if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId,
                    message.getObjectId(), message))
                ListenerManager.getInstance().notifyNewMesssage(mLoginUserId,
                        message.getObjectId(), message, true);
            LiveEventBus.get(EventGroupStatus.class).post(new EventGroupStatus(
                    0, 0, "action_event_group_add_member"
            ));
        }
    }

    /**
     * Rewrites a message's text and type with no storage, listener or network calls, and returns
     * the same instance. The group flag is set to isGroup instead of being forced false. Names
     * come from message fields, not a JSON body or getName. Type 903 and unknown types pass
     * through unchanged apart from the flag.
     */
    public static ChatMessage chatGroupTipFromMeDealNetData(ChatMessage message, boolean isGroup) {
        message.setGroup(isGroup);
        // An empty new nickname leaves the message as type 901 with its content untouched.
        if (message.getType() == 901) {
            String newName = message.getContent();
            if (!TextUtils.isEmpty(newName)) {
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXMessageObject_UpdateNickName") + "‘"
                        + newName + "’");
                message.setType(10);
            }
        } else if (message.getType() == 902) {
            String newName = message.getContent();
            message.setContent(message.getFromUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_UpdateRoomName") + newName);
            message.setType(10);
        } else if (message.getType() == 904) {
            // Only removal of another member is rewritten (always as a kick); when the target is
            // the logged-in user the message stays type 904.
            if (!message.getToUserId().equals(CoreManager.getSelf().getUserId())) {
                message.setContent(message.getToUserName() + " "
                        + InternationalizationDao.getString("KICKED_OUT_GROUP"));
                message.setType(10);
            }
        } else if (message.getType() == 905) {
            String newContent = message.getContent();
            message.setContent(message.getFromUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_AddNewAdv") + newContent);
            message.setType(10);
        } else if (message.getType() == 925) {
            // Unlike the live handlers, only the text changes here; no owner role or room creator
            // is updated.
            message.setContent(IMProxy.getInstance().getContext().getString(R.string.tip_new_group_owner_place_holder, message.getToUserName()));
            message.setType(10);
        } else if (message.getType() == 907) {
            //群聊邀请好友
            String groupTip = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_GroupChat");
            String tipText;
            // Chooses by whether the target is the logged-in user. chatGroupTipForMeDealNetData
            // instead compares sender with target.
            if (!message.getToUserId().equals(CoreManager.getSelf().getUserId())) {
                //邀请好友
                tipText = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_InterFriend") + message.getToUserName();
            } else {
                //群聊
                tipText = groupTip;
            }
            message.setType(10);
            message.setContent(tipText);
        } else if (message.getType() == 913) {// 设置、取消管理员
            // Content "1" gives the set text and anything else the cancel text, as in the live
            // handler, but no packet id is assigned.
            if (message.getContent().equals("1")) {// 设置
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXSettingVC_Set") + message.getToUserName() + " "
                        + InternationalizationDao.getString("JXMessage_admin"));
            } else {// 取消
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXSip_Canceled") + message.getToUserName() + " "
                        + InternationalizationDao.getString("JXMessage_admin"));
            }
            message.setType(10);
            // Returns the same object the final return would give.
            return message;
        } else if (message.getType() == 505) {
            // Type stays 505, and the name shown is the party other than the logged-in user.
            message.setType(505);
            if (message.getFromUserId().equals(CoreManager.getSelf().getUserId())) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getToUserName()));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getFromUserName()));
            }
        } else if (message.getType() == 510) {
            //群邀请发起人信息处理  内容形如 {"selfAction":1,"operator":邀请人id,"extend":"","actionList":"[...]"}

            try {
                // Content is JSON whose operator is read as an int and stored as objectId before
                // the content is replaced. Example: {"operator":1234} gives objectId "1234". A
                // parse failure is reported through CrashReport and leaves objectId as it was.
                JSONObject contentJSON = JSON.parseObject(message.getContent());
                if (contentJSON.containsKey("operator")) {
                    message.setObjectId(String.valueOf(contentJSON.getIntValue("operator")));
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            message.setType(10);
            // The text depends on the possibly replaced objectId. The row is then flagged deleted,
            // so this tip is built but marked as hidden.
            if (message.getObjectId().equals(CoreManager.getSelf().getUserId())) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_fromMe));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_toMe,
                        message.getFromUserName()));
            }
            //标记为已删除，不显示此条提示
            message.setDeleted(true);
        }
        // The caller's object is returned, so the caller's reference already holds these changes.
        return message;
    }


    /**
     * The text-only counterpart of chatGroupTipForMe: same branch rules, no side effects, and the
     * group flag set to isGroup. Names come from message fields without getName remapping. Cases
     * left with their original type are 901 when the target is the logged-in user and 903 when
     * sender equals target.
     */
    public static ChatMessage chatGroupTipForMeDealNetData(ChatMessage message, boolean isGroup) {
        String mLoginUserId = CoreManager.getSelf().getUserId();
        int msgType = message.getType();
        message.setGroup(isGroup);
        if (msgType == 901) {// 更改群成员自己的昵称
            String newName = message.getContent();
            // An empty or foreign target is treated as another member renaming; the logged-in
            // user's own rename is left as type 901.
            if (TextUtils.isEmpty(message.getToUserId()) || !message.getToUserId().equals(
                    CoreManager.getSelf().getUserId())) {// 别人更改了他的昵称
                message.setContent(message.getFromUserName() + " "
                        + InternationalizationDao.getString("JXMessageObject_UpdateNickName") + "‘"
                        + newName + "’");
                message.setType(10);
            }
        } else if (msgType == 902) {// 修改群聊天室的名字
            // Prefixes the new room name with the message's toUserName, matching the live
            // chatGroupTipForMe.
            message.setContent(message.getToUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_UpdateRoomName")
                    + message.getContent());
            message.setType(10);
        } else if (msgType == 903) {// 销毁并退出群聊天室
            // Only the case where sender and target differ becomes the "disbanded" tip.
            if (!message.getFromUserId().equals(message.getToUserId())) {
                message.setType(10);
                message.setContent(AppUtils.INSTANCE.getContext().getString(R.string.tip_disbanded));
            }
        } else if (msgType == 925) {
            message.setContent(IMProxy.getInstance().getContext().getString(R.string.tip_new_group_owner_place_holder, message.getToUserName()));
            message.setType(10);
        } else if (msgType == 904) {// 被踢出群聊
            // Type is set first, so a self-quit row becomes type 10 while keeping its received
            // content.
            message.setType(10);
            if (message.getToUserId().equals(mLoginUserId)) {// 自己
                if (!message.getFromUserId().equals(message.getToUserId())) {
                    message.setContent(AppUtils.INSTANCE.getContext().getString(R.string.tip_been_kick_place_holder, message.getFromUserName()));
                }
            } else {// 别人
                // Another member leaving by themselves (sender equals target) gets the quit text;
                // a removal by someone else gets the kick text.
                if (message.getFromUserId().equals(message.getToUserId())) {//退出群
                    message.setContent(message.getToUserName() + " " + InternationalizationDao.getString("QUIT_GROUP"));
                } else {//被剔除
                    message.setContent(message.getToUserName() + " " +
                            InternationalizationDao.getString("KICKED_OUT_GROUP"));
                }
            }
        } else if (msgType == 905) {// 更新群通告
            String newContent = message.getContent();
            message.setContent(message.getFromUserName() + " "
                    + InternationalizationDao.getString("JXMessageObject_AddNewAdv") + newContent);
            message.setType(10);
        } else if (msgType == 907) {
            //邀请好友
            String tipText;
            // Sender equal to target gives the group-chat tip; otherwise the invite tip names the
            // invitee from message.getToUserName().
            if (message.getFromUserId().equals(message.getToUserId())) {
                //群聊
                tipText = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_GroupChat");
            } else {
                //邀请好友
                tipText = message.getFromUserName() + " " + InternationalizationDao.getString("JXMessageObject_InterFriend") + message.getToUserName();
            }
            message.setType(10);
            message.setContent(tipText);
        }  else if (message.getType() == 505) {
            //群主和用户之间相互认证
            message.setType(505);
            if (message.getFromUserId().equals(CoreManager.getSelf().getUserId())) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getToUserName()));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_verify_group_owner_place_holder,
                                message.getFromUserName()));
            }
        } else if (message.getType() == 510) {
            //群邀请加入
            if (msgType == 510) {
                // Empty content skips parsing, so objectId is kept. Unlike
                // chatGroupTipFromMeDealNetData, this path does not flag the row as deleted.
                if (!TextUtils.isEmpty(message.getContent())) {
                    try {
                        JSONObject contentJSON = JSON.parseObject(message.getContent());
                        if (contentJSON.containsKey("operator")) {
                            message.setObjectId(String.valueOf(contentJSON.getIntValue("operator")));
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }

            }
            message.setType(10);
            if (message.getObjectId().equals(mLoginUserId)) {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_fromMe));
            } else {
                message.setContent(IMProxy.getInstance().getContext()
                        .getString(R.string.tip_invite_group_owner_place_holder_toMe,
                                message.getFromUserName()));
            }
        }
        return message;
    }

    /**
     * 修改房间成员
     */
    private static void operatingRoomMemberDao(int type, String roomJid, String member, String name) {
        // Type 0 adds a member and any other value deletes one. An added row gets role 3, create
        // time 0, and a card name equal to the user name, so getName will not treat that card name
        // as an alias.
        if (type == 0) {
            RoomMember roomMember = new RoomMember();
            roomMember.setUserId(member);
            roomMember.setUserName(name);
            roomMember.setCardName(name);
            roomMember.setRole(3);
            roomMember.setCreateTime(0);
            RoomMemberDao.getInstance().saveSingleRoomMember(roomJid, roomMember);
        } else {
            RoomMemberDao.getInstance().deleteRoomMember(roomJid, member);
        }
    }

    /**
     * 获取显示名：自己是群主时优先取成员的群名片，否则取好友备注；都没有则返回 null
     *
     */
    private static String getName(Friend friend, String otherStr) {
        // Returns null without a DB lookup when there is no room entry; callers then keep the name
        // they already have.
        if (friend == null)
            return null;

        String mLoginUserId = CoreManager.getSelf().getUserId();
        RoomMember roomMember = RoomMemberDao.getInstance().getSingleRoomMember(friend.getUserId(), mLoginUserId);
        // Example: if the logged-in user's row in room r has role 1 and member u has card name
        // "Dev Lead" and user name "Li", the result is "Dev Lead". If both names are "Li", the
        // remark of contact u is used if it is non-empty.
        if (roomMember != null && roomMember.getRole() == 1) {//自己是群主
            roomMember = RoomMemberDao.getInstance().getSingleRoomMember(friend.getUserId(), otherStr);
            if (roomMember != null) {
                // A differing card name is returned even when it is null. Callers test the result
                // with TextUtils.isEmpty, so that case acts like no alias, and the remark lookup
                // below is skipped.
                if (!TextUtils.equals(roomMember.getUserName(), roomMember.getCardName())) {
                    return roomMember.getCardName();
                }

            }
            // Owner fallback: the contact remark for that id, if the contact exists and the remark
            // is non-empty.
            Friend otherFriend = FriendDao.getInstance().getFriend(otherStr);
            if (null != otherFriend) {
                if (!TextUtils.isEmpty(otherFriend.getRemarkName())) {
                    return otherFriend.getRemarkName();
                }
            }
        } else {//自己是成员
            // Non-owners get only the contact remark; room card names are never consulted.
            Friend otherFriend = FriendDao.getInstance().getFriend(otherStr);
            if (null != otherFriend) {
                if (!TextUtils.isEmpty(otherFriend.getRemarkName())) {
                    return otherFriend.getRemarkName();
                }
            }
        }
        // No alias found; callers keep the name from the message or body.
        return null;
    }
}
