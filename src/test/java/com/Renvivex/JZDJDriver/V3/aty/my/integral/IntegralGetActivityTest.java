/*
 * Checks the points features under Robolectric with a stub backend: sign-in and reward videos on
 * the earning screen, exchanges in the points mall, and the records with their filter. The second
 * test checks which video network is used for today's count and how server refusals show up.
 * Balances carry across screens: 100 plus 5 for the first day plus 2 per video gives 109, and
 * exchanges of 30 and 50 leave 79 and then 29. Detail screens open while the mall is paused and
 * close before it resumes, so it reloads its balance.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.IntegralDetailItemAdapter;
import com.Renvivex.JZDJDriver.V3.aty.my.MyActivity;
import com.Renvivex.JZDJDriver.V3.json.IntegralDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Backend;

/** Points: sign-in and reward videos from the home screen's sign icon, the points mall and records from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class IntegralGetActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverSignsInWatchesVideosExchangesGoodsAndReadsTheRecords() {
        ActivityController<MainActivity> home = home("13860000003", "123456");
        click(home.get(), R.id.main_sign_img);
        ActivityController<IntegralGetActivity> earn = open(IntegralGetActivity.class);
        // Day seven's reward appearing shows the seven-day table has loaded.
        waitFor("the seven days", () -> "+30".equals(text(earn.get(), R.id.day_num7)));
        assertEquals("+5", text(earn.get(), R.id.day_num1));
        assertEquals("+10", text(earn.get(), R.id.day_num3));
        // This account starts with a run of zero signed-in days.
        assertEquals("0", text(earn.get(), R.id.sign_day));

        click(earn.get(), R.id.sign_button);
        toastShows("签到成功");
        waitFor("the run of one day", () -> "1".equals(text(earn.get(), R.id.sign_day)));
        assertEquals("已签到", text(earn.get(), R.id.day_text1));

        click(earn.get(), R.id.video_button);
        toastShows("获取积分成功");
        waitFor("one video counted", () -> "在线观看视频1/7".equals(text(earn.get(), R.id.integral_task_text)));
        int videos = server.received("integral/seeVideoCallBack").size();
        click(earn.get(), R.id.video_button);
        // A tap inside the interval only shows a wait toast with the seconds left, and sends no
        // callback.
        waitFor("the wait toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("请在\\d秒后点击观看视频"));
        assertEquals(videos, server.received("integral/seeVideoCallBack").size());
        // Keeps tapping until the interval has passed. Either the counter reads 2/7, or the
        // success toast and a new callback prove the second video counted.
        waitFor("a second video after the interval", () -> {
            click(earn.get(), R.id.video_button);
            return "在线观看视频2/7".equals(text(earn.get(), R.id.integral_task_text))
                    || ShadowToast.showedToast("获取积分成功") && server.received("integral/seeVideoCallBack").size() > videos;
        });
        click(earn.get(), R.id.back);
        close(earn);

        click(home.get(), R.id.main_message);
        ActivityController<MyActivity> mine = open(MyActivity.class);
        click(mine.get(), R.id.img_driver_recruit);
        ActivityController<IntegralActivity> mall = open(IntegralActivity.class);
        waitFor("the balance 100+5+2+2", () -> "109".equals(text(mall.get(), R.id.integral_num)));
        exchange(mall, 0, GoodsDetailActivity.class);
        waitFor("the balance less 30", () -> "79".equals(text(mall.get(), R.id.integral_num)));
        // The first good's code is sent with its exchange.
        assertEquals("G1001", last("integral/exchangeGoods"));
        ActivityController<EntityGoodsActivity> thing = exchange(mall, 1, EntityGoodsActivity.class);
        assertEquals("库存5份", text(thing.get(), R.id.also_num));
        waitFor("the balance less 50", () -> "29".equals(text(mall.get(), R.id.integral_num)));
        // Opening the same good again shows its stock dropped from 5 to 4 after the exchange.
        click(row(mall.get(), R.id.integral_recycler, 1));
        mall.pause();
        assertEquals("库存4份", text(open(EntityGoodsActivity.class).get(), R.id.also_num));
        mall.resume();

        click(mall.get(), R.id.integral_mx);
        ActivityController<IntegralDetailActivity> records = open(IntegralDetailActivity.class);
        RecyclerView rows = records.get().findViewById(R.id.integral_detail_recycler);
        // Rows must be bound and the newest record, the 50-point exchange, must sit on top.
        waitFor("five records, newest first", () -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() > 0
                && "-50".equals(text(rows.getChildAt(0), R.id.num)));
        assertEquals("[-50, -30, +2, +2, +5]", signs(rows));
        // The filter for points got keeps only the earned records, in the same order.
        click(records.get(), R.id.get_ll);
        waitFor("only what was got", () -> "[+2, +2, +5]".equals(signs(rows)));
    }

    @Test
    public void theVideoNetworkFollowsTodaysCountAndTheServerHasTheLastWord() {
        IntegralGetActivity few = earn("13860000004");
        waitFor("no video yet", () -> "在线观看视频0/7".equals(text(few, R.id.integral_task_text)));
        click(few, R.id.video_button);
        toastShows("获取积分成功");
        // Read by reflection: below six videos today no GDT ad object is created, so the field
        // stays null.
        assertNull("OSET below 6 videos", ReflectionHelpers.getField(few, "mRewardVideoAD"));
        ActivityController<IntegralActivity> mall = Robolectric.buildActivity(IntegralActivity.class).setup();
        RecyclerView goods = mall.get().findViewById(R.id.integral_recycler);
        // This account lacks the points for the first good, so the exchange is refused with a
        // toast and the detail stays open.
        waitFor("the goods", () -> goods.getChildCount() == 2);
        click(goods.getChildAt(0));
        GoodsDetailActivity detail = open(GoodsDetailActivity.class).get();
        click(detail, R.id.exchange);
        click(inDialog(R.id.submit_tv));
        toastShows("积分不足");
        assertFalse(detail.isFinishing());

        logIn("杭州市", "13860000005", "123456");
        // Built directly, the earning screen loads this account's six videos for today.
        IntegralGetActivity many = Robolectric.buildActivity(IntegralGetActivity.class).setup().get();
        waitFor("six videos today", () -> "在线观看视频6/7".equals(text(many, R.id.integral_task_text)));
        click(many, R.id.video_button);
        toastShows("获取积分成功");
        assertNotNull("GDT from 6 videos on", ReflectionHelpers.getField(many, "mRewardVideoAD"));
        View videos = many.findViewById(R.id.integral_video_ll);
        // The seventh video reaches today's limit, so the video section hides.
        waitFor("the video part hidden at today's limit", () -> videos.getVisibility() == View.GONE);
        click(many, R.id.sign_button);
        // This account has already signed in today, and the server's refusal shows as a toast.
        toastShows("今日已签到");
    }

    /** The points screen reached from the home screen's sign icon. */
    private static IntegralGetActivity earn(String phone) {
        ActivityController<MainActivity> home = home(phone, "123456");
        click(home.get(), R.id.main_sign_img);
        return open(IntegralGetActivity.class).get();
    }

    /**
     * Opens the good at this position and confirms the exchange dialog. The mall is paused while
     * the detail is on top, so its resume reloads the balance. The detail's controller is
     * returned, and callers still read its views after close.
     */
    private <T extends Activity> ActivityController<T> exchange(ActivityController<IntegralActivity> mall, int position, Class<T> screen) {
        RecyclerView goods = mall.get().findViewById(R.id.integral_recycler);
        waitFor("the goods", () -> goods.getChildCount() == 2);
        click(goods.getChildAt(position));
        mall.pause();
        ActivityController<T> detail = open(screen);
        click(detail.get(), R.id.exchange);
        click(inDialog(R.id.submit_tv));
        toastShows("兑换成功");
        close(detail);
        mall.resume();
        return detail;
    }

    /** The points of each record the list holds, top first. */
    private static String signs(RecyclerView rows) {
        List<String> points = new ArrayList<>();
        // Reads the adapter's data, not the visible rows, so records outside the screen are
        // included too.
        for (IntegralDetailBean.DataBean.DataBean1 record : ((IntegralDetailItemAdapter) rows.getAdapter()).getData()) {
            points.add(record.getIntegral());
        }
        return points.toString();
    }

    private String last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // Returns only the goods code of the latest request to the path; throws if none was sent.
        return sent.get(sent.size() - 1).get("integral_goods_code");
    }

    private static View row(Activity screen, int list, int position) {
        // Counts only laid-out children, so the position must be among the rows on screen.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(position);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
