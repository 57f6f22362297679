/*
 * Tests the personal centre for two seeded cities against a stub backend. openCentre goes from
 * home's avatar into MyActivity and waits until the service grid is built. The assertions then
 * read labels by id through the text helpers and read grid labels through texts. The first test
 * checks rank, figures, both grids, the month sent with the reward query, a swipe to the recruit
 * page, and the intents opened for statistics and the wallet. The second checks that another
 * city's flags drop grid entries, hide the page indicator and keep the pager on its first page.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.showing;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.my.wallet.WalletActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;

/** The personal centre: rank, figures and the city's grids from the server, and the screens behind them. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private final Backend server = Backend.start();

    /** Home's avatar (main_message) → the personal centre, once its service grid is built. */
    private static MyActivity openCentre(String city, String phone, String password) {
        click(home(city, phone, password).get(), R.id.main_message);
        MyActivity mine = open(MyActivity.class).get();
        // 保险上报 is in both cities' expected service grids, so waiting on it works for either test.
        waitFor("the service grid", () -> texts(mine.findViewById(R.id.service_rv)).contains("保险上报"));
        return mine;
    }

    private static String text(View parent, int id) {
        // The cast throws if the id belongs to a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(MyActivity mine, int id) {
        // Looks the id up from the window's decor view, so labels anywhere in the screen are
        // found.
        return text(mine.getWindow().getDecorView(), id);
    }

    /** A finger's quick swipe from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        long at = SystemClock.uptimeMillis();
        // The touch starts 10 px in from the right edge at y 5; if the pager has zero width, x
        // starts at -10 and no move events are sent.
        float x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Each step moves 20 px left, 5 ms later. Example: width 320 starts at 310 and reaches 10
        // after 15 steps at 75 ms, which makes a fast, long drag before the lift at 200 ms.
        for (int step = 1; x > 10; step++) {
            x -= 20;
            pager.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 5, MotionEvent.ACTION_MOVE, x, 5, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void theCentreShowsTheDriversRankFiguresAndCityGridsAndOpensStatisticsAndWallet() {
        MyActivity mine = openCentre("杭州市", "13890000001", "389001");
        View page = mine.findViewById(R.id.my_view_pager);

        // seed: dan "2", 全职司机 of 杭州西湖组, 4.8 stars, day signing; two finished orders (one
        // cancelled), balance 200 + 68.50, bonus 15, two drivers invited this month
        waitFor("the figures", () -> "268.50".equals(text(mine, R.id.my_withdraw_deposit)) && "2".equals(text(mine, R.id.my_invite_number)));
        assertEquals("城市英雄", text(mine, R.id.rating_tv));
        assertEquals("全职司机【杭州西湖组】", text(mine, R.id.rating_content_tv));
        assertEquals("4.8星司机", text(mine, R.id.my_star_title));
        assertEquals("按天签约", text(mine, R.id.driver_type));
        assertEquals("陈师傅", text(mine, R.id.my_user_name));
        assertEquals("2", text(mine, R.id.my_order_number));
        assertEquals("15.00", text(mine, R.id.bonus_aty_deposit));
        // Finding the same values again inside the pager view shows that these labels sit on the
        // pager's pages.
        assertEquals("268.50", text(page, R.id.my_withdraw_deposit));
        assertEquals("2", text(page, R.id.my_order_number));
        // 杭州: every service, 申请加盟 before 保险上报; 民生开户 opened
        assertEquals(List.of("抢单日志", "订单统计", "订单排行", "司机课堂", "客户评价", "签约司机", "董事长信箱", "申请加盟", "保险上报"),
                texts(mine.findViewById(R.id.service_rv)));
        waitFor("the setting grid", () -> texts(mine.findViewById(R.id.setting_rv)).size() == 4);
        assertEquals(List.of("通知公告", "客服电话", "民生开户", " 设置 "), texts(mine.findViewById(R.id.setting_rv)));

        List<Map<String, String>> reward = server.received("recruit/getMyRewardResult/");
        // The newest reward query must carry the current month as yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), reward.get(reward.size() - 1).get("month"));
        ViewPager pager = mine.findViewById(R.id.my_view_pager);
        // With recruiting open, the page indicator is visible and a swipe moves the pager to page
        // 1.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_page_img).getVisibility());
        swipeLeft(pager);
        waitFor("the recruit page", () -> pager.getCurrentItem() == 1);
        assertEquals("2", text(pager, R.id.my_driver_number));

        click(showing(mine.findViewById(R.id.service_rv), "订单统计"));
        started(OrderStatisticsActivity.class);
        click(mine, R.id.my_wallet);
        Intent wallet = started(WalletActivity.class);
        // The wallet intent carries these extras under the keys as spelled.
        assertEquals("50", wallet.getStringExtra("yellwo"));
        assertEquals("120.00", wallet.getStringExtra("driver_insurance"));
    }

    @Test
    public void anotherCitysFlagsHideRankRobLogFranchiseAndBankAndLockTheRecruitPage() {
        MyActivity mine = openCentre("上海市", "13890000002", "389002");

        // 上海: rob_log_status "1", status "1", is_true "0"; no 民生开户; recruiting closed for the driver
        assertEquals(List.of("订单统计", "司机课堂", "客户评价", "签约司机", "董事长信箱", "保险上报"), texts(mine.findViewById(R.id.service_rv)));
        waitFor("the setting grid", () -> texts(mine.findViewById(R.id.setting_rv)).size() == 3);
        assertEquals(List.of("通知公告", "客服电话", " 设置 "), texts(mine.findViewById(R.id.setting_rv)));
        // The points label is awaited before the rank and signing labels are read.
        waitFor("the points", () -> "5星司机".equals(text(mine, R.id.my_star_title)));
        assertEquals("凤舞九州", text(mine, R.id.rating_tv));
        assertEquals("按月签约", text(mine, R.id.driver_type));
        assertEquals(View.GONE, mine.findViewById(R.id.my_page_img).getVisibility());
        ViewPager pager = mine.findViewById(R.id.my_view_pager);
        swipeLeft(pager);
        // The swipe leaves the pager on page 0 because the recruit page is locked in this city.
        assertEquals(0, pager.getCurrentItem());

        click(mine, R.id.my_activity);
        // The activity entry is not open here, and tapping it only shows a toast.
        toastShows("当前功能暂未开放");
    }
}
