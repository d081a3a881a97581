/*
 * Downloads a file over HTTP with OkHttp and saves it as <name>.wgt inside a given directory,
 * reporting progress, the saved file or the failure through an OnDownloadListener. download only
 * enqueues the call, so every listener method runs on the HTTP client's callback thread, not on
 * the caller's. Before writing, the resolved path is checked with isInsideDir and then the HTTP
 * status is checked. Either failure, like any exception while streaming, goes to onDownloadFailed.
 */
package com.rallerel.oa.workspace.crm;

import com.rallerel.oa.base.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CrmDownloadUtil {
    private static final String TAG = "CrmDownloadUtil";
    /**
     * Shared instance, created lazily by get(); the constructor is public as well.
     */
    private static CrmDownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static CrmDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new CrmDownloadUtil();
        }
        return downloadUtil;
    }

    public CrmDownloadUtil() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * @param url
     * @param destFileDir 本地保存路径
     * @param listener    下载监听
     */
    public void download(String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // onFailure covers errors before any response arrives, such as connection failures; errors
        // after that are caught inside onResponse.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null){
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = new File(destFileDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The suffix is always added, so a destFileName of "abc" gives abc.wgt in
                // destFileDir.
                String fileName = destFileName+".wgt";
                File downFile = new File(file,fileName);
                LogUtil.d(TAG,"创建文件:"+fileName);
                try {
                    is = response.body().byteStream();
                    // The name comes from the caller, so the resolved path must stay inside
                    // destFileDir before anything is written. The body stream is already open at
                    // this point and is closed in the finally block.
                    if (!isInsideDir(file, downFile)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code: " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(downFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent is bytes so far over Content-Length: 512 of 2048 bytes gives 512
                        // / 2048 * 100 = 25.
                        listener.onDownloading((int) (sum * 1.0f / total * 100));
                    }
                    fos.flush();
                    listener.onDownloadSuccess(downFile);
                } catch (Exception e) {
                    if (listener != null){
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator appended to
     * the base stops /data/crm2/x from counting as inside /data/crm. A name of ../x.wgt resolves
     * to /data/x.wgt and returns false.
     */
    private static boolean isInsideDir(File dir, File child) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return child.getCanonicalPath().startsWith(base);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

}
