// Stands for Tencent X5's document reader view (com.tencent.smtt.sdk): without the X5 core it opens no
// file type (preOpen false), so the app's own fallback (another app) runs.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean preOpen(String fileExt, boolean needDownload) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
        removeAllViews();
    }
}
