/*
 * Starts the app through its launcher intent and follows it to the main screen. SplashActivity is
 * expected to start MainActivity with launchAppFlag true, and MainActivity's tab layout must then
 * show its four tab titles in order.
 */
package com.example.bjchaoyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.example.bjchaoyang.AppTestBase;
import com.example.bjchaoyang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensMainWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.bjchaoyang");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // A one-slot array lets the lambda store the intent it polled, because captured locals
        // must be effectively final.
        Intent[] main = new Intent[1];
        // The main screen may be started only after setup, so the started-activity queue is polled
        // until an intent appears.
        waitFor(() -> (main[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(main[0].getBooleanExtra("launchAppFlag", false));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are read from each tab's custom view rather than from the tab's own text.
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_name)).getText()).append(' ');
        }
        assertEquals("首页 活动 服务 直播 ", titles.toString());
    }
}
