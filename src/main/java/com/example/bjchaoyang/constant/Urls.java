/*
 * Holds the addresses the app uses: the API host, the analytics collect endpoints, the H5 host
 * with the pages built on it, and the API paths. Some H5 pages also carry the common query string
 * from UrlParams. API entries are bare paths, with no host and no leading slash, unlike the
 * absolute H5 entries.
 */
package com.example.bjchaoyang.constant;

/**
 * All fields are static and non-final. They are assigned once, in declaration order, when the
 * class is first loaded, so any field built from H5_BASE_HOST must stay below it. Assigning a new
 * host later does not change strings already derived from it.
 */
public class Urls {

    // 正式地址
    public static String APP_BASE_HOST         = "https://app.newsapp.example/";//接口 正式

    // 埋点注册接口
    public static String COLLECT_REGISTER_SERVICE = "https://collect.analytics.example/fe/collectRegist.gif";
    // 埋点上报接口
    public static String COLLECT_REPORT_SERVICE = "https://collect.analytics.example/fe/collectData.gif";


     //代表h5生产环境
    public static String H5_BASE_HOST          = "https://h5.newsapp.example";

    /**
     * WEBVIEW用-多媒体标识
     */
    public static String H5_MULTI_MEDIA = H5_BASE_HOST + "/meltMedia.html";          // 多媒体
    /**
     * These page addresses carry no query string, so any parameter added to them must start with
     * ?.
     */
    public static String SHARE_APP_LINK        = H5_BASE_HOST + "/download.html";    // app下载页
    public static String APPEAL_CENTER         = H5_BASE_HOST + "/2019/helpCommit.html"; // 诉求中心
    /**
     * VIDEO_DETAIL is a bare page, unlike WEB_URL_SP below, which already carries a query.
     */
    public static String VIDEO_DETAIL          = H5_BASE_HOST + "/videoDetail.html";
    // URL添加common参数
    public static String WEB_URL_CYYX = H5_BASE_HOST + "/2021/cyyx.html" + UrlParams.getCommonUrlParamStr(true, false);
    /**
     * Unlike its neighbours, this one gets only a hand-written deviceType=android, not the full
     * common parameter set, so it has no appVersion or deviceId.
     */
    public static String WEB_URL_SP = H5_BASE_HOST + "/2021/videoList.html" + "?deviceType=android";
    /**
     * getCommonUrlParamStr(true, false) runs once, at class load, so the app version and device id
     * of that moment are fixed into this string, and no access token is ever included.
     */
    public static String WEB_URL_ZT           = H5_BASE_HOST + "/2021/channelList.html" + UrlParams.getCommonUrlParamStr(true, false);
    // URL添加common参数
    public static String WEB_URL_SERVICE = H5_BASE_HOST + "/WeChat/service.html" + UrlParams.getCommonUrlParamStr(true, false);
    /**
     * The news, photo-gallery and live detail pages sit directly under the H5 host, not in a dated
     * folder.
     */
    public static String NEWS_DETAIL           = H5_BASE_HOST + "/zixunDetail.html";  //新闻详情
    public static String NEWS_TUJI_DETAIL      = H5_BASE_HOST + "/tujswiper.html";  //图集新闻详情
    public static String H5_LIVE_DETAIL        = H5_BASE_HOST + "/liveDetail.html";   //直播详情
    /**
     * The three activity detail entries are separate pages for enrolment, notice and vote
     * activities, each a bare address with no query.
     */
    public static String ACTIVITY_ENROLL_DETAIL = H5_BASE_HOST + "/enrollDetail.html";   //报名活动详情
    public static String ACTIVITY_NOTICE_DETAIL = H5_BASE_HOST + "/noticeDetail.html";   //公益活动详情
    public static String ACTIVITY_TOU_PIAO_DETAIL = H5_BASE_HOST + "/toupiao.html";    //投票活动详情

    /**
     * The points store, about and profile-edit pages are bare addresses like the detail pages
     * above.
     */
    public static String SCORE_STORE           = H5_BASE_HOST + "/jifen.html"; // 积分商城
    public static String ABOUT_APP             = H5_BASE_HOST + "/about.html"; // 关于我们
    public static String H5_PERSONAL_INFO_EDIT = H5_BASE_HOST + "/personalInfo.html"; //用户个人信息编辑

    /**
     * 机器人搜索
     */
    public static String ROBOT_SEARCH  = H5_BASE_HOST + "/2022/voiceRobot/robot.html";
    /**
     * The robot pages share one folder and, like ROBOT_SEARCH above, carry no query string.
     */
    public static String ROBOT_SEARCH_MORE   = H5_BASE_HOST + "/2022/voiceRobot/robotMore.html";
    public static String ROBOT_HOME   = H5_BASE_HOST + "/2022/voiceRobot/robotHome.html";
    public static String ROBOT_SETTING   = H5_BASE_HOST + "/2022/voiceRobot/robotSetting.html";
    /**
     * 数据报告
     */
    public static String YEAR_REPORT  = H5_BASE_HOST + "/2022/report/index.html";

