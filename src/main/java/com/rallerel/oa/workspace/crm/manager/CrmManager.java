/*
 * Opens uni mini-program packages (.wgt files) through DCUniMPSDK, downloading them first when
 * there is no usable local copy, and can prefetch a list of them. A package counts as present only
 * when CrmDao holds a record for the same id and URL whose local path exists on disk.
 * openOrDownLoad either opens that copy directly or downloads it with CrmDownloadUtil into
 * CRMPATH, saves the record and then opens it. open re-reads the record and can release the wgt
 * into the SDK run path, and openUniapp passes login data to the mini-program. startDownLoad only
 * downloads and records, counting finished items through sendMessage.
 */
package com.rallerel.oa.workspace.crm.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.liveeventbus.core.LiveEventBus;
import com.rallerel.oa.OaApplication;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.FileUriUtils;
import com.rallerel.oa.base.utils.FileUtils;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.base.utils.ToastUtil;
import com.rallerel.oa.login.util.LoginAccountHelper;
import com.rallerel.oa.loginapi.model.ContractBean;
import com.rallerel.oa.scheme.ActionResultListener;
import com.rallerel.oa.workspace.crm.CrmDownloadUtil;
import com.rallerel.oa.workspace.crm.bean.CrmBean;
import com.rallerel.oa.workspace.crm.bean.CrmDao;
import com.rallerel.oa.workspace.crm.bean.UniAppDownLoadEvent;
import com.igexin.sdk.PushManager;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class CrmManager {

    private static final String TAG = "CrmManager";
    /**
     * Counts the items of the current startDownLoad batch that have finished in any way; it is set
     * to 0 when a batch starts and again when the batch completes.
     */
    private volatile int downCount;
    /**
     * True from the start of a non-empty startDownLoad batch until sendMessage has counted every
     * item.
     */
    private volatile boolean isInDownLoad;
    /**
     * Computed once when the class loads: the app's external Downloads files directory plus /crm.
     * Every package is saved there as <uniapp_id>.wgt.
     */
    private static final String CRMPATH = AppUtils.INSTANCE.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/crm";

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, creating exactly
     * one CrmManager without explicit locking.
     */
    private static class SingletonHolder {
        public static final CrmManager INSTANCE = new CrmManager();
    }


    public static CrmManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Called once for each batch item whatever its outcome, both from the loop and from download
     * callbacks on other threads, hence synchronized. With a list of 3, the third call sees
     * downCount == 3, clears isInDownLoad and resets the count.
     */
    private synchronized void sendMessage(int size) {
        downCount++;
        if (downCount == size) {
            LogUtil.e(TAG, "下载crm成功");
            isInDownLoad = false;
            downCount = 0;
        }
    }


    //判断是否存在，存在则加载，不存在则下载，下载再加载
    public void openOrDownLoad(String uniapp_id, String uniapp_wgt_url, String uniapp_type, String uniapp_version, String redirectPath, final WeakReference<Context> contextWeakReference, ActionResultListener listener) {
        if (TextUtils.isEmpty(uniapp_id)) {
            if (listener != null) listener.openFailed();
            return;
        }
        //存在
        CrmBean crmBeanFind = CrmDao.getInstance().findCrmById(uniapp_id, uniapp_wgt_url);
        if (crmBeanFind != null && !TextUtils.isEmpty(crmBeanFind.getUniapp_localpath()) && FileUtils.exist(crmBeanFind.getUniapp_localpath())) {
            LogUtil.e(TAG, "openExist: " + crmBeanFind.getUniapp_localpath());
            // isReleased is false here, so open skips releaseWgtToRunPath and launches the id
            // directly.
            open(uniapp_id, uniapp_wgt_url, redirectPath, contextWeakReference, false, listener);
        } else {
            //不存在
            if (TextUtils.isEmpty(uniapp_wgt_url)) {
                if (listener != null) listener.openFailed();
                return;
            }
            // An event carrying true is posted before the download, and one carrying false after
            // it ends, on success and on failure alike.
            UniAppDownLoadEvent downLoadEvent = new UniAppDownLoadEvent(true);
            LiveEventBus.get(UniAppDownLoadEvent.class).post(downLoadEvent);
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    //数据库中不存在，或者本地文件不存在，下载
                    CrmBean crmBean = new CrmBean();
                    crmBean.setUniapp_id(uniapp_id);
                    crmBean.setUniapp_type(uniapp_type);
                    crmBean.setUniapp_version(uniapp_version);
                    crmBean.setUniapp_wgt_url(uniapp_wgt_url);
                    // The saved record keeps the original uniapp_wgt_url, which later lookups
                    // match; only the request uses the URL from FileUriUtils.replaceUrl.
                    String realUrl = FileUriUtils.replaceUrl(uniapp_wgt_url);
                    CrmDownloadUtil.get().download(realUrl, CRMPATH, uniapp_id, new CrmDownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // The listener runs on the HTTP callback thread; saving, posting the
                            // false event and opening are handed to ThreadManager.post. open is
                            // called with isReleased true, so the new wgt is released before
                            // launch.
                            ThreadManager.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.e(TAG, "openDownload: " + file.getAbsolutePath());
                                    crmBean.setUniapp_localpath(file.getAbsolutePath());
                                    CrmDao.getInstance().saveOrUpdate(crmBean);
                                    UniAppDownLoadEvent hideEvent = new UniAppDownLoadEvent(false);
                                    LiveEventBus.get(UniAppDownLoadEvent.class).post(hideEvent);
                                    open(crmBean.getUniapp_id(), crmBean.getUniapp_wgt_url(), redirectPath, contextWeakReference, true, listener);
                                }
                            });
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            if (listener != null) listener.openFailed();
                            UniAppDownLoadEvent hideEvent = new UniAppDownLoadEvent(false);
                            LiveEventBus.get(UniAppDownLoadEvent.class).post(hideEvent);
                        }
                    });
                }
            });
        }
    }

    private void open(String uniapp_id, String uniapp_wgt_url, String redirectPath, final WeakReference<Context> contextWeakReference, boolean isReleased, ActionResultListener listener) {
        if (TextUtils.isEmpty(uniapp_id)) {
            if (listener != null) listener.openFailed();
            return;
        }
        // The record is read again instead of being passed in, which lets this path serve fresh
        // downloads too. The listener is only called when a record with an existing file is found.
        CrmBean crmBeanFind = CrmDao.getInstance().findCrmById(uniapp_id, uniapp_wgt_url);
        if (crmBeanFind != null && !TextUtils.isEmpty(crmBeanFind.getUniapp_localpath()) && FileUtils.exist(crmBeanFind.getUniapp_localpath())) {
            String path = crmBeanFind.getUniapp_localpath();
            String finalUniapp_id = crmBeanFind.getUniapp_id();
            // The context is held weakly; once it has been collected, opening is reported as
            // failed.
            if (contextWeakReference == null || contextWeakReference.get() == null) {
                if (listener != null) listener.openFailed();
                return;
            } else {
                LogUtil.e(TAG, "open/path:" + path);
                LogUtil.e(TAG, "open/version:" + DCUniMPSDK.getInstance().getAppVersionInfo(finalUniapp_id));
                if (isReleased) {
                    UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                    configuration.wgtPath = path;
                    DCUniMPSDK.getInstance().releaseWgtToRunPath(finalUniapp_id, configuration, new IUniMPReleaseCallBack() {
                        @Override
                        public void onCallBack(int code, Object d) {
                            LogUtil.e(TAG, "releaseWgtToRunPath: code=" + code);
                            // Only callback code 1 counts as a successful release; any other code
                            // reports failure and shows a toast.
                            if (code == 1) {
                                openUniapp(contextWeakReference, finalUniapp_id, redirectPath, listener);
                            } else {
                                if (listener != null) listener.openFailed();
                                ToastUtil.showToastShort("资源释放失败");
                            }
                        }
                    });
                } else {
                    openUniapp(contextWeakReference, finalUniapp_id, redirectPath, listener);
                }
            }
        }
    }


    private void openUniapp(final WeakReference<Context> contextWeakReference, String uniapp_id, String redirectPath, ActionResultListener listener) {
        LogUtil.e(TAG, "openUniapp:" + DCUniMPSDK.getInstance().getAppVersionInfo(uniapp_id));
        // Nothing is opened unless the SDK has already been initialized.
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            if (listener != null) listener.openFailed();
            return;
        }
        try {
            JSONObject data = null;
            // With no login info, data stays null and the mini-program opens without arguments.
            ContractBean contractBean = LoginAccountHelper.Companion.getHelper().getLoginInfo();
            if (contractBean != null) {
                // The login bean is updated in place with the stored oatoken, the push client id,
                // the OS release and the app version. It is then serialized with fastjson and
                // parsed back into an org.json JSONObject.
                contractBean.setOatoken(MMKVUtil.getString("oatoken", ""));
                contractBean.setCid(PushManager.getInstance().getClientid(OaApplication.Companion.getContext()));
                contractBean.setSysversion(android.os.Build.VERSION.RELEASE);
                contractBean.setVersion(AppUtils.INSTANCE.getVersionName());
                String objectString = JSON.toJSONString(contractBean);
                data = new JSONObject(objectString);
            }
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.arguments = data;
            configuration.extraData = data;
            configuration.redirectPath = redirectPath;
            DCUniMPSDK.getInstance().openUniMP(contextWeakReference.get(), uniapp_id, configuration);
            // Success means openUniMP returned without throwing; any exception, including one from
            // building the data, is logged and reported as a failure.
            if (listener != null) listener.openSuccess();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            e.printStackTrace();
            if (listener != null) listener.openFailed();
        }
    }

    /**
     * Prefetches packages without opening them; a null or empty list does nothing and leaves
     * isInDownLoad as it was. Downloads are enqueued asynchronously, so the loop returns before
     * they finish, and completion is tracked only through sendMessage.
     */
    public void startDownLoad(List<CrmBean> list) {

        if (list != null && list.size() != 0) {
            downCount = 0;
            isInDownLoad = true;
            for (CrmBean crmBean : list) {
                String url = crmBean.getUniapp_wgt_url();
                // Items with no URL or no id, and items already cached for the same id and URL,
                // are counted as done at once.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(crmBean.getUniapp_id())) {
                    sendMessage(list.size());
                    continue;
                }
                CrmBean crmBeanFind = CrmDao.getInstance().findCrmById(crmBean.getUniapp_id(), url);
                if (crmBeanFind != null && !TextUtils.isEmpty(crmBeanFind.getUniapp_localpath()) && FileUtils.exist(crmBeanFind.getUniapp_localpath())) {
                    sendMessage(list.size());
                    continue;
                }
                //数据库中不存在，或者本地文件不存在，下载
                LogUtil.e(TAG, "getUniapp_wgt_url  " + crmBean.getUniapp_wgt_url());
                if (!TextUtils.isEmpty(crmBean.getUniapp_wgt_url()) && crmBean.getUniapp_wgt_url().startsWith("ps://")) {
                    crmBean.setUniapp_wgt_url(crmBean.getUniapp_wgt_url().replace("ps://", "https://"));
                }
                String realUrl = FileUriUtils.replaceUrl(crmBean.getUniapp_wgt_url());
                LogUtil.e(TAG, "realUrl  " + realUrl);
                CrmDownloadUtil.get().download(realUrl, CRMPATH, crmBean.getUniapp_id(), new CrmDownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The database write moves from the HTTP callback thread to the common
                        // executor, and the item is counted only after it has been saved.
                        ThreadManager.getCommonExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                crmBean.setUniapp_localpath(file.getAbsolutePath());
                                CrmDao.getInstance().saveOrUpdate(crmBean);
                                sendMessage(list.size());
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // Failed downloads still count, so the batch can complete and clear
                        // isInDownLoad.
                        sendMessage(list.size());
                    }
                });

            }
        }
    }
}
