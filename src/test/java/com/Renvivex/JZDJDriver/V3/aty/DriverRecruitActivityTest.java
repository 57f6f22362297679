/*
 * Walks the personal centre's recruiting features against a stub backend. The second pager page's
 * recruit count leads to the recruit screen, whose tiers, rewards and recruits are checked for
 * this month, then for last month chosen on a two-wheel picker. The first page's invite item opens
 * the invite web page, and where the city's campaign is closed it only toasts. Pages are changed
 * by swipe, which feeds raw touch events to the ViewPager. invite searches the fragments for the
 * first page to reach its item.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.nothingOpens;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.swipeWheel;
import static com.Renvivex.JZDJDriver.V3.host.Steps.text;
import static com.Renvivex.JZDJDriver.V3.host.Steps.texts;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.MyPageFragment;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Recruiting drivers: the personal centre's second page, 司机招募 and its month picker, and 邀请有礼. */
@RunWith(RobolectricTestRunner.class)
public class DriverRecruitActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverReadsHisRecruitsAndRewardsByMonthAndOpensTheInvitePage() {
        MyActivity mine = personalCentre(home("杭州市", "13870000004", "387004").get()).get();
        ViewPager pages = mine.findViewById(R.id.my_view_pager);
        // Waiting for the count first means the swipe starts only after the second page has been
        // filled.
        waitFor("this month's count on the second page", () -> "2".contentEquals(text(mine, R.id.my_driver_number)));
        // A swipe the pager does not take is made again, as the driver would.
        waitFor("the second page", () -> {
            swipe(pages, -1);
            return pages.getCurrentItem() == 1;
        });

        click(mine, R.id.my_driver_get);
        ActivityController<DriverRecruitActivity> recruit = open(DriverRecruitActivity.class);
        DriverRecruitActivity screen = recruit.get();
        RecyclerView tiers = screen.findViewById(R.id.rv_invite), recruits = screen.findViewById(R.id.rv_invite_list);
        // Tiers are counted through the adapter and recruits through laid-out rows; the invite
        // number shows the month's rewards have arrived.
        waitFor("the tiers, rewards and recruits", () -> tiers.getAdapter().getItemCount() == 3 && recruits.getChildCount() == 3
                && "2".equals(text(screen, R.id.tv_invite_num)));
        assertEquals("70.00", text(screen, R.id.tv_amount));
        assertEquals("3", text(screen, R.id.tv_reward_priority));
        assertEquals("7", text(screen, R.id.tv_reward_points));
        List<String> listed = texts(recruits);
        // containsAll ignores order and duplicates; on failure, the message prints what was
        // listed.
        assertTrue(listed.toString(), listed.containsAll(List.of("钱一", "钱二", "钱三", "已签约", "未签约")));

        // Computed from the clock, so in January YearMonth rolls back to December of the previous
        // year.
        YearMonth last = YearMonth.now().minusMonths(1);
        click(screen, R.id.tv_month);
        // Wheel 0 is indexed as year minus 1900 and wheel 1 as month minus 1, e.g. March is index
        // 2.
        swipeWheel(0, last.getYear() - 1900);
        swipeWheel(1, last.getMonthValue() - 1);
        click(inDialog(R.id.sub_btn));
        waitFor("last month's rewards", () -> "1".equals(text(screen, R.id.tv_invite_num)));
        assertEquals("20.00", text(screen, R.id.tv_amount));
        assertEquals(last.getMonthValue() + "月", text(screen, R.id.tv_month));
        // The month is sent without a leading zero, so March ends in -3.
        assertEquals(last.getYear() + "-" + last.getMonthValue(), last("recruit/getMyRewardResult/").get("month"));

        click(screen, R.id.tv_invite);
        toastShows("不支持分享功能");
        click(screen, R.id.iv_title_back);
        close(recruit);

        // A drag to the right from the second page returns to the first.
        swipe(pages, 1);
        assertEquals(0, pages.getCurrentItem());
        click(invite(mine));
        ActivityController<ShareUrlActivity> page = open(ShareUrlActivity.class);
        assertEquals("https://h5.driver-app.example/#/pages/driverInvitation/driverInvitation-driver?platform=android&app_version=30"
                        + "&city_tag=hangzhou&service_tag=hangzhou_driver&port=driver&token=" + RxSPTool.getString(RuntimeEnvironment.getApplication(), "token"),
                shadowOf(webView(page.get())).getLastLoadedUrl());
    }

    @Test
    public void whereTheCampaignIsClosedTheInviteOpensNothing() {
        MyActivity mine = personalCentre(openHome("上海市", "13870000005", "387005").get()).get();
        // The invite needs the open status first, so the test waits for that request and then
        // gives its reply time to be handled.
        waitFor("the invite status", () -> server.received("Invitecode/getInviteOpenStatus/").size() > 0);
        runFor(300);
        click(invite(mine));
        toastShows("活动已关闭");
        nothingOpens();
    }

    /** 邀请有礼 on the first page. */
    private static View invite(MyActivity mine) {
        // Throws AssertionError if no first-page fragment is attached.
        for (Object fragment : mine.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyPageFragment) {
                return ((MyPageFragment) fragment).getView().findViewById(R.id.my_invite);
            }
        }
        throw new AssertionError("no first page");
    }

    /** A horizontal drag across the pager: direction -1 to the left (next page), 1 to the right. */
    private static void swipe(ViewPager pager, int direction) {
        // from starts a third of the width from the centre, against the drag: for a 900-pixel
        // pager and direction -1, from = 450 + 300 = 750.
        float from = pager.getWidth() / 2f - direction * pager.getWidth() / 3f, y = pager.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 10 ms apart, each a fifteenth of the width further: at step 10, 750 - 600
            // = 150.
            pager.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 10, MotionEvent.ACTION_MOVE, from + direction * step * pager.getWidth() / 15f, y, 0));
        }
        // Lifts 110 ms after the press, two thirds of the width from the start (750 - 600 = 150
        // again), so the drag covers more than half the pager.
        pager.dispatchTouchEvent(MotionEvent.obtain(at, at + 110, MotionEvent.ACTION_UP, from + direction * pager.getWidth() * 2 / 3f, y, 0));
        // Lets the page settle before the caller reads getCurrentItem.
        runFor(600);
    }

    private Map<String, String> last(String path) {
        // Throws IndexOutOfBoundsException when nothing was sent to the path.
        List<Map<String, String>> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }
}
