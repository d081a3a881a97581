/*
 * Wraps framework calls that can throw at runtime so callers get a fallback instead of a crash.
 * Each method returns early on a null argument, prints any exception it catches, and returns null,
 * 0, false or nothing. The methods share no state and can be called in any order.
 */
package com.rallerel.oa.base.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.net.URLDecoder;

/**
 * @description: 捕获系统异常
 */
public final class CatchHandler {

    /**
     * Private so the class holds only static helpers.
     */
    private CatchHandler() {

    }

    /**
     * 对URLDecoder.decode的异常捕获
     */
    public static String URLDecoder_decode(String multipartId) {
        // The one-argument decode uses the platform default charset. A malformed escape such as
        // "%zz" throws IllegalArgumentException, which ends here as null.
        try {
            return URLDecoder.decode(multipartId);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void popBackStack(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // popBackStack throws IllegalStateException when the manager's state is already saved; the
        // pop is then skipped.
        try {
            fragmentManager.popBackStack();
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }
    }
    public static int getNetworkType(TelephonyManager tm) {
        if (tm == null) {
            return 0;
        }

        // Errors are caught as well as Exceptions. 0 matches
        // TelephonyManager.NETWORK_TYPE_UNKNOWN, so callers cannot tell a failure from an unknown
        // type.
        try {
            return tm.getNetworkType();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return 0;
    }
    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager cm) {
        if (cm == null) {
            return null;
        }

        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setSpan(SpannableStringBuilder stringBuilder, Object what, int start, int end, int flags) {
        if (stringBuilder == null) {
            return;
        }
        try {
            // A start or end outside the text throws IndexOutOfBoundsException, and the span is
            // then not applied.
            stringBuilder.setSpan(what, start, end, flags);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public static boolean onBackPressed(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        try {
            // Returns true only if the call finished without IllegalStateException.
            activity.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean finish(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        try {
            activity.finish();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
        if (receiver == null || activity == null) {
            return false;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a second call for the same receiver returns false.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
