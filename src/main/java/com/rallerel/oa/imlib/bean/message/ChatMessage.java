/*
 * Represents one chat message in three forms. It is an ORMLite row built from the annotated
 * fields, and a JSON body that toJsonString writes and the String constructor reads back. It is
 * also a Parcel made of that JSON plus some local state as ints. Fields without @DatabaseField,
 * such as isGroup, roomJid, selected, meetPeopleList and playing, are not stored. getSimpleContent
 * turns the type into a short label.
 */
package com.rallerel.oa.imlib.bean.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.field.DatabaseField;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.room.RTCMemBean;

import java.util.List;

/**
 * 聊天消息：本地每个会话一张表，网络上以 JSON 作为 XMPP 消息体
 */
public class ChatMessage extends MGMessage implements Parcelable {
    /**
     * The database fills in this local row key. It never goes into the JSON, only into the Parcel.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * This is the numeric message type; getSimpleContent maps some of its values to fixed labels.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private String fromUserId;
    @DatabaseField
    private String fromUserName;
    @DatabaseField
    private String toUserId;
    @DatabaseField
    private String toUserName;
    @DatabaseField
    private String content;
    @DatabaseField
    private String objectId;
    @DatabaseField
    private String filePath;
    @DatabaseField
    private long fileSize;
    @DatabaseField
    private int timeLen;
    /**
     * location_x and location_y are strings, both in the table and in the JSON.
     */
    @DatabaseField
    private String location_x;
    @DatabaseField
    private String location_y;
    @DatabaseField
    private double timeSend;
    @DatabaseField
    private String thumbnail;
    @DatabaseField
    private String fromId;
    @DatabaseField
    private int seq;
    @DatabaseField
    private int isEncrypt;
    @DatabaseField
    private int isReadDel;
    /**
     * reSendCount and uploadSchedule are stored in the table but left out of both the JSON and the
     * Parcel.
     */
    @DatabaseField
    private int reSendCount;
    @DatabaseField
    private int uploadSchedule;
    // 0 已发送 1 已送达 2 失败
    @DatabaseField
    private int messageState;
    /**
     * mySend, upload and sendRead are public and also have accessors. They are stored, and they
     * travel in the Parcel as ints, but they are absent from the JSON.
     */
    @DatabaseField
    public boolean mySend;
    @DatabaseField
    public boolean upload;
    @DatabaseField
    public boolean sendRead;
    /**
     * Stored in the table only; it is not in the JSON or the Parcel.
     */
    @DatabaseField
    private boolean deleted;
    /**
     * Carried in the Parcel but neither stored nor in the JSON. setGroup, setIsGroup, isGroup and
     * getNativeIsGroup all use this one field.
     */
    private boolean isGroup;
    // 群消息所在的群 id（不存库）
    private String roomJid;
    /**
     * Lives only in memory: it is not stored, not in the JSON and not in the Parcel.
     */
    private boolean selected;
    // 群音视频通话邀请的成员（随消息体发送，不存库）
    private List<RTCMemBean> meetPeopleList;
    private String toId;
    /**
     * Like selected, this lives only in memory.
     */
    public boolean playing;

    /**
     * ORMLite uses this empty constructor to create rows before it fills their fields.
     */
    public ChatMessage() {
    }

