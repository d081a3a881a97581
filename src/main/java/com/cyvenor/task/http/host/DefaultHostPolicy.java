/*
 * Retry policy that reads timeouts, retry interval and backup hosts from one static HostConfig
 * shared by all instances. getHostConfig exposes the config only when chemestatus is nonzero.
 * getHostEntry matches a request's host against the config's retryHosts and memoizes matches in
 * sCachedRetryMap, which setRetryConfig clears whenever a new config is installed. retry
 * increments the retry count and rewrites the URL onto the next backup host; the timeout getters
 * use the main-host timeout before the first retry and the backup timeout after it. getMasterUrl
 * separately rewrites a URL onto its entry's master host when host replacement is enabled.
 */
package com.cyvenor.task.http.host;

import android.text.TextUtils;

import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.retry.DefaultRetryPolicy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * 基于host配置的重试与host替换策略
 */
public class DefaultHostPolicy extends DefaultRetryPolicy {
    /**
     * Volatile because the getters read it without taking the lock that setRetryConfig holds.
     */
    private static volatile HostConfig sRetryConfig;
    /**
     * Maps a bare host name to its matched entry; it is valid only for the config that produced
     * it.
     */
    private static Map<String, HostConfig.Entry> sCachedRetryMap = new Hashtable<>();
    /**
     * Per-instance switch, combined with the config's masterStatus in isHostReplaceEnable.
     */
    private boolean isHostReplaceAble = true;
    private boolean isHostRetryAble = true;

    /**
     * 是否支持host的替换
     *
     * @param hostReplaceAble
     */
    public void setHostReplaceAble(boolean hostReplaceAble) {
        isHostReplaceAble = hostReplaceAble;
    }

    /**
     * 是否支持host重试机制
     *
     * @param hostRetryAble
     */
    public void setHostRetryAble(boolean hostRetryAble) {
        isHostRetryAble = hostRetryAble;
    }

    private boolean isHostReplaceEnable() {
        // Host replacement needs both the instance switch and masterStatus equal to exactly 1.
        return isHostReplaceAble && sRetryConfig != null && sRetryConfig.masterStatus == 1;
    }

    private boolean isHostretryEnable() {
        return isHostRetryAble && sRetryConfig != null && sRetryConfig.retryStatus == 1;
    }

    /**
     * host配置参数
     *
     * @param hostConfig
     */
    public static void setRetryConfig(HostConfig hostConfig) {
        // Assigns and clears under the same lock that guards writes in getHostEntry, so an entry
        // found under the old config cannot be cached after the swap.
        synchronized (sCachedRetryMap) {
            sRetryConfig = hostConfig;
            sCachedRetryMap.clear();
        }
    }

    public static HostConfig getsRetryConfig() {
        return sRetryConfig;
    }

    /**
     * @param currentTimeout     default current timeout
     * @param currentReadTimeout default read timeout
     * @param maxNumRetries      default max retry count
     * @param backoffMultiplier  Backoff multiplier for the policy.
     */
    public DefaultHostPolicy(int currentTimeout, int currentReadTimeout, int maxNumRetries, float backoffMultiplier) {
        super(currentTimeout, currentReadTimeout, maxNumRetries, backoffMultiplier);
    }

    public DefaultHostPolicy() {
        // Zero timeouts mean the config supplies them; allows 3 retries, backoff multiplier 1.0.
        this(0, 0, 3, 1.0F);
    }

    @Override
    public int getCurrentTimeout(String url, String response_data) {
        // An explicit nonzero timeout wins over the config; for example, 10000 with multiplier 1.0
        // becomes 20000 after the first retry and is returned here.
        if (mCurrentTimeoutMs != 0) {
            return mCurrentTimeoutMs;
        }
        HostConfig hostConfig = getHostConfig();
        if (hostConfig == null) {
            return TaskStarter.DEFAULT_TIME_OUT;
        }
        HostConfig.Entry hostEntry = getHostEntry(url, false);
        if (hostEntry == null) {
            return TaskStarter.DEFAULT_TIME_OUT;
        }
        // Config timeouts are in seconds: mainHostTimeout 5 gives 5000 ms. If the value is not
        // positive, this falls back to mCurrentTimeoutMs, which is 0 at this point.
        if (mCurrentRetryCount == 0) {
            return hostConfig.mainHostTimeout > 0 ? hostConfig.mainHostTimeout * 1000 : mCurrentTimeoutMs;
        } else {
            return hostConfig.backupHostTimeout > 0 ? hostConfig.backupHostTimeout * 1000 : mCurrentTimeoutMs;
        }
    }

