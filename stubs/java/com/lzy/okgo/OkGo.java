// Stand-in for OkGo's OkGo (library not served): holds the app's OkHttpClient and starts requests.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Keeps the shared okhttp client and a response cache held only in these three in-memory maps,
 * which init empties; OkGo itself keeps its response cache in a database.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mOkHttpClient;
    private final Map<String, byte[]> mCacheBodies = new HashMap<>();
    private final Map<String, String> mCacheTypes = new HashMap<>();
    private final Map<String, Long> mCacheTimes = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Starts a new session: the response cache of an earlier one is dropped. */
    public OkGo init(Application app) {
        mContext = app;
        synchronized (mCacheBodies) {
            mCacheBodies.clear();
            mCacheTypes.clear();
            mCacheTimes.clear();
        }
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new IllegalArgumentException("okHttpClient == null");
        }
        mOkHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /** Cancels the queued and running calls whose request was given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cached body for key if younger than maxAge ms (maxAge < 0: never expires), else null. */
    public byte[] getCachedBody(String key, long maxAge) {
        synchronized (mCacheBodies) {
            Long time = mCacheTimes.get(key);
            if (time == null || (maxAge >= 0 && System.currentTimeMillis() - time > maxAge)) {
                return null;
            }
            return mCacheBodies.get(key);
        }
    }

    public String getCachedType(String key) {
        synchronized (mCacheBodies) {
            return mCacheTypes.get(key);
        }
    }

    public void putCachedBody(String key, byte[] body, String contentType) {
        synchronized (mCacheBodies) {
            mCacheBodies.put(key, body);
            mCacheTypes.put(key, contentType);
            mCacheTimes.put(key, System.currentTimeMillis());
        }
    }
}
