// Stands for Tencent X5's log client (com.tencent.smtt.utils).
package com.tencent.smtt.utils;

import android.content.Context;

public class TbsLogClient {
    public TbsLogClient(Context context) {
    }
}
