/*
 * Drives the JavaScript bridges that the app's web pages call. Each bridge is looked up by name on
 * a web view and invoked with a string, usually JSON, through changeActivity or share4CYYX. Each
 * test builds the host activity or fragments with Robolectric, calls a bridge and checks the
 * effect: the next started intent and its extras, the latest toast, the last ShareAction log line,
 * the URL last loaded into the web view, or the MediaPlayer the bridge created. The stub server
 * from AppTestBase answers network loads, and the last test feeds a synthetic camera frame
 * straight to CaptureActivity.
 */
package com.example.bjchaoyang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.*;
import com.example.bjchaoyang.ui.fragment.CyyxFragment;
import com.example.bjchaoyang.ui.fragment.ServiceNewFragment;
import com.example.bjchaoyang.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

public class JavaScriptInterfaceTest extends AppTestBase {
    /**
     * Image data URI passed as a poster's "image" field; the share checks expect the UMImage built
     * from it to log as 70 bytes, and the "local" case saves it as a JPEG.
     */
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Set by the create listener from expectPlayer to the last MediaPlayer constructed; it stays
     * null until a bridge creates one.
     */
    MediaPlayer player;

    /**
     * Returns the object registered with addJavascriptInterface under that name on the activity's
     * R.id.web_view, or null when none is registered; the cast assumes each bridge is a
     * JavaScriptInterface.
     */
    static JavaScriptInterface js(Activity a, String name) {
        return (JavaScriptInterface) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface(name);
    }

    /**
     * nextStarted removes the intent it returns from the application's queue, so each call sees
     * only activities started since the previous one; if a bridge starts nothing, getComponent is
     * called on null and throws.
     */
    static Intent go(JavaScriptInterface js, String data, Class<?> cls) {
        js.changeActivity(data);
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Last message logged under the ShareAction tag; the index size() - 1 throws when nothing has
     * been logged yet.
     */
    String shareLog() {
        return ShadowLog.getLogsForTag("ShareAction").get(ShadowLog.getLogsForTag("ShareAction").size() - 1).msg;
    }

    /**
     * ShadowMediaPlayer only accepts data sources that have registered media info, here 1000 ms
     * long with no preparation delay; register it before calling the bridge so that the bridge's
     * player can prepare and start.
     */
    void expectPlayer(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
    }

    @Test
    public void detailsBridges() throws Exception {
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("message_id", "n1")).setup().get();
        // commentDetail takes a plain comment id, not JSON.
        Intent i = go(js(a, "commentDetail"), "c1", DetailsCommentActivity.class);
        Activity c = Robolectric.buildActivity(DetailsCommentActivity.class, i).setup().get();
        TextView title = (TextView) c.findViewById(R.id.text_title);
        // The comment page fetches its content from the stub server on OkHttp threads, so the
        // title is polled instead of read once.
        waitFor(() -> "朝阳公园的花开了，很美！".equals(title.getText().toString()));
        assertEquals("确实，周末去看看。\n早上人少，适合拍照。", ((TextView) c.findViewById(R.id.text_content)).getText().toString());

        i = go(js(a, "reporterDetail"), "{\"id\":\"r7\"}", ChannelDetailActivity.class);
        // Reporter pages get the common parameters built with both flags true, followed by
        // reporterId.
        assertEquals(Urls.REPORTER_DETAIL_LINK + UrlParams.getCommonUrlParamStr(true, true) + "&reporterId=r7", i.getStringExtra("url"));

        expectPlayer("http://v/1.mp3");
        js(a, "voicePlayer").changeActivity("{\"url\":\"http://v/1.mp3\"}");
        // Runs queued main-looper work so that the player's preparation and start finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("http://v/1.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // A JSON object without url plays nothing and shows a toast instead.
        js(a, "voicePlayer").changeActivity("{}");
        assertEquals("语音播报地址为空！", toastText());
    }

