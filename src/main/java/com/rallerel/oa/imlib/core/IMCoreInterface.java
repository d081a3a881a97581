/*
 * Contract for an IM service implementation. CoreManager forwards each lifecycle, login, group and
 * messaging call to the single installed instance, and initIMService receives the manager itself
 * as the listener for the ready callback.
 */
package com.rallerel.oa.imlib.core;

import android.content.Context;

import com.rallerel.oa.imlib.bean.message.ChatMessage;

public interface IMCoreInterface {
    void initIMService(Context context, CoreStatusListener coreStatusListener);

    void destroy(Context context);

    void logout();

    boolean isServiceReady();

    void disconnectService();

    void reLogin(Context context);


    void login();

    void joinExistGroup();

    String createMucRoom(String roomName);

    void cancelJoinRoom();

    boolean isJoinRoom(String roomId);

    void joinMucChat(String mRoomJid, int historyDay);

    void exitMucChat(String roomId);

    void sendChatMessage(String call_toUser, ChatMessage message);

    void sendMucChatMessage(String mRoomJid, ChatMessage message);

    boolean isLogin();

    void autoReconnect(Context context);
}