    @Override
    public int getCurrentReadTimeout(String url, String response_data) {
        if (mCurrentReadTimeoutMs != 0) {
            return mCurrentReadTimeoutMs;
        }
        HostConfig hostConfig = getHostConfig();
        if (hostConfig == null) {
            // Unlike getCurrentTimeout, a missing config or host entry yields
            // mCurrentReadTimeoutMs, which is 0 here, instead of the default timeout.
            return mCurrentReadTimeoutMs;
        }
        HostConfig.Entry hostEntry = getHostEntry(url, false);
        if (hostEntry == null) {
            return mCurrentReadTimeoutMs;
        }
        // The read timeout uses the same main and backup host values as the connection timeout.
        if (mCurrentRetryCount == 0) {
            return hostConfig.mainHostTimeout > 0 ? hostConfig.mainHostTimeout * 1000 : mCurrentReadTimeoutMs;
        } else {
            return hostConfig.backupHostTimeout > 0 ? hostConfig.backupHostTimeout * 1000 : mCurrentReadTimeoutMs;
        }
    }

    @Override
    public int getCurrentRetryCount(String url, String response_data) {
        return mCurrentRetryCount;
    }

    @Override
    public int getCurrentRetryInterval(String url, String response_data) {
        //后台没有配置重试
        HostConfig hostConfig = getHostConfig();
        if (hostConfig == null) {
            return 0;
        }
        HostConfig.Entry hostEntry = getHostEntry(url, false);
        if (hostEntry == null) {
            return 0;
        }
        // retryInterval is in seconds; 2 gives 2000 ms.
        return hostConfig.retryInterval * 1000;
    }

    @Override
    public String retry(String requestUrl, String httpRequestParams, Exception error) throws Exception {
        if (!shouldApplyRetryConfig(requestUrl, httpRequestParams)) {
            // When host retry is disabled, the original error is rethrown before the retry count
            // changes.
            throw error;
        }
        mCurrentRetryCount++;
        // The timeout is multiplied by one plus the multiplier; a timeout of 0 stays 0.
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining(requestUrl, httpRequestParams)) {
            throw error;
        }
        HostConfig.Entry hostEntry = getHostEntry(requestUrl, false);
        if (hostEntry != null) {
            String backup = null;
            // The first retry (count 1) uses backup index 0. With two backups, retries 1 and 2 get
            // a host, and retry 3 throws because index 2 is out of range.
            int index = mCurrentRetryCount - 1;
            if (index < hostEntry.backup.size()) {
                backup = hostEntry.backup.get(index);
            }
            if (TextUtils.isEmpty(backup)) {
                throw error;
            }
            URL url = new URL(requestUrl);
            String host = url.getHost();
            // 用备用host替换原请求的协议和host
            return requestUrl.replace(url.getProtocol() + "://" + host, backup);
        }
        // A host with no configured entry gets null instead of an exception.
        return null;
    }

    @Override
    protected boolean shouldApplyRetryConfig(String url, String response_data) {
        return isHostretryEnable();
    }

    /**
     * @param url
     * @param strict true、表示严格匹配、false表示配置中的master和backup对应的entry不一致
     * @return
     */
    private HostConfig.Entry getHostEntry(String url, boolean strict) {
        HostConfig hostConfig = getHostConfig();
        if (hostConfig == null) {
            return null;
        }
        try {
            URL u = new URL(url);
            String host = u.getHost();
            // The cache is looked up by host only; on a miss the config entries are scanned by
            // parsing each entry's host as a URL.
            HostConfig.Entry entry = sCachedRetryMap.get(host);
            if (entry == null) {
                for (HostConfig.Entry entry1 : hostConfig.retryHosts) {
                    // A malformed entry host throws, which ends the whole scan and returns null
                    // through the catch below.
                    URL h = new URL(entry1.host);
                    String host1 = h.getHost();
                    if (host1.equals(host)) {
                        synchronized (sCachedRetryMap) {
                            // Caches only if the config has not been replaced since it was read at
                            // the start of this call.
                            if (hostConfig == sRetryConfig) {
                                sCachedRetryMap.put(host, entry1);
                            }
                        }
                        entry = entry1;
                        break;
                    }
                }
            }
            if (entry != null) {
                if (strict) {
                    if ((u.getProtocol() + "://" + host).equals(entry.host)) {
                        return entry;
                    }
                    return null;
                } else {
                    return entry;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected HostConfig getHostConfig() {
        //chemeStatus表示开启域名降级
        HostConfig config = sRetryConfig;
        if (config == null || config.chemestatus == 0) {
            return null;
        }
        return config;
    }

    public String getMasterUrl(String url) {
        // Returns null when replacement is disabled, when there is no strict host match, or when
        // the entry's master is empty.
        if (!isHostReplaceEnable()) {
            return null;
        }
        HostConfig.Entry hostEntry = getHostEntry(url, true);
        if (hostEntry == null || TextUtils.isEmpty(hostEntry.master)) {
            return null;
        }
        try {
            URL u = new URL(url);
            String host = u.getHost();
            // 用master替换原请求的协议和host
            return url.replace(u.getProtocol() + "://" + host, hostEntry.master);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
