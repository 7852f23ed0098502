package com.example.bjchaoyang.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

    /**
     * A UUID made on first use and kept in the "device" prefs for this install.
     */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("uniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uniqueId", id).commit();
        }
        return id;
    }
}
