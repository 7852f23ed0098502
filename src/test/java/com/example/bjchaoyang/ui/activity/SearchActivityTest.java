/*
 * Covers the search screen: hot words, suggestions, results in several sections, paging by pull,
 * history, the year-report entry, and the screen each result row opens. Each test builds
 * SearchActivity through open or a real tap and keeps it in the field a, which the small helpers
 * read, so the helpers only work once the activity exists. Searches go through the editor action,
 * as the keyboard would send them. Each section's RecyclerView is checked by row count and
 * first-row text against the server's data.
 */
package com.example.bjchaoyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.bjchaoyang.AppTestBase;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.util.DaoUtils;
import com.example.bjchaoyang.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTestBase {
    /**
     * The activity under test; it is replaced on each open, so the helpers always read the latest
     * one.
     */
    private SearchActivity a;

    /**
     * Every case passes type 1; a non-null keywords extra makes the screen search at once, as
     * keywordsSearchAtOnceWithPanelsHidden checks.
     */
    private void open(String keywords) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "1").putExtra("keywords", keywords);
        a = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    /**
     * Counts laid-out child views, not adapter items, so it reflects what is on screen.
     */
    private int rows(int id) {
        return ((RecyclerView) v(id)).getChildCount();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks the row at that index and returns the intent it started.
     */
    private Intent tap(int id, int row) {
        ((RecyclerView) v(id)).getChildAt(row).performClick();
        return nextStarted();
    }

    /**
     * news is the expected row count of the news list, and reaching it is taken as the sign that
     * the search finished.
     */
    private void go(String word, int news) throws Exception {
        EditText f = (EditText) v(R.id.home_search);
        f.setText(word);
        f.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> rows(R.id.search_zixun) == news);
        settle(); // the action also sends Enter, which searches again
    }

    /**
     * A down, move, up swipe at x=10 on the refresh layout; from > to pulls up to load more, and
     * from < to pulls down to refresh.
     */
    private void drag(float from, float to) {
        View l = v(R.id.refreshLayout);
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, to, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void homeEntryHotWordTapSearches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry is looked up on each poll because it may not be in the view tree right after
        // setup.
        waitFor(() -> main.findViewById(R.id.home_search_entry) != null);
        main.findViewById(R.id.home_search_entry).performClick();
        a = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        // Waiting for the fourth hot word means all four slots are filled.
        waitFor(() -> "志愿服务".equals(text(v(R.id.text_Search4))));
        // Tapping a hot word copies it into the field and searches for it.
        v(R.id.text_Search2).performClick();
        assertEquals("公园", text(v(R.id.home_search)));
        waitFor(() -> rows(R.id.search_zixun) == 2);
        assertEquals("朝阳公园新增健身步道", text(((RecyclerView) v(R.id.search_zixun)).getChildAt(0)));
    }

    @Test
    public void suggestionTapSearchesAndSaves() throws Exception {
        open(null);
        ((EditText) v(R.id.home_search)).setText("垃圾");
        ListView list = (ListView) v(R.id.search_listView);
        waitFor(() -> list.getChildCount() == 3);
        // Position 1 is the second suggestion.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("朝阳区垃圾分类政策解读直播", text(v(R.id.home_search)));
        waitFor(() -> rows(R.id.search_zhibo) == 1);
        // Only the live section matched, so search_zx is hidden.
        assertEquals(View.GONE, v(R.id.search_zx).getVisibility());
        // The chosen suggestion becomes the first history entry.
        assertEquals("朝阳区垃圾分类政策解读直播", DaoUtils.getDaoUtils().loadAll().get(0).getName());
    }

    @Test
    public void searchFillsSixSections() throws Exception {
        open(null);
        go("朝阳", 10);
        int[] ids = {R.id.search_fuwu, R.id.search_huodong, R.id.search_zhibo, R.id.search_sp, R.id.search_cyb};
        String[] first = {"朝阳区社保查询", "朝阳公园春季健步走", "朝阳区垃圾分类政策解读直播", "朝阳公园的秋天", "朝阳日报 第一期"};
        for (int i = 0; i < ids.length; i++) {
            // Five sections are checked here, and the news list was already checked by go, which
            // makes six.
            assertEquals(2, rows(ids[i]));
            assertEquals(first[i], text(((RecyclerView) v(ids[i])).getChildAt(0)));
        }
        // search_oneye stays hidden for an ordinary word.
        assertEquals(View.GONE, v(R.id.search_oneye).getVisibility());
    }

    @Test
    public void pullUpAppendsPageTwoPullDownReloads() throws Exception {
        open(null);
        go("朝阳", 10);
        // Records the last insertion, to prove that page two was appended rather than the list
        // being replaced.
        int[] inserted = new int[2];
        ((RecyclerView) v(R.id.search_zixun)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // Scrolls to the bottom first, so the upward drag is read as load-more.
        v(R.id.search_scroll).scrollTo(0, 99999);
        drag(300, 10);
        waitFor(() -> rows(R.id.search_zixun) == 12);
        // Page two adds two rows at positions 10 and 11.
        assertEquals("10+2", inserted[0] + "+" + inserted[1]);
        assertEquals("朝阳区举办社区运动会", text(((RecyclerView) v(R.id.search_zixun)).getChildAt(11)));
        // Loading more only touches the news list.
        assertEquals(2, rows(R.id.search_fuwu));
        v(R.id.search_scroll).scrollTo(0, 0);
        drag(10, 300);
        // Pulling down reloads page one, which brings the list back to ten rows.
        waitFor(() -> rows(R.id.search_zixun) == 10);
    }

    @Test
    public void historyShownTappedCleared() throws Exception {
        open(null);
        EditText f = (EditText) v(R.id.home_search);
        f.setText("朝阳");
        f.requestFocus();
        // Searches with the Enter key here and with the editor action in go; both searches must be
        // saved.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(R.id.search_zixun) == 10);
        go("公园", 2);
        // Clearing the field brings the history list back.
        v(R.id.search_delete_img).performClick();
        RecyclerView h = (RecyclerView) v(R.id.history_list);
        waitFor(() -> h.getChildCount() == 2);
        // History is a four-column grid, and entry 0 is 朝阳, the earlier search.
        assertEquals(4, ((GridLayoutManager) h.getLayoutManager()).getSpanCount());
        h.getChildAt(0).performClick();
        assertEquals("朝阳", text(f));
        waitFor(() -> rows(R.id.search_zixun) == 10);
        v(R.id.search_delete_img).performClick();
        // The clear button must empty both the list and the database.
        v(R.id.history_delelte).performClick();
        assertEquals(0, h.getAdapter().getItemCount());
        assertTrue(DaoUtils.getDaoUtils().loadAll().isEmpty());
    }

    @Test
    public void resultTapsOpenTheirScreens() throws Exception {
        open(null);
        go("朝阳", 10);
        Object[][] cases = {
                {R.id.search_fuwu, ServiceWebActivity.class, "serverweburl", "https://h5.newsapp.example/service/shebao.html"},
                {R.id.search_huodong, HDDetailsActivity.class, "hd_id", "a1"},
                {R.id.search_zhibo, LiveDetailWebActivity.class, "id", "l1"},
                {R.id.search_sp, DetailsActivity.class, "details", Urls.VIDEO_DETAIL + "?targetId=v1"},
                {R.id.search_cyb, CybWebActivity.class, "pageUrl", "https://h5.newsapp.example/daily/1.html"},
                {R.id.search_zixun, DetailsActivity.class, "details", Urls.NEWS_DETAIL + "?targetId=n1"}};
        for (Object[] c : cases) {
            Intent i = tap((int) c[0], 0);
            assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
            assertEquals(c[3], i.getStringExtra((String) c[2]));
        }
    }

    @Test
    public void yearReportShownAndOpened() throws Exception {
        // The year-report entry needs the switch set to Y and a logged-in user.
        SpUtils.getInstance().setYearReportSwitch("Y");
        logIn();
        open(null);
        EditText f = (EditText) v(R.id.home_search);
        f.setText("我的2022");
        f.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The year-report word shows the report entry instead of results, so the refresh layout is
        // hidden.
        assertEquals(View.VISIBLE, v(R.id.ll_search_year_report).getVisibility());
        assertEquals(View.GONE, v(R.id.refreshLayout).getVisibility());
        v(R.id.search_year_report).performClick();
        assertEquals(YearReportActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void keywordsSearchAtOnceWithPanelsHidden() throws Exception {
        open("朝阳");
        waitFor(() -> rows(R.id.search_zixun) == 10);
        settle();
        // Searching from an incoming keyword hides the hot words and saves history; clearing the
        // field afterwards keeps history hidden.
        assertEquals(View.GONE, v(R.id.hot_search).getVisibility());
        assertEquals("朝阳", DaoUtils.getDaoUtils().loadAll().get(0).getName());
        v(R.id.search_delete_img).performClick();
        assertEquals(View.GONE, v(R.id.history_list).getVisibility());
    }

    @Test
    public void deleteClearsFieldCancelCloses() throws Exception {
        open(null);
        ((EditText) v(R.id.home_search)).setText("公园");
        assertEquals(View.VISIBLE, v(R.id.search_delete_img).getVisibility());
        v(R.id.search_delete_img).performClick();
        assertEquals("", text(v(R.id.home_search)));
        assertEquals(View.GONE, v(R.id.search_delete_img).getVisibility());
        v(R.id.search_cancle).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fewerHotWordsBlankRestNoneHidesRow() throws Exception {
        // Removing the fourth hot word leaves slot 4 blank while the row stays visible; an empty
        // list hides the row.
        server.data.getJSONArray("hotWords").remove(3);
        open(null);
        waitFor(() -> "垃圾分类".equals(text(v(R.id.text_Search3))));
        assertEquals("", text(v(R.id.text_Search4)));
        assertEquals(View.VISIBLE, v(R.id.hot_search).getVisibility());
        server.data.getJSONArray("hotWords").clear();
        open(null);
        waitFor(() -> v(R.id.hot_search).getVisibility() == View.GONE);
    }

    @Test
    public void newSearchReplacesSectionsEmptyHidesHeader() throws Exception {
        open(null);
        go("朝阳", 10);
        // The second search replaces every section: the service list shrinks to one row, and
        // sections with no rows hide their headers.
        go("公园", 2);
        assertEquals(1, rows(R.id.search_fuwu));
        assertEquals("朝阳公园门票预约", text(((RecyclerView) v(R.id.search_fuwu)).getChildAt(0)));
        assertEquals(View.GONE, v(R.id.search_zb).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_search_cyb).getVisibility());
    }

    @Test
    public void wordSavedOnceEmptyNever() throws Exception {
        open(null);
        go("朝阳", 10);
        go("朝阳", 10);
        // A repeated word is stored once and a blank word is not stored; the blank search leaves
        // the previous ten news rows in place.
        go("  ", 10);
        assertEquals(1, DaoUtils.getDaoUtils().loadAll().size());
    }

    @Test
    public void newsTypeTwoAtlasOtherTypeIdOnly() throws Exception {
        open(null);
        go("朝阳", 10);
        // Row 4 has newsType 2 and opens the atlas URL at index 0; row 8 passes only message_id
        // and no details URL.
        assertEquals(Urls.NEWS_TUJI_DETAIL + "?targetId=n5&newsType=2&currentIndex=0",
                tap(R.id.search_zixun, 4).getStringExtra("details"));
        Intent i = tap(R.id.search_zixun, 8);
        assertNull(i.getStringExtra("details"));
        assertEquals("n9", i.getStringExtra("message_id"));
    }

    @Test
    public void yearReportLoggedOutSearchesAsUsual() throws Exception {
        SpUtils.getInstance().setYearReportSwitch("Y");
        // When logged out, the year-report word is searched as plain text and matches only this
        // added news item.
        server.data.getJSONObject("search").getJSONArray("newsList")
                .add(JSON.parseObject("{\"id\":\"y1\",\"title\":\"我的2022回顾\",\"newsType\":1}"));
        open(null);
        go("我的2022", 1);
        assertEquals(View.GONE, v(R.id.ll_search_year_report).getVisibility());
    }
}
