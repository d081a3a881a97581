/*
 * Downloads an attachment over HTTP with OkHttp and writes it into a local folder. Before writing,
 * it picks a file name that does not clash with existing names. It reports progress, success or
 * failure through OnDownloadListener. On success it stores the local path on the bean and saves
 * the bean through SignatureFileDao, which findDownloadBeanById and deleteData later query or
 * change.
 */
package com.rallerel.oa.coordination.sign;

import android.os.Environment;
import android.text.TextUtils;

import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.CollectionUtil;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载
 */

public class SignatureFileDownloadUtil {
    /**
     * Worked out once, when the class loads, from the app context's external downloads directory.
     */
    public static final String filePath = AppUtils.INSTANCE.getContext().getExternalFilesDir (
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath () + "/mongooa/file";

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
    private final SignatureFileDao mDao = new SignatureFileDao();

    /**
     * 下载回调
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(AttachmentListBean downloadBean);

        /**
         * 正在下载
         *
         * @param progress 下载进度
         */
        void onDownloading(int progress);
        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * 开启异步线程下载
     *
     * @param url 请求网络地址
     * @param destFileDir 本地存储文件夹
     * @param destFileName 本地存储文件名
     */
    public void download(AttachmentListBean attachmentListBean, final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and OkHttp calls onFailure or onResponse on its own worker
        // thread, so listener callbacks do not run on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len ;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                if (!dir.exists()) {//如果文件夹不存在，则创建新的的文件夹
                    dir.mkdirs();
                }
                String newFileName = destFileName;
                // getFileInfo keeps the dot in the suffix, so "a.pdf" splits into "a" and ".pdf"
                // and a new name can be rebuilt as name(n) plus the suffix.
                String[] fileInfo = SignatureFileUtil.getFileInfo(newFileName);
                if (fileInfo != null && fileInfo.length == 2) {
                    String name = fileInfo[0];
                    String endName = fileInfo[1];
                    String orgFilePath = destFileDir + "/" + newFileName;
                    boolean fileExists = SignatureFileUtil.isFileExists(orgFilePath);
                    if (fileExists) {
                        int newFileIndex = 1;
                        // Each candidate name is checked against the files listed in filePath. For
                        // example, if "a.pdf" is found there, the loop tries "a(1).pdf", then
                        // "a(2).pdf", and so on, with at most 999 renames.
                        while (newFileIndex < 1000 && SignatureFileUtil.hasSameNameFile(filePath, newFileName)) {
                            newFileName = name + "(" + newFileIndex + ")" + endName;
                            newFileIndex ++;
                            LogUtils.d("FileUtil", "文件重命名:" + newFileName);
                        }
                    }
                }

                if (!TextUtils.isEmpty(newFileName)) {
                    // Removing slashes keeps the name to a single path segment inside dir.
                    newFileName = newFileName.replaceAll("/", "");
                }
                // 下载文件
                File file = new File(dir, newFileName);
                LogUtils.d("FileUtil", "创建文件:" + newFileName);
                try {
                    long currentLength = 0;
                    is = response.body().byteStream();
                    // A non-2xx status is thrown as an IOException, so the catch below reports it
                    // through onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        currentLength += len;
                        fos.write(buf, 0, len);
                        // contentLength is -1 when the size is unknown, so progress is only
                        // reported for a known size. For example, 1024 of 4096 bytes gives 25.
                        if (total > 0) {
                            listener.onDownloading((int)(1.0F * currentLength / total *  100));
                        }
                    }
                    fos.flush();
                    // The bean gets its path and is saved only after the whole body is written and
                    // flushed, and only then is success reported.
                    attachmentListBean.setFilePath(file.getAbsolutePath());
                    saveOrUpdateData(attachmentListBean);
                    // 下载完成
                    listener.onDownloadSuccess(attachmentListBean);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    // Errors while closing are swallowed, so they never replace the result that
                    // has already been reported.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Every call goes to the DAO's add, whether the bean is new or already stored.
     */
    public void saveOrUpdateData(AttachmentListBean downloadBean) {
        mDao.add(downloadBean);
    }

    public void deleteData(AttachmentListBean downloadBean) {
        mDao.delete(downloadBean);
    }


    /**
     * 根据id查找文件信息
     */
    public AttachmentListBean findDownloadBeanById(String id) {
        List<AttachmentListBean> attachmentListBeans = mDao.selectAttachmentListById(id);
        // Returns the first match, or null when the DAO finds nothing.
        return CollectionUtil.isEmpty(attachmentListBeans) ? null : attachmentListBeans.get(0);
    }

    /**
     * 释放资源。
     */
    public void release() {
    }
}
