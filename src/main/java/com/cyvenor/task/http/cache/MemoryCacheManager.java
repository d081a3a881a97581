/*
 * Keeps HTTP responses in a map shared by every instance, keyed by an MD5 of the request URL plus
 * selected parameters, with a queue recording insertion order for eviction. Each instance computes
 * its key once, on its first getMemoryEntity or save call, and reuses it afterwards.
 * getMemoryEntity returns a stored entry; if the entry fails its validity check, it is removed and
 * kept in mCacheEntity so that updateCacheState can refresh it from new headers and put it back.
 * save stores only responses without a channel whose entity has a lastModifiedString, then trims
 * the queue.
 */
package com.cyvenor.task.http.cache;

import com.cyvenor.task.http.HttpCacheEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.Utility;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Headers;

/**
 * 内存缓存的管理器 主要管理各请求的缓存数据
 */

public class MemoryCacheManager {
    /**
     * Set from the first request seen and never recomputed, so a later call with a different
     * request still uses this key; one instance serves one request.
     */
    private String cacheKey;
    //超过30条 就清理15条
    private static final int MAX_CACHE_SIZE = 30;
    /**
     * Parameter names added through addExcludedFormKeys, left out of the key together with the
     * fixed names in isParamServiceForCacheKey.
     */
    private final Collection<String> mExcludedFormKeys = new HashSet<String>();
    /**
     * The expired entry most recently removed by getMemoryEntity, kept so updateCacheState can
     * revalidate and reinsert it.
     */
    private HttpCacheEntity mCacheEntity;

    private static ConcurrentHashMap<String, HttpCacheEntity> sMemoryCacheMap = new ConcurrentHashMap<String, HttpCacheEntity>();
    //记录存放规则
    private static ConcurrentLinkedQueue<String> linkedQueue = new ConcurrentLinkedQueue<String>();

    /**
     * 获取内存的缓存
     *
     * @param requestObject
     * @return
     */
    public HttpCacheEntity getMemoryEntity(HttpRequestObject requestObject) {
        if (cacheKey == null) {
            cacheKey = Utility.MD5Encode(getCacheFileKey(requestObject));
        }
        HttpCacheEntity cacheEntity = sMemoryCacheMap.get(cacheKey);
        if (cacheEntity != null) {
            cacheEntity.calculateValidity();
            // An expired entry is still returned to the caller, but it is taken out of both the
            // map and the queue.
            if (!cacheEntity.isCacheValid) {
                mCacheEntity = cacheEntity;
                sMemoryCacheMap.remove(cacheKey);
                linkedQueue.remove(cacheKey);
            }
            return cacheEntity;
        }
        return null;
    }

    /**
     * 把数据缓存到内存中
     *
     * @param request
     * @param headers
     * @param responseObject
     */
    public void save(HttpRequestObject request, Headers headers, HttpResponseObject responseObject) {
        if (cacheKey == null) {
            cacheKey = Utility.MD5Encode(getCacheFileKey(request));
        }
        // 如果有存在本地的文件就不需要缓存在内存中
        if (responseObject.channel != null) {
            return;
        }
        HttpCacheEntity cacheEntity = new HttpCacheEntity(headers, responseObject);
        //如果没有缓存时间和缓存tag 说明没有缓存的必要
        if (cacheEntity.lastModifiedString != null) {
            sMemoryCacheMap.put(cacheKey, cacheEntity);
            // Saving the same key again adds another copy to the queue, so the queue can hold
            // duplicates.
            linkedQueue.offer(cacheKey);
            checkCacheSize();
        }
    }

    private void checkCacheSize() {
        // Once the queue passes 30 keys, the 15 oldest are polled; with 31 keys, 16 remain.
        if (linkedQueue.size() > MAX_CACHE_SIZE) {
            for (int i = 0; i < MAX_CACHE_SIZE / 2; i++) {
                String key = linkedQueue.poll();
                // A key is dropped from the map only when no later copy of it remains in the
                // queue, so an entry that was saved again survives eviction.
                if (key != null && !linkedQueue.contains(key)) {
                    sMemoryCacheMap.remove(key);
                }
            }
        }
    }

    private String getCacheFileKey(HttpRequestObject request) {
        StringBuilder key = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                //区分下处理方式值为空的情况
                key.append("||");
                Map<String, String> map = request.params.getParams(type);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (isParamServiceForCacheKey(entry.getKey())) {
                        // Pairs are joined with no separator between them, in the map's iteration
                        // order.
                        key.append(entry.getKey()).append("=").append(entry.getValue());
                    }
                }
            }
        }
        return key.toString();
    }

    /**
     * 添加不参与缓存key计算的key
     *
     * @param keys
     */
    public void addExcludedFormKeys(Collection<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            mExcludedFormKeys.addAll(keys);
        }
    }

    private boolean isParamServiceForCacheKey(String filedname) {
        switch (filedname) {
            case "seqId": // 每次的请求号是不一样，故不适合参与
            case "network_type":
            case "app_version":
            case "appVersion":
                return false;
            default:
                if (mExcludedFormKeys.contains(filedname)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * Acts only after getMemoryEntity has found an expired entry; mCacheEntity is not cleared, and
     * checkCacheSize is not called here.
     */
    public void updateCacheState(Headers headers) {
        if (mCacheEntity != null) {
            mCacheEntity.updateCacheWithHeader(headers);
            sMemoryCacheMap.put(cacheKey, mCacheEntity);
            linkedQueue.offer(cacheKey);
        }
    }
}
