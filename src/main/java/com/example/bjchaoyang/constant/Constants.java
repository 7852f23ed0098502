/*
 * Groups fixed values in nested interfaces: login and profile keys, share target types, default
 * share text, analytics app identifiers, and the page, event-type and event-id codes that
 * analytics reports are tagged with. The codes are read by name elsewhere. MyShareBoardListener,
 * for example, combines a CollectorPageId, a CollectorEventId and a CollectorEventType in each
 * share report.
 */
package com.example.bjchaoyang.constant;

/**
 * Every field declared in an interface is implicitly public static final, so all of these are
 * compile-time constants and need no instance.
 */
public interface Constants {

    /**
     * 微信AppID
     */
    String WX_API_ID = "YOUR_WX_APP_ID";

    // 第三方登录
    String THIRD_LOGIN_CODE = "code";
    /**
     * Key names used as parameter or field names in the login flow, next to the code key above.
     */
    String THIRD_LOGIN_TYPE = "thirdAuthType";

    String USERID = "userId";
    String NICK_NAME = "nickName";
    String HEADER_URL = "headerUrl";
    String SEX = "sex";

    /**
     * 分享目标类型
     */
    interface TargetType {
        /** 资讯  */
        int NEWS = 1;
        /** 活动  */
        int ACTIVITY = 2;
        /** 直播  */
        int LIVE = 4;
    }

    /**
     * MyShareBoardListener uses subTitle as the card description whenever the share data has no
     * subtitle of its own.
     */
    interface ShareInfo {
        /** 分享标题  */
        String title = "北京朝阳APP";
        /** 分享描述  */
        String subTitle = "属于朝阳群众的APP";
    }

    /**
     * Fixed identifiers of this client for the analytics service: one names the app and one names
     * the Android channel.
     */
    interface Collector {
        /**朝阳群众客户端应用标识*/
        String appId = "chaoyang";
        /**朝阳群众客户端应用渠道*/
        String channelId = "APP-Android";
    }

    /**
     * Each page id pairs with event ids of the same prefix below. A share of a live target, for
     * example, is reported as PAGE_LIVE_DETAIL with PAGE_LIVE_DETAIL_FORWARD2.
     */
    interface CollectorPageId {
        /**页面类型：APP应用程序*/
        String PAGE_APPLICATION = "application";
        /*服务频道*/
        String PAGE_SERVICE = "page_service";
        /**资讯详情页面*/
        String PAGE_INFORMATION_DETAIL = "page_information_detail";
        /**视频详情页面*/
        String PAGE_VIDEO_DETAIL = "page_video_detail";
        /**活动详情页面*/
        String PAGE_ACTIVITY_DETAIL = "page_activity_detail";
        /**专题页面*/
        String PAGE_CHANNEL_DETAIL = "page_channel_detail";
        /**直播页面*/
        String PAGE_LIVE_DETAIL = "page_live_detail";

    }

    /**
     * Share reports from MyShareBoardListener always pass CLICK.
     */
    interface CollectorEventType{
        String APPLICATION = "application";
        String LOAD = "load";
        String STAY = "stay";
        String CLICK = "click";
    }

    /**
     * Forward ids exist only for information, video, activity and live detail; the channel detail
     * page has enter and leave ids but no forward id.
     */
    interface CollectorEventId {
        /**应用程序启动阶段触发*/
        String APPLICATION_LAUNCH = "application_launch";
        /**应用程序从后台进入前台阶段触发*/
        String APPLICATION_ENTER_FOREGROUND = "application_enter_foreground";
        /**应用程序从前台进入后台阶段触发*/
        String APPLICATION_ENTER_BACKGROUND = "application_enter_background";

        /**资讯详情阶段埋点*/
        /**资讯详情进入时间触发*/
        String PAGE_INFORMATION_DETAIL_ENTER_TIME = "page_information_detail_enter_time";
        /**资讯详情页面离开发时间触发*/
        String PAGE_INFORMATION_DETAIL_LEAVE_TIME = "page_information_detail_leave_time";
        /**资讯板块来源*/
        String PAGE_INFORMATION_DETAIL_CHANNEL_SOURCE = "page_information_detail_channel_source";
        /**资讯详情页分享埋点*/
        String PAGE_INFORMATION_DETAIL_FORWARD2 = "page_information_detail_forward2";

        /**视频详情分享埋点*/
        String PAGE_VIDEO_DETAIL_FORWARD2 = "page_video_detail_forward2";

        /**活动办理进入触发*/
        String PAGE_ACTIVITY_DETAIL_ENTER_TIME = "page_activity_detail_enter_time";
        /**活动详情页离开触发*/
        String PAGE_ACTIVITY_DETAIL_LEAVE_TIME = "page_activity_detail_leave_time";
        /**活动分享触发*/
        String PAGE_ACTIVITY_DETAIL_FORWARD2 = "page_activity_detail_forward2";

        /**专题页面进入触发*/
        String PAGE_CHANNEL_DETAIL_ENTER_TIME = "page_channel_detail_enter_time";
        /**专题页面离开触发*/
        String PAGE_CHANNEL_DETAIL_LEAVE_TIME = "page_channel_detail_leave_time";

        /**直播页面进入触发*/
        String PAGE_LIVE_DETAIL_ENTER_TIME = "page_live_detail_enter_time";
        /**直播页面离开触发*/
        String PAGE_LIVE_DETAIL_LEAVE_TIME = "page_live_detail_leave_time";
        /**直播详情分享埋点*/
        String PAGE_LIVE_DETAIL_FORWARD2 = "page_live_detail_forward2";
        /**
         * 服务页埋点（政务服务、生活服务、天气服务）
         */
        /**政务服务页面点击触发*/
        String PAGE_SERVICE_GOVERNMENT_CLICK = "page_service_government_click";
        /**电话拨打按钮点击触发*/
        String PAGE_SERVICE_GOVERNMENT_DIAL = "page_service_government_dial";
        /**生活服务页面点击触发*/
        String PAGE_SERVICE_LIFE_CLICK = "page_service_life_click";
        /**电话拨打按钮点击触发*/
        String PAGE_SERVICE_LIFE_DIAL = "page_service_life_dial";
        /**天气服务页面进入触发*/
        String PAGE_SERVICE_WEATHER_CLICK = "page_service_weather_click";
    }
}
