// The start: does the host's (phone launcher's) part under Robolectric and prints what the main screen shows.
package com.example.bjchaoyang.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.bjchaoyang.R;
import com.example.bjchaoyang.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] a) {
        for (Failure f : JUnitCore.runClasses(AppStart.class).getFailures()) System.out.println(f.getTrace());
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        server.pointApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.example.bjchaoyang");
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent main = null;
        for (int i = 0; i < 250 && main == null; i++) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) main = next;
        }
        if (main == null) System.out.println("MainActivity was not started");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int i = 0; i < 100; i++) idle();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        String names = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names += ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_name)).getText() + " ";
        }
        System.out.println("tabs: " + names);
        System.out.println("robot icon visible: " + (activity.findViewById(R.id.iv_robot).getVisibility() == View.VISIBLE));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("update dialog: " + (d == null ? "none" : shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage()));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        System.out.println("poster popup showing: " + (popup != null && popup.isShowing()));
        server.stop();
    }

    // let the server answer, then run what is due on the main looper, delayed posts too
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
