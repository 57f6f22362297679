/*
 * Builds the LaKaLa signing activity from an intent carrying a `url` extra and checks that its
 * WebView loads exactly that address. It then checks that the page's JavaScript bridge finishes
 * the activity.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.Renvivex.JZDJDriver.V3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The LaKaLa signing page as the wallet's handler opens it: its address, and the page's way back to the app. */
@RunWith(RobolectricTestRunner.class)
public class SignLaKaLaWebViewActivityTest {
    @Test
    public void theLaKaLaPageLoadsItsAddressAndClosesWhenThePageReturnsToTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignLaKaLaWebViewActivity.class)
                .putExtra("url", "https://h5.example/lakala/sign?id=1");
        ActivityController<SignLaKaLaWebViewActivity> page = Robolectric.buildActivity(SignLaKaLaWebViewActivity.class, intent).setup();
        // The WebView is found by position, as the first child of the `url_lakala` container, not
        // by an id of its own.
        WebView web = (WebView) ((LinearLayout) page.get().findViewById(R.id.url_lakala)).getChildAt(0);
        assertEquals("https://h5.example/lakala/sign?id=1", shadowOf(web).getLastLoadedUrl());
        // The object registered as the page's `android` interface is the activity itself. Calling
        // `backToAPP` on it makes the same call the page's script would, after which the activity
        // must be finishing.
        SignLaKaLaWebViewActivity android = (SignLaKaLaWebViewActivity) shadowOf(web).getJavascriptInterface("android");
        android.backToAPP();
        assertTrue(page.get().isFinishing());
    }
}
