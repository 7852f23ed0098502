/*
 * Fetches the "app_main_color" system parameter, stores its value as the app main color, then
 * opens MainActivity and closes itself. Both the error and the response callback end in startMain,
 * so a failed request or unreadable reply still moves on, keeping whatever color was stored
 * earlier.
 */
package com.example.bjchaoyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.bjchaoyang.GsonBean.SysParameterGson;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.SpUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 启动页：加载主题色后进入主页面
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpUtils.get()
                .addParams("code", "app_main_color")
                .url(Urls.APP_BASE_HOST + Urls.GET_SYS_PARAMETER_BY_CODE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("SplashActivity", "onError: " + e.getMessage());
                        startMain();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A null or unparsable result throws here and is caught below, so
                            // startup still continues.
                            SysParameterGson sysParameterGson = new Gson().fromJson(response, SysParameterGson.class);
                            if (sysParameterGson.getData() != null) {
                                // With no data object nothing is written and the earlier color
                                // stays.
                                SpUtils.getInstance().setAppMainColor(sysParameterGson.getData().getValue());
                            }
                        } catch (Exception e) {
                            Log.e("SplashActivity", "获取主题色失败 ", e);
                        }
                        // Placed after the try block so it runs whether or not parsing succeeded.
                        startMain();
                    }
                });
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Only this launch path in the shown code sets launchAppFlag on MainActivity.
        intent.putExtra("launchAppFlag", true);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
