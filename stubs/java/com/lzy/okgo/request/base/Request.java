// Stand-in for OkGo's Request (library not served): params, tag and cache settings of one call, sent
// through the OkHttpClient held by OkGo; callbacks run on the main thread in OkGo's order.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected long cacheTime = -1;
    /** Each key with its values in the order they were given. */
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Cache lifetime in ms; -1 never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime < -1 ? -1 : cacheTime;
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    private void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    /** The okhttp3 request to send. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    private String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                key.append('\n').append(entry.getKey()).append('=').append(value);
            }
        }
        return key.toString();
    }

    /**
     * Sends the request on okhttp's dispatcher; the callback hears of it on the main thread. Takes
     * Callback<? extends T> so raw chains like OkGo.post(url).execute(new XCallback<Bean>(..)), where T
     * is inferred as Object, are accepted too.
     */
    public void execute(Callback<? extends T> anyCallback) {
        final Callback<T> callback = (Callback<T>) anyCallback;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final okhttp3.Request request;
                try {
                    request = generateRequest();
                } catch (Throwable t) {
                    deliverError(callback, Response.<T>error(false, null, null, t));
                    return;
                }
                OkHttpClient client = OkGo.getInstance().getOkHttpClient();
                final String cacheKey = cacheKey();
                if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    final byte[] cached = OkGo.getInstance().getCachedBody(cacheKey, cacheTime);
                    if (cached != null) {
                        client.dispatcher().executorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                deliverCache(callback, request, cached, OkGo.getInstance().getCachedType(cacheKey));
                            }
                        });
                        return;
                    }
                }
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed call goes straight to onError here, while OkGo first re-sends a
                        // call that timed out, up to its retry count.
                        deliverError(callback, Response.<T>error(false, call, null, e));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        int code = response.code();
                        if (code == 404 || code >= 500) {
                            response.close();
                            deliverError(callback, Response.<T>error(false, call, response,
                                    new IOException("HTTP " + code + " " + response.message())));
                            return;
                        }
                        try {
                            T body;
                            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && response.body() != null) {
                                MediaType type = response.body().contentType();
                                byte[] bytes = response.body().bytes();
                                body = callback.convertResponse(response.newBuilder()
                                        .body(ResponseBody.create(type, bytes)).build());
                                OkGo.getInstance().putCachedBody(cacheKey, bytes, type == null ? null : type.toString());
                            } else {
                                body = callback.convertResponse(response);
                            }
                            deliverSuccess(callback, Response.success(false, body, call, response));
                        } catch (Throwable t) {
                            deliverError(callback, Response.<T>error(false, call, response, t));
                        }
                    }
                });
            }
        });
    }

    private void deliverCache(final Callback<T> callback, okhttp3.Request request, byte[] bytes, String type) {
        okhttp3.Response response = new okhttp3.Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(type == null ? null : MediaType.parse(type), bytes))
                .build();
        try {
            final Response<T> result = Response.success(true, callback.convertResponse(response), null, response);
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(result);
                    callback.onFinish();
                }
            });
        } catch (Throwable t) {
            deliverError(callback, Response.<T>error(true, null, response, t));
        }
    }

    private void deliverSuccess(final Callback<T> callback, final Response<T> result) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> result) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
