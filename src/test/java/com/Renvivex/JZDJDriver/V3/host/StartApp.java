/*
 * Starts the backend, then runs the launcher screen, the privacy screen and the login screen in
 * the order the app asks for them, printing each screen's visible texts. Each later screen is
 * built from the intent the app actually started.
 */
package com.Renvivex.JZDJDriver.V3.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.aty.LoginActivity;
import com.Renvivex.JZDJDriver.V3.aty.PrivacyActivity;
import com.Renvivex.JZDJDriver.V3.aty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

/**
 * The start command (README): the backend stand-in, then the app from its launcher as a device
 * would run it, printing what each screen shows. Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Backend.start();
        show(Robolectric.buildActivity(StartActivity.class).setup().get());
        ActivityController<PrivacyActivity> privacy = Steps.open(PrivacyActivity.class);
        show(privacy.get());
        // The agree tap must finish the privacy screen, because Steps.close fails unless the
        // screen is finishing.
        Steps.click(privacy.get(), R.id.agree_tv);
        Steps.close(privacy);
        show(Steps.open(LoginActivity.class).get());
    }

    private static void show(Activity a) {
        StringBuilder s = new StringBuilder();
        texts(a.getWindow().getDecorView(), s);
        System.out.println("== " + a.getClass().getSimpleName() + ":" + s);
    }

    /**
     * Walks the tree depth-first and appends each non-empty TextView's text as " [text]"; a view
     * titled 同意 adds " [同意]".
     */
    private static void texts(View v, StringBuilder s) {
        // A hidden group returns at once, so none of its children are printed, even visible ones.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
    }
}
