/*
 * Downloads the file named by the url and path prefs into that directory, then opens the system
 * installer on it. onHandleIntent runs on the IntentService worker thread, so the blocking OkHttp
 * call and the copy loop stay off the UI thread; start only queues a request. The prefs must be
 * written before start is called, or the run ends at once.
 */
package com.example.bjchaoyang.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the apk named in the "data" prefs (url, path) and offers to install it.
 */
public class VersionUpdateService extends IntentService {

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, VersionUpdateService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        // Both keys are required; if either is missing, the run ends without a download.
        String url = sp.getString("url", null);
        String path = sp.getString("path", null);
        if (url == null || path == null) {
            return;
        }
        File dir = new File(path);
        // mkdirs also creates any missing parent directories and leaves an existing directory as
        // it is.
        dir.mkdirs();
        // The saved name is the url's last segment: a url ending in /files/app.apk saves as
        // app.apk inside path.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                Log.e("VersionUpdateService", "download failed: " + response.code());
                // Closing the body releases the connection before the run gives up.
                response.body().close();
                return;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // The finally block closes both streams even when a read or write fails; that
                // IOException then reaches the catch below.
                out.close();
                in.close();
            }
        } catch (IOException e) {
            Log.e("VersionUpdateService", "download failed", e);
            // No installer is started after a failed download.
            return;
        }
        // The authority must match a FileProvider declared under this name whose paths cover path;
        // otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service. The read grant lets the
        // installer open the content URI.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
