/*
 * Covers the forced reading of unread notices and the message centre, against a stub backend.
 * readTheNotice opens one row's details and checks that the 10-second countdown blocks the read
 * button and back. It then waits for the backend to record that notice as read, taps 已阅读 and
 * returns to the list. The list itself refuses back while any notice is unread. assertRow and
 * readMark compare a row's title and the resource id its read mark was created from, and shown
 * reads the HTML last loaded into a screen's web view. The second test enters from the home
 * dialog, leaves an already-read notice at once, and ends with a fresh home showing no unread bell
 * or dialog.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.dialogShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.route;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.NoticeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/** Notices and messages: the forced reading of unread notices from the home screen's bell, and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void theDriverReadsEveryUnreadNoticeBeforeLeavingAndReadsTheMessages() {
        ActivityController<MainActivity> home = home("13860000001", "123456");
        click(home.get(), R.id.driver_notify_img);
        ActivityController<NoticeActivity> list = open(NoticeActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.notice_view);
        // getChildCount counts laid-out rows, not adapter items, so this wait relies on all three
        // rows fitting on screen.
        waitFor("three notices", () -> rows.getChildCount() == 3);
        assertRow(rows, 0, "夏季高温提醒", R.mipmap.notice_read_no);
        assertRow(rows, 1, "端午节奖励说明", R.mipmap.notice_read);
        assertRow(rows, 2, "五一假期服务安排", R.mipmap.notice_read_no);

        // While rows are unread, back only shows a toast and the list stays open.
        click(list.get(), R.id.mall_home_back);
        toastShows("请阅读全部未读公告");
        assertFalse(list.get().isFinishing());

        readTheNotice(list, rows, 0, "高温天气请多喝水", "N20240701");
        // After a notice is read, the list reloads and row 0's mark switches to the read image.
        waitFor("the list to reload", () -> rows.getChildCount() == 3 && readMark(rows, 0) == R.mipmap.notice_read);
        readTheNotice(list, rows, 2, "五一期间平台照常派单", "N20240501");
        waitFor("every notice read", () -> readMark(rows, 2) == R.mipmap.notice_read);
        click(list.get(), R.id.mall_home_back);
        close(list);

        ActivityController<MessageActivity> messages = route("/message/MessageAty", MessageActivity.class);
        RecyclerView messageRows = messages.get().findViewById(R.id.message_view);
        waitFor("two messages", () -> messageRows.getChildCount() == 2);
        assertEquals("订单奖励到账", text(messageRows.getChildAt(0), R.id.message_title));
        assertEquals("2024-06-20", text(messageRows.getChildAt(1), R.id.message_time));
        click(messageRows.getChildAt(1));
        MessageDetailsActivity details = open(MessageDetailsActivity.class).get();
        assertEquals("消息详情", ((TextView) details.findViewById(R.id.aty_title)).getText().toString());
        assertTrue(shown(details).contains("您提交的资料已审核通过"));
    }

    @Test
    public void onlyAnUnreadNoticeHoldsTheDriverOnItsPageOnTheListAndOnTheHomeScreen() {
        home("宁波市", "13860000002", "123456");
        click(dialogShows("点击查看详情"));
        ActivityController<NoticeActivity> list = open(NoticeActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.notice_view);
        waitFor("three notices", () -> rows.getChildCount() == 3);
        // Calling onBackPressed directly behaves like the back button: a toast, and no finish.
        list.get().onBackPressed();
        toastShows("请阅读全部未读公告");
        assertFalse(list.get().isFinishing());

        // A notice that is already read, opened directly by its code, shows 已阅读 at once, stays
        // clickable, and back finishes it.
        ActivityController<NoticeDetailsActivity> read = Robolectric.buildActivity(NoticeDetailsActivity.class,
                new Intent().putExtra("notice_code", "N20240610")).setup();
        TextView button = read.get().findViewById(R.id.tv_read_message);
        waitFor("the read notice", () -> shown(read.get()).contains("端午节当天"));
        assertEquals("已阅读", button.getText().toString());
        assertTrue(button.isClickable());
        read.get().onBackPressed();
        assertTrue(read.get().isFinishing());

        readTheNotice(list, rows, 0, "高温天气请多喝水", "N20240701");
        readTheNotice(list, rows, 2, "五一期间平台照常派单", "N20240501");
        // This baseline lets the test detect the unread check that the new home makes.
        int checks = server.received("notice/newCheckSeeNotice").size();
        // logIn's result serves as the launch intent for a fresh home screen.
        ImageView bell = Robolectric.buildActivity(MainActivity.class, logIn("杭州市", "13860000002", "123456")).setup().get().findViewById(R.id.driver_notify_img);
        waitFor("the unread check", () -> server.received("notice/newCheckSeeNotice").size() > checks);
        // runFor gives work that follows the check time to run before the bell and dialogs are
        // inspected.
        runFor(300);
        // With nothing unread, the bell's background is ic_notify and no shown dialog contains
        // 有未读公告.
        assertEquals(R.mipmap.ic_notify, shadowOf(bell.getBackground()).getCreatedFromResId());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(withText(shown.getWindow().getDecorView(), "有未读公告"));
        }
    }

    /** Opens a notice, sits out its countdown (back ignored meanwhile) and taps 已阅读. */
    private void readTheNotice(ActivityController<NoticeActivity> list, RecyclerView rows, int row, String content, String code) {
        click(rows.getChildAt(row));
        // The list is paused while the details screen is in front and resumed at the end, as
        // Android would do when one screen covers another.
        list.pause();
        ActivityController<NoticeDetailsActivity> notice = open(NoticeDetailsActivity.class);
        TextView read = notice.get().findViewById(R.id.tv_read_message);
        waitFor("the notice's content", () -> shown(notice.get()).contains(content));
        // Until the countdown ends, the button reads 阅读10s, cannot be clicked, and back does not
        // finish the screen.
        assertEquals("阅读10s", read.getText().toString());
        assertFalse(read.isClickable());
        notice.get().onBackPressed();
        assertFalse(notice.get().isFinishing());

        // Both the end of the countdown and the backend's record for this notice_code are awaited
        // before 已阅读 is tapped.
        waitFor("the countdown to end", () -> "已阅读".contentEquals(read.getText()));
        waitFor("the notice marked read on the server", () -> server.received("notice/announcementNotice").stream()
                .anyMatch(sent -> code.equals(sent.get("notice_code"))));
        click(read);
        close(notice);
        list.resume();
    }

    private static void assertRow(RecyclerView rows, int row, String title, int mark) {
        assertEquals(title, text(rows.getChildAt(row), R.id.notice_title));
        // The title doubles as the failure message, so a wrong mark names its row.
        assertEquals(title, mark, readMark(rows, row));
    }

    private static int readMark(RecyclerView rows, int row) {
        ImageView mark = rows.getChildAt(row).findViewById(R.id.notice_read);
        // Robolectric's shadow reports the resource id the drawable was created from, which is
        // compared with R.mipmap ids.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The HTML the screen's web view was given; "" before any. */
    static String shown(Activity screen) {
        ViewGroup parent = screen.findViewById(R.id.url_view);
        // Only direct children of url_view are scanned, and the first WebView found decides the
        // result.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof WebView) {
                WebView web = (WebView) parent.getChildAt(i);
                // getLastLoadDataWithBaseURL is null until loadDataWithBaseURL has been called,
                // which this maps to "".
                return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
        }
        // If url_view has no WebView child, the result is also "".
        return "";
    }
}
