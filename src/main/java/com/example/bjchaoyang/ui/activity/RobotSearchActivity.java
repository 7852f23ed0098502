/*
 * Hosts the assistant's H5 page and turns a spoken query into a search. The page calls the "robot"
 * bridge, which holds the main-thread handler, and a message with what == 1 starts a speech dialog
 * through NuiUtils on the shared NativeNui instance. Final recognition results arrive in
 * onNuiEventCallback, and their text opens SearchActivity as a keyword search. The engine is
 * initialized in onCreate and is stopped and released in onDestroy.
 */
package com.example.bjchaoyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.NativeNui;
import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.NuiUtils;

import java.io.File;

/**
 * 智能助手：H5 页面 + 语音识别，识别结果进入搜索页
 */
public class RobotSearchActivity extends BaseActivity implements INativeNuiCallback {
    private static final String TAG = "RobotSearchActivity";
    /**
     * Created with the activity but unusable until initialize and setParams run in onCreate.
     */
    private NativeNui nui = new NativeNui();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so a message sent from the JavaScript bridge starts the dialog
        // on the main thread whatever thread sent it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {// H5 通知开始语音录入
                    NuiUtils.startDialog(handler, nui, TAG);
                }
            }
        };
        WebView webView = initWebView("智能助手", Urls.ROBOT_SEARCH + UrlParams.getCommonUrlParamStr(true, true));
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.ROBOT_PAGE, handler), "robot");

        String workspace = getFilesDir().getAbsolutePath();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache dir is used for the debug path instead.
        File debugDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        nui.initialize(this, NuiUtils.genInitParams(workspace, debugDir.getAbsolutePath(), TAG));
        // Runs after initialize, because parameters are applied to an already initialized engine.
        nui.setParams(NuiUtils.genParams(TAG));
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, AsrResult asrResult) {
        // Only the recognition-result event is handled; start, partial and error events, and a
        // null result object, fall through with no action.
        if (event != Constants.NuiEvent.EVENT_ASR_RESULT || asrResult == null) {
            return;
        }
        // asrResult.asrResult is a JSON string; for {"payload":{"result":"天气"}} the text is "天气",
        // while a missing payload leaves text null and the next check returns.
        JSONObject payload = JSONObject.parseObject(asrResult.asrResult).getJSONObject("payload");
        final String text = payload == null ? null : payload.getString("result");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The SDK callback may arrive off the UI thread, so the activity start is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RobotSearchActivity.this, SearchActivity.class);
                intent.putExtra("keywords", text);
                // The same "type" value the home search entry sends.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The running dialog is stopped before release frees the engine.
        NuiUtils.stopDialog(handler, nui, TAG);
        nui.release();
        super.onDestroy();
    }
}
