/*
 * Follows call-recording authorisation from the prompt on the home screen. The form arrives
 * prefilled from the profile, each selfie uploads a file, and an identity number one digit short
 * is refused before any number request. A valid submit registers the number with the last selfie
 * and confirms to the backend, after which a new login shows no prompt. A changed name is refused
 * with no confirmation. fromThePrompt and selfie share the steps, and counts taken before each
 * action isolate the requests it sends.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.close;
import static com.Renvivex.JZDJDriver.V3.host.Steps.home;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.installCamera;
import static com.Renvivex.JZDJDriver.V3.host.Steps.logIn;
import static com.Renvivex.JZDJDriver.V3.host.Steps.open;
import static com.Renvivex.JZDJDriver.V3.host.Steps.runFor;
import static com.Renvivex.JZDJDriver.V3.host.Steps.takePicture;
import static com.Renvivex.JZDJDriver.V3.host.Steps.toastShows;
import static com.Renvivex.JZDJDriver.V3.host.Steps.type;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/** Call-recording real-name authorisation: the home's prompt, the selfie and the number registered with Huawei Cloud. */
@RunWith(RobolectricTestRunner.class)
public class HuaWeiAuthenticationTest {
    /**
     * Paths of the file-upload and number-registration requests as the stub backend records them.
     */
    private static final String FILES = "v1/privatenumber/a-number/files", NUMBER = "v1.0/privatenumber/a-number";
    private final Backend server = Backend.start();

    @Test
    public void aDriverRegistersHisNumberWithASelfie() throws Exception {
        HuaWeiAuthentication auth = fromThePrompt("13820000006");
        assertEquals("陈建华", text(auth, R.id.reall_name_edit));
        assertEquals("13820000006", text(auth, R.id.idDriver_phone));
        assertEquals("330102198606066666", text(auth, R.id.id_card_edit));
        // Counted before the selfies, so the checks below see only requests this test causes.
        int uploaded = server.received(FILES).size(), numbers = server.received(NUMBER).size(), confirmed = server.received("recording/authSet").size();
        selfie(auth);
        selfie(auth);
        List<Map<String, String>> files = server.received(FILES);
        assertEquals(uploaded + 2, files.size());
        // Each selfie uploads under its own file name, and the later one is the one registered.
        assertNotEquals(files.get(files.size() - 2).get("files.filename"), files.get(files.size() - 1).get("files.filename"));

        // One digit short of the 18 above, so submitting is refused with a toast and sends no
        // number request.
        type(auth, R.id.id_card_edit, "33010219860606666");
        click(auth, R.id.driver_verify_submit);
        toastShows("请查看身份证号是否有误!");
        assertEquals(numbers, server.received(NUMBER).size());
        type(auth, R.id.id_card_edit, "330102198606066666");
        click(auth, R.id.driver_verify_submit);
        toastShows("认证成功!");
        assertTrue(auth.isFinishing());

        // The numbers parameter is a JSON array holding one object, sent as text; stripping the
        // outer brackets lets JSONObject parse that entry.
        JSONObject number = new JSONObject(server.received(NUMBER).get(numbers).get("numbers").replaceAll("^\\[|\\]$", ""));
        assertEquals(files.get(files.size() - 1).get("files.filename"), number.getString("liveFaceImage"));
        assertEquals("13820000006", number.getString("number"));
        assertEquals("1", number.getString("numberType"));
        assertEquals(confirmed + 1, server.received("recording/authSet").size());

        int asked = server.received("recording/HuaWeiAuth").size();
        // A new home built from a fresh login intent asks again, and after the reply no prompt,
        // recognised by its cancel view, is shown.
        Robolectric.buildActivity(MainActivity.class, logIn("杭州市", "13820000006", "123456")).setup();
        waitFor("HuaWeiAuth asked again", () -> server.received("recording/HuaWeiAuth").size() > asked);
        runFor(300);
        assertNull(inDialog(R.id.cancel_tv));
    }

    /** Huawei refuses a name that is not the verified one: no confirmation to the backend, the prompt stays due. */
    @Test
    public void aNameOtherThanTheVerifiedOneIsRefused() throws Exception {
        HuaWeiAuthentication auth = fromThePrompt("13820000007");
        selfie(auth);
        // The name is changed after the selfie, so only the name differs from a run that succeeds.
        type(auth, R.id.reall_name_edit, "褚明明");
        int confirmed = server.received("recording/authSet").size();
        click(auth, R.id.driver_verify_submit);
        toastShows("认证失败,请联系客服!");
        // Gives a confirmation time to be sent, so an unchanged count means none was sent.
        runFor(300);
        assertEquals(confirmed, server.received("recording/authSet").size());
    }

    /** Home, its prompt for a driver whose recording is not authorised, and 确定. */
    private static HuaWeiAuthentication fromThePrompt(String phone) {
        ActivityController<MainActivity> home = home(phone, "123456");
        // The camera is installed before the prompt is accepted, ready for the selfie.
        installCamera();
        // The prompt is found by its cancel view; submit_tv accepts it.
        waitFor("the authorisation prompt", () -> inDialog(R.id.cancel_tv) != null);
        click(inDialog(R.id.submit_tv));
        return open(HuaWeiAuthentication.class).get();
    }

    private void selfie(HuaWeiAuthentication auth) throws Exception {
        click(auth, R.id.id_hwcard_true);
        takePicture();
        // Waits for the upload toast, so the next step sees the file already uploaded.
        toastShows("照片回传成功!");
    }

    private static String text(HuaWeiAuthentication auth, int id) {
        return ((TextView) auth.findViewById(id)).getText().toString();
    }
}
