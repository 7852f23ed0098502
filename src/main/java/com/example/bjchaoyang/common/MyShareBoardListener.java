/*
 * Turns a tap on a share-board entry into one of three actions: copying the share link, opening
 * the poster page, or sharing a web card to a social platform. Entries without a SHARE_MEDIA are
 * custom buttons, told apart by their keyword. Entries with a platform build a UMWeb from the
 * share URL, a forward2Platform tag and the optional ShareTargetInfo data. They hand it to
 * ShareAction, with MyUMShareListener receiving the outcome, and then report an analytics click
 * through CollectorManager. The page and event of that click are chosen from the target type and
 * the channel code.
 */
package com.example.bjchaoyang.common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.ShareTargetInfo;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.collector.CollectorManager;
import com.example.bjchaoyang.constant.Constants.CollectorEventId;
import com.example.bjchaoyang.constant.Constants.CollectorEventType;
import com.example.bjchaoyang.constant.Constants.CollectorPageId;
import com.example.bjchaoyang.constant.Constants.ShareInfo;
import com.example.bjchaoyang.constant.ItemTypeEnum;
import com.example.bjchaoyang.constant.SpecialChannelEnum;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.ChannelDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

public class MyShareBoardListener implements ShareBoardlistener {

    private Context mContext;
    /**
     * Expected to already carry a query string, because every branch appends its parameters with a
     * leading & rather than a ?.
     */
    private String mShareUrl;
    /**
     * May be null; each value read from it falls back on its own: cover to the bundled logo, title
     * to 分享, description to ShareInfo.subTitle.
     */
    private ShareTargetInfo.DataBean mShareData;
    private String mTargetId;
    private Integer mTargetType;

    /**
     * Set only by the six-argument constructor; the five-argument one leaves it null, which sends
     * every ZX report to the information detail page.
     */
    private String mChannelCode;

    public MyShareBoardListener(Context context, String shareUrl, ShareTargetInfo.DataBean shareData,
                                String targetId, Integer targetType) {
        mContext = context;
        mShareUrl = shareUrl;
        mShareData = shareData;
        mTargetId = targetId;
        mTargetType = targetType;
    }

    public MyShareBoardListener(Context context, String shareUrl, ShareTargetInfo.DataBean shareData,
                                String targetId, Integer targetType, String channelCode) {
        mContext = context;
        mShareUrl = shareUrl;
        mShareData = shareData;
        mTargetId = targetId;
        mTargetType = targetType;
        mChannelCode = channelCode;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if (share_media == null) {
            // A null platform means a custom board button, so the keyword alone picks the action;
            // a keyword other than these two does nothing.
            if (snsPlatform.mKeyword.equals("COPY_LINK")) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.
                        getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                // 设置复制的链接增加分享平台字段
                String infoLink = mShareUrl + "&forward2Platform=copyLink";
                clipboardManager.setText(infoLink);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
            } else if (snsPlatform.mKeyword.equals("SHARE_POSTER")) {
                // 进入h5分享图片页面
                Intent intent = new Intent(mContext, ChannelDetailActivity.class);
                intent.putExtra("title", "分享卡片");
                // SHARE_POSTERS_LINK already ends in a query string that starts with ?, so these
                // parts join with &. The type is fixed at 1, the value of TargetType.NEWS,
                // whatever mTargetType holds.
                intent.putExtra("url", Urls.SHARE_POSTERS_LINK + "&targetType=1" + "&targetId=" + mTargetId);
                mContext.startActivity(intent);
            }
        } else {
            UMImage image;
            // TextUtils.isEmpty treats null and the empty string alike, so either one falls back
            // to the bundled logo.
            String coverUrl = mShareData != null && !TextUtils.isEmpty(mShareData.getCoverUrl()) ? mShareData.getCoverUrl() : null;
            if (coverUrl != null) {
                image = new UMImage(mContext, coverUrl);
            } else {
                image = new UMImage(mContext, R.mipmap.logo);
            }

            // Example: WEIXIN_CIRCLE gives wechatTimeLine, so the link ends in
            // &forward2Platform=wechatTimeLine; any platform outside the four mapped ones gives
            // unknown.
            String forward2Platform = UrlParams.getSharePlatform(snsPlatform.mPlatform);
            String infoLink = mShareUrl + "&forward2Platform=" + forward2Platform;
            UMWeb web = new UMWeb(infoLink);

            String title = mShareData != null && !TextUtils.isEmpty(mShareData.getTitle()) ? mShareData.getTitle() : "分享";
            web.setTitle(title);
            web.setThumb(image);
            String description = mShareData != null && !TextUtils.isEmpty(mShareData.getSubTitle()) ? mShareData.getSubTitle() : ShareInfo.subTitle;
            web.setDescription(description);

            // The cast requires mContext to be an Activity, or a ClassCastException is thrown
            // here.
            new ShareAction((Activity) mContext)
                    .setPlatform(share_media)
                    .withText("北京朝阳 多平台分享")
                    .withMedia(web)
                    .setCallback(new MyUMShareListener(mContext)).share();

            // 分享埋点
            if (mTargetType != null) {
                // The report is built right after share() is called rather than in
                // MyUMShareListener, so it is sent whether the share later succeeds, fails or is
                // cancelled.
                Map<String, Object> map = new HashMap<>();
                map.put("id", mTargetId);
                map.put("forward2PersonName", UrlParams.getNickName());
                map.put("forward2Platform", forward2Platform);
                // 分享类别 (新闻，直播，活动)
                if (mTargetType == ItemTypeEnum.ZX.getCode()) {
                    // 视频频道的资讯按视频详情上报
                    if (SpecialChannelEnum.SP.getCode().equals(mChannelCode)) {
                        // Reached only by ZX targets whose channel code equals SP's code; with a
                        // null mChannelCode, equals returns false and the information detail event
                        // is sent instead.
                        CollectorManager.reportCollectData(mContext, CollectorPageId.PAGE_VIDEO_DETAIL, CollectorEventId.PAGE_VIDEO_DETAIL_FORWARD2, CollectorEventType.CLICK, map);
                    } else {
                        CollectorManager.reportCollectData(mContext, CollectorPageId.PAGE_INFORMATION_DETAIL, CollectorEventId.PAGE_INFORMATION_DETAIL_FORWARD2, CollectorEventType.CLICK, map);
                    }
                } else if (mTargetType == ItemTypeEnum.HD.getCode()) {
                    CollectorManager.reportCollectData(mContext, CollectorPageId.PAGE_ACTIVITY_DETAIL, CollectorEventId.PAGE_ACTIVITY_DETAIL_FORWARD2, CollectorEventType.CLICK, map);
                } else if (mTargetType == ItemTypeEnum.ZB.getCode()) {
                    CollectorManager.reportCollectData(mContext, CollectorPageId.PAGE_LIVE_DETAIL, CollectorEventId.PAGE_LIVE_DETAIL_FORWARD2, CollectorEventType.CLICK, map);
                }
            }
        }
    }
}
