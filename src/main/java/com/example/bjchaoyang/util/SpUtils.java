/*
 * Wraps two SharedPreferences files opened from MyApp.context: "login_info" for the logged-in
 * user's fields and "sys_parameter" for app settings. getInstance creates a lazy singleton that
 * holds no data, and every call reopens the preferences. The class has no setters for login
 * fields; getUserLoginInfoSP exposes that file for writing. System settings go through
 * setStringValue and getStringValue, which skip blank values and return a default when a key is
 * missing.
 */
package com.example.bjchaoyang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.bjchaoyang.MyApp;

public class SpUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SpUtils spUtils;

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both passed the outer check from creating two instances.
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                if (spUtils == null)
                    spUtils = new SpUtils();
            }
        }
        return spUtils;
    }

    public static final String SP_LOGIN_INFO = "login_info"; //登陆状态保持的 sp 名称
    public static final String LOGIN_INFO_KEY_USER_ID = "user_id";
    public static final String LOGIN_INFO_KEY_TELEPHONE = "telephone";
    public static final String LOGIN_INFO_KEY_NICKNAME = "nickName";
    public static final String LOGIN_INFO_KEY_LOGIN_METHOD = "loginMethod";
    public static final String LOGIN_INFO_KEY_TOKEN = "token";
    public static final String LOGIN_INFO_KEY_LOGIN_IMG = "loginimg";
    public static final String LOGIN_INFO_KEY_LOCATION = "location";

    /**
     * 保存用户信息 用户sp
     */
    public SharedPreferences getUserLoginInfoSP() {
        // Returns the same file that getUserLoginInfo reads, so edits made through it are visible
        // to the getters below.
        return MyApp.context.getSharedPreferences(SP_LOGIN_INFO, Context.MODE_PRIVATE);
    }

    private String getUserLoginInfo(String key) {
        // A missing key returns the literal string "null", not Java null, so callers must compare
        // against "null".
        return MyApp.context.getSharedPreferences(SP_LOGIN_INFO, Context.MODE_PRIVATE).getString(key, "null");
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return getUserLoginInfo(LOGIN_INFO_KEY_USER_ID);
    }

    /**
     * 获取用户手机号
     */
    public String getTelephone() {
        return getUserLoginInfo(LOGIN_INFO_KEY_TELEPHONE);
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        return getUserLoginInfo(LOGIN_INFO_KEY_NICKNAME);
    }

    /**
     * 获取用户登录方式
     */
    public String getLoginMethod() {
        return getUserLoginInfo(LOGIN_INFO_KEY_LOGIN_METHOD);
    }

    /**
     * 获取用户 token
     */
    public String getToken() {
        return getUserLoginInfo(LOGIN_INFO_KEY_TOKEN);
    }

    /**
     * 获取用户 头像地址
     */
    public String getLoginImg() {
        return getUserLoginInfo(LOGIN_INFO_KEY_LOGIN_IMG);
    }

    /**
     * 获取用户 地址
     */
    public String getLocation() {
        return getUserLoginInfo(LOGIN_INFO_KEY_LOCATION);
    }

    /**
     * 清空用户登陆状态
     */
    public void clearUserLoginInfo(Context context) {
        // Uses the passed context instead of MyApp.context, but opens the same "login_info" file.
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_LOGIN_INFO, Context.MODE_PRIVATE).edit();
        // This removes every key in "login_info", including the token, and leaves "sys_parameter"
        // untouched.
        editor.clear();
        // commit writes synchronously, unlike apply in setStringValue. Its boolean success result
        // is ignored.
        editor.commit();
    }


    public static final String SP_SYS_PARAMETER = "sys_parameter"; //系统信息保持的 sp 名称
    public static final String APP_MAIN_COLOR = "app_main_color";
    public static final String YEAR_REPORT_SWITCH = "yearReportSwitch";

    public void setAppMainColor(String appMainColor) {
        setStringValue(APP_MAIN_COLOR, appMainColor);
    }

    public String getAppMainColor() {
        // Returns "N" until a non-blank value has been saved.
        return getStringValue(APP_MAIN_COLOR, "N");
    }

    public void setYearReportSwitch(String yearReportSwitch) {
        setStringValue(YEAR_REPORT_SWITCH, yearReportSwitch);
    }

    public String getYearReportSwitch() {
        return getStringValue(YEAR_REPORT_SWITCH, "N");
    }

    /**
     * 保存系统参数，空值不保存
     */
    public void setStringValue(String key, String value) {
        // A null, "" or whitespace-only value such as "  " is skipped, so any earlier value stays.
        // This method cannot clear a key.
        if (value != null && !"".equals(value.trim())) {
            SharedPreferences preferences = MyApp.context.getSharedPreferences(SP_SYS_PARAMETER, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // apply writes to disk asynchronously, but later reads in this process already see the
            // new value.
            editor.apply();
        }
    }

    /**
     * 读取系统参数
     */
    public String getStringValue(String key, String defaultValue) {
        // Reads the same "sys_parameter" file that setStringValue writes.
        return MyApp.context.getSharedPreferences(SP_SYS_PARAMETER, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
