package com.Renvivex.JZDJDriver.V3.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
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
    public void start() throws Exception {
        Backend.start();
        ActivityController<StartActivity> launch = Robolectric.buildActivity(StartActivity.class).setup();
        show(launch.get());
        ActivityController<? extends Activity> privacy = open(launch.get());
        show(privacy.get());
        privacy.get().findViewById(R.id.agree_tv).performClick();
        privacy.pause().stop().destroy();
        show(open(launch.get()).get());
    }

    /** Starts the activity that `from` asked for, as the system would, once it is asked for. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        Intent next;
        while ((next = shadowOf(from.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no screen opened");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup();
    }

    private static void show(Activity a) {
        StringBuilder s = new StringBuilder();
        texts(a.getWindow().getDecorView(), s);
        System.out.println("== " + a.getClass().getSimpleName() + ":" + s);
    }

    private static void texts(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
    }
}
