package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.CompleteVerifyDataActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;

import java.util.List;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/** J04, onboarding documents: the form the home screen's document gate opens, its photos and its submission. */
@RunWith(RobolectricTestRunner.class)
public class AddDriverVerifyActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void aDriverWithoutDocumentsSubmitsThemForReview() throws Exception {
        AddDriverVerifyActivity form = openForm("13820000001", "add");
        type(form, R.id.reall_name_edit, "孙六");
        type(form, R.id.id_card_edit, "330102199203033456");
        click(form, R.id.driver_licence_tv);
        waitFor("the licence classes", () -> inDialog(R.id.wheel_view) != null);
        turn((WheelView) inDialog(R.id.wheel_view), 1);
        click(inDialog(R.id.submit_btn));
        assertEquals("B2", text(form, R.id.driver_licence_tv));
        click(form, R.id.driver_licence_time_tv);
        click(inDialog(R.id.submit_btn));
        String date = text(form, R.id.driver_licence_time_tv);

        takePhoto(form, R.id.id_card_true);
        takePhoto(form, R.id.ic_id_card_false);
        takePhoto(form, R.id.drive_licence);
        click(form, R.id.edit_driver_verify_submit);
        toastShows("手持身份证照不能为空");
        assertEquals(0, server.received("verify/addDriverVerifySubmit").size());
        takePhoto(form, R.id.ic_hand_id_card);
        click(form, R.id.edit_driver_verify_submit);

        toastShows("提交成功，请等待审核！");
        assertEquals(99, shadowOf(form).getResultCode());
        List<Map<String, String>> sent = server.received("verify/addDriverVerifySubmit");
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("孙六", last.get("real_name"));
        assertEquals("2", last.get("driver_card_mode"));
        assertEquals(date, last.get("driver_time"));
        for (String photo : new String[]{"id_card_portrait_hash", "id_card_china_hash", "driver_card_hash", "id_card_hold_hash"}) {
            assertFalse(photo, last.get(photo).isEmpty());
        }
    }

    /** Expired papers that must be re-sent (need_img and must_img "1"): the home's notice has no 取消; the photos go up again. */
    @Test
    public void expiredPapersAreUploadedAgainFromTheHomeNotice() throws Exception {
        installCamera();
        openHome("杭州市", "13820000003", "123456");
        View upload = dialogShows("去上传");
        assertEquals(View.GONE, inDialog(R.id.cancel_tv).getVisibility());
        click(upload);
        CompleteVerifyDataActivity complete = open(CompleteVerifyDataActivity.class).get();
        for (int slot : new int[]{R.id.id_card_true, R.id.ic_id_card_false, R.id.drive_licence, R.id.ic_hand_id_card}) {
            takePhoto(complete, slot);
        }
        type(complete, R.id.reall_name_edit, "钱五");
        type(complete, R.id.id_card_edit, "330102198805055678");
        click(complete, R.id.edit_driver_verify_submit);
        toastShows("提交成功");
        List<Map<String, String>> sent = server.received("verify/editDriverImgSubmit");
        assertFalse(sent.get(sent.size() - 1).get("id_card_hold_hash").isEmpty());
    }

    /** Logs the driver in and opens the form as the home screen's gate does (request 99). */
    static AddDriverVerifyActivity openForm(String phone, String mode) {
        logIn("杭州市", phone, "123456");
        installCamera();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/data/AddDriverVerifyDataAty").withString("mode", mode).navigation(home, 99);
        return open(AddDriverVerifyActivity.class).get();
    }

    /** Picks 拍照 in the photo menu and takes the picture; until it is uploaded. */
    static void takePhoto(Activity screen, int slot) throws Exception {
        click(screen, slot);
        click(item("拍照"));
        int uploads = Backend.start().received("").size();
        takePicture();
        waitFor("the photo's upload", () -> Backend.start().received("").size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Drags the wheel up until the given item is in the middle. */
    static void turn(WheelView wheel, int item) {
        float y = 500;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        while (wheel.getCurrentItem() < item) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y -= 2, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** The item of the dialog showing now that reads this text. */
    static View item(String text) {
        Dialog shown = ShadowDialog.getLatestDialog();
        return find(shown.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
