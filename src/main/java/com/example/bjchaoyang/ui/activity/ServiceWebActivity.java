/*
 * Loads the service page titled and addressed by the "servername" and "serverweburl" extras and
 * exposes the "newTimesCenter" bridge, which is given the WebView. It also stores the device's
 * last known location in the login prefs. If location permission is already granted it is saved at
 * once; otherwise a request is made and onRequestPermissionsResult saves it only when the grant
 * comes back. No new fix is requested, so with no cached location the stored value stays as it
 * was.
 */
package com.example.bjchaoyang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.util.SpUtils;

/**
 * 便民服务页面；保存最后已知位置供 H5 的 position 调用读取
 */
public class ServiceWebActivity extends BaseActivity {
    /**
     * Ties the permission result back to the request made in onCreate.
     */
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = initWebView(getIntent().getStringExtra("servername"), getIntent().getStringExtra("serverweburl"));
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.NEW_TIMES_CENTER, webView), "newTimesCenter");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            saveLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as on a cancelled request, counts as a denial and nothing is
        // saved.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveLocation();
        }
    }

    private void saveLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first; the network provider is only read when GPS has no cached fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // Stored as "longitude,latitude", so longitude 116.48 and latitude 39.92 become
            // "116.48,39.92"; commit writes synchronously before returning.
            SpUtils.getInstance().getUserLoginInfoSP().edit()
                    .putString(SpUtils.LOGIN_INFO_KEY_LOCATION, location.getLongitude() + "," + location.getLatitude())
                    .commit();
        }
    }
}
