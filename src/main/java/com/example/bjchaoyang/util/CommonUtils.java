/*
 * Holds standalone helpers: rendering a Drawable into a Bitmap, reading the installed app's
 * version name, and comparing dotted numeric version strings segment by segment.
 */
package com.example.bjchaoyang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class CommonUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic sizes can be -1, for example for a plain color drawable. Bitmap.createBitmap
        // throws IllegalArgumentException when a size is zero or below.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Only fully opaque drawables use RGB_565, which has no alpha and 2 bytes per pixel. Any
        // other opacity keeps alpha with ARGB_8888.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 将 drawable 绘制到 bitmap 上
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getVersionName(Context context) {
        try {
            //获取包管理
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            Log.e("getVersionName", "getVersionName: 异常", e);
        }
        // Reached only when the package lookup throws, so a failure reports "2.4".
        return "2.4";
    }

    /**
     * Returns 1, -1 or 0. A segment that is not numeric throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {

        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // Stops at the first segment where the two versions differ, leaving diff at that
        // difference.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
