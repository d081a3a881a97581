/*
 * Short toasts for the IM library. A null context or empty text shows nothing, and showErrorData
 * shows the library's data-error string.
 */
package com.rallerel.oa.imlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallerel.oa.imlib.R;

/**
 * IM 库内的提示
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorData(Context context) {
        if (context != null) {
            showToast(context, context.getString(R.string.im_data_error));
        }
    }
}
