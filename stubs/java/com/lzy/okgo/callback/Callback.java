// Stand-in for OkGo's Callback (library not served): the steps a request reports, in OkGo's order.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** Main thread, before the request goes out. */
    void onStart(Request<T, ? extends Request> request);

    /** Main thread, after convertResponse succeeded. */
    void onSuccess(Response<T> response);

    /** Main thread, when the answer came from the cache. */
    void onCacheSuccess(Response<T> response);

    /** Main thread, when the request or the conversion failed. */
    void onError(Response<T> response);

    /** Main thread, last call of every request. */
    void onFinish();
}
