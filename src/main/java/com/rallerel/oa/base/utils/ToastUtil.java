/*
 * Shows short text as a toast built from its own layouts, choosing the centered layout and gravity
 * when asked. Every public method funnels into show, which drops a null context and empty text and
 * switches to the application context. It runs the build-and-show step on the main thread, posting
 * it through a main-looper Handler when called from another thread.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.rallerel.oa.base.R;
import com.rallerel.oa.base.databinding.ToastBlackBinding;
import com.rallerel.oa.base.databinding.ToastCenterBlackBinding;

/**
 * 黑底白字 Toast（toast_black，居中用 toast_center_black）。可在任意线程调用，空文本不显示
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showToastShort(int resId) {
        showToastShort(AppUtils.INSTANCE.getContext().getString(resId));
    }

    public static void showToastShort(String msg) {
        show(AppUtils.INSTANCE.getContext(), msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastShort(CharSequence msg) {
        // A null CharSequence becomes a null String, which show then ignores.
        showToastShort(msg == null ? null : msg.toString());
    }

    public static void showToastLong(String msg) {
        show(AppUtils.INSTANCE.getContext(), msg, Toast.LENGTH_LONG, false);
    }

    public static void showToastInCenter(String msg) {
        show(AppUtils.INSTANCE.getContext(), msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * duration in milliseconds: above 2000 shows a long toast, otherwise a short one.
     */
    public static void showToast(int resId, int duration, boolean inCenter) {
        Context context = AppUtils.INSTANCE.getContext();
        // Maps milliseconds onto the two Toast lengths: 3000 gives LENGTH_LONG, while 2000 or less
        // gives LENGTH_SHORT.
        show(context, context.getString(resId), duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, inCenter);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showErrorData(Context context) {
        show(context, context.getString(R.string.toast_error_data), Toast.LENGTH_SHORT, false);
    }

    private static void show(Context context, String msg, int duration, boolean inCenter) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Both the toast and its inflated view use the application context, falling back to the
        // given context when that is null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            LayoutInflater inflater = LayoutInflater.from(appContext);
            View view;
            if (inCenter) {
                ToastCenterBlackBinding binding = ToastCenterBlackBinding.inflate(inflater);
                binding.tvToast.setText(msg);
                view = binding.getRoot();
            } else {
                ToastBlackBinding binding = ToastBlackBinding.inflate(inflater);
                binding.tvToast.setText(msg);
                view = binding.getRoot();
            }
            Toast toast = new Toast(appContext);
            toast.setView(view);
            toast.setDuration(duration);
            if (inCenter) {
                // Only the centered variant moves to the screen center; the other keeps the
                // system's default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // On the main thread the toast is shown at once; otherwise it is queued and appears after
        // the main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            sMainHandler.post(show);
        }
    }
}
