package com.example.bjchaoyang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bjchaoyang.stub.AppServer;
import com.example.bjchaoyang.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the stub server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start();
        server.pointApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper while OkHttp's threads answer, until the condition holds (5 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets pending requests answer for a while, for checks that something did not happen. */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The latest toast's text, also for ToastUtils' custom toast view. */
    protected static String toastText() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text.toString();
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void logIn() {
        SpUtils.getInstance().getUserLoginInfoSP().edit()
                .putString(SpUtils.LOGIN_INFO_KEY_TOKEN, "tk-1")
                .putString(SpUtils.LOGIN_INFO_KEY_USER_ID, "u-1").commit();
    }
}