    /**
     * [接口]===========================================================================================================
     */
    // 分享信息获取
    public static String GET_SHARE_INFO = "common/getShareInfo";

    // 我的页面分享的加积分接口地址
    public static String SCORE_UPDATE   = "score/update";

    // 服务(1)-登录：验证码
    public static String VerifyCode     = "sendVerifyCode";
    // 服务(1)-登录：登录
    public static String MOBILE_LOGIN   = "mobileLogin";
    // 服务(1)-登录：第三方登录
    public static String THIRD_LOGIN    = "thirdLogin";
    //服务(1)-游客登录：游客登录
    public static String TOURIST_LOGIN  = "touristLogin";
    // 服务(1)-登出
    public static String LOGOUT         = "logout";
    // 服务(1)-注销账号
    public static String LOGOFF         = "logOff";
    // 服务(2)-首页：轮播图
    public static String CAROUSEL       = "carousel/list";
    // 服务(3)-搜索：热词
    public static String HOT_WORDS      = "hotWords";
    // 服务(3)-搜索：自动补全
    // 搜索联想（热词）获取
    public static String SEARCH_AUTO_COMPLETE      = "searchAutoComplete";
    // 服务(3)-搜索：搜索
    public static String HYBRID_SEARCH  = "hybridSearch";
    // 服务(3)-搜索：搜索phase3 Url
    public static String HYBRID_SEARCH_P3  = "hybridSearchPhaseThree";
    // 服务(4)-点赞、评论、收藏接口
    public static String SUPPORT_COLLECT_STATUS = "userAction/getSupportAndCollectStatus";
    /**
     * APP_BASE_HOST ends in a slash and these paths do not start with one, so putting the host
     * directly before a path gives a single separator.
     */
    public static String SUPPORT_OR_COLLECT     = "userAction/supportOrCollect";
    // 服务(4)-活动：所有活动
    public static String ALL_ACTIVITYS  = "activity/allActivitys";
    /**
     * The module/action form used here matches most entries, though some entries, such as
     * VerifyCode or logout, are single segments with no module prefix.
     */
    public static String CY_DAILY_LIST = "news/chaoYangDailyList";
    // 服务(4)-评论：发布评论
    public static String ADD_COMMENT    = "comment/addComment";
    // 服务(4)-评论：评论列表
    public static String TARGET_COMMENT_DETAIL    = "comment/targetCommentDetail";
    // 服务(4)-评论：回复列表（全部回复页）
    public static String ALL_REPLY        = "comment/getAllReply";
    // 服务(4)-活动：正在进行
    public static String ACTIVITY_PROGRESSING  = "activity/progressing";

    // 服务(5)-推荐：频道
    public static String DYNAMIC_CHANNEL = "news/dynamicChannel";
    // 服务(5)-推荐：推荐列表
    public static String RECOMMENDATIONS = "news/recommendations";

    // 服务(6)-直播：正在直播
    public static String LIVING         = "live/living";
    // 服务(6)-直播：所有直播
    public static String ALL_LIVES      = "live/allLives";
    //直播详情内->直播回放&&直播前对话-liveContent&liveContentByType
    public static String LIVE_CONTENT_LIST = "live/liveContentList";
    // 服务(6)-直播：直播详情
    public static String LIVE_DETAIL    = "live/liveDetail";

    // 服务(7)-视频：视频详情
    public static String SHORT_VIDEO_DETAIL = "news/shortVideoDetail";

    // 服务(8)-我的：最新资讯列表
    public static String LATEST_NEWS = "news/latestNewsList";
    // 服务(8)-我的：TOP4
    public static String TOP4_SERVICE = "service/top4";
    // 服务(8)-我的：用户频道
    public static String USER_CHANNELS = "channel/userChannels";
    // 服务(8)-我的：频道-未选频道
    public static String CHANNEL_UNSELECTED = "channel/channelsUserNotSelected";
    // 频道保存
    public static String SAVE_CHANNEL = "channel/saveUserChannels";
    // 服务(8)-我的：频道-已选频道的文章
    public static String NEWS_LIST = "news/newsList";
    // 服务(8)-我的：所有服务
    public static String ALL_SERVICE = "service/allServiceList";
    // 服务(8)-我的：服务-保存用户服务
    public static String SAVE_USER_SERVICE = "service/saveUserService";
    // 服务(8)-我的：服务-检查user的接口
    public static String polymericInfo = "webservice/polymericInfo";

