// Stand-in for xUtils' HttpManager (library not served): sends the request through okhttp3, reusing
// OkGo's client (so its interceptors apply); callbacks run on the Android main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Hands results only to the callback, whereas xUtils' post also returns a Cancelable, so nothing
 * here can cancel a request once it is sent.
 */
public class HttpManager {

    HttpManager() {
    }

    /** POSTs the params (multipart when asked or when a part is a file); T is the body text. */
    public <T> void post(RequestParams params, final Callback.CommonCallback<T> callback) {
        RequestBody body = buildBody(params);
        if (callback instanceof Callback.ProgressCallback) {
            body = new ProgressBody(body, (Callback.ProgressCallback<T>) callback);
        }
        final Request request = new Request.Builder().url(params.getUri()).post(body).build();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final Call call = client.newCall(request);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback<T>) callback).onWaiting();
                    ((Callback.ProgressCallback<T>) callback).onStarted();
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (call.isCanceled()) {
                                    callback.onCancelled(new Callback.CancelledException(e.getMessage()));
                                } else {
                                    callback.onError(e, false);
                                }
                                callback.onFinished();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        final int code = response.code();
                        String text = null;
                        IOException failure = null;
                        try {
                            text = response.body() == null ? "" : response.body().string();
                        } catch (IOException e) {
                            failure = e;
                        } finally {
                            response.close();
                        }
                        if (failure == null && (code < 200 || code >= 300)) {
                            // A reply outside 200 to 299 reaches onError as a plain IOException
                            // whose message carries the code, reason and body, such as "HTTP 404
                            // Not Found: ...", where xUtils gives an HttpException holding the
                            // code.
                            failure = new IOException("HTTP " + code + " " + response.message() + ": " + text);
                        }
                        final String result = text;
                        final IOException error = failure;
                        runOnUi(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                if (error != null) {
                                    callback.onError(error, false);
                                } else {
                                    try {
                                        // Unlike xUtils, which loads the reply into the callback's
                                        // type (String, JSONObject, byte[], File and others), this
                                        // passes the text on as it is.
                                        callback.onSuccess((T) result);
                                    } catch (Throwable t) {
                                        callback.onError(t, true);
                                    }
                                }
                                callback.onFinished();
                            }
                        });
                    }
                });
            }
        });
    }

    private static RequestBody buildBody(RequestParams params) {
        boolean multipart = params.isMultipart();
        for (RequestParams.BodyItem item : params.getBodyParams()) {
            if (item.value instanceof File) {
                multipart = true;
            }
        }
        if (!multipart || params.getBodyParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (RequestParams.BodyItem item : params.getBodyParams()) {
                form.add(item.name, String.valueOf(item.value));
            }
            return form.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (RequestParams.BodyItem item : params.getBodyParams()) {
            if (item.value instanceof File) {
                File file = (File) item.value;
                MediaType type = item.contentType == null ? null : MediaType.parse(item.contentType);
                if (type == null) {
                    type = MediaType.parse("application/octet-stream");
                }
                builder.addFormDataPart(item.name, file.getName(), RequestBody.create(type, file));
            } else {
                builder.addFormDataPart(item.name, String.valueOf(item.value));
            }
        }
        return builder.build();
    }

    private static void runOnUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Reports the bytes written to the callback's onLoading, once per whole percent. */
    private static final class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final Callback.ProgressCallback<?> callback;

        ProgressBody(RequestBody delegate, Callback.ProgressCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private long mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    long percent = total > 0 ? mWritten * 100 / total : 0;
                    if (percent != mLastPercent) {
                        mLastPercent = percent;
                        final long current = mWritten;
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoading(total, current, true);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
