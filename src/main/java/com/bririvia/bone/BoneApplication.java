package com.bririvia.bone;

import android.app.Application;

import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.manager.DbManager;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up the HTTP client, the chat service and the local database at app start.
 */
public class BoneApplication extends Application {
    /** System property naming a server (e.g. "http://127.0.0.1:43210") that takes every request. */
    public static final String SERVER_PROPERTY = "bone.server";

    @Override
    public void onCreate() {
        super.onCreate();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        DemoHelper.getInstance().init(this);
        DbManager.init(this);
    }

    /**
     * When the property is set, sends each request to its scheme, host and port, keeping the path and
     * query; otherwise requests go where the code addresses them.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String property = System.getProperty(SERVER_PROPERTY);
            HttpUrl server = property == null ? null : HttpUrl.parse(property);
            if (server != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
