/*
 * Drives the login screen and the voice robot page under Robolectric, against the server object
 * inherited from the base class. One test taps the robot icon while logged out, logs in with the
 * code the server recorded for the phone number, checks the saved profile, and taps again to reach
 * the robot page. Another test checks the field prompts, the handling of a wrong code, and the
 * redirect to a web page after login. The third test reads the speech SDK's setup by reflection,
 * then feeds recognition callbacks to check that only a final result with text opens search.
 */
package com.example.bjchaoyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.example.bjchaoyang.AppTestBase;
import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

public class LoginRobotTest extends AppTestBase {
    /**
     * The expected nickname is built from the last four digits, 1111, so changing this number also
     * changes that assertion.
     */
    private static final String TEL = "13800001111";

    @Test
    public void robotIconLogsInThenOpensRobotPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View robot = main.findViewById(R.id.iv_robot);
        waitFor(() -> robot.getVisibility() == View.VISIBLE);
        robot.performClick();
        // No login is stored yet, so the first tap must open the login screen instead of the robot
        // page.
        Intent login = nextStarted();
        assertEquals(LoginaActivity.class.getName(), login.getComponent().getClassName());

        LoginaActivity a = Robolectric.buildActivity(LoginaActivity.class, login).setup().get();
        ((EditText) a.findViewById(R.id.login_phone)).setText(TEL);
        a.findViewById(R.id.login_send_code).performClick();
        // The code differs on each request, so the test reads back the one the server stored for
        // this number instead of hard-coding it.
        waitFor(() -> server.codes.containsKey(TEL));
        ((EditText) a.findViewById(R.id.login_code)).setText(server.codes.get(TEL));
        a.findViewById(R.id.login_submit).performClick();
        // A successful login finishes the activity, and waiting for that means the profile should
        // be saved before the checks below read it.
        waitFor(a::isFinishing);
        SpUtils sp = SpUtils.getInstance();
        assertEquals("tk-" + TEL, sp.getToken());
        assertEquals("u-" + TEL, sp.getUserId());
        assertEquals("用户1111", sp.getNickName());
        assertEquals(TEL, sp.getTelephone());
        // No redirect extra was given, so a successful login must start nothing.
        assertNull(nextStarted());

        // The same icon, now with a token stored, must go straight to the robot page.
        robot.performClick();
        assertEquals(RobotSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsAndCodeThenRedirects() throws Exception {
        LoginaActivity a = Robolectric.buildActivity(LoginaActivity.class,
                new Intent().putExtra("redirectUrl", "http://h5/x")).setup().get();
        a.findViewById(R.id.login_send_code).performClick();
        // An empty phone number is rejected with a toast before any code is requested.
        assertEquals("请输入手机号", toastText());
        ((EditText) a.findViewById(R.id.login_phone)).setText(TEL);
        a.findViewById(R.id.login_submit).performClick();
        // With a phone number but no code, submitting is rejected locally.
        assertEquals("请输入验证码", toastText());
        a.findViewById(R.id.login_send_code).performClick();
        waitFor(() -> server.codes.containsKey(TEL));
        // The wrong code below always differs from the real one: if the real code is 000000 it
        // uses 111111, and otherwise 000000.
        String code = server.codes.get(TEL);
        ((EditText) a.findViewById(R.id.login_code)).setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.login_submit).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        assertFalse(a.isFinishing());
        // A rejected code must leave the login preferences empty.
        assertTrue(SpUtils.getInstance().getUserLoginInfoSP().getAll().isEmpty());

        ((EditText) a.findViewById(R.id.login_code)).setText(code);
        a.findViewById(R.id.login_submit).performClick();
        waitFor(a::isFinishing);
        Intent web = nextStarted();
        assertEquals(ServiceWebActivity.class.getName(), web.getComponent().getClassName());
        // The redirectUrl extra is forwarded to the web screen under the name serverweburl.
        assertEquals("http://h5/x", web.getStringExtra("serverweburl"));
    }

    @Test
    public void robotPageStartsDialogAndSearchesRecognisedText() throws Exception {
        logIn();
        RobotSearchActivity a = Robolectric.buildActivity(RobotSearchActivity.class).setup().get();
        // The NativeNui field is private, so it is read by reflection to check how the page set it
        // up.
        Field f = RobotSearchActivity.class.getDeclaredField("nui");
        f.setAccessible(true);
        NativeNui nui = (NativeNui) f.get(a);
        // The init JSON must carry the placeholder key and token, a wss URL, a device id, and the
        // app's files directory as workspace.
        JSONObject init = JSONObject.parseObject(nui.getParameters());
        assertEquals("YOUR_ALIYUN_APP_KEY", init.getString("app_key"));
        assertEquals("YOUR_ALIYUN_TOKEN", init.getString("token"));
        assertTrue(init.getString("url").startsWith("wss://"));
        assertTrue(init.containsKey("device_id"));
        assertEquals(a.getFilesDir().getAbsolutePath(), init.getString("workspace"));
        assertEquals("16000", init.getString("sample_rate"));
        assertEquals("opus", init.getString("format"));
        JSONObject params = JSONObject.parseObject(nui.getParams());
        assertEquals(0, params.getIntValue("service_type"));
        assertEquals(800, params.getJSONObject("nls_config").getIntValue("max_end_silence"));

        WebView web = (WebView) a.findViewById(R.id.web_view);
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("robot");
        // Recognition must not have started before the page's script asks for it.
        assertTrue(ShadowLog.getLogsForTag("RobotSearchActivity").stream().noneMatch(l -> l.msg.startsWith("start done")));
        // Simulates the web page calling the bridge registered as robot; idling the main looper
        // runs any queued work before the log is checked.
        bridge.changeActivity("{\"itemType\":\"voiceSearchBegin\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("RobotSearchActivity").stream().anyMatch(l -> l.msg.equals("start done with 0")));

        AsrResult text = new AsrResult("{\"payload\":{\"result\":\"朝阳公园\"}}");
        // A partial result, then a final result with an empty payload, must not open search.
        a.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, text);
        a.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, new AsrResult("{\"payload\":{}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        // Only a final result that carries text starts SearchActivity, and that text is passed as
        // keywords.
        a.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, text);
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("朝阳公园", search.getStringExtra("keywords"));
    }
}
