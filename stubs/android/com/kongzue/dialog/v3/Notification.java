// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.Notification): shows the
// title and message as a toast for the chosen duration.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class Notification {

    public enum Mode {
        TOAST, FLOATING_WINDOW
    }

    public enum DURATION_TIME {
        SHORT, LONG
    }

    /** Kept for the callers; both modes appear as a toast at the top here. */
    public static Mode mode = Mode.TOAST;

    private Toast toast;

    public Notification() {
    }

    public static Notification show(Context context, String title, String message, DURATION_TIME time) {
        Notification n = new Notification();
        n.toast = Toast.makeText(context, title + "\n" + message,
                time == DURATION_TIME.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        n.toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        n.toast.show();
        return n;
    }
}
