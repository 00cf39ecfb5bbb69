// Stand-in for OkGo's base Request: collects the params and runs the call on OkHttp 3.12.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    /**
     * Calls onStart here, on the calling thread, then sends the GET. An HTTP-successful answer's
     * body goes to onSuccess on the main looper, a failed call or another answer to onError.
     */
    @SuppressWarnings("unchecked")
    public void execute(final StringCallback callback) {
        callback.onStart((Request) this);
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(urlBuilder.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(callback, null, false);
                    return;
                }
                deliver(callback, response.body().string(), true);
            }
        });
    }

    private static void deliver(final StringCallback callback, final String body, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    // The failure's cause is dropped, so onError gets only a null body, while the
                    // library's error Response carries the exception.
                    callback.onError(new Response<String>(null));
                }
            }
        });
    }
}
