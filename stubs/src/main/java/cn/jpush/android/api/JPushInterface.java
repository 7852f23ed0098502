// Stand-in for the JPush SDK: only the call this app makes; no push service.
// The registration id is made once (UUID) and kept in the "jpush" prefs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("registrationId", id).apply();
        }
        return id;
    }
}
