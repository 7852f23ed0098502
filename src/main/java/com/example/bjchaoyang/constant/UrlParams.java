/*
 * Supplies the values attached to requests and H5 URLs. Token, user id, phone, nickname and login
 * method are read from SpUtils at call time, and the device id and app version from the utility
 * classes, using MyApp.context. getCommonUrlParamStr joins several of them into one query
 * fragment. getSharePlatform maps a share platform to the code placed in forward2Platform
 * parameters.
 */
package com.example.bjchaoyang.constant;

import com.example.bjchaoyang.MyApp;
import com.example.bjchaoyang.util.CommonUtils;
import com.example.bjchaoyang.util.DeviceUtils;
import com.example.bjchaoyang.util.SpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * All members are static and nothing is cached, so every call reads the current stored value.
 */
public class UrlParams {

    /**
     * 获取token
     * @return
     */
    public static String getToken() {
        return SpUtils.getInstance().getToken();
    }

    /**
     * 获取手机设备ID
     *
     * @return
     */
    public static String getDeviceId() {
        // Needs MyApp.context to be set before the first call; Urls calls through here, via
        // getCommonUrlParamStr, while its static fields are being initialised.
        return DeviceUtils.getUniqueId(MyApp.context);
    }

    /**
     * 获取应用版本号
     *
     * @return
     */
    public static String getAppVersion() {
        return CommonUtils.getVersionName(MyApp.context);
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserId() {
        // A token equal to the literal string null makes this return null, even when SpUtils still
        // holds a user id.
        if ("null".equals(UrlParams.getToken())){
            return null;
        }

        return SpUtils.getInstance().getUserId();
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public static String getTelephone() {
        return SpUtils.getInstance().getTelephone();
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public static String getNickName() {
        return SpUtils.getInstance().getNickName();
    }

    /**
     * 获取登录方式
     *
     * @return
     */
    public static String getLoginMethod() {
        return SpUtils.getInstance().getLoginMethod();
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getFrom() {
        return "bjchyapp";
    }

    /**
     * Example: QQ gives qq and WEIXIN gives wechatSession; a null platform gives the empty string,
     * and any other platform gives unknown.
     */
    public static String getSharePlatform(SHARE_MEDIA platform) {
        if (platform == null) {
            return "";
        } else if (platform == SHARE_MEDIA.QQ) {
            return "qq";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            return "wechatSession";
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "wechatTimeLine";
        } else if (platform == SHARE_MEDIA.SINA) {
            return "sina";
        }
        return "unknown";
    }

    /**
     * 获取WebView请求通用参数
     * @param withQuestionMarks
     * @param withAccessToken
     * @return
     */
    public static String getCommonUrlParamStr(boolean withQuestionMarks, boolean withAccessToken) {
        String urlParamStr = "";
        // The flag only picks the first separator: true starts a new query with ?, false continues
        // an existing one with &. For example, (true, false) yields
        // ?deviceType=android&sourceType=app&appVersion= followed by the version, then &deviceId=
        // followed by the id.
        if (withQuestionMarks) {
            urlParamStr = "?deviceType=" + getDeviceType() + "&sourceType=app"
                    + "&appVersion=" + getAppVersion() + "&deviceId=" + getDeviceId();
        } else {
            urlParamStr = "&deviceType=" + getDeviceType() + "&sourceType=app"
                    + "&appVersion=" + getAppVersion() + "&deviceId=" + getDeviceId();
        }
        // Token and user id are added only when requested and the token is not the string null.
        // Here the user id is read straight from SpUtils, not through getUserId.
        if (withAccessToken && !"null".equals(UrlParams.getToken())) {
            urlParamStr += ("&accessToken=" + getToken() + "&userId=" + SpUtils.getInstance().getUserId());
        }
        return urlParamStr;
    }

}
