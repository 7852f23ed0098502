/*
 * Exercises the main screen under Robolectric, steering the app by editing the server's JSON data
 * before activities are built. The tests cover the tab bar's colour, bold text, icon animation and
 * channel reloads, and the robot icon and year-report switch fetched again on resume. They also
 * cover the push-binding and tourist-login posts, version checks with the APK download service,
 * launch posters and notification intents routed to detail screens, rows in the activity and live
 * tabs, and the back key. Many checks wait for a condition instead of asserting at once, because
 * server replies arrive after setup returns.
 */
package com.example.bjchaoyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bjchaoyang.AppTestBase;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.adapter.MyPagerAdapter;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.service.VersionUpdateService;
import com.example.bjchaoyang.ui.activity.my.MessageDetailsActivity;
import com.example.bjchaoyang.ui.fragment.CyyxFragment;
import com.example.bjchaoyang.ui.fragment.HomeNewFragment;
import com.example.bjchaoyang.util.CommonUtils;
import com.example.bjchaoyang.util.DeviceUtils;
import com.example.bjchaoyang.util.SpUtils;
import com.example.bjchaoyang.widget.MyYAnimation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class MainActivityTest extends AppTestBase {
    /**
     * Application context used to read the push registration id, the device id, started services,
     * popups and shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherRedColourGivesRedTabs() throws Exception {
        // Set before the splash screen runs, so that the colour it fetches is red.
        server.data.getJSONObject("sys").put("app_main_color", "R");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] main = new Intent[1];
        // The one-element array lets the lambda keep the intent the splash starts, and
        // MainActivity is then built from that intent so its extras carry over.
        waitFor(() -> (main[0] = nextStarted()) != null);
        TabLayout tabs = (TabLayout) Robolectric.buildActivity(MainActivity.class, main[0]).setup().get().findViewById(R.id.tab_layout);
        // There are four tabs, and each label must use the red 0xFFD32F2F.
        for (int i = 0; i < 4; i++) {
            assertEquals(0xFFD32F2F, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_name)).getCurrentTextColor());
        }
    }

    @Test
    public void tabTapBoldsTurnsIconAndReloadsHomeChannel() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        // The TabLayout's first child is the strip holding one view per tab, so clicking its
        // children simulates tab taps.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Page 0 is the home fragment; the reload counts of its first two channel web views are
        // checked.
        HomeNewFragment home = (HomeNewFragment) ((MyPagerAdapter) ((ViewPager) a.findViewById(R.id.noScrollHorizontalViewPager)).getAdapter()).getItem(0);
        WebView sp = ((CyyxFragment) home.listFragment.get(0)).getMWebView();
        WebView cyyx = ((CyyxFragment) home.listFragment.get(1)).getMWebView();
        strip.getChildAt(1).performClick();
        View tab = tabs.getTabAt(1).getCustomView();
        assertEquals(Typeface.BOLD, ((TextView) tab.findViewById(R.id.iv_tab_name)).getTypeface().getStyle());
        assertTrue(tab.findViewById(R.id.iv_icon).getAnimation() instanceof MyYAnimation);
        assertEquals(Typeface.NORMAL, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_tab_name)).getTypeface().getStyle());
        // Leaving the home tab reloaded channel 0, the channel that was showing.
        assertEquals(1, shadowOf(sp).getReloadInvocations());

        // The test returns home, switches the inner pager to channel 1 and leaves again: only
        // channel 1 reloads, and channel 0 stays at one reload.
        strip.getChildAt(0).performClick();
        ((ViewPager) home.getView().findViewById(R.id.home_pager)).setCurrentItem(1);
        strip.getChildAt(2).performClick();
        assertEquals(1, shadowOf(cyyx).getReloadInvocations());
        assertEquals(1, shadowOf(sp).getReloadInvocations());
    }

    @Test
    public void robotSwitchYShowsIconNOrErrorHides() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View robot = c.get().findViewById(R.id.iv_robot);
        // With the default data, the icon is shown and the year-report switch is saved as Y.
        waitFor(() -> robot.getVisibility() == View.VISIBLE && "Y".equals(SpUtils.getInstance().getYearReportSwitch()));

        // The test turns the robot switch off and removes the year-report key; the fetch on resume
        // must hide the icon and store N for the missing value.
        server.data.getJSONObject("sys").put("robotSwitch", "N");
        server.data.getJSONObject("sys").remove("yearReportSwitch");
        c.pause().resume();
        waitFor(() -> robot.getVisibility() == View.GONE && "N".equals(SpUtils.getInstance().getYearReportSwitch()));

        // The test restores the shown state, then points the app at an unreachable port so the
        // request fails; a failure must also hide the icon and store N.
        robot.setVisibility(View.VISIBLE);
        SpUtils.getInstance().setYearReportSwitch("Y");
        Urls.APP_BASE_HOST = "http://127.0.0.1:1/";
        c.pause().resume();
        waitFor(() -> robot.getVisibility() == View.GONE && "N".equals(SpUtils.getInstance().getYearReportSwitch()));
    }

    @Test
    public void startBindsPushIdAndLogsInTourist() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly two POSTs are expected at start; posts is keyed by path, so each entry holds one
        // body.
        waitFor(() -> server.posts.size() == 2);
        JSONObject bind = JSON.parseObject(server.posts.get("notification/bindDeviceAndRegId"));
        JSONObject tourist = JSON.parseObject(server.posts.get("touristLogin"));
        String id = DeviceUtils.getUniqueId(app);
        // The binding must send JPush's registration id and the device's unique id, and the
        // tourist login must send the same device id.
        assertEquals(JPushInterface.getRegistrationID(app), bind.getString("registId"));
        assertEquals(id, bind.getString("deviceId"));
        assertEquals(id, tourist.getString("deviceId"));
        assertEquals("android", tourist.getString("deviceType"));
    }

    @Test
    public void newerVersionDownloadInstallsApk() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the default version data, an update dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本", shadowOf(d).getTitle().toString());
        // Confirming asks for VersionUpdateService; Robolectric only records service starts, so
        // the test builds and runs the service itself.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(VersionUpdateService.class.getName(), i[0].getComponent().getClassName());
        // Passes flags 0 and start id 1.
        Robolectric.buildService(VersionUpdateService.class, i[0]).create().startCommand(0, 1);
        waitFor(() -> (i[0] = nextStarted()) != null);
        // The service ends by launching an installer intent with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", i[0].getType());
        // The service saved its download directory under the key path in the data preferences, and
        // the file there must be the full 2048-byte download.
        assertEquals(2048, new File(app.getSharedPreferences("data", 0).getString("path", null), "app.apk").length());
    }

    @Test
    public void equalOrOlderVersionOpensNoDialog() throws Exception {
        // Neither version may count as newer, so no dialog may appear; settle is used because
        // there is no condition to wait for.
        for (String v : new String[]{"2.4", "2.3.9"}) {
            server.data.getJSONObject("version").put("versionName", v);
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
        }
        // Null only if neither launch showed a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void compareVersionRules() {
        // Missing parts count as zero (1.2 equals 1.2.0), parts compare as numbers (1.10 > 1.9,
        // 2.9 < 10.0), and the result is -1, 0 or 1.
        assertEquals(0, CommonUtils.compareVersion("2.4", "2.4"));
        assertEquals(0, CommonUtils.compareVersion("1.2", "1.2.0"));
        assertEquals(1, CommonUtils.compareVersion("1.10", "1.9"));
        assertEquals(-1, CommonUtils.compareVersion("2.4", "2.4.1"));
        assertEquals(1, CommonUtils.compareVersion("2.4.0.1", "2.4"));
        assertEquals(-1, CommonUtils.compareVersion("2.9", "10.0"));
    }

    @Test
    public void launchPosterRoutesByTargetTypeAndCloses() throws Exception {
        // Each row holds the expected screen, extra name and extra value for targetType t, at
        // index t - 1.
        String[][] want = {
                {DetailsActivity.class.getName(), "details", Urls.NEWS_DETAIL + "?targetId=n1"},
                {HDDetailsActivity.class.getName(), "hd_web", Urls.ACTIVITY_ENROLL_DETAIL + "?targetId=n1"},
                {LiveDetailWebActivity.class.getName(), "id", "n1"},
                {ServiceWebActivity.class.getName(), "servername", "朝阳区春季文化节"}};
        PopupWindow[] p = new PopupWindow[1];
        for (int t = 1; t <= 4; t++) {
            // Changes the first banner's targetType before each launch.
            server.data.getJSONArray("banners").getJSONObject(0).put("targetType", t);
            // The launchAppFlag extra is what makes MainActivity show the poster popup.
            Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("launchAppFlag", true)).setup();
            // The previous popup is kept so that the wait accepts only a new popup that is
            // showing; otherwise the old popup could pass too early.
            PopupWindow old = p[0];
            waitFor(() -> (p[0] = shadowOf(app).getLatestPopupWindow()) != old && p[0].isShowing());
            p[0].getContentView().findViewById(R.id.poster_img).performClick();
            Intent i = nextStarted();
            assertEquals(want[t - 1][0], i.getComponent().getClassName());
            // Types 1 and 2 pass a detail URL built from the target id, type 3 passes only the id,
            // and type 4 passes the service name.
            assertEquals(want[t - 1][2], i.getStringExtra(want[t - 1][1]));
            // The cancel button must dismiss the popup.
            p[0].getContentView().findViewById(R.id.poster_cancel).performClick();
            assertFalse(p[0].isShowing());
        }
    }

    @Test
    public void notificationOpensItsScreen() throws Exception {
        // The rows are indexed by type - 1; types 1 and 5 both open DetailsActivity, but with news
        // and video URLs.
        String[][] want = {
                {DetailsActivity.class.getName(), "details", Urls.NEWS_DETAIL + "?targetId=m1"},
                {MessageDetailsActivity.class.getName(), "mag_id", "m1"},
                {HDDetailsActivity.class.getName(), "hd_web", Urls.ACTIVITY_NOTICE_DETAIL + "?targetId=m1"},
                {LiveDetailWebActivity.class.getName(), "id", "m1"},
                {DetailsActivity.class.getName(), "details", Urls.VIDEO_DETAIL + "?targetId=m1"}};
        ActivityController<MainActivity> c = null;
        for (int t = 1; t <= 5; t++) {
            Intent n = new Intent(app, MainActivity.class).putExtra("openNotification", true)
                    .putExtra("targetId", "m1").putExtra("type", t).putExtra("activityType", "3");
            // The first notification creates the activity, and later ones reach it through
            // newIntent, which tests the path for an already running screen.
            if (c == null) {
                c = Robolectric.buildActivity(MainActivity.class, n).setup();
            } else {
                c.newIntent(n);
            }
            Intent i = nextStarted();
            assertEquals(want[t - 1][0], i.getComponent().getClassName());
            assertEquals(want[t - 1][2], i.getStringExtra(want[t - 1][1]));
            // For type 2, the message screen is also built, to check that it loads the message
            // title.
            if (t == 2) {
                TextView title = (TextView) Robolectric.buildActivity(MessageDetailsActivity.class, i).setup().get().findViewById(R.id.text_title);
                waitFor(() -> "系统通知".equals(title.getText().toString()));
            }
        }
    }

    @Test
    public void activityAndLiveRowsOpenTheirDetails() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) ((TabLayout) a.findViewById(R.id.tab_layout)).getChildAt(0);
        MyPagerAdapter pages = (MyPagerAdapter) ((ViewPager) a.findViewById(R.id.noScrollHorizontalViewPager)).getAdapter();
        String[][] want = {
                {"1", "朝阳公园春季健步走", HDDetailsActivity.class.getName(), "hd_web", Urls.ACTIVITY_ENROLL_DETAIL + "?targetId=a1"},
                {"3", "朝阳区垃圾分类政策解读直播", LiveDetailWebActivity.class.getName(), "id", "l1"}};
        for (String[] w : want) {
            // Tabs 1 and 3 hold the activity and live lists, and the first row of each is tapped.
            int tab = Integer.parseInt(w[0]);
            strip.getChildAt(tab).performClick();
            // The fragment's root view is the RecyclerView itself.
            RecyclerView list = (RecyclerView) pages.getItem(tab).getView();
            waitFor(() -> list.getChildCount() > 0);
            TextView row = (TextView) list.getChildAt(0);
            assertEquals(w[1], row.getText().toString());
            row.performClick();
            Intent i = nextStarted();
            assertEquals(w[2], i.getComponent().getClassName());
            assertEquals(w[4], i.getStringExtra(w[3]));
        }
    }

    @Test
    public void backKeyMovesTaskToBack() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only a key-down is sent; the activity must move its task to the back without finishing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }
}
