/*
 * Watches connectivity broadcasts and reports the network kind (mobile, Wi-Fi or none) to one
 * listener, only when it differs from the last kind seen. registerObserver records the present
 * kind as a baseline and registers an inner receiver on a weakly held context. The receiver
 * updates mCurrentType and, on a change, posts a callback that is delayed by one second and
 * replaced by any later change. unregisterObserver removes the receiver and resets the baseline to
 * Wi-Fi, while destroy also cancels a pending callback. Static helpers read the present kind from
 * the application's ConnectivityManager and turn a kind into a label.
 */
package com.rallerel.oa.message.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * @description: 网络状态监听
 */

public class NetWorkObserver {
    private static final String TAG = "NetWorkObserver";
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Held weakly so the observer does not keep the context alive; once it has been cleared,
     * register and unregister return without doing anything.
     */
    private final WeakReference<Context> mContextWeakReference;
    private int mCurrentType;
    /**
     * Last kind seen, which each broadcast result is compared against. It starts as Wi-Fi until
     * registerObserver stores the real value.
     */
    private int mOldNetworkType = NetWorkObserver.OnNetworkChangeListener.TYPE_WIFI;
    private OnNetworkChangeListener mOnNetworkChangeListener;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so that
     * thread needs a looper and the listener is called on it.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Reads mCurrentType when it runs rather than when it was posted, so the listener gets
            // the newest kind after the delay.
            if (mOnNetworkChangeListener != null) {
                mOnNetworkChangeListener.onChange(mCurrentType);
            }
        }
    };

    public interface OnNetworkChangeListener {
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NO_NETWORK = 2;
        void onChange(int networkType);
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the no-connectivity extra is set, the kind is taken as none without querying
            // ConnectivityManager.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                mCurrentType = OnNetworkChangeListener.TYPE_NO_NETWORK;

                if (mOldNetworkType != mCurrentType) {
                    mOldNetworkType = mCurrentType;
                    sendNetworkChangeMsg();
                }
                return;
            }

            // Connected networks that are neither Wi-Fi nor mobile also come back as
            // TYPE_NO_NETWORK.
            mCurrentType = getCurrentNetworkType();

            if (mOldNetworkType != mCurrentType) {
                mOldNetworkType = mCurrentType;
                sendNetworkChangeMsg();
            }
        }
    }

    private NetworkChangeReceiver mNetworkReceiver;

    public NetWorkObserver(Context context) {
        mContextWeakReference = new WeakReference<Context>(context);
    }

    public void setOnNetworkChangeListener(OnNetworkChangeListener onNetworkChangeListener) {
        mOnNetworkChangeListener = onNetworkChangeListener;
    }

    public void registerObserver() {
        Context context = mContextWeakReference.get();

        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        filter.setPriority(1000);
        mNetworkReceiver = new NetworkChangeReceiver();
        // The baseline is taken before registering, so a broadcast that only reports the present
        // state triggers no callback.
        mOldNetworkType = getCurrentNetworkType();
        try {
            // Registration errors are printed and swallowed. mNetworkReceiver is set regardless,
            // so unregisterObserver still attempts removal and catches its error.
            context.registerReceiver(mNetworkReceiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unregisterObserver() {
        Context context = mContextWeakReference.get();
        if (context == null) {
            return;
        }
        if (mNetworkReceiver != null) {
            try {
                context.unregisterReceiver(mNetworkReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mNetworkReceiver = null;
        }
        // Restores the starting Wi-Fi baseline. A callback that is already posted still runs; only
        // destroy removes it.
        mOldNetworkType = OnNetworkChangeListener.TYPE_WIFI;
    }

    public void destroy() {
        unregisterObserver();
        mHandler.removeCallbacks(mRunnable);
    }

    private void sendNetworkChangeMsg() {
        // Removing before posting collapses a burst into one callback. For example, Wi-Fi to none
        // at 0s and then none to mobile at 0.5s gives a single TYPE_MOBILE call at about 1.5s.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
    }

    public static int getCurrentNetworkType() {
        int networkType = OnNetworkChangeListener.TYPE_NO_NETWORK;
        // Uses the application context from AppUtils rather than an observer's context, which lets
        // this method be static.
        Context context = AppUtils.INSTANCE.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        if (cm != null) {
            try {
                // If the query throws, the error is logged, networkInfo stays null and the result
                // is TYPE_NO_NETWORK.
                networkInfo = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = OnNetworkChangeListener.TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = OnNetworkChangeListener.TYPE_MOBILE;
            }
        }
        return networkType;
    }

    public static String getCurrentNetworkString() {
        return getString(getCurrentNetworkType());
    }

    public static String getString(int type) {
        switch (type) {
            case OnNetworkChangeListener.TYPE_WIFI:
                return "Wifi";
            case OnNetworkChangeListener.TYPE_MOBILE:
                return "Mobile";
            case OnNetworkChangeListener.TYPE_NO_NETWORK:
                return "No Network";
        }

        // Any value other than the three listener constants ends up here.
        return "Unknown";
    }
}
