/*
 * Returns the per-install id from DeviceUtils using the app-wide context.
 */
package com.example.bjchaoyang.util;

import com.example.bjchaoyang.MyApp;

public class Utils {

    public static String getDeviceId() {
        return DeviceUtils.getUniqueId(MyApp.context);
    }
}
