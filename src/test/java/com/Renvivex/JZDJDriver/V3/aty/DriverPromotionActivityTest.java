/*
 * Checks promotion flows against a stub backend. A task joined from the home's promotion button
 * takes sign photos that are uploaded, deleted and seen again on reopening. An older promotion,
 * opened by its route, fills its photo slots one by one before submitting. A second test shows
 * that promotions before or after their time only toast. details opens a row of the older list,
 * and the two text helpers read a TextView from a screen or from a list row.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.clickInDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.nothingOpens;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionActivity;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionDetailsActivity;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionGoActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Offline promotion: a task joined from the home's 推广 and its sign photos, and the older promotions by their route. */
@RunWith(RobolectricTestRunner.class)
public class DriverPromotionActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverJoinsAnOpenTaskAndStartsARunningPromotion() throws Exception {
        click(home("13860000007", "123456").get(), R.id.work_today_generalize);
        DriverPromotionActivity tasks = open(DriverPromotionActivity.class).get();
        RecyclerView rows = tasks.findViewById(R.id.rv_promotion);
        // getChildCount counts laid-out rows, which equals the task count here because both rows
        // fit.
        waitFor("both tasks", () -> rows.getChildCount() == 2);
        assertEquals("社区门店推广", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("春季地推活动", text(rows.getChildAt(1), R.id.tv_title));

        click(rows.getChildAt(0));
        ActivityController<AddPromotionActivity> screen = open(AddPromotionActivity.class);
        AddPromotionActivity task = screen.get();
        TextView join = task.findViewById(R.id.btn_submit);
        // The reward text appears once the task details have loaded, so the checks below act on a
        // filled screen.
        waitFor("the rewards", () -> "余额+30".equals(text(task, R.id.tv_reward_amount)));
        assertEquals("立即报名", join.getText().toString());
        RecyclerView photos = task.findViewById(R.id.rv_pic_list);
        // Before joining, the photo list holds only the add cell, and tapping it is refused with a
        // toast.
        waitFor("the + cell", () -> photos.getChildCount() == 1);
        click(photos.getChildAt(0));
        toastShows("此状态无法编辑");

        click(join);
        click(inDialog(R.id.submit_btn));
        // The button's text follows the status the server returns after the confirmation dialog,
        // and the button stops taking clicks.
        waitFor("the server's status", () -> "推广中".contentEquals(join.getText()));
        assertFalse(join.isClickable());
        assertEquals("PT3001", server.received("offlinepromotion/joinPromotionTask/").get(0).get("task_code"));

        // The camera is installed before the first photo tap, and takePicture answers each
        // capture.
        installCamera();
        // The add cell stays last, so after n photos the list has n + 1 children, e.g. 3 after the
        // second photo. cells copies taken because the lambda needs an effectively final value.
        for (int taken = 1; taken <= 2; taken++) {
            int cells = taken;
            click(photos.getChildAt(photos.getChildCount() - 1));
            clickInDialog("拍照");
            takePicture();
            waitFor("the thumbnail", () -> photos.getChildCount() == cells + 1);
        }
        assertEquals(2, server.received("offlinepromotion/promotionSignUploadImg/").size());
        // Deleting the first thumbnail sends one delete request and leaves one photo plus the add
        // cell, two children.
        click(photos.getChildAt(0).findViewById(R.id.ic_delete_car_pic));
        waitFor("one thumbnail left", () -> photos.getChildCount() == 2);
        assertEquals(1, server.received("offlinepromotion/movePromotionSignImg/").size());
        click(task, R.id.back);
        close(screen);
        // Reopening the same task lists the photo the server kept, again two children.
        click(rows.getChildAt(0));
        RecyclerView again = open(AddPromotionActivity.class).get().findViewById(R.id.rv_pic_list);
        waitFor("the kept photo from the server", () -> again.getChildCount() == 2);

        PromotionActivity promotions = route("/promotion/PromotionAty", PromotionActivity.class).get();
        PromotionDetailsActivity running = details(promotions, 0);
        waitFor("its details", () -> "车贴推广".equals(text(running, R.id.promotion_title)));
        click(running, R.id.start_promotion);
        PromotionGoActivity go = open(PromotionGoActivity.class).get();
        // Only the first slot is visible at the start; each photo reveals the next one.
        assertEquals(View.GONE, go.findViewById(R.id.two_img).getVisibility());
        int[] slots = {R.id.one_img, R.id.two_img, R.id.three_img, R.id.four_img};
        // Three photos for four slots: i runs from 0 to 2, and after slot i, slot i + 1 must
        // appear, so the fourth slot is shown but left empty.
        for (int i = 0; i < 3; i++) {
            click(go, slots[i]);
            takePicture();
            View next = go.findViewById(slots[i + 1]);
            waitFor("the next slot", () -> next.getVisibility() == View.VISIBLE);
        }
        click(go, R.id.promotion_submit);
        toastShows("上传成功");
        started(MainActivity.class);
        // The submit carries the promotion's code, a hash for the third photo and an empty hash
        // for the unfilled fourth.
        Map<String, String> submitted = server.received("promote/addPromoteSubmit").get(0);
        assertEquals("PC4001", submitted.get("driver_promote_conf_code"));
        assertFalse(submitted.get("img_three_hash").isEmpty());
        assertEquals("", submitted.get("img_four_hash"));
    }

    @Test
    public void aPromotionOutsideItsTimeOpensNothing() {
        home("13860000007", "123456");
        PromotionActivity promotions = route("/promotion/PromotionAty", PromotionActivity.class).get();
        PromotionDetailsActivity later = details(promotions, 1);
        waitFor("its details", () -> "年末推广".equals(text(later, R.id.promotion_title)));
        // A promotion not yet begun and one already ended answer start with a toast each, and
        // neither opens the photo screen.
        click(later, R.id.start_promotion);
        toastShows("推广时间还没有开始，请耐心等待");

        PromotionDetailsActivity ended = details(promotions, 2);
        waitFor("its details", () -> "开春推广".equals(text(ended, R.id.promotion_title)));
        click(ended, R.id.start_promotion);
        toastShows("推广时间已经到期，请积极参与其他推广");
        nothingOpens();
    }

    private static PromotionDetailsActivity details(PromotionActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.promotion_recycle);
        // Waits for all three rows so that getChildAt(row) is valid for rows 0 to 2: 0 is running,
        // 1 is later and 2 has ended.
        waitFor("three promotions", () -> rows.getChildCount() == 3);
        click(rows.getChildAt(row));
        return open(PromotionDetailsActivity.class).get();
    }

    private static String text(Activity screen, int id) {
        // Both overloads throw ClassCastException if the id does not name a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
