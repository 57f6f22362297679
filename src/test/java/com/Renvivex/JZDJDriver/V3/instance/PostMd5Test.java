/*
 * Checks that the ten-character signature is rebuilt from the device clock plus the offset saved
 * under time_key: some second between the readings taken before and after the call must reproduce
 * it from a doubled MD5 of that second and a salt.
 */
package com.Renvivex.JZDJDriver.V3.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request signature (hash-key) every request and the socket carry, taken on the server's clock. */
@RunWith(RobolectricTestRunner.class)
public class PostMd5Test {

    @Test
    public void theSignatureIsTakenOnTheServerClockFromTheStoredOffset() {
        Context app = RuntimeEnvironment.getApplication();
        RxSPTool.putInt(app, "time_key", 3600);   // the server's clock is an hour ahead

        // The call's second lies between these two readings, so usually only one or two candidate
        // seconds are tried.
        long before = System.currentTimeMillis() / 1000 + 3600;
        String sign = PostMd5.getInstance().getMd5();
        long after = System.currentTimeMillis() / 1000 + 3600;

        assertEquals(10, sign.length());
        boolean matched = false;
        for (long time = before; time <= after; time++) {
            String t = String.valueOf(time);
            String md5 = RxTool.encryptMD5ToString(RxTool.encryptMD5ToString(t + "SIGN_SALT_PLACEHOLDER"));
            StringBuilder picked = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                // Each leading character is a digit 0-9 naming a position in the hash; a sign
                // starting 3071 picks hash characters 3, 0, 7 and 1.
                picked.append(md5.charAt(sign.charAt(i) - '0'));
            }
            matched |= sign.substring(4).equals(t.substring(8, 10) + picked);
        }
        assertTrue(sign, matched);
    }
}
