/*
 * Shows one comment and its replies. It GETs the reply list for the commentId extra, writes the
 * comment's content into the title view, and writes every reply text, one per line, into the
 * content view. Errors are only logged, so both views keep what the layout gave them.
 */
package com.example.bjchaoyang.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.Urls;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 评论详情：评论及其全部回复
 */
public class DetailsCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Declared final so the anonymous callback can use them.
        final TextView commentView = findViewById(R.id.text_title);
        final TextView replyView = findViewById(R.id.text_content);
        OkHttpUtils.get()
                .addParams("commentId", getIntent().getStringExtra("commentId"))
                .url(Urls.APP_BASE_HOST + Urls.ALL_REPLY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("DetailsCommentActivity", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                        // A reply without a data object changes nothing on screen.
                        if (data == null) {
                            return;
                        }
                        commentView.setText(data.getString("content"));
                        StringBuilder replies = new StringBuilder();
                        JSONArray replyList = data.getJSONArray("replyList");
                        // A missing replyList ends the loop at once, so the content view is set to
                        // an empty string.
                        for (int i = 0; replyList != null && i < replyList.size(); i++) {
                            // The newline goes only between entries: replies "a" and "b" give
                            // "a\nb" with no trailing break.
                            if (i > 0) {
                                replies.append("\n");
                            }
                            replies.append(replyList.getJSONObject(i).getString("content"));
                        }
                        replyView.setText(replies.toString());
                    }
                });
    }
}
