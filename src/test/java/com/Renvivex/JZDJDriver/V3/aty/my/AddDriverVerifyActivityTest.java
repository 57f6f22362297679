/*
 * Walks a driver's onboarding documents through the form screens against the stub backend. The
 * home screen's gate dialog starts AddDriverVerifyActivity in add or edit mode; the audit screen
 * leads to EditDriverVerifyActivity, and the expired-papers notice to CompleteVerifyDataActivity.
 * Photos enter each slot either from the installed camera (takePhoto) or from Album, a content
 * provider under the MediaStore authority that serves one generated JPEG to the picture selector
 * (pickPhoto). Both helpers wait until a new upload has reached the backend and the latest dialog
 * has closed. The checks read the bodies posted to the verify paths, compare the image hash fields
 * between slots, and read the details the app caches through RxSPTool.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.shownText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.CompleteVerifyDataActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;
import stubs.server.Verify;

/** Onboarding documents: the form the home screen's document gate opens, its photos, its submission, correction and re-upload. */
@RunWith(RobolectricTestRunner.class)
public class AddDriverVerifyActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void aDriverWithoutDocumentsSubmitsThemFromTheHomeGate() throws Exception {
        installCamera();
        MainActivity home = openHome("杭州市", "13820000001", "123456").get();
        // The gate's submit_btn is looked up from the root view of the dialog that shows the text.
        click(dialogShows("您还未填写入驻信息，暂时无法听单，请先填写签约信息!").getRootView().findViewById(R.id.submit_btn));
        Intent request = started(AddDriverVerifyActivity.class);
        assertEquals("add", request.getStringExtra("mode"));
        // started only returns the intent; the form is built from it here, so it receives the mode
        // extra.
        AddDriverVerifyActivity form = Robolectric.buildActivity(AddDriverVerifyActivity.class, request).setup().get();
        type(form, R.id.reall_name_edit, "孙六");
        type(form, R.id.id_card_edit, "330102199203033456");
        click(form, R.id.driver_licence_tv);
        waitFor("the licence classes", () -> inDialog(R.id.wheel_view) != null);
        // Turning the wheel to item 1 shows B2, and the form then sends driver_card_mode "2".
        turn((WheelView) inDialog(R.id.wheel_view), 1);
        click(inDialog(R.id.submit_btn));
        assertEquals("B2", text(form, R.id.driver_licence_tv));
        click(form, R.id.driver_licence_time_tv);
        // The date wheel is confirmed as it stands; whatever date it shows is read back and must
        // match the posted driver_time.
        click(inDialog(R.id.submit_btn));
        String date = text(form, R.id.driver_licence_time_tv);

        // With three of the four slots filled, submitting is refused by a toast and nothing
        // reaches verify/addDriverVerifySubmit.
        takePhoto(form, R.id.id_card_true);
        pickPhoto(form, R.id.ic_id_card_false);
        takePhoto(form, R.id.drive_licence);
        click(form, R.id.edit_driver_verify_submit);
        toastShows("手持身份证照不能为空");
        assertEquals(0, server.received("verify/addDriverVerifySubmit").size());
        pickPhoto(form, R.id.ic_hand_id_card);
        click(form, R.id.edit_driver_verify_submit);