    // 服务(9)-个人中心：个人中心 -- 获取用户信息
    public static String DETAIL_USER_INFO = "detailUserInfo";
    // 服务(9)-个人中心：个人中心 -- 编辑信息保存
    public static String EDIT_USER_INFO = "editUserInfo";
    // 服务(9)-个人中心：上传用户头像
    public static String UPLOAD_HEAD_PIC = "uploadHeadPic";
    // 获取已报名的活动列表
    public static String MY_APPLY = "activity/userSignActivitys";
    // 服务(9)-个人中心：马上评-我的评论
    public static String USER_VIEW_LIST = "view/userViewList";
    // 服务(9)-个人中心：我的消息
    public static String  MY_MSG = "userMsgList";
    // 服务(9)-个人中心：我的消息-详情
    public static String  DETAIL_MSG = "userMsgDetail";
    // 服务(9)-个人中心：反馈意见
    public static String FEEDBACK_ADD = "feedback/add";
    // 服务(9)-个人中心：我的收藏
    public static String USER_COLLECT_LIST = "collect/userCollectList";
    // 服务(4)-软件更新
    public static String VERSION_INFO = "appVersion/versionInfo";

    // 服务(10)-push：绑定设备id
    public static String BIND_REGIST_ID = "notification/bindDeviceAndRegId";
    // 服务(10)-push：push开关状态
    public static String PUSH_SWITCH = "notification/switch";

    // 服务(11)-改版接口：首页位置接口
    public static String GET_HOME_MODULE = "sysModule/getHomeDetailInfoList";

    // 服务(12)-改版接口：分享积分至个人信息
    public static String SHARE_ADD_SCORE = "news/shareAddScore";

    // 服务(12)-改版接口：我的-多样式接口
    public static String MULTIPLE_ITEM_LIST = "multipleItemList";

    //服务(13)-邀请好友跳转h5界面
    public static String INVITE_LINK = H5_BASE_HOST + "/shareRegister.html";

    // 服务(14)-专题列表跳转h5界面
    public static String CHANNEL_DETAIL_LINK = H5_BASE_HOST + "/2019/channelDetail.html";
    /**
     * Callers add getCommonUrlParamStr(true, true) when they open the page, so accessToken and
     * userId follow the current login. REPORTER_DETAIL_LINK below is used the same way.
     */
    public static String CHANNEL_DETAIL_LINK_PH3 = H5_BASE_HOST + "/2021/channelDetail.html";

    // 服务(15)-记者名片跳转h5界面
    public static String REPORTER_DETAIL_LINK = H5_BASE_HOST + "/2021/reporterDetail.html";

    // 服务(16)-分享卡片跳转h5界面
    public static String SHARE_POSTERS_LINK = H5_BASE_HOST + "/2021/sharePosters.html" + UrlParams.getCommonUrlParamStr(true, false);

    // 服务(17)-隐私协议+用户协议跳转h5界面
    public static String LEGAL_CONTRACT_LINK = H5_BASE_HOST + "/2019/privacyPolicyAndUserAgreement.html";

    /**
     * 分享默认图片
     */
    public static String CYB_SHARE_DEFAULT_LOGO = H5_BASE_HOST + "/2021/default.jpg";

    /**
     * Like the collect endpoints, this is a full address independent of both APP_BASE_HOST and
     * H5_BASE_HOST, and it uses http rather than https.
     */
    public static String NEW_TIMES_CENTER = "http://center.district.example/app";

     //上传单图片
    public static String UPLOAD_ONE_PIC = "ossUploader/uploadOne";

    /**
     * 图集模块
     */
    //图文直播
    public static String TAKE_PHOTO = "photo/takePhoto";
    /**
     * SHARE_PHOTO_LINK and SHARE_PHOTO_URL below end in ?id=, so only the id value is appended.
     * For id 42, for example, the open_pic page gets ?id=42.
     */
    public static String TAKE_PHOTO_LINK = H5_BASE_HOST + "/takePhoto/picture_enter.html";
    // 生成图片分享页面链接 id可以定位到某张图片
    public static String SHARE_PHOTO_LINK = H5_BASE_HOST + "/takePhoto/open_pic.html?id=";
    // 下载页面跳转链接 id跳转到哪个图集
    public static String SHARE_PHOTO_URL = H5_BASE_HOST + "/takePhoto/download.html?id=";
    //获取话题图片
    public static String TOPIC_IMG_LIST = "photo/topicImgList";
    //图集列表
    public static String PHOTO_EXHIBIT = "photo/photoExhibit";

    /**
     * 获取系统参数
     */
    public static String GET_SYS_PARAMETER_BY_CODE = "sys/getSysParameterByCode";

}
