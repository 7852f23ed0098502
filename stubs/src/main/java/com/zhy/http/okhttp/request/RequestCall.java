// Replacement for okhttputils' RequestCall: sends the GET with OkHttp 2, answers on the main thread.
package com.zhy.http.okhttp.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

public class RequestCall {
    private final Request request;

    public RequestCall(String url, Map<String, String> params, Map<String, String> headers, Object tag) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addEncodedQueryParameter(Uri.encode(e.getKey()), Uri.encode(e.getValue()));
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        request = builder.build();
    }

    /**
     * Only one of onError and onResponse is posted to the main thread, and no before or after
     * hooks run, unlike the okhttputils callbacks, which also get onBefore and onAfter around the
     * request.
     */
    public void execute(final StringCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request req, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(req, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String text = null;
                Exception failure = null;
                try {
                    if (response.isSuccessful()) {
                        text = response.body().string();
                    } else {
                        response.body().close();
                        failure = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    failure = e;
                }
                final String body = text;
                final Exception error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onError(request, error);
                        } else {
                            callback.onResponse(body);
                        }
                    }
                });
            }
        });
    }
}
