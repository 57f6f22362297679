/*
 * Follows a driver through incentive tasks. The home screen's task icon opens the task list, and a
 * row opens its detail with conditions and progress. The photo icon opens TaskAddPhotoActivity,
 * where images are fed in through the picture library's static result listener, and the rewards
 * screen filters its records by kind. The second test covers which progress rows open an
 * explanation dialog, a task without a photo icon, and deleting a chosen photo. The detail
 * activity is paused and resumed by hand around the photo screen, as the system would while that
 * screen covers it.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/** Incentive tasks: the tasks from the home screen's task icon, a task's conditions and progress, the reward records by kind. */
@RunWith(RobolectricTestRunner.class)
public class DriverPartyActivityTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets a fresh Backend whose upload
     * list begins empty.
     */
    private final Backend server = Backend.start();

    @Test
    public void theDriverReadsTheTasksTheirProgressAndTheRewardsByKind() {
        DriverPartyActivity tasks = tasks("13860000006");
        RecyclerView rows = tasks.findViewById(R.id.party_rv);
        // Row 0 is the running task and row 1 the expired one; both tests rely on that order.
        waitFor("both tasks", () -> rows.getChildCount() == 2);
        assertEquals("完单冲刺奖", text(rows.getChildAt(0), R.id.party_title_tv));
        assertEquals("进行中", text(rows.getChildAt(0), R.id.party_mode_tv));
        assertEquals("已过期", text(rows.getChildAt(1), R.id.party_mode_tv));

        ActivityController<DriverPartyDetailActivity> detail = details(rows, 0);
        DriverPartyDetailActivity task = detail.get();
        // The task's conditions are joined one per line.
        waitFor("the conditions", () -> "每日完成5单\n服务评分4.8以上".equals(text(task, R.id.tv_task_condition)));
        assertEquals("每日完成5单奖励20元", text(task, R.id.tv_reward_desc));
        RecyclerView progress = task.findViewById(R.id.party_rv);
        waitFor("the progress", () -> progress.getChildCount() == 1);
        // The detail request carries the first task's code, DT2001.
        assertEquals("DT2001", server.received("tasknew/getDriverTaskDetail").get(0).get("driver_task_code"));
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_add_photo).getVisibility());

        click(task, R.id.task_add_photo);
        // Paused while the photo screen is in front, and resumed after it closes.
        detail.pause();
        ActivityController<TaskAddPhotoActivity> adding = open(TaskAddPhotoActivity.class);
        TaskAddPhotoActivity photos = adding.get();
        RecyclerView slots = photos.findViewById(R.id.task_add_recycler);
        // The slot list starts with a single empty slot; one pick adds a photo and keeps the empty
        // slot after it.
        waitFor("the empty slot", () -> slots.getChildCount() == 1);
        pick(slots.getChildAt(0));
        waitFor("one photo and an empty slot", () -> slots.getChildCount() == 2);
        click(photos, R.id.get_party_tv);
        // With one of two photos chosen, submit is refused and nothing is uploaded.
        toastShows("请上传全部照片");
        assertTrue(server.received("tasknew/uploadImages").isEmpty());
        pick(slots.getChildAt(1));
        View submit = photos.findViewById(R.id.get_party_tv);
        // The submit button's background turns to orange_circle_20 once both photos are in, so it
        // serves as the ready signal.
        waitFor("both photos", () -> shadowOf(submit.getBackground()).getCreatedFromResId() == R.drawable.orange_circle_20);
        click(submit);
        toastShows("上传成功");
        close(adding);
        detail.resume();
        String sent = server.received("tasknew/uploadImages").get(0).get("image_json");
        // image_json is a JSON array with one entry per uploaded photo: 2.
        assertEquals(2, JsonParser.parseString(sent).getAsJsonArray().size());
        // Each poll taps the icon again until the toast appears, since the detail may learn of the
        // upload only after it resumes.
        waitFor("the icon to answer that the photos are in", () -> {
            click(task, R.id.task_add_photo);
            return ShadowToast.showedToast("图片已经上传, 请等待后台审核");
        });

        // The task list is still alive under the detail; its reward button opens the rewards
        // screen.
        click(tasks, R.id.money_get_tv);
        DriverGetMoneyActivity rewards = open(DriverGetMoneyActivity.class).get();
        RecyclerView records = rewards.findViewById(R.id.party_get_money_rv);
        RecyclerView kinds = rewards.findViewById(R.id.type_rv);
        // The first kind shows 2 cash records; tapping kind 1 switches to a single points record.
        waitFor("the cash records", () -> records.getChildCount() == 2 && kinds.getChildCount() == 2);
        assertEquals("20", text(records.getChildAt(0), R.id.party_money_money_tv));
        click(kinds.getChildAt(1));
        waitFor("the points records", () -> records.getChildCount() == 1);
        assertEquals("好评奖励", text(records.getChildAt(0), R.id.party_money_title_tv));
    }

    @Test
    public void onlyAnUnpaidRewardExplainsItselfATaskWithoutPhotosHasNoPhotoIconAndADeletedPhotoFreesItsSlot() {
        DriverPartyActivity tasks = tasks("13860000006");
        RecyclerView rows = tasks.findViewById(R.id.party_rv);
        waitFor("both tasks", () -> rows.getChildCount() == 2);
        DriverPartyDetailActivity running = details(rows, 0).get();
        RecyclerView progress = running.findViewById(R.id.party_rv);
        waitFor("the progress", () -> progress.getChildCount() == 1);
        // Counting shown dialogs proves that tapping the running task's progress image opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(progress.getChildAt(0).findViewById(R.id.task_img));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        DriverPartyDetailActivity ended = details(rows, 1).get();
        RecyclerView unpaid = ended.findViewById(R.id.party_rv);
        waitFor("the progress", () -> unpaid.getChildCount() == 1);
        // The expired task has no photo icon, and its unpaid progress row explains why the reward
        // was not paid.
        assertEquals(View.GONE, ended.findViewById(R.id.task_add_photo).getVisibility());
        click(unpaid.getChildAt(0).findViewById(R.id.task_img));
        dialogShows("出车天数不足，奖励未发放");

        // Built directly with num 2 and the task code, so no detail screen is needed to reach it.
        TaskAddPhotoActivity photos = Robolectric.buildActivity(TaskAddPhotoActivity.class, new Intent()
                .putExtra("num", 2).putExtra("driver_task_code", "DT2001")).setup().get();
        RecyclerView slots = photos.findViewById(R.id.task_add_recycler);
        waitFor("the empty slot", () -> slots.getChildCount() == 1);
        pick(slots.getChildAt(0));
        waitFor("one photo and an empty slot", () -> slots.getChildCount() == 2);
        // Deleting the only photo leaves the empty slot by itself again.
        click(slots.getChildAt(0).findViewById(R.id.photo_delete));
        waitFor("the empty slot back alone", () -> slots.getChildCount() == 1);
    }

    /** The task list reached from the home screen's task icon, shown once the server counts a task. */
    private static DriverPartyActivity tasks(String phone) {
        // The helper logs in with the shared password, then waits for the task icon before tapping
        // it.
        ActivityController<MainActivity> home = home(phone, "123456");
        View icon = home.get().findViewById(R.id.main_party_img);
        waitFor("the task icon", () -> icon.getVisibility() == View.VISIBLE);
        click(icon);
        return open(DriverPartyActivity.class).get();
    }

    /** Taps a photo slot, chooses 相册 and picks an image, as the gallery hands it back. */
    private static void pick(View slot) {
        // Under Robolectric no gallery opens, so the helper calls PictureSelectionConfig.listener
        // itself, as the library would after a pick.
        click(slot);
        click(dialogShows("相册"));
        try {
            File image = File.createTempFile("proof", ".jpg");
            // Writes distinct bytes into the temp file on each call, so two picks never produce
            // identical images.
            Files.write(image.toPath(), ("proof photo " + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath(image.getPath());
            // Both the path and the compress path point at the same file.
            media.setCompressPath(image.getPath());
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        } catch (IOException e) {
            // Turns the checked IOException into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static ActivityController<DriverPartyDetailActivity> details(RecyclerView rows, int row) {
        // A row's info text opens that task's detail.
        click(rows.getChildAt(row).findViewById(R.id.party_info_tv));
        return open(DriverPartyDetailActivity.class);
    }

    /**
     * Reads a TextView's text by id from a whole screen; the overload below does the same inside a
     * list row.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
