// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.WaitDialog): a progress
// spinner with a message; WaitDialog.dismiss() is TipDialog's static dismiss().
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    private String message;
    private TextView messageView;

    public WaitDialog() {
    }

    /** A wait dialog already showing over the same activity is reused with the new text. */
    public static WaitDialog show(AppCompatActivity activity, String message) {
        for (TipDialog d : showing) {
            WaitDialog w = d instanceof WaitDialog ? (WaitDialog) d : null;
            if (w != null && w.isShow && w.activity == activity) {
                w.message = message;
                if (w.messageView != null) w.messageView.setText(message);
                return w;
            }
        }
        WaitDialog w = new WaitDialog();
        w.activity = activity;
        w.message = message;
        w.showDialog();
        return w;
    }

    @Override
    protected View onCreateView(Context c) {
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int p = dp(c, 16);
        root.setPadding(p, p, p, p);
        root.addView(new ProgressBar(c));
        messageView = text(c, message, 14, Color.DKGRAY, false);
        root.addView(messageView);
        return root;
    }
}
