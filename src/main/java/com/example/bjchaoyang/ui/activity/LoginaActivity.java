/*
 * Logs in by phone number and verification code. One button posts the number to request a code;
 * the other posts the number and the code. A successful reply stores the token, user id, nickname
 * and phone in the login prefs before the screen closes. Both requests go through post, whose
 * callbacks run on OkHttp worker threads, so the login reply is handed back to the UI thread
 * before any Toast, prefs write or screen change. When the starting intent carries a redirectUrl,
 * success opens it in ServiceWebActivity.
 */
package com.example.bjchaoyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.SpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 手机号 + 验证码登录
 */
public class LoginaActivity extends BaseActivity {
    /**
     * Assigned in onCreate and read later by the click handlers.
     */
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.login_phone);
        codeEdit = findViewById(R.id.login_code);
        findViewById(R.id.login_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    /** 输入的手机号；为空时提示并返回 null */
    private String phone() {
        // Trimming makes a number of only spaces count as empty, so it shows the prompt.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("telephone", phone);
        post(Urls.APP_BASE_HOST + Urls.VerifyCode, body, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("LoginaActivity", "发送验证码失败", e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The code request's reply is only logged; the screen shows nothing either way.
                // string() reads the body once.
                Log.d("LoginaActivity", "sendVerifyCode: " + response.body().string());
            }
        });
    }

    private void login() {
        String phone = phone();
        // The code is read before the phone check but tested only after it, so with both fields
        // empty the user sees just the phone prompt.
        String code = codeEdit.getText().toString().trim();
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        body.put("telephone", phone);
        body.put("verifyCode", code);
        post(Urls.APP_BASE_HOST + Urls.MOBILE_LOGIN, body, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("LoginaActivity", "登录失败", e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsed on the network thread; runOnUiThread moves onLoginResult to the UI thread
                // because it shows Toasts and finishes the activity.
                final JSONObject json = JSONObject.parseObject(response.body().string());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(json);
                    }
                });
            }
        });
    }

    private void onLoginResult(JSONObject json) {
        // getIntValue gives 0 when code is missing, so a reply without it counts as a failure and
        // keeps the screen open.
        if (json.getIntValue("code") != 200) {
            Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject data = json.getJSONObject("data");
        // commit writes synchronously, so the stored token is in place before any redirect screen
        // starts.
        SpUtils.getInstance().getUserLoginInfoSP().edit()
                .putString(SpUtils.LOGIN_INFO_KEY_TOKEN, data.getString("token"))
                .putString(SpUtils.LOGIN_INFO_KEY_USER_ID, data.getString("userId"))
                .putString(SpUtils.LOGIN_INFO_KEY_NICKNAME, data.getString("nickName"))
                .putString(SpUtils.LOGIN_INFO_KEY_TELEPHONE, data.getString("telephone"))
                .commit();
        // With no redirectUrl the screen only closes, returning the user to the previous screen.
        String redirectUrl = getIntent().getStringExtra("redirectUrl");
        if (!TextUtils.isEmpty(redirectUrl)) {
            Intent intent = new Intent(this, ServiceWebActivity.class);
            intent.putExtra("serverweburl", redirectUrl);
            startActivity(intent);
        }
        // Runs on both paths, so the login screen leaves the back stack after success.
        finish();
    }

    private void post(String url, JSONObject body, Callback callback) {
        // The media type has no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toJSONString());
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // Each call uses a new OkHttpClient. enqueue returns at once, and the callback runs later
        // on a worker thread.
        new OkHttpClient().newCall(request).enqueue(callback);
    }
}