    @Test
    public void channelDetailBridges() throws Exception {
        ChannelDetailActivity a = Robolectric.buildActivity(ChannelDetailActivity.class,
                new Intent().putExtra("title", "t").putExtra("url", "http://h/")).setup().get();
        // A non-blank targetId opens the page by URL, and the id field is ignored.
        Intent i = go(js(a, "viewNewsDetail"), "{\"targetId\":\"n3\",\"id\":\"x\"}", DetailsActivity.class);
        assertEquals(Urls.NEWS_DETAIL + "?targetId=n3", i.getStringExtra("details"));
        // A targetId of only a space counts as missing, so the id goes out as message_id instead
        // of a details URL.
        i = go(js(a, "viewNewsDetail"), "{\"targetId\":\" \",\"id\":\"n4\"}", DetailsActivity.class);
        assertEquals("n4", i.getStringExtra("message_id"));
        logIn(); // after Urls has loaded: the page still gets the token
        i = go(js(a, "ztDetail"), "{\"channelCode\":\"z9\"}", ChannelDetailActivity.class);
        // Unlike the reporter link, the second flag here is false, and the token and user id saved
        // by logIn come after the common parameters and before channelCode.
        assertEquals(Urls.CHANNEL_DETAIL_LINK_PH3 + UrlParams.getCommonUrlParamStr(true, false) + "&accessToken=tk-1&userId=u-1&channelCode=z9", i.getStringExtra("url"));

        JavaScriptInterface poster = js(a, "posterShare");
        // Each row pairs a shareType code from the page with the SHARE_MEDIA name the share log
        // should show.
        String[][] types = {{"wx", "WEIXIN"}, {"pyq", "WEIXIN_CIRCLE"}, {"wb", "SINA"}, {"qq", "QQ"}};
        for (String[] t : types) {
            poster.changeActivity("{\"params\":{\"shareType\":\"" + t[0] + "\",\"image\":\"" + PNG + "\"}}");
            assertEquals("share to " + t[1] + ": 北京朝阳 多平台分享, UMImage(70 bytes)", shareLog());
        }
        poster.changeActivity("{\"params\":{\"shareType\":\"local\",\"image\":\"" + PNG + "\"}}");
        // The local save goes to a directory named after the package under external storage;
        // exactly one file is expected, so the directory must be empty when the test starts.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "com.example.bjchaoyang").listFiles();
        assertEquals(1, saved.length);
        byte[] jpg = Files.readAllBytes(saved[0].toPath());
        // A .jpg name and the FF D8 start-of-image bytes show that the input was written out as
        // JPEG.
        assertTrue(saved[0].getName().endsWith(".jpg") && jpg[0] == (byte) 0xFF && jpg[1] == (byte) 0xD8);
        assertEquals("保存成功", toastText());
        // An unknown shareType is reported back by name rather than shared.
        poster.changeActivity("{\"params\":{\"shareType\":\"fb\",\"image\":\"" + PNG + "\"}}");
        assertEquals("不支持的shareType=fb", toastText());
        // An image that is not a data URI makes the share fail with a generic toast.
        poster.changeActivity("{\"params\":{\"shareType\":\"wx\",\"image\":\"nobase64\"}}");
        assertEquals("H5调原生分享失败！", toastText());
    }

    @Test
    public void fragmentBridges() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CyyxFragment cyyx = CyyxFragment.newInstance("http://h/cyyx");
        ServiceNewFragment service = new ServiceNewFragment();
        // commitNow attaches both fragments synchronously, so their web views and bridges exist
        // before the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cyyx)
                .add(android.R.id.content, service).commitNow();
        JavaScriptInterface video = (JavaScriptInterface) shadowOf(cyyx.getMWebView()).getJavascriptInterface("videoNewsDetail");
        // videoNewsDetail also takes a bare id, and it tags the details page with channelCode SP.
        Intent i = go(video, "v2", DetailsActivity.class);
        assertEquals(Urls.VIDEO_DETAIL + "?targetId=v2", i.getStringExtra("details"));
        assertEquals("SP", i.getStringExtra("channelCode"));

