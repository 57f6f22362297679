package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionActivity;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionDetailsActivity;
import com.Renvivex.JZDJDriver.V3.aty.promotion.PromotionGoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;

/** J32, offline promotion: a promotion task joined from its route, and the older promotions by theirs. */
@RunWith(RobolectricTestRunner.class)
public class DriverPromotionActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverJoinsAnOpenTaskAndStartsARunningPromotion() {
        click(home("13860000007", "123456").get(), R.id.work_today_generalize);
        DriverPromotionActivity tasks = open(DriverPromotionActivity.class).get();
        RecyclerView rows = tasks.findViewById(R.id.rv_promotion);
        waitFor("both tasks", () -> rows.getChildCount() == 2);
        assertEquals("社区门店推广", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("春季地推活动", text(rows.getChildAt(1), R.id.tv_title));

        click(rows.getChildAt(0));
        AddPromotionActivity task = open(AddPromotionActivity.class).get();
        TextView join = task.findViewById(R.id.btn_submit);
        waitFor("the rewards", () -> "余额+30".equals(text(task, R.id.tv_reward_amount)));
        assertEquals("立即报名", join.getText().toString());
        RecyclerView photos = task.findViewById(R.id.rv_pic_list);
        waitFor("the + cell", () -> photos.getChildCount() == 1);
        click(photos.getChildAt(0));
        toastShows("此状态无法编辑");

        click(join);
        click(inDialog(R.id.submit_btn));
        waitFor("the server's status", () -> "推广中".contentEquals(join.getText()));
        assertFalse(join.isClickable());
        assertEquals("PT3001", server.received("offlinepromotion/joinPromotionTask/").get(0).get("task_code"));

        PromotionActivity promotions = route("/promotion/PromotionAty", PromotionActivity.class).get();
        PromotionDetailsActivity running = details(promotions, 0);
        waitFor("its details", () -> "车贴推广".equals(text(running, R.id.promotion_title)));
        click(running, R.id.start_promotion);
        assertEquals("PC4001", open(PromotionGoActivity.class).get().getIntent().getStringExtra("promote_code"));
    }

    @Test
    public void aPromotionOutsideItsTimeOpensNothing() {
        home("13860000007", "123456");
        PromotionActivity promotions = route("/promotion/PromotionAty", PromotionActivity.class).get();
        PromotionDetailsActivity later = details(promotions, 1);
        waitFor("its details", () -> "年末推广".equals(text(later, R.id.promotion_title)));
        click(later, R.id.start_promotion);
        toastShows("推广时间还没有开始，请耐心等待");

        PromotionDetailsActivity ended = details(promotions, 2);
        waitFor("its details", () -> "开春推广".equals(text(ended, R.id.promotion_title)));
        click(ended, R.id.start_promotion);
        toastShows("推广时间已经到期，请积极参与其他推广");
        runFor(300);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(PromotionGoActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
    }

    private static PromotionDetailsActivity details(PromotionActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.promotion_recycle);
        waitFor("three promotions", () -> rows.getChildCount() == 3);
        click(rows.getChildAt(row));
        return open(PromotionDetailsActivity.class).get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
