/*
 * Reports one analytics event as a fire-and-forget GET. The fixed app and channel ids, the device
 * id, and the page, event and type passed in all go as query parameters. The properties map is
 * sent as one JSON string. Only failures are logged, and the reply body is ignored.
 */
package com.example.bjchaoyang.collector;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.bjchaoyang.constant.Constants;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Sends analytics events to the collector.
 */
public class CollectorManager {

    public static void reportCollectData(Context context, String pageId, String eventId, String eventType,
                                         Map<String, Object> properties) {
        // Example: a properties map holding pos 2 is sent as properties={"pos":2}.
        OkHttpUtils.get()
                .addParams("appId", Constants.Collector.appId)
                .addParams("channelId", Constants.Collector.channelId)
                .addParams("deviceId", UrlParams.getDeviceId())
                .addParams("pageId", pageId)
                .addParams("eventId", eventId)
                .addParams("eventType", eventType)
                .addParams("properties", JSON.toJSONString(properties))
                .url(Urls.COLLECT_REPORT_SERVICE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The event id in the log tells failed reports apart; nothing is retried.
                        Log.e("CollectorManager", "report failed: " + eventId, e);
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }
}
