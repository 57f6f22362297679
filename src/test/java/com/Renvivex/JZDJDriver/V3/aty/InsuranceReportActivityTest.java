/*
 * Robolectric tests drive a driver through insurance incident reports against a stub Backend: the
 * report list, the add form, editing a report, the outcome screen, and the paged order picker.
 * Helpers chain the screens by hand. linkOrder and the edit flow take the intent a screen started,
 * build that activity, and hand its result back with receiveResult. photo taps the grid's "+"
 * cell, chooses 相册, then delivers a temp file through PictureSelectionConfig.listener and waits
 * for the upload. refused and last read the server field, so they are instance methods, while the
 * other helpers are static.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.personalCentre;
import static com.Renvivex.JZDJDriver.V3.host.Steps.serviceItem;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.pull;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.InsuranceUploadAdapter;
import com.selnevo.easypay.GetInstanceInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Insurance incident reports: from the personal centre's 保险上报, report, fix, read the outcome. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceReportActivityTest {
    /**
     * Each test instance gets its Backend from Backend.start(); refused and last count and read
     * the requests it received.
     */
    private final Backend server = Backend.start();

    @Test
    public void aDriverReportsAnAccidentFixesItAndReadsTheOutcome() throws Exception {
        ActivityController<InsuranceReportActivity> reports = reportsOf("13870000001", "387001");
        RecyclerView list = reports.get().findViewById(R.id.insurance_rv);
        // The seeded driver starts with one handled report; once the new report is added it takes
        // row 0 and this one moves to row 1, which is why the edit taps child 0 and the outcome
        // taps child 1.
        waitFor("the handled report", () -> text(list, 0, R.id.tv_type).equals("已处理"));

        click(reports.get(), R.id.btn_insurance);
        ActivityController<AddInsuranceActivity> form = open(AddInsuranceActivity.class);
        AddInsuranceActivity add = form.get();
        linkOrder(add);
        // The form shows the order's display number, while the request checked below carries a
        // different value, order_code OC387002.
        assertEquals("JZ20240305002", text(add, R.id.tv_order_choose));
        assertEquals("王保全", text(add, R.id.tv_out_insure_name));
        assertEquals("13870000001", text(add, R.id.tv_out_insure_phone));
        assertEquals("13970000002", text(add, R.id.tv_consumer_phone));

        String place = pickPlace(add);
        assertEquals(place, text(add, R.id.tv_choose_location));
        type(add, R.id.report_reason, "路口避让行人时追尾");

        // Three scene photos are one short, so the first submit is refused with the four-photo
        // toast and the fourth is added after it.
        for (int i = 0; i < 3; i++) {
            photo(add, R.id.rv_pic_list);
        }
        click(add, R.id.btn_submit);
        toastShows("请上传最少四张现场图片");
        photo(add, R.id.rv_pic_list);
        photo(add, R.id.rv_driver_licence);
        for (int i = 0; i < 4; i++) {
            photo(add, R.id.rv_licence_list);
        }
        click(add, R.id.btn_submit);
        toastShows("提交成功");
        close(form);

        // The test relies on the list refreshing when the screen resumes; the wait checks laid-out
        // children as well as the adapter because the next click needs child views.
        reports.pause().resume();
        waitFor("two reports", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        Map<String, String> sent = last("Insurance/addInsurance/");
        assertEquals("OC387002", sent.get("order_code"));
        assertEquals("路口避让行人时追尾", sent.get("accident_desc"));
        assertEquals(place, sent.get("accident_addr"));
        // Worked count: 4 scene pictures in accident_img_arr, 4 customer pictures in
        // consumer_img_hash, plus 1 for the single driver-licence picture, gives 4 + 4 + 1 = 9.
        int hashes = sent.get("accident_img_arr").split(",").length + sent.get("consumer_img_hash").split(",").length + 1;
        assertEquals(9, hashes);

        click(list.getChildAt(0));
        ActivityController<AddInsuranceActivity> edit = open(AddInsuranceActivity.class);
        RecyclerView scene = edit.get().findViewById(R.id.rv_pic_list);
        // An item count of 5 means the 4 stored scene pictures plus the "+" footer cell.
        waitFor("its photos", () -> scene.getAdapter().getItemCount() == 5 && "路口避让行人时追尾".equals(text(edit.get(), R.id.report_reason)));
        type(edit.get(), R.id.report_reason, "路口避让行人时被后车追尾");
        click(edit.get(), R.id.btn_submit);
        toastShows("提交成功");
        close(edit);
        assertEquals("路口避让行人时被后车追尾", last("Insurance/editInsurance/").get("accident_desc"));
        // Only the text changed, so the edit must resend the same scene image hashes as the add.
        assertEquals(sent.get("accident_img_arr"), last("Insurance/editInsurance/").get("accident_img_arr"));

        reports.pause().resume();
        waitFor("the list again", () -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        ActivityController<ProcessingResultsActivity> outcome = open(ProcessingResultsActivity.class);
        assertEquals("已处理", text(outcome.get(), R.id.tv_status));
        assertEquals("保险公司已受理，赔付800元", text(outcome.get(), R.id.tv_content));
        // From the outcome screen the stored report opens read-only: its text is loaded, submit is
        // hidden and the reason field is disabled.
        click(outcome.get(), R.id.aty_content);
        ActivityController<AddInsuranceActivity> view = open(AddInsuranceActivity.class);
        waitFor("the stored report", () -> "倒车时刮擦路边护栏".equals(text(view.get(), R.id.report_reason)));
        assertEquals(View.GONE, view.get().findViewById(R.id.btn_submit).getVisibility());
        assertEquals(false, view.get().findViewById(R.id.report_reason).isEnabled());
        click(view.get(), R.id.left_click_area);
        close(view);
    }

    @Test
    public void theFormChecksItsFieldsInOrderAndCapsEachPhotoGroup() throws Exception {
        openHome("杭州市", "13870000001", "387001");
        // Waiting for a nonzero latitude lets the form fill the place from the device position
        // when it opens.
        waitFor("a location fix", () -> GetInstanceInfo.getInstance().locationLat != 0);
        // The form is opened by its route path here, not from the report list.
        ARouter.getInstance().build("/driver/insuranceAty").withString("done", "").navigation();
        AddInsuranceActivity add = open(AddInsuranceActivity.class).get();
        // Each refused call checks both the toast and that no addInsurance request went out, so
        // the sequence pins the order in which the form checks its fields.
        refused(add, "请关联订单号");
        linkOrder(add);
        // the form fills the place from the device's position as it opens, so 请选择具体位置 does not come up here
        refused(add, "请描述事故发生原因");
        type(add, R.id.report_reason, "停车时被剐蹭");
        refused(add, "请上传现场图片");
        // After 8 scene pictures the footer is gone, so 8 is the cap; the driver-licence grid is
        // capped at 1 and the customer grid at 4.
        for (int i = 0; i < 8; i++) {
            photo(add, R.id.rv_pic_list);
        }
        assertNull(((InsuranceUploadAdapter) ((RecyclerView) add.findViewById(R.id.rv_pic_list)).getAdapter()).getFooterView());
        // A name that is only a space is refused just like an empty one.
        type(add, R.id.tv_out_insure_name, " ");
        refused(add, "请输入出险人姓名");
        type(add, R.id.tv_out_insure_name, "王保全");
        type(add, R.id.tv_out_insure_phone, "");
        refused(add, "请输入出险人手机号");
        type(add, R.id.tv_out_insure_phone, "13870000001");
        refused(add, "请上传驾驶证");
        photo(add, R.id.rv_driver_licence);
        assertNull(((InsuranceUploadAdapter) ((RecyclerView) add.findViewById(R.id.rv_driver_licence)).getAdapter()).getFooterView());
        type(add, R.id.tv_consumer_phone, "");
        refused(add, "请输入客户手机号");
        type(add, R.id.tv_consumer_phone, "13970000002");
        refused(add, "请上传客户信息");
        photo(add, R.id.rv_licence_list);
        // One customer picture passes 请上传客户信息 but fails 请完善客户信息; four are needed.
        refused(add, "请完善客户信息");
        for (int i = 0; i < 3; i++) {
            photo(add, R.id.rv_licence_list);
        }
        assertNull(((InsuranceUploadAdapter) ((RecyclerView) add.findViewById(R.id.rv_licence_list)).getAdapter()).getFooterView());
    }

    /** 关联订单 past its first page: a tap links the order of the row tapped. */
    @Test
    public void aRowTappedAfterLoadingMoreLinksItsOrder() {
        logIn("宁波市", "13930000004", "123456");
        AssociationOrderActivity orders = Robolectric.buildActivity(AssociationOrderActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.insurance_rv);
        // Page 1 holds 10 orders; pulling up by 1200 appends page 2, whose single order makes 11.
        waitFor("page 1", () -> rows.getAdapter().getItemCount() == 10);
        pull(orders.findViewById(R.id.insurance_refresh), -1200);
        waitFor("page 2 appended", () -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(0);
        waitFor("the first row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first row after the append must still return that row's own order code.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("LW93000401", shadowOf(orders).getResultIntent().getStringExtra("order_code"));
    }

    /** 提交 with a check failing: its toast, and nothing sent. */
    private void refused(AddInsuranceActivity add, String toast) {
        // The count is taken before the click, so any request sent by this submit would show as a
        // difference.
        int sent = server.received("Insurance/addInsurance/").size();
        click(add, R.id.btn_submit);
        toastShows(toast);
        assertEquals(sent, server.received("Insurance/addInsurance/").size());
    }

    /** 关联订单 → the driver's two orders → the second. */
    private static void linkOrder(AddInsuranceActivity add) {
        click(add, R.id.tv_order_choose);
        // The form's started intent is rebuilt as a real activity, and its result is passed back
        // with receiveResult so the form handles the chosen order.
        Intent request = started(AssociationOrderActivity.class);
        ActivityController<AssociationOrderActivity> orders = Robolectric.buildActivity(AssociationOrderActivity.class, request).setup();
        RecyclerView rows = orders.get().findViewById(R.id.insurance_rv);
        waitFor("the two orders", () -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        // Child 1 is the second of the two orders, whose details the first test checks on the
        // form.
        click(rows.getChildAt(1));
        shadowOf(add).receiveResult(request, shadowOf(orders.get()).getResultCode(), shadowOf(orders.get()).getResultIntent());
        close(orders);
    }

    /** 选择位置 → the first place nearby; returns it. */
    private static String pickPlace(AddInsuranceActivity add) {
        click(add, R.id.tv_choose_location);
        // The nearby places list lives in a dialog, so it is looked up there rather than in the
        // form.
        ListView places = (ListView) inDialog(R.id.rv_location);
        waitFor("the places nearby", () -> places.getAdapter() != null && places.getChildCount() > 0);
        // The label is read before the click because the returned text is later compared with the
        // form field and the request's accident_addr.
        String place = ((TextView) places.getChildAt(0).findViewById(R.id.location_content)).getText().toString();
        places.performItemClick(places.getChildAt(0), 0, 0);
        return place;
    }

    /** Home → avatar → personal centre → 保险上报, logged in as the driver. */
    private static ActivityController<InsuranceReportActivity> reportsOf(String phone, String password) {
        // The chain is home (logged in, 杭州市) to personal centre to the 保险上报 service item.
        serviceItem(personalCentre(home("杭州市", phone, password).get()).get(), "保险上报");
        return open(InsuranceReportActivity.class);
    }

    /** The "+" after the grid's pictures → 相册: the gallery picker gives one picture; the form uploads it. */
    private static void photo(AddInsuranceActivity form, int grid) throws Exception {
        RecyclerView list = form.findViewById(grid);
        InsuranceUploadAdapter photos = (InsuranceUploadAdapter) list.getAdapter();
        int before = pictures(photos);
        // The last laid-out child is the "+" footer cell that opens the picture source choice.
        click(list.getChildAt(list.getChildCount() - 1));
        tapText("相册");
        File picture = File.createTempFile("scene", ".jpg");
        // The file gets content that includes its unique name, so each upload has distinct bytes.
        Files.write(picture.toPath(), ("photo " + picture.getName()).getBytes());
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        media.setPath(picture.getPath());
        // The picker result is delivered by calling the static listener with one LocalMedia whose
        // compress and original paths both name the temp file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Done once one more picture is counted and every adapter item has a laid-out child.
        waitFor("the upload", () -> pictures(photos) == before + 1 && list.getChildCount() == photos.getItemCount());
    }

    private static int pictures(InsuranceUploadAdapter photos) {
        // The footer cell is not a picture: 5 items with a footer count as 4, 8 items without one
        // count as 8.
        return photos.getItemCount() - (photos.getFooterView() == null ? 0 : 1);
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> sent = server.received(path);
        // Returns the most recent request to the path; with none received, get(-1) throws.
        return sent.get(sent.size() - 1);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Returns "" while the row is not laid out yet, so waitFor conditions can poll before the
        // list fills.
        return list.getChildCount() > row ? ((TextView) list.getChildAt(row).findViewById(id)).getText().toString() : "";
    }
}