        video.share4CYYX("{\"shareUrl\":\"http://h/s?id=1\",\"imageUrl\":\"http://h/i.png\",\"title\":\"T\",\"viewNumString\":\"99\"}");
        // share4CYYX opens a board listing SINA, WEIXIN_CIRCLE and WEIXIN in that order, so item 2
        // is WEIXIN.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"SINA", "WEIXIN_CIRCLE", "WEIXIN"}, board.getItems());
        board.clickOnItem(2);
        String log = shareLog();
        // The share URL gains deviceId, deviceType, isappinstalled and forward2Platform; deviceId
        // varies, so only the text around it is checked. title and viewNumString become the card's
        // title and description, and imageUrl becomes its thumb.
        assertTrue(log, log.startsWith("share to WEIXIN: 北京朝阳 多平台分享, UMWeb(http://h/s?id=1&deviceId="));
        assertTrue(log, log.endsWith("&deviceType=h5&isappinstalled=0&forward2Platform=wechatSession, T, 99, thumb UMImage(http://h/i.png))"));

        JavaScriptInterface detail = (JavaScriptInterface) shadowOf(service.getMWebView()).getJavascriptInterface("serviceDetail");
        i = go(detail, "{\"url\":\"http://h/sv\",\"serviceName\":\"社保\",\"serviceType\":\"2\"}", ServiceWebActivity.class);
        // The three payload fields map to the serverweburl, servername and serviceType extras.
        assertEquals("http://h/sv 社保 2", i.getStringExtra("serverweburl") + " " + i.getStringExtra("servername") + " " + i.getStringExtra("serviceType"));
        JavaScriptInterface search = (JavaScriptInterface) shadowOf(service.getMWebView()).getJavascriptInterface("serviceSearch");
        // With an empty payload, serviceSearch opens the search page with type 3.
        assertEquals("3", go(search, "{}", SearchActivity.class).getStringExtra("type"));
    }

    @Test
    public void newTimesCenterBridge() throws Exception {
        Intent open = new Intent().putExtra("servername", "s").putExtra("serverweburl", "http://h/s");
        ServiceWebActivity a = Robolectric.buildActivity(ServiceWebActivity.class, open).setup().get();
        WebView web = (WebView) a.findViewById(R.id.web_view);
        JavaScriptInterface center = js(a, "newTimesCenter");
        // Drops the permission request started during setup, so the null check below sees only
        // activities started by the bridge.
        nextStarted(); // permission request
        center.changeActivity("{\"type\":\"position\"}");
        // Without the location and camera permissions, these requests only show a toast.
        assertEquals("位置信息未授权，获取位置失败！", toastText());
        center.changeActivity("{\"type\":\"scanQrcode\"}");
        assertEquals("扫码功能未授权，暂不可用，请设置应用相机权限后再使用！", toastText());
        // The web view still shows its first page, so no javascript callback was loaded.
        assertEquals("http://h/s", shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted());
        assertEquals("http://h/r", go(center, "{\"type\":\"login\",\"redirectUrl\":\"http://h/r\"}", LoginaActivity.class).getStringExtra("redirectUrl"));
        center.changeActivity("{\"type\":\"picture\"}");
        // picture is started for result, which Robolectric records on the activity rather than in
        // the application queue.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());

        // Both permissions and a last known GPS fix are set up before a second activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(116.5);
        l.setLatitude(39.9);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        a = Robolectric.buildActivity(ServiceWebActivity.class, open).setup().get();
        web = (WebView) a.findViewById(R.id.web_view);
        js(a, "newTimesCenter").changeActivity("{\"type\":\"position\"}");
        // The fix comes back to the page as a javascript: URL, longitude first and then latitude:
        // '116.5,39.9'.
        assertEquals("javascript:getPositionFromApp('116.5,39.9')", shadowOf(web).getLastLoadedUrl());
        js(a, "newTimesCenter").changeActivity("{\"type\":\"scanQrcode\"}");
        // With camera permission granted, scanQrcode starts CaptureActivity for result.
        assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void robotBridges() throws Exception {
        RobotSearchActivity a = Robolectric.buildActivity(RobotSearchActivity.class).setup().get();
        JavaScriptInterface robot = js(a, "robot");
        // Robot events are wrapped as itemType plus an item object; the item is inserted as raw
        // JSON.
        String e = "{\"itemType\":\"%s\",\"item\":%s}";
        Intent i = go(robot, String.format(e, "voiceSearchMore", "{\"keywords\":\"公园\"}"), RobotWebActivity.class);
        assertTrue(i.getStringExtra("pageUrl").startsWith(Urls.ROBOT_SEARCH_MORE));
        // The keywords are appended URI-encoded, after itemType.
        assertTrue(i.getStringExtra("pageUrl").endsWith("&itemType=voiceSearchMore&keywords=" + Uri.encode("公园")));
        i = go(robot, String.format(e, "articleDetail", "{\"id\":\"n5\"}"), DetailsActivity.class);
        assertEquals(Urls.NEWS_DETAIL + "?targetId=n5", i.getStringExtra("details"));
        // activityType 3 selects the notice-detail URL, which is passed in hd_web.
        i = go(robot, String.format(e, "activityDetail", "{\"id\":\"a1\",\"activityType\":3}"), HDDetailsActivity.class);
        assertEquals(Urls.ACTIVITY_NOTICE_DETAIL + "?targetId=a1", i.getStringExtra("hd_web"));
        // A numeric serviceType arrives in the extras as a string, and so does liveStatus below.
        i = go(robot, String.format(e, "serviceDetail", "{\"serviceUrl\":\"http://h/sv\",\"serviceName\":\"社保\",\"serviceType\":2}"), ServiceWebActivity.class);
        assertEquals("http://h/sv 社保 2", i.getStringExtra("serverweburl") + " " + i.getStringExtra("servername") + " " + i.getStringExtra("serviceType"));
        i = go(robot, String.format(e, "liveDetail", "{\"id\":\"l1\",\"liveStatus\":2}"), LiveDetailWebActivity.class);
        assertEquals("l1 2", i.getStringExtra("id") + " " + i.getStringExtra("liveStatus"));
        // specialDetail reads channelCode from the first childList entry; here the common
        // parameters use both flags true and no token follows.
        i = go(robot, String.format(e, "specialDetail", "{\"childList\":[{\"channelCode\":\"z2\"}]}"), ChannelDetailActivity.class);
        assertEquals(Urls.CHANNEL_DETAIL_LINK_PH3 + UrlParams.getCommonUrlParamStr(true, true) + "&channelCode=z2", i.getStringExtra("url"));
        i = go(robot, String.format(e, "videoDetail", "{\"id\":\"v1\"}"), DetailsActivity.class);
        assertEquals(Urls.VIDEO_DETAIL + "?targetId=v1 SP", i.getStringExtra("details") + " " + i.getStringExtra("channelCode"));

        robot.changeActivity(String.format(e, "voiceSearchBegin", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        // voiceSearchBegin reports through a RobotSearchActivity log line once the looper has run.
        assertTrue(ShadowLog.getLogsForTag("RobotSearchActivity").stream().anyMatch(x -> x.msg.equals("start done with 0")));
        expectPlayer("http://v/2.mp3");
        robot.changeActivity(String.format(e, "playVoice", "{\"voiceBroadcastPath\":\"http://v/2.mp3\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        robot.changeActivity(String.format(e, "playVoice", "{}"));
        assertEquals("语音播报地址为空！", toastText());
        // An event without itemType starts nothing.
        robot.changeActivity("{\"item\":{\"id\":\"n5\"}}");
        assertNull(nextStarted());

        RobotWebActivity more = Robolectric.buildActivity(RobotWebActivity.class, new Intent().putExtra("pageUrl", "http://h/m")).setup().get();
        // RobotWebActivity registers the same robot bridge on its own web view.
        go(js(more, "robot"), String.format(e, "articleDetail", "{\"id\":\"n6\"}"), DetailsActivity.class);
    }

    @Test
    public void captureReturnsQrText() throws Exception {
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The test opens its own Camera and passes it to onPreviewFrame, which reads the frame
        // size from the camera it is given, so the encoded image and the buffer share that size.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix m = new QRCodeWriter().encode("https://h/qr?id=9", BarcodeFormat.QR_CODE, size.width, size.height);
        // The buffer is sized like a YUV 4:2:0 preview frame: w*h luminance bytes plus half as
        // many chroma bytes, of which only the luminance part is filled and read. For example, a
        // 320x240 preview gives 76800 + 38400 = 115200 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Luminance is stored row by row; dark QR modules become 0 and light ones become
                // 255.
                frame[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        a.onPreviewFrame(frame, camera);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("https://h/qr?id=9", shadowOf(a).getResultIntent().getStringExtra("result"));
        // finish is called right after the result is set.
        assertTrue(a.isFinishing());
    }
}
