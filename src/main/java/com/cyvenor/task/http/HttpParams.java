/*
 * Collects the parameters of one request in three insertion-ordered maps, one per kind, with query
 * as the kind used whenever none is given. It also holds the method, a multipart body, JSON or XML
 * body text and a gzip flag. The setters and getters only store and return values, and each put
 * method returns this so calls can be chained.
 */
package com.cyvenor.task.http;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request: query (the default), form body and header values, an optional
 * method, and an optional multipart, JSON or XML body.
 */
public class HttpParams implements Serializable {

    private static final long serialVersionUID = 3519624371931429745L;

    public enum Type {
        QUERY, BODY, HEADER
    }

    /**
     * The constructor fills this with an empty map for every kind, so a lookup by a non-null type
     * never returns null. A null type makes EnumMap return null, and the put or get that follows
     * then throws NullPointerException.
     */
    private final EnumMap<Type, LinkedHashMap<String, String>> mParams = new EnumMap<>(Type.class);
    private String mMethod;
    /**
     * Transient, so a serialized copy comes back with no multipart parts while the maps and the
     * body strings survive.
     */
    private transient MultiParts mMultiParts;
    private String mBodyJson;
    private String mBodyXml;
    private boolean mBodyGZip;

    public HttpParams() {
        for (Type type : Type.values()) {
            mParams.put(type, new LinkedHashMap<String, String>());
        }
    }

    public HttpParams put(String key, String value) {
        return put(key, value, Type.QUERY);
    }

    public HttpParams put(String key, Number value) {
        return put(key, value, Type.QUERY);
    }

    public HttpParams put(String key, String value, Type type) {
        // A key that is already present keeps its first position in the LinkedHashMap and only
        // takes the new value. A null value is stored as null.
        mParams.get(type).put(key, value);
        return this;
    }

    public HttpParams put(String key, Number value, Type type) {
        // A null number is stored as a null value, not the text "null"; 3 becomes "3" and 2.5
        // becomes "2.5".
        return put(key, value != null ? String.valueOf(value) : null, type);
    }

    public HttpParams putParams(Map<String, String> params) {
        return putParams(params, Type.QUERY);
    }

    public HttpParams putParams(Map<String, String> params, Type type) {
        // A null map adds nothing; entries whose key is already present overwrite the old value.
        if (params != null) {
            mParams.get(type).putAll(params);
        }
        return this;
    }

    public String get(String key) {
        return get(key, Type.QUERY);
    }

    public String get(String key, Type type) {
        return mParams.get(type).get(key);
    }

    public Map<String, String> getParams() {
        return getParams(Type.QUERY);
    }

    /**
     * The live map of that kind, never null.
     */
    public Map<String, String> getParams(Type type) {
        return mParams.get(type);
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMultiParts(MultiParts multiParts) {
        mMultiParts = multiParts;
    }

    public MultiParts getMultiParts() {
        return mMultiParts;
    }

    public void setBodyJson(String json) {
        mBodyJson = json;
    }

    public String getBodyJson() {
        return mBodyJson;
    }

    public void setBodyXml(String xml) {
        mBodyXml = xml;
    }

    public String getBodyXml() {
        return mBodyXml;
    }

    public void setBodyGZip(boolean gzip) {
        mBodyGZip = gzip;
    }

    public boolean isBodyGZip() {
        return mBodyGZip;
    }
}