    /**
     * 从消息体 JSON 解析
     */
    public ChatMessage(String json) {
        // fastjson's get*Value methods return 0 for missing keys and getString returns null, so
        // absent keys leave defaults. A null parse result returns early with every field at its
        // default. An exception is only printed, so fields read before it keep their values and
        // the rest stay at their defaults.
        try {
            JSONObject o = JSON.parseObject(json);
            if (o == null) {
                return;
            }
            type = o.getIntValue("type");
            content = o.getString("content");
            fromUserId = o.getString("fromUserId");
            fromUserName = o.getString("fromUserName");
            toUserId = o.getString("toUserId");
            toUserName = o.getString("toUserName");
            objectId = o.getString("objectId");
            filePath = o.getString("filePath");
            fileSize = o.getLongValue("fileSize");
            timeLen = o.getIntValue("timeLen");
            location_x = o.getString("location_x");
            location_y = o.getString("location_y");
            timeSend = o.getDoubleValue("timeSend");
            thumbnail = o.getString("thumbnail");
            fromId = o.getString("fromId");
            isEncrypt = o.getIntValue("isEncrypt");
            isReadDel = o.getIntValue("isReadDel");
            seq = o.getIntValue("seq");
            // The list comes back as JSON text and is parsed into RTCMemBean items. toJsonString
            // puts the list in as an array, and getString turns that array back into text.
            meetPeopleList = JSON.parseArray(o.getString("meetPeopleList"), RTCMemBean.class);
            // The wire key messageId is passed to setPacketId, and toJsonString writes packetId
            // under the same key.
            setPacketId(o.getString("messageId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same keys the JSON constructor reads, so new ChatMessage(m.toJsonString()) gives
     * back these fields. _id, messageState, the boolean flags and the other local fields are left
     * out.
     */
    public String toJsonString() {
        JSONObject o = new JSONObject();
        o.put("type", type);
        o.put("content", content);
        o.put("fromUserId", fromUserId);
        o.put("fromUserName", fromUserName);
        o.put("toUserId", toUserId);
        o.put("toUserName", toUserName);
        o.put("objectId", objectId);
        o.put("filePath", filePath);
        o.put("fileSize", fileSize);
        o.put("timeLen", timeLen);
        o.put("location_x", location_x);
        o.put("location_y", location_y);
        o.put("timeSend", timeSend);
        o.put("thumbnail", thumbnail);
        o.put("fromId", fromId);
        o.put("isEncrypt", isEncrypt);
        o.put("isReadDel", isReadDel);
        o.put("seq", seq);
        o.put("meetPeopleList", meetPeopleList);
        o.put("messageId", packetId);
        return o.toJSONString();
    }

    /**
     * 会话列表、引用中显示的简短内容
     */
    public String getSimpleContent(Context context) {
        // Types 2, 3, 6, 9 and 85 become fixed strings from resources; any other type returns
        // content as it is, which may be null. For example, type 3 yields R.string.msg_voice
        // whatever content holds.
        switch (type) {
            case 2:
                return context.getString(R.string.msg_picture);
            case 3:
                return context.getString(R.string.msg_voice);
            case 6:
                return context.getString(R.string.msg_video);
            case 9:
                return context.getString(R.string.msg_file);
            case 85:
                return context.getString(R.string.msg_chat_history);
            default:
                return content;
        }
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public double getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(double timeSend) {
        this.timeSend = timeSend;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getIsReadDel() {
        return isReadDel;
    }

    public void setIsReadDel(int isReadDel) {
        this.isReadDel = isReadDel;
    }

    public int getReSendCount() {
        return reSendCount;
    }

    public void setReSendCount(int reSendCount) {
        this.reSendCount = reSendCount;
    }

    public int getUploadSchedule() {
        return uploadSchedule;
    }

    public void setUploadSchedule(int uploadSchedule) {
        this.uploadSchedule = uploadSchedule;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public boolean isMySend() {
        return mySend;
    }

    public void setMySend(boolean mySend) {
        this.mySend = mySend;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isSendRead() {
        return sendRead;
    }

    public void setSendRead(boolean sendRead) {
        this.sendRead = sendRead;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setIsGroup(boolean group) {
        isGroup = group;
    }

    public boolean getNativeIsGroup() {
        return isGroup;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public List<RTCMemBean> getMeetPeopleList() {
        return meetPeopleList;
    }

    public void setMeetPeopleList(List<RTCMemBean> meetPeopleList) {
        this.meetPeopleList = meetPeopleList;
    }

    public String getToId() {
        return toId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public String toString() {
        // Printing a message shows its JSON body, not its local fields.
        return toJsonString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON comes first, then six ints in a fixed order, with each boolean as 1 or 0.
        // createFromParcel reads them back in exactly this order, so any new value must be added
        // at the same place on both sides.
        dest.writeString(toJsonString());
        dest.writeInt(_id);
        dest.writeInt(messageState);
        dest.writeInt(mySend ? 1 : 0);
        dest.writeInt(upload ? 1 : 0);
        dest.writeInt(sendRead ? 1 : 0);
        dest.writeInt(isGroup ? 1 : 0);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild messages.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            // The JSON goes through the String constructor. Fields that are neither in the JSON
            // nor in the ints below, such as reSendCount, deleted, roomJid and selected, come back
            // at their defaults.
            ChatMessage message = new ChatMessage(in.readString());
            message._id = in.readInt();
            message.messageState = in.readInt();
            // Any value other than 1 reads as false.
            message.mySend = in.readInt() == 1;
            message.upload = in.readInt() == 1;
            message.sendRead = in.readInt() == 1;
            message.isGroup = in.readInt() == 1;
            return message;
        }

        @Override
        public ChatMessage[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new ChatMessage[size];
        }
    };
}
