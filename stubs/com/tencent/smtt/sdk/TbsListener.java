// Stands for Tencent X5's core download listener (com.tencent.smtt.sdk).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int stateCode);

    void onInstallFinish(int stateCode);

    void onDownloadProgress(int progress);
}
