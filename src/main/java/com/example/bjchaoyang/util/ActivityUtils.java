/*
 * Launches the activity-detail screen and reports detail-page visits to the analytics collector.
 * startHDDetailActivity turns the numeric activity type into a web page address and a title, which
 * it passes as Intent extras. The two report methods put the item id and entry time into maps
 * handed to CollectorManager. The methods share no state.
 */
package com.example.bjchaoyang.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.bjchaoyang.collector.CollectorManager;
import com.example.bjchaoyang.constant.Constants.CollectorEventId;
import com.example.bjchaoyang.constant.Constants.CollectorEventType;
import com.example.bjchaoyang.constant.Constants.CollectorPageId;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.HDDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityUtils {

    /**
     * 进入活动详情
     * hdType: 2-活动报名 3-活动通知 4-活动投票
     *
     * @param context      上下文
     * @param hdType       活动类型
     * @param targetId     活动 id
     * @param activityFlag 为 null 时不设置 Intent flags
     */
    public static void startHDDetailActivity(Context context, Integer hdType, String targetId, Integer activityFlag) {
        Intent detailIntent = new Intent(context, HDDetailsActivity.class);
        // hdType is unboxed here, so it must not be null. A type other than 2, 3 or 4 gets neither
        // "hd_web" nor "hd_name" and carries only "hd_id".
        if (hdType == 2) {
            // targetId is appended without encoding. For example, targetId "15" gives
            // ACTIVITY_ENROLL_DETAIL followed by "?targetId=15".
            detailIntent.putExtra("hd_web", Urls.ACTIVITY_ENROLL_DETAIL + "?targetId=" + targetId);
            detailIntent.putExtra("hd_name", "活动报名");
        } else if (hdType == 3) {
            detailIntent.putExtra("hd_web", Urls.ACTIVITY_NOTICE_DETAIL + "?targetId=" + targetId);
            detailIntent.putExtra("hd_name", "活动通知");
        } else if (hdType == 4) {
            detailIntent.putExtra("hd_web", Urls.ACTIVITY_TOU_PIAO_DETAIL + "?targetId=" + targetId);
            detailIntent.putExtra("hd_name", "活动投票");
        }
        // The raw id is always sent, even when no page address was set above.
        detailIntent.putExtra("hd_id", targetId);

        // A caller passing a non-Activity context needs FLAG_ACTIVITY_NEW_TASK here, because
        // Android refuses startActivity from outside an activity without it.
        if (activityFlag != null) {
            detailIntent.setFlags(activityFlag);
        }
        context.startActivity(detailIntent);
    }

    /**
     * 通知统计系统，有人进入新闻详情的页面
     */
    public static void reportEnterNewsDetail(Context context, String id, String channelCode, long startTime) {
        /**
         * 总用户埋点
         */
        Map<String, Object> prop = new HashMap<>();
        // Every entry sends this LOAD event, whether or not a channel is known.
        prop.put("id", id);
        prop.put("time", startTime);
        CollectorManager.reportCollectData(context, CollectorPageId.PAGE_INFORMATION_DETAIL, CollectorEventId.PAGE_INFORMATION_DETAIL_ENTER_TIME, CollectorEventType.LOAD, prop);

        /**
         * 频道来源统计
         */
        if (!TextUtils.isEmpty(channelCode)) {
            Map<String, Object> channelProp = new HashMap<>();
            channelProp.put("id", id);
            channelProp.put("channelCode", channelCode);
            CollectorManager.reportCollectData(context, CollectorPageId.PAGE_INFORMATION_DETAIL, CollectorEventId.PAGE_INFORMATION_DETAIL_CHANNEL_SOURCE, CollectorEventType.CLICK, channelProp);
        }
    }

    /**
     * 通知统计系统，有人进入活动详情
     */
    public static void reportEnterHDDetail(Context context, String id, String channelCode, long startTime) {
        /**
         * 总用户埋点
         */
        Map<String, Object> prop = new HashMap<>();
        prop.put("id", id);
        prop.put("time", startTime);
        // This uses the same page id and event id as the news-detail entry event, so activity
        // visits are recorded under that event. No channel event is sent here.
        CollectorManager.reportCollectData(context, CollectorPageId.PAGE_INFORMATION_DETAIL, CollectorEventId.PAGE_INFORMATION_DETAIL_ENTER_TIME, CollectorEventType.LOAD, prop);
    }

}
