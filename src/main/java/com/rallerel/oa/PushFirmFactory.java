/*
 * Decides which push channels the device supports from Build.MANUFACTURER, and stores the channel
 * choice from the push host in MMKV as JSON. It then creates, caches and drives one handler for
 * each opened channel. Handlers live in a LinkedHashMap, so every pass over them follows the order
 * in which channels were first opened. Every method that reads or writes that map is synchronized
 * on the class. initPushFirm must run for a channel before its handler can be fetched, resumed,
 * stopped or asked for a token.
 */
package com.rallerel.oa;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.entity.PushChannelEntity;
import com.rallerel.oa.entity.PushLogReportEntity;
import com.rallerel.oa.interactor.IPushFirmHandler;
import com.rallerel.oa.repository.getui.GeTuiPushHandler;
import com.rallerel.oa.repository.huawei.HWPushHandler;
import com.rallerel.oa.repository.oppo.OppoPushHandler;
import com.rallerel.oa.repository.vivo.VivoPushHandler;
import com.rallerel.oa.repository.xiaomi.XMPushHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Push channels by type (1 GeTui, 12 Xiaomi, 13 Huawei, 15 OPPO, 16 vivo): which ones this device
 * supports, and the handlers opened for the channels the push host chose.
 */
public class PushFirmFactory {

    /**
     * Keyed by channel type. Entries are only ever added, never removed, and their order is the
     * order of the first initPushFirm call for each channel.
     */
    private static final Map<Integer, IPushFirmHandler> sOpened = new LinkedHashMap<>();

    /**
     * GeTui works everywhere; a vendor channel only on its maker's phones, and it comes first.
     */
    public static List<Integer> getSupportPushFirmType() {
        List<Integer> types = new ArrayList<>();
        // A null manufacturer becomes "", which matches no vendor, so the list is just [1].
        // Lower-casing with Locale.ROOT keeps the match independent of the device language:
        // "HUAWEI" becomes "huawei" and gives [13, 1].
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            types.add(12);
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            types.add(13);
        } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            types.add(15);
        } else if (maker.contains("vivo")) {
            types.add(16);
        }
        // Appended after the optional vendor type, so GeTui is always present and always last.
        types.add(1);
        return types;
    }

    /**
     * Supported types as the channel parameter, e.g. "13,1".
     */
    public static String generateSupportPushFirmParams() {
        // With no vendor match the result is just "1"; a Redmi phone gives "12,1".
        return TextUtils.join(",", getSupportPushFirmType());
    }

    public static void saveOpenedPushChannelParams(PushChannelEntity entity) {
        // A null entity, or one with null or empty data, leaves any previously stored value in
        // place.
        if (entity == null || entity.data == null || entity.data.isEmpty()) {
            return;
        }
        MMKVUtil.putString("pref_key_push_init_channel", JSON.toJSONString(entity));
    }

    public static synchronized void initPushFirm(int channel, Context context) {
        // A channel that is already cached reuses its handler, but init is still called on every
        // call.
        IPushFirmHandler handler = sOpened.get(channel);
        if (handler == null) {
            handler = createHandler(channel);
            // Unknown types are neither cached nor initialised, so later lookups for them return
            // null.
            if (handler == null) {
                return;
            }
            sOpened.put(channel, handler);
        }
        handler.init(context);
    }

    private static IPushFirmHandler createHandler(int channel) {
        switch (channel) {
            case 1:
                return new GeTuiPushHandler();
            case 12:
                return new XMPushHandler();
            case 13:
                return new HWPushHandler();
            case 15:
                return new OppoPushHandler();
            case 16:
                return new VivoPushHandler();
            default:
                return null;
        }
    }

    public static synchronized IPushFirmHandler getPushFirmHandler(int channel) {
        // Null when the channel was never opened through initPushFirm.
        return sOpened.get(channel);
    }

    public static synchronized boolean hasOpenedPushSDK() {
        return !sOpened.isEmpty();
    }

    public static synchronized List<PushLogReportEntity> getOpenedFirmTokenList() {
        List<PushLogReportEntity> list = new ArrayList<>();
        for (IPushFirmHandler handler : sOpened.values()) {
            // Gives one entry per opened handler, in opening order; the registration id is passed
            // on as the handler reports it, empty or not.
            list.add(new PushLogReportEntity(handler.getRegType(), handler.getRegistrationId(AppUtils.INSTANCE.getContext())));
        }
        return list;
    }

    public static synchronized void resumePush() {
        for (IPushFirmHandler handler : sOpened.values()) {
            // Runs on every opened handler with the application context from AppUtils, not with an
            // activity.
            handler.resumePush(AppUtils.INSTANCE.getContext());
        }
    }

    public static synchronized void stopPush() {
        for (IPushFirmHandler handler : sOpened.values()) {
            handler.stopPush(AppUtils.INSTANCE.getContext());
        }
    }

    /**
     * The registration id of that channel, or with -1 the first opened channel that has one.
     */
    public static synchronized String getPushRegId(int channel) {
        for (IPushFirmHandler handler : sOpened.values()) {
            // With -1 no handler is skipped; otherwise matching uses the handler's own getRegType,
            // not the map key.
            if (channel != -1 && handler.getRegType() != channel) {
                continue;
            }
            String regId = handler.getRegistrationId(AppUtils.INSTANCE.getContext());
            // An empty id moves on to the next handler; if no handler has an id, the method falls
            // through to "".
            if (!TextUtils.isEmpty(regId)) {
                return regId;
            }
        }
        return "";
    }
}