        toastShows("提交成功，请等待审核！");
        // The form finishes with result code 99, which is later handed back to the home screen.
        assertEquals(99, shadowOf(form).getResultCode());
        Map<String, String> sent = last("verify/addDriverVerifySubmit");
        assertEquals("孙六", sent.get("real_name"));
        assertEquals("2", sent.get("driver_card_mode"));
        assertEquals(date, sent.get("driver_time"));
        // The camera's pictures are alike, and so are the album's: each slot holds its own one.
        assertEquals(sent.get("id_card_portrait_hash"), sent.get("driver_card_hash"));
        assertEquals(sent.get("id_card_china_hash"), sent.get("id_card_hold_hash"));
        assertNotEquals(sent.get("id_card_portrait_hash"), sent.get("id_card_china_hash"));
        // Robolectric does not pass results between activities by itself, so the form's result is
        // delivered to the home screen by hand; the home then shows the review dialogs.
        shadowOf(home).receiveResult(request, 99, shadowOf(form).getResultIntent());
        dialogShows("客服正在审核入驻信息，请耐心等待...");
        dialogShows("审核中");
    }

    /**
     * A refused driver: the gate's 去填写 opens the form to edit and sends it again; refused once
     * more by the back office, the audit screen's fail_btn opens the prefilled edit screen, where
     * one photo is changed and the rest kept.
     */
    @Test
    public void refusedDocumentsAreSentAgainFromTheGateAndCorrectedFromTheAuditScreen() throws Exception {
        installCamera();
        openHome("杭州市", "13820000002", "123456");
        // This account's gate shows the refusal reason together with a 去填写 button.
        dialogShows("失败原因：手持身份证照模糊");
        tapText("去填写");
        Intent request = started(AddDriverVerifyActivity.class);
        assertEquals("edit", request.getStringExtra("mode"));
        AddDriverVerifyActivity form = Robolectric.buildActivity(AddDriverVerifyActivity.class, request).setup().get();
        type(form, R.id.reall_name_edit, "赵四");
        type(form, R.id.id_card_edit, "330102199001011234");
        click(form, R.id.driver_licence_tv);
        waitFor("the licence classes", () -> inDialog(R.id.wheel_view) != null);
        // The licence wheel is confirmed without turning, which leaves class A1, as the edit
        // screen shows later.
        click(inDialog(R.id.submit_btn));
        click(form, R.id.driver_licence_time_tv);
        click(inDialog(R.id.submit_btn));
        for (int slot : new int[]{R.id.id_card_true, R.id.ic_id_card_false, R.id.drive_licence, R.id.ic_hand_id_card}) {
            takePhoto(form, slot);
        }
        click(form, R.id.edit_driver_verify_submit);
        toastShows("提交成功，请等待审核！");
        // The camera picture's hash in the hold slot is kept, to tell later whether that slot
        // changed.
        String taken = last("verify/editDriverVerifySubmit").get("id_card_hold_hash");

        // The back office refuses the record again, with the reason the audit screen must show.
        Verify.review("13820000002", "2", "驾驶证照片不清晰");
        AuditScheduleActivity audit = route("/audit/auditSchedule", AuditScheduleActivity.class).get();
        waitFor("the refusal's reason", () -> "驾驶证照片不清晰".equals(text(audit, R.id.remark)));
        assertEquals(View.VISIBLE, audit.findViewById(R.id.fail_btn).getVisibility());
        click(audit, R.id.fail_btn);
        EditDriverVerifyActivity edit = open(EditDriverVerifyActivity.class).get();
        assertEquals("赵四", text(edit, R.id.reall_name_edit));
        assertEquals("A1", text(edit, R.id.driving_card_edit));
        assertEquals("驾驶证照片不清晰", text(edit, R.id.remark));
        // Only the licence slot is replaced, with the album picture; the other three photos stay
        // as they are.
        pickPhoto(edit, R.id.drive_licence);
        click(edit, R.id.edit_driver_verify_submit);
        toastShows("修改成功，请等待审核！");
        Map<String, String> sent = last("verify/editDriverVerifySubmit");
        assertNotEquals(taken, sent.get("driver_card_hash"));
        // An unchanged slot is posted as an empty hash.
        assertEquals("", sent.get("id_card_hold_hash"));

        route("/audit/auditSchedule", AuditScheduleActivity.class);
        // Going through the audit route again refreshes the cached VERIFY_DE details, and the wait
        // runs until they hold the new licence hash.
        waitFor("the corrected record", () -> RxSPTool.readDriverVerifyDetails(edit, "VERIFY_DE").contains(sent.get("driver_card_hash")));
        JSONObject kept = new JSONObject(RxSPTool.readDriverVerifyDetails(edit, "VERIFY_DE"));
        assertEquals("0", kept.getJSONObject("verify_status").getString("val"));
        // The hold slot in the cache still ends with the hash sent first, so the empty field kept
        // the old photo.
        assertTrue(kept.getJSONObject("id_card_hold").getString("url").endsWith(taken));
    }

    /**
     * Expired papers (need_img "1"): when they must be re-sent (must_img "1") the home's notice has
     * no 取消, the photos go up again and the notice is not shown again; when they may wait
     * (must_img "0") its 取消 puts it off.
     */
    @Test
    public void expiredPapersAreUploadedAgainFromTheHomeNotice() throws Exception {
        installCamera();
        ActivityController<MainActivity> home = openHome("杭州市", "13820000003", "123456");
        View upload = dialogShows("去上传");
        // This account must re-send its papers, so the notice has no cancel button.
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
        // The image submit carries a non-empty hold hash, so the new photo was sent.
        assertFalse(last("verify/editDriverImgSubmit").get("id_card_hold_hash").isEmpty());

        // The first home asked for its details twice on its first start and shows the notice for each answer: one
        // is left open behind the upload; the next home adds none.
        View left = shownText("去上传");
        // The first home is destroyed, and the details requests are counted before a second home
        // opens.
        home.pause().stop().destroy();
        int asked = server.received("verify/getDriverVerifyDetails").size();
        openHome("杭州市", "13820000003", "123456");
        waitFor("the home's verification details", () -> server.received("verify/getDriverVerifyDetails").size() > asked);
        // The same view is still the one shown, so the second home added no new notice.
        assertSame(left, shownText("去上传"));

        // A second account may put the upload off, so its notice has a 取消 button; after the click,
        // the notice shown is the one left open earlier.
        openHome("杭州市", "13820000010", "123456");
        click(dialogShows("取消"));
        waitFor("the notice put off", () -> shownText("去上传") == left);
    }

    /**
     * This expects at least one request to the path: with none, get(-1) throws.
     */
    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }

    /** Picks 拍照 in the photo menu and takes the picture; until it is uploaded. */
    static void takePhoto(Activity screen, int slot) throws Exception {
        click(screen, slot);
        click(item("拍照"));
        // The requests are counted before the picture, so the wait can tell its upload from
        // earlier ones.
        int uploads = Backend.start().received("").size();
        takePicture();
        // The wait also runs until the latest dialog has closed, so the next step does not act on
        // a dialog still open.
        waitFor("the photo's upload", () -> Backend.start().received("").size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks 相册 in the photo menu, ticks the album's picture and confirms; until it is uploaded. */
    static void pickPhoto(Activity screen, int slot) throws Exception {
        // Every call writes the picture again and registers the provider again; the field must be
        // set before any query reads it.
        Album.picture = new File(screen.getExternalFilesDir(null), "album.jpg");
        // The 64×48 size matches the WIDTH and HEIGHT the provider reports.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillOval(8, 8, 48, 32);
        ImageIO.write(image, "jpg", Album.picture);
        // Registering under MediaStore.AUTHORITY sends the selector's media queries to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        click(screen, slot);
        click(item("相册"));
        int uploads = Backend.start().received("").size();
        PictureSelectorActivity album = open(PictureSelectorActivity.class).get();
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // A lambda cannot assign a local variable, so a one-slot array carries the check box it
        // finds.
        View[] tick = new View[1];
        // The wait needs more than one child and takes the check box of the second.
        waitFor("the album's picture", () -> grid.getChildCount() > 1 && (tick[0] = grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck)) != null);
        click(tick[0]);
        click(album.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        waitFor("the photo's upload", () -> Backend.start().received("").size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's media store: one JPEG picture (Album.picture) in its camera folder; a camera's new picture gets a place. */
    public static class Album extends ContentProvider {
        /**
         * The file set by pickPhoto; column and openFile read it on every call.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // A null projection gets four default columns: id, path, MIME type and bucket id.
            if (columns == null) {
                columns = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID};
            }
            // There is always exactly one row, whatever the uri or selection.
            MatrixCursor rows = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = column(columns[i]);
            }
            rows.addRow(row);
            return rows;
        }

        /**
         * Columns not listed give null. BUCKET_ID and the "count" column both give 1L.
         */
        private static Object column(String name) {
            switch (name) {
                case MediaStore.MediaColumns._ID:
                    return 7L;
                case MediaStore.MediaColumns.DATA:
                    return picture.getAbsolutePath();
                case MediaStore.MediaColumns.MIME_TYPE:
                    return "image/jpeg";
                case MediaStore.MediaColumns.WIDTH:
                    return 64;
                case MediaStore.MediaColumns.HEIGHT:
                    return 48;
                case MediaStore.MediaColumns.SIZE:
                    return picture.length();
                case MediaStore.MediaColumns.DISPLAY_NAME:
                    return picture.getName();
                case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                    return "Camera";
                case MediaStore.MediaColumns.BUCKET_ID:
                case "count":
                    return 1L;
                default:
                    return null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every uri opens the same file, read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A new entry gets the given uri with id 8 appended, which differs from the stored
            // picture's id 7.
            return ContentUris.withAppendedId(uri, 8);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports zero rows deleted, and update below zero rows changed, so the store never
            // changes.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Drags the wheel up until the given item is in the middle. */
    static void turn(WheelView wheel, int item) {
        // The drag starts at y = 500 and moves up 2 pixels per event until getCurrentItem()
        // reaches the target. For item 1, moves go on until the wheel reports at least 1.
        float y = 500;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        while (wheel.getCurrentItem() < item) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y -= 2, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** The item of the dialog showing now that reads this text. */
    static View item(String text) {
        // Only the latest dialog is searched, even if older ones are still showing.
        Dialog shown = ShadowDialog.getLatestDialog();
        return find(shown.getWindow().getDecorView(), text);
    }

    /**
     * The search is depth first in child order and returns the first view whose text equals the
     * given one; contentEquals compares without converting the text to a String.
     */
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

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
