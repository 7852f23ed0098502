/*
 * Checks what MyShareBoardListener, MyUMShareListener and ActivityUtils.startHDDetailActivity
 * produce. That covers the share content logged under the ShareAction tag, clipboard text, toasts
 * and started intents. It also covers the analytics events the stub server records in
 * server.collected, one map of fields per event. Events arrive from network threads, so tests poll
 * with waitFor and call settle before asserting that no further event came.
 */
package com.example.bjchaoyang.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bjchaoyang.AppTestBase;
import com.example.bjchaoyang.GsonBean.ShareTargetInfo;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.constant.UrlParams;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.ChannelDetailActivity;
import com.example.bjchaoyang.ui.activity.DetailsActivity;
import com.example.bjchaoyang.ui.activity.HDDetailsActivity;
import com.example.bjchaoyang.util.ActivityUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShareTest extends AppTestBase {
    /**
     * Built when JUnit creates the test instance, which happens before startServer runs, so each
     * test gets a fresh Activity.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void boardSharesCardAndReports() throws Exception {
        ShareTargetInfo.DataBean data = new ShareTargetInfo.DataBean();
        data.setCoverUrl("c.png");
        data.setTitle("标题");
        data.setSubTitle("副题");
        // Board items follow the display list, so item 1 is WEIXIN.
        new ShareAction(act).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new MyShareBoardListener(act, "s?a", data, "n1", 1)).open();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The listener appends forward2Platform to the given link, and uses the bean's title,
        // subtitle and cover URL as the title, description and thumb.
        assertEquals("share to WEIXIN: 北京朝阳 多平台分享, UMWeb(s?a&forward2Platform=wechatSession,"
                + " 标题, 副题, thumb UMImage(c.png))", ShadowLog.getLogsForTag("ShareAction").get(0).msg);
        waitFor(() -> server.collected.size() == 1);
        Map<String, String> e = server.collected.get(0);
        // properties is a JSON string, and forward2PersonName holds the text null; removing
        // properties and then deviceId leaves exactly the five fixed fields compared below.
        assertEquals(JSON.parseObject("{id:'n1',forward2PersonName:'null',forward2Platform:'wechatSession'}"),
                JSON.parseObject(e.remove("properties")));
        assertEquals(UrlParams.getDeviceId(), e.remove("deviceId"));
        assertEquals(JSON.parseObject("{appId:'chaoyang',channelId:'APP-Android',pageId:'page_information_detail',"
                + "eventId:'page_information_detail_forward2',eventType:'click'}"), JSON.toJSON(e));
    }

    @Test
    public void copyLinkAndPosterButtons() {
        SnsPlatform sns = new SnsPlatform();
        // Custom board buttons are told apart by mKeyword, and the SHARE_MEDIA argument is null
        // for them.
        sns.mKeyword = "COPY_LINK";
        MyShareBoardListener l = new MyShareBoardListener(act, "s?a", null, "n2", 2);
        l.onclick(sns, null);
        // COPY_LINK puts the link, with forward2Platform=copyLink appended, on the clipboard.
        assertEquals("s?a&forward2Platform=copyLink", ((ClipboardManager) act.getSystemService("clipboard")).getText().toString());
        assertEquals("复制成功", toastText());
        sns.mKeyword = "SHARE_POSTER";
        l.onclick(sns, null);
        Intent i = nextStarted();
        // SHARE_POSTER opens ChannelDetailActivity titled 分享卡片 on the posters link, with
        // targetType and targetId appended.
        assertEquals(ChannelDetailActivity.class.getName() + " 分享卡片 " + Urls.SHARE_POSTERS_LINK + "&targetType=1&targetId=n2",
                i.getComponent().getClassName() + " " + i.getStringExtra("title") + " " + i.getStringExtra("url"));
    }

    @Test
    public void cardFallsBackPerField() {
        SnsPlatform sns = new SnsPlatform();
        sns.mPlatform = SHARE_MEDIA.QQ;
        // With no data bean, the card gets the default title 分享, the default description and the
        // app logo as its thumb.
        new MyShareBoardListener(act, "u?", null, null, null).onclick(sns, SHARE_MEDIA.QQ);
        ShareTargetInfo.DataBean d = new ShareTargetInfo.DataBean();
        d.setTitle("T");
        d.setCoverUrl("");
        // Each field falls back on its own, and an empty string counts as missing: title T with an
        // empty cover gets the logo, while an empty title with subtitle S and cover c gets the
        // default title but keeps S and c.
        new MyShareBoardListener(act, "u?", d, null, null).onclick(sns, SHARE_MEDIA.QQ);
        d.setTitle("");
        d.setSubTitle("S");
        d.setCoverUrl("c");
        new MyShareBoardListener(act, "u?", d, null, null).onclick(sns, SHARE_MEDIA.QQ);
        // The separator is & even right after the ?, which gives u?&forward2Platform=qq.
        String p = "share to QQ: 北京朝阳 多平台分享, UMWeb(u?&forward2Platform=qq, ", logo = "thumb UMImage(" + R.mipmap.logo + "))";
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("ShareAction");
        assertEquals(p + "分享, 属于朝阳群众的APP, " + logo, log.get(0).msg);
        assertEquals(p + "T, 属于朝阳群众的APP, " + logo, log.get(1).msg);
        assertEquals(p + "分享, S, thumb UMImage(c))", log.get(2).msg);
    }

    @Test
    public void eachTargetTypeHasItsEvent() throws Exception {
        SnsPlatform sns = new SnsPlatform();
        // Each row holds targetType, channelCode, page stem and expected forward2Platform code;
        // row i is paired with SHARE_MEDIA.values()[i], so the expectations follow the enum's
        // declaration order.
        Object[][] cases = {{1, "CYYX", "information", "qq"}, {1, "SP", "video", "wechatSession"},
                {2, "SP", "activity", "wechatTimeLine"}, {4, null, "live", "sina"}};
        for (int i = 0; i < cases.length; i++) {
            sns.mPlatform = SHARE_MEDIA.values()[i];
            new MyShareBoardListener(act, "u", null, "t" + i, (Integer) cases[i][0], (String) cases[i][1]).onclick(sns, sns.mPlatform);
            int n = i + 1;
            waitFor(() -> server.collected.size() == n);
            Map<String, String> e = server.collected.get(i);
            // For example, {1, SP} yields pageId page_video_detail and eventId
            // page_video_detail_forward2, so type 1 reports as video with channel SP and as
            // information with CYYX.
            String page = "page_" + cases[i][2] + "_detail";
            assertEquals(page + page + "_forward2click", e.get("pageId") + e.get("eventId") + e.get("eventType"));
            JSONObject p = JSON.parseObject(e.get("properties"));
            assertEquals("t" + i + cases[i][3], p.get("id") + "" + p.get("forward2Platform"));
        }
        // A null targetType, or type 3, sends nothing, so after settle the count is still 4.
        new MyShareBoardListener(act, "u", null, "x", null, "SP").onclick(sns, sns.mPlatform);
        new MyShareBoardListener(act, "u", null, "x", 3).onclick(sns, sns.mPlatform);
        settle();
        assertEquals(4, server.collected.size());
        assertEquals("", UrlParams.getSharePlatform(null));
    }

    @Test
    public void errorAndCancelToasts() throws Exception {
        MyUMShareListener l = new MyUMShareListener(act);
        // onError runs on a background thread; waitFor idles the main looper until the failure
        // toast, 失败 followed by the message, appears.
        new Thread(() -> l.onError(SHARE_MEDIA.QQ, new Exception("网络"))).start();
        waitFor(() -> "失败网络".equals(toastText()));
        // onCancel is called on the test thread, and its toast is readable at once.
        l.onCancel(SHARE_MEDIA.QQ);
        assertEquals("取消了", toastText());
    }

    @Test
    public void hdDetailOpensAndReportsEnter() throws Exception {
        ActivityUtils.startHDDetailActivity(act, 2, "h1", null);
        Intent i = nextStarted();
        assertEquals(HDDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Type 2 opens the enrol page named 活动报名; a null flags argument leaves the intent flags at
        // 0.
        assertEquals(Urls.ACTIVITY_ENROLL_DETAIL + "?targetId=h1 活动报名 h1 0", i.getStringExtra("hd_web")
                + " " + i.getStringExtra("hd_name") + " " + i.getStringExtra("hd_id") + " " + i.getFlags());
        // Starting the detail page sends one enter_time load event under page_information_detail,
        // carrying the id and a positive time.
        Robolectric.buildActivity(HDDetailsActivity.class, i).setup();
        waitFor(() -> server.collected.size() == 1);
        Map<String, String> e = server.collected.get(0);
        assertEquals("page_information_detail page_information_detail_enter_time load",
                e.get("pageId") + " " + e.get("eventId") + " " + e.get("eventType"));
        JSONObject p = JSON.parseObject(e.get("properties"));
        assertEquals("h1", p.get("id"));
        assertTrue(p.getLong("time") > 0);
    }

    @Test
    public void hdDetailOtherTypesAndFlags() {
        int f = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // The flags are copied as given, which lets the application context start the page with
        // FLAG_ACTIVITY_NEW_TASK.
        ActivityUtils.startHDDetailActivity(RuntimeEnvironment.getApplication(), 3, "h3", f);
        Intent i = nextStarted();
        assertEquals(Urls.ACTIVITY_NOTICE_DETAIL + "?targetId=h3 活动通知 " + f, i.getStringExtra("hd_web") + " " + i.getStringExtra("hd_name") + " " + i.getFlags());
        ActivityUtils.startHDDetailActivity(act, 4, "h4", null);
        i = nextStarted();
        assertEquals(Urls.ACTIVITY_TOU_PIAO_DETAIL + "?targetId=h4 活动投票", i.getStringExtra("hd_web") + " " + i.getStringExtra("hd_name"));
        ActivityUtils.startHDDetailActivity(act, 1, "h9", Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i = nextStarted();
        // Type 1 puts only hd_id in the extras, so no page URL or name is set.
        assertEquals("1 h9 " + Intent.FLAG_ACTIVITY_SINGLE_TOP, i.getExtras().size() + " " + i.getStringExtra("hd_id") + " " + i.getFlags());
    }

    @Test
    public void newsDetailReportsChannelIfGiven() throws Exception {
        // The same Intent is reused, and the second putExtra replaces channelCode.
        Intent in = new Intent(act, DetailsActivity.class).putExtra("message_id", "m1");
        Robolectric.buildActivity(DetailsActivity.class, in.putExtra("channelCode", "")).setup();
        Robolectric.buildActivity(DetailsActivity.class, in.putExtra("channelCode", "SP")).setup();
        // An empty channelCode gives one enter_time event and SP gives enter_time plus
        // channel_source, three in total; settle then confirms that no fourth event arrives.
        waitFor(() -> server.collected.size() == 3);
        settle();
        assertEquals(3, server.collected.size());
        List<String> evs = new ArrayList<>();
        for (Map<String, String> e : server.collected) {
            assertEquals("page_information_detail", e.get("pageId"));
            JSONObject p = JSON.parseObject(e.get("properties"));
            evs.add(e.get("eventId") + " " + e.get("eventType") + " " + p.remove("id") + p.remove("channelCode") + p.keySet());
        }
        // Sorted because the events come from separate requests in no fixed order; after id and
        // channelCode are removed, keySet shows what each event still carries.
        Collections.sort(evs);
        assertEquals("[page_information_detail_channel_source click m1SP[], page_information_detail_enter_time load"
                + " m1null[time], page_information_detail_enter_time load m1null[time]]", evs.toString());
    }
}
