/*
 * Builds the JSON parameter strings for the NativeNui speech SDK, and starts and stops a dialog on
 * the thread of a given Handler. startDialog and stopDialog post their native calls to that
 * Handler's looper instead of running on the caller's thread, and startDialog takes its parameters
 * from genDialogParams. genInitParams adds connection, device and audio settings to the JSON
 * returned by Auth.getAliYunTicket. genParams produces the recognition config.
 */
package com.example.bjchaoyang.util;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;

public class NuiUtils {

    /**
     * 16000 samples/s × 0.02 s = 320 samples, and at 2 bytes each that is 640 bytes per frame.
     */
    public static final int WAVE_FRAME_SIZE = 640;  //20ms sample 16k/16bit 1channel
    public static final int SAMPLE_RATE = 16000;


    public static void startDialog(Handler handler, final NativeNui nui_instance, String TAG) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The return code is only logged and never reaches the caller, since this runs
                // later on the handler thread.
                int ret = nui_instance.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams(TAG));
                Log.i(TAG,"start done with " + ret);
            }
        });
    }

    public static void stopDialog(Handler handler, final NativeNui nui_instance, String TAG) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The result is only logged.
                long ret = nui_instance.stopDialog();
                Log.i(TAG,"cancel dialog " + ret + " end");
            }
        });
    }

    /**
     * dialog参数
     * dialog参数为json格式，当前为空对象
     */
    public static String genDialogParams(String TAG) {
        // It starts empty so that a JSON failure returns "". Otherwise the empty object serializes
        // to "{}".
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG,"dialog params: " + params);
        return params;
    }

    /**
     * 返回语音识别需要的参数
     */
    public static String genParams(String TAG) {
        // It stays "" if building the JSON throws.
        String nls_config = "";
        try {
            JSONObject nls_config_obj = new JSONObject();
            // 是否返回中间识别结果
            nls_config_obj.put("enable_intermediate_result", true);
            // 设置VAD尾部点静音时长，单位是毫秒
            nls_config_obj.put("max_end_silence", 800);
            // 是否开启前端点检测
            nls_config_obj.put("enable_voice_detection", true);

            JSONObject all_param = new JSONObject();
            // The recognition options are nested under "nls_config" rather than placed at the top
            // level.
            all_param.put("nls_config", nls_config_obj);
            all_param.put("service_type", 0);
            nls_config = all_param.toString();
        } catch (JSONException e) {
            Log.i(TAG,"genParams json异常", e);
        }

        return nls_config;
    }

    /**
     * initialize方法参数，在阿里云鉴权信息的基础上加入连接和音频配置
     */
    public static String genInitParams(String dbaPath, String resPath, String TAG) {
        // It stays "" on JSONException, and the log then reports length 0.
        String str = "";

        try {
            // The returned object is extended in place, so the auth fields and the settings below
            // end up in one JSON string.
            JSONObject object = Auth.getAliYunTicket();
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("device_id", Utils.getDeviceId());
            //workspace为sdk运行过程中读写所需的数据目录
            object.put("workspace", dbaPath);
            object.put("debug_path", resPath);

            // Passed as a string.
            object.put("sample_rate", String.valueOf(SAMPLE_RATE));
            object.put("format","opus");
            str = object.toString();
        } catch (JSONException e) {
            Log.i(TAG,"genInitParams json异常", e);
        }

        // 参数中含鉴权信息，不输出具体内容
        Log.i(TAG,"InsideUserContext generated, length:" + str.length());
        return str;
    }

}
