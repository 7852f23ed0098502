/*
 * Bridges an H5 page in a WebView to native screens and actions. The page calls changeActivity
 * with a string payload, and the usage code fixed at construction decides how that payload is
 * parsed and what happens next. Most branches parse the payload as JSON and start an Activity with
 * Intent extras. POSTER_SHARE decodes a base64 image and either shares it through the UMeng
 * ShareAction or writes it to external storage through save2Album, which then calls onSaveSuccess.
 * The constructor used matters: the "position" branch reads mWebView and the voiceSearchBegin
 * branch reads mHandler, and several branches cast mContext to Activity.
 */
package com.example.bjchaoyang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.example.bjchaoyang.GsonBean.PosterShareGson;
import com.example.bjchaoyang.GsonBean.ShareTargetInfo;
import com.example.bjchaoyang.common.MyShareBoardListener;
import com.example.bjchaoyang.common.MyUMShareListener;
import com.example.bjchaoyang.constant.SpecialChannelEnum;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.ChannelDetailActivity;
import com.example.bjchaoyang.ui.activity.DetailsActivity;
import com.example.bjchaoyang.ui.activity.DetailsCommentActivity;
import com.example.bjchaoyang.ui.activity.LiveDetailWebActivity;
import com.example.bjchaoyang.ui.activity.LoginaActivity;
import com.example.bjchaoyang.ui.activity.RobotWebActivity;
import com.example.bjchaoyang.ui.activity.SearchActivity;
import com.example.bjchaoyang.ui.activity.ServiceWebActivity;
import com.example.bjchaoyang.util.ActivityUtils;
import com.example.bjchaoyang.util.CommonUtils;
import com.example.bjchaoyang.util.GsonUtils;
import com.example.bjchaoyang.util.SpUtils;
import com.example.bjchaoyang.widget.FloatWindowParamManager;
import com.example.bjchaoyang.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JavaScriptInterface {
    /**
     * Used both as a plain Context for Intents and, in several branches, cast to Activity for
     * runOnUiThread, startActivityForResult, PictureSelector and ShareAction, so callers of those
     * branches must pass an Activity.
     */
    Context mContext;

    /**
     * Picks the branch in changeActivity; it stays 0 with the one-argument constructor, which
     * matches no case, so changeActivity then does nothing.
     */
    private int mUsage;//调用用途
    public static final int COMMENT_DETAIL=1;//评论详情
    public static final int VIDEO_NEWS_DETAIL=2;//视频新闻详情
    public static final int SERVICE_DETAIL=3;//便民服务详情
    public static final int SERVICE_SEARCH=4;//便民服务首页
    public static final int NEW_TIMES_CENTER=5;//新时代文明实践所新闻内容调用
    public static final int VIEW_NEWS_DETAIL=7;//观点详情
    public static final int ZT_DETAIL=8;//专题详情
    public static final int REPORTER_DETAIL=9;//记者详情
    public static final int POSTER_SHARE=10;//原生本地分享调用
    public static final int OPEN_VOICE_PLAYER=11;//打开语音播报
    public static final int ROBOT_PAGE=12;//智能语音对话机器人

    /**
     * Set only by the three-argument constructor; read only by the NEW_TIMES_CENTER "position"
     * branch.
     */
    WebView mWebView;

    /**
     * Set only by the Handler constructor; receives a message with what = 1 when the robot page
     * reports voiceSearchBegin.
     */
    Handler mHandler;

    /**
     * Leaves mUsage at 0, so this instance is only useful for share4CYYX.
     */
    public JavaScriptInterface(Context c) {
        mContext = c;
    }

    public JavaScriptInterface(Context c, int usage) {
        mContext = c;
        mUsage=usage;
    }

    public JavaScriptInterface(Context c, int usage,WebView webView) {
        mContext = c;
        mUsage=usage;
        mWebView=webView;
    }
    public JavaScriptInterface(Context c, int usage, Handler mHandler) {
        mContext = c;
        mUsage=usage;
        this.mHandler=mHandler;
    }

    /**
     * 跳转至App详情页
     */
    @JavascriptInterface
    public void changeActivity(String data) {
        // Methods marked @JavascriptInterface are called by the WebView on a background thread,
        // not the UI thread, which is why UI work on the WebView is posted with runOnUiThread
        // below.
        Log.d("H5调原生", "入参=>" + data);
        Intent intent;
        switch (mUsage){
            case REPORTER_DETAIL:     //记者详情
                intent = new Intent(mContext, ChannelDetailActivity.class);
                // For a payload such as {"id":"12"} the URL ends with "&reporterId=12", appended
                // after the common parameter string.
                Map map_reporter = GsonUtils.parseJSON(data, HashMap.class);
                intent.putExtra("title", "记者详情");
                intent.putExtra("url", Urls.REPORTER_DETAIL_LINK + UrlParams.getCommonUrlParamStr(true, true) + "&reporterId=" + map_reporter.get("id"));
                mContext.startActivity(intent);
                break;
            case COMMENT_DETAIL:         //留言评论详情
                intent = new Intent(mContext, DetailsCommentActivity.class);
                // Here the payload is the raw comment id, not JSON.
                intent.putExtra("commentId", data);
                mContext.startActivity(intent);
                break;
            case VIDEO_NEWS_DETAIL:
                intent = new Intent(mContext, DetailsActivity.class);
                // The raw payload is the video id; it goes both into the detail URL query and into
                // message_id, and both channel extras get the SP channel code.
                intent.putExtra("details", Urls.VIDEO_DETAIL+"?targetId="+data);
                intent.putExtra("message_id", data);
                intent.putExtra("channelCode", SpecialChannelEnum.SP.getCode());
                intent.putExtra("fromChannel", SpecialChannelEnum.SP.getCode());
                mContext.startActivity(intent);
                break;
            case SERVICE_SEARCH:
                intent = new Intent(mContext, SearchActivity.class);
                // The payload is ignored; the search screen is told to search services ("3").
                intent.putExtra("type", "3");//1:新闻 2:视频 3:便民服务
                mContext.startActivity(intent);
                break;
            case NEW_TIMES_CENTER:
                // The "type" field selects the sub-action; other fields such as redirectUrl are
                // read only by the sub-action that needs them.
                Map map=GsonUtils.parseJSON(data,HashMap.class);
                String type=(String)map.get("type");
                switch (type){
                    case "position":
                        //需要去判断获取定位的权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Returning here means the page's getPositionFromApp is never called,
                            // so the H5 side gets no answer when permission is missing.
                            ToastUtils.showLong("位置信息未授权，获取位置失败！");
                            return;
                        }
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String location=SpUtils.getInstance().getLocation();
                                Log.d("getLocation()",location);
                                // The stored location is wrapped in single quotes as a JS string
                                // literal, e.g. "116.4,39.9" becomes
                                // javascript:getPositionFromApp('116.4,39.9').
                                mWebView.loadUrl("javascript:getPositionFromApp(" + "'"+ location +"'" + ")");
                            }
                        });
                        break;
                    case "login"://登录成功后跳转的页面地址由JS传入
                        intent=new Intent(mContext, LoginaActivity.class);
                        // The page decides where the login screen goes after success; the value is
                        // passed through unchanged.
                        intent.putExtra("redirectUrl",(String)map.get("redirectUrl"));
                        mContext.startActivity(intent);
                        break;
                    case "scanQrcode":
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLong("扫码功能未授权，暂不可用，请设置应用相机权限后再使用！");
                        }else{
                            // The scan result comes back to the host Activity's onActivityResult
                            // with request code 11002, not to this class.
                            intent=new Intent(mContext, CaptureActivity.class);
                            ((Activity) mContext).startActivityForResult(intent, 11002);//扫码请求码
                        }
                        break;
                    case "picture"://调用照相机，处理返回数据
                        // 单独拍照
                        PictureSelector.create((Activity)mContext)
                                .openCamera(PictureMimeType.ofAll())//配置拍摄模式
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1) //设置最大选择数量
                                .minSelectNum(1) //设置最小选择数
                                .selectionMode(PictureConfig.SINGLE)  // 多选 or 单选
                                .previewImage(true) // 是否可预览图片 true or false
                                .previewVideo(false) // 是否可预览视频 true or false
                                .enableCrop(false) // 是否裁剪 true or false
                                .compress(true) //是否压缩 true or false
                                .withAspectRatio(3, 4)   // 裁剪比例 如16:9 3:2 3:4 1：1 可自定义
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    default:
                        break;
                }
                break;
            case VIEW_NEWS_DETAIL://观点内容跳转到App内部的新闻详情页
                intent=new Intent(mContext, DetailsActivity.class);
                Map map_view=GsonUtils.parseJSON(data,HashMap.class);
                String targetId=(String)map_view.get("targetId");
                // Falls back to "id" when "targetId" is missing or blank, so {"id":"88"} opens the
                // detail for 88.
                if(targetId==null||"".equals(targetId.trim())){
                    targetId=(String)map_view.get("id");
                }
                intent.putExtra("details", Urls.NEWS_DETAIL+"?targetId="+targetId);
                intent.putExtra("message_id", targetId);
                mContext.startActivity(intent);
                break;
            case ZT_DETAIL:           //专题详情，跳转到App内部的专题详情页
                Map map_zt=GsonUtils.parseJSON(data,HashMap.class);
                intent=new Intent(mContext, ChannelDetailActivity.class);
                intent.putExtra("title","专题详情");
                // The channelCode from the payload is appended as-is after the common parameters.
                intent.putExtra("url", Urls.CHANNEL_DETAIL_LINK_PH3+UrlParams.getCommonUrlParamStr(true, true)+"&channelCode="+map_zt.get("channelCode"));
                mContext.startActivity(intent);
                break;
            case SERVICE_DETAIL:      //便民服务详情
                Map map_service = GsonUtils.parseJSON(data, HashMap.class);
                intent = new Intent(mContext, ServiceWebActivity.class);
                // The service URL, name and type are copied from the payload into the extras
                // ServiceWebActivity reads.
                intent.putExtra("serverweburl", (String) map_service.get("url"));
                intent.putExtra("servername", (String) map_service.get("serviceName"));
                intent.putExtra("serviceType", (String) map_service.get("serviceType"));
                mContext.startActivity(intent);
                break;
            case POSTER_SHARE://多平台分享---参数使用json格式，用 shareType 区分平台，如：微信，朋友圈 =>分别用wx,pyq表示；local 表示把image图片保存到相册
                // Parsing, base64 decoding and sharing are all inside this try, so any failure
                // ends in the log and a "share failed" toast instead of a crash.
                try {
                    PosterShareGson posterShareGson = new Gson().fromJson(data, PosterShareGson.class);
                    PosterShareGson.DataBean dataBean = posterShareGson.getParams();
                    SHARE_MEDIA share_media = null;
                    // Matching ignores case, so "WX" and "wx" both select WEIXIN.
                    if ("wx".equalsIgnoreCase(dataBean.getShareType())) {//微信
                        share_media = SHARE_MEDIA.WEIXIN;
                    } else if ("pyq".equalsIgnoreCase(dataBean.getShareType())) {//pyq
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    } else if ("wb".equalsIgnoreCase(dataBean.getShareType())) {//微博
                        share_media = SHARE_MEDIA.SINA;
                    } else if ("qq".equalsIgnoreCase(dataBean.getShareType())) {//qq
                        share_media = SHARE_MEDIA.QQ;
                    } else if ("local".equalsIgnoreCase(dataBean.getShareType())) {//下载到相册
                        // The image is expected as a data URL such as
                        // "data:image/png;base64,AAAA"; splitting on the comma and taking index 1
                        // keeps only the base64 body. Saving leaves share_media null, so the share
                        // block below is skipped.
                        byte[] decode = Base64.decode(dataBean.getImage().split(",")[1], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        save2Album(bitmap);
                    } else {
                        // An unknown shareType leaves share_media null, so nothing is shared.
                        Toast.makeText(mContext, "不支持的shareType=" + dataBean.getShareType(), Toast.LENGTH_LONG).show();
                    }
                    if (share_media != null) {
                        // Same data-URL decoding as the local-save path, but the bytes go into a
                        // UMImage for the chosen platform.
                        byte[] decode = Base64.decode(dataBean.getImage().split(",")[1], Base64.DEFAULT);
                        UMImage umImage = new UMImage(mContext, decode);
                        // Only SINA gets scaled compression and a thumbnail built from the
                        // share_img_bg drawable; the other platforms share the image as decoded.
                        if(share_media==SHARE_MEDIA.SINA){
                            umImage.compressStyle = UMImage.CompressStyle.SCALE;
                            Resources res = mContext.getResources();
                            Drawable allDrawable = res.getDrawable(R.drawable.share_img_bg);
                            Bitmap bmp = CommonUtils.drawableToBitmap(allDrawable);
                            UMImage thumb = new UMImage(mContext, bmp);
                            umImage.setThumb(thumb);
                        }
                        //分享图片
                        new ShareAction((Activity) mContext).setPlatform(share_media)
                                .withText("北京朝阳 多平台分享")//分享内容
                                .withMedia(umImage)
                                .setCallback(new MyUMShareListener(mContext)).share();
                    }
                } catch (Exception e) {
                    Log.e("POSTER_SHARE_ERROR", "changeActivity: H5调原生分享失败！", e);
                    Toast.makeText(mContext, "H5调原生分享失败！", Toast.LENGTH_LONG).show();
                }
                break;
            case OPEN_VOICE_PLAYER://语音播报 --- 公众号相关页面H5播报调用原生 -- json格式
                Map voice_map = GsonUtils.parseJSON(data, HashMap.class);
                // A missing map or a missing "url" key shows a toast instead of opening the player
                // window.
                if (voice_map != null && voice_map.get("url") != null) {
                    FloatWindowParamManager.openVoicePlayerWindow(mContext,(String)voice_map.get("url"));
                } else {
                    Toast.makeText(mContext, "语音播报地址为空！", Toast.LENGTH_LONG).show();
                }
                break;
            case ROBOT_PAGE:
                // The robot page uses fastjson; "itemType" is required, and "item" holds the
                // fields each event type reads.
                com.alibaba.fastjson.JSONObject jsonObject = GsonUtils.parseJSON(data, com.alibaba.fastjson.JSONObject.class);
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.getString("itemType"))) {
                    com.alibaba.fastjson.JSONObject itemJson = jsonObject.getJSONObject("item");
                    String itemType = jsonObject.getString("itemType");
                    switch (itemType) {
                        case EventType.VOICE_SEARCH_MORE://查看更多，打开机器人页面
                            if (null != itemJson) {
                                String originKeywords = itemJson.getString("keywords");
                                String pageUrl = Urls.ROBOT_SEARCH_MORE
                                        + UrlParams.getCommonUrlParamStr(true, true)
                                        + "&itemType=voiceSearchMore&keywords=" + Uri.encode(originKeywords);
                                intent = new Intent(mContext, RobotWebActivity.class);
                                intent.putExtra("pageUrl", pageUrl);
                                mContext.startActivity(intent);
                            }
                            break;
                        case EventType.ARTICLE_DETAIL://打开新闻详情页
                            intent = new Intent(mContext, DetailsActivity.class);
                            // The article id is read from item.id and used both in the URL and as
                            // message_id, like VIEW_NEWS_DETAIL.
                            targetId = itemJson.getString("id");
                            intent.putExtra("details", Urls.NEWS_DETAIL + "?targetId=" + targetId);
                            intent.putExtra("message_id", targetId);
                            mContext.startActivity(intent);
                            break;
                        case EventType.ACTIVITY_DETAIL:// 打开活动详情
                            if (null != itemJson) {
                                // Passes the integer activityType and the id; the last argument is
                                // null.
                                ActivityUtils.startHDDetailActivity(mContext, itemJson.getInteger("activityType"), itemJson.getString("id"), null);
                            }
                            break;
                        case EventType.SERVICE_DETAIL://打开便民服务页面
                            intent = new Intent(mContext, ServiceWebActivity.class);
                            intent.putExtra("serverweburl", itemJson.getString("serviceUrl"));
                            intent.putExtra("servername", itemJson.getString("serviceName"));
                            // fastjson's getInteger returns null for a missing key, and null + ""
                            // yields the string "null", so the extra is always a String.
                            intent.putExtra("serviceType", itemJson.getInteger("serviceType")+"");
                            mContext.startActivity(intent);
                            break;
                        case EventType.LIVE_DETAIL://打开重播直播页面
                            intent = new Intent(mContext, LiveDetailWebActivity.class);
                            intent.putExtra("id", itemJson.getString("id"));
                            // Same Integer-to-String conversion as serviceType; a missing
                            // liveStatus becomes "null".
                            intent.putExtra("liveStatus", itemJson.getInteger("liveStatus")+"");
                            mContext.startActivity(intent);
                            break;
                        case EventType.SPECIAL_DETAIL://打开专题页面
                            // The channel code comes from the first entry of item.childList; a
                            // missing or empty list throws, is logged below, and no screen opens.
                            try {
                                com.alibaba.fastjson.JSONArray childList = itemJson.getJSONArray("childList");
                                com.alibaba.fastjson.JSONObject jsonInfo = childList.getJSONObject(0);
                                String channelCode = jsonInfo.getString("channelCode");
                                intent = new Intent(mContext, ChannelDetailActivity.class);
                                intent.putExtra("title","专题详情");
                                intent.putExtra("url", Urls.CHANNEL_DETAIL_LINK_PH3+UrlParams.getCommonUrlParamStr(true, true)+"&channelCode="+ channelCode);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("ROBOT", "获取专题所属channelCode发生异常", e);
                            }
                            break;
                        case EventType.VOICE_SEARCH_BEGIN://语音搜索开始
                            // what = 1 tells the Handler from the four-argument constructor that
                            // voice input has started; the Handler decides what to do.
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            break;
                        case EventType.PLAY_VOICE://直播新闻等实况新闻的语音播报
                            // Opens the floating voice player only when voiceBroadcastPath is
                            // non-empty, otherwise shows a toast.
                            if (!TextUtils.isEmpty(itemJson.getString("voiceBroadcastPath"))) {
                                FloatWindowParamManager.openVoicePlayerWindow(mContext,itemJson.getString("voiceBroadcastPath"));
                            } else {
                                Toast.makeText(mContext, "语音播报地址为空！", Toast.LENGTH_LONG).show();
                            }
                            break;
                        case EventType.VIDEO_DETAIL:
                            intent = new Intent(mContext, DetailsActivity.class);
                            // Builds the same extras as VIDEO_NEWS_DETAIL, but takes the id from
                            // item.id instead of the raw payload.
                            String messageId = itemJson.getString("id");
                            intent.putExtra("details", Urls.VIDEO_DETAIL+"?targetId="+ messageId);
                            intent.putExtra("message_id", messageId);
                            intent.putExtra("channelCode", SpecialChannelEnum.SP.getCode());
                            intent.putExtra("fromChannel", SpecialChannelEnum.SP.getCode());
                            mContext.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Reached when the payload does not parse or has no itemType; the call is only
                    // logged.
                    Log.i("call Native", "H5调原生data信息不正确，取消处理！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Values the robot page sends as "itemType". Interface fields are implicitly public static
     * final compile-time constants, which lets them serve as switch case labels above.
     */
    public interface EventType {
        String VOICE_SEARCH_BEGIN = "voiceSearchBegin";//语音录入开始
        String VOICE_SEARCH_MORE = "voiceSearchMore";//语音搜索－查看更多
        String ARTICLE_DETAIL = "articleDetail";//文章详情
        String ACTIVITY_DETAIL = "activityDetail";// 活动详情
        String SERVICE_DETAIL = "serviceDetail";// 便民服务详情
        String LIVE_DETAIL = "liveDetail"; // 实况直播页面
        String SPECIAL_DETAIL = "specialDetail";// 专题详情
        String PLAY_VOICE = "playVoice"; // 直播新闻等实况新闻的语音播报

        String VIDEO_DETAIL = "videoDetail";// 视频新闻详情
    }

    /**
     * 在h5页面分享事件
     */
    @JavascriptInterface
    public void share4CYYX(String data){
        // Values are read below as JsonPrimitive and converted with getAsString.
        HashMap map=GsonUtils.getGson().fromJson(data,HashMap.class);
        // Gson returns null for an empty payload; that case returns without opening the share
        // board.
        if(map==null){
            return;
        }
        // The device parameters are appended with "&", so the incoming shareUrl must already carry
        // a query, e.g. "a?id=1" becomes "a?id=1&deviceId=…&deviceType=h5&isappinstalled=0".
        String shareUrl=((JsonPrimitive)map.get("shareUrl")).getAsString()+"&deviceId="+UrlParams.getDeviceId()+"&deviceType=h5&isappinstalled="+0;
        ShareTargetInfo.DataBean targetInfo=new ShareTargetInfo.DataBean();
        targetInfo.setCoverUrl(((JsonPrimitive)map.get("imageUrl")).getAsString());
        targetInfo.setTitle(((JsonPrimitive)map.get("title")).getAsString());
        // The view-count text becomes the share subtitle.
        targetInfo.setSubTitle(((JsonPrimitive)map.get("viewNumString")).getAsString());
        // Opens a share board limited to SINA, WEIXIN_CIRCLE and WEIXIN; the chosen platform is
        // handled by MyShareBoardListener with the built URL and target info.
        new ShareAction((Activity)mContext).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new MyShareBoardListener(mContext,shareUrl,targetInfo,null,null,null)).open();
    }

    /*============将图片保存到应用程序文件夹=========*/
    private void save2Album(Bitmap bitmap) {
        // The folder sits at the external storage root, named after the package; mkdir creates
        // only this one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "com.example.bjchaoyang");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name has 14 digits down to the second, so two saves in the same second write to the
        // same file and the later one replaces the earlier.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = simpleDateFormat.format(new Date());
        File file = new File(appDir, fileName + ".jpg");
        // try-with-resources closes the stream even when compress or flush throws; only an
        // IOException reaches the failure toast.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality, giving the least compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Called only after the bitmap has been written and the stream closed.
            onSaveSuccess(file);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文件保存成功回调更新mediaStore
     */
    private void onSaveSuccess(File saveFile) {
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        // The media-scan broadcast lets the gallery index the new file without waiting for a
        // rescan.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
    }
}
