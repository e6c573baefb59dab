package com.bririvia.bone;

import android.app.Application;

import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.manager.DbManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up the HTTP client (requests and images), the chat service and the local database at app start.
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
        // Images go through the same client, so they come from the same server.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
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
