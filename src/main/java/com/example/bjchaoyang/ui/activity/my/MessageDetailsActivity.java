/*
 * Shows one message's title and content in the activity_text layout. The message id from the
 * "mag_id" extra and the user's access token are sent to the detail endpoint, and the reply's data
 * object fills the two text views.
 */
package com.example.bjchaoyang.ui.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 我的消息详情
 */
public class MessageDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Final so the asynchronous callback below can reach the views after onCreate returns.
        final TextView titleView = findViewById(R.id.text_title);
        final TextView contentView = findViewById(R.id.text_content);
        OkHttpUtils.get()
                .addParams("msgId", getIntent().getStringExtra("mag_id"))
                .addHeader("accessToken", UrlParams.getToken())
                .url(Urls.APP_BASE_HOST + Urls.DETAIL_MSG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request is only logged, so both views stay empty.
                        Log.d("MessageDetailsActivity", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // For {"data":{"title":"A","content":"B"}} the views show A and B; a reply
                        // without data leaves them unchanged.
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        if (data != null) {
                            titleView.setText(data.getString("title"));
                            contentView.setText(data.getString("content"));
                        }
                    }
                });
    }
}
