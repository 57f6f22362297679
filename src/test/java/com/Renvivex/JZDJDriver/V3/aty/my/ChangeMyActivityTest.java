package com.Renvivex.JZDJDriver.V3.aty.my;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** J21, edit profile and change phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMyActivityTest {
    private static final String PHONE = "13840000002", NEW_PHONE = "13840000012";
    private final Backend server = Backend.start();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theDriverChangesThePhoneWithCodesSentToTheOldAndTheNewNumber() {
        logIn("杭州市", PHONE, "pro12345");
        String token = RxSPTool.getString(app, "token");
        ARouter.getInstance().build("/chang/ChangePhoneOne").withString("phone", PHONE).navigation();
        ActivityController<ChangePhoneOneActivity> one = open(ChangePhoneOneActivity.class);
        waitFor("the code sent to the old phone", () -> server.lastCode(PHONE) != null);
        type(one.get(), R.id.set_box, server.lastCode(PHONE));
        click(one.get(), R.id.next);
        ActivityController<ChangePhoneTwoActivity> two = open(ChangePhoneTwoActivity.class);
        type(two.get(), R.id.new_phone, NEW_PHONE);
        click(two.get(), R.id.get_code);
        toastShows("发送成功");
        type(two.get(), R.id.v_code, server.lastCode(NEW_PHONE));
        click(two.get(), R.id.commit);
        toastShows("修改成功");
        assertEquals(NEW_PHONE, server.holder(token));
        logIn("杭州市", NEW_PHONE, "pro12345");
    }

    @Test
    public void nextWithoutACodePostsNothing() {
        logIn("杭州市", "13840000004", "keep12345");
        ARouter.getInstance().build("/chang/ChangePhoneOne").withString("phone", "13840000004").navigation();
        ActivityController<ChangePhoneOneActivity> one = open(ChangePhoneOneActivity.class);
        int posted = server.received("mine/validationOldPhone").size();
        click(one.get(), R.id.next);
        toastShows("验证码不能为空");
        runFor(300);
        assertEquals(posted, server.received("mine/validationOldPhone").size());
    }
}
