// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog): common base of its dialogs,
// built on android.app.Dialog with views made in code.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {

    public enum ALIGN {
        DEFAULT, TOP, BOTTOM, LEFT, RIGHT
    }

    /** True from show until the dialog has closed. */
    public boolean isShow;

    protected AppCompatActivity activity;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected ALIGN align = ALIGN.DEFAULT;
    protected boolean fullScreen;
    protected int styleId;
    protected OnDismissListener onDismissListener;

    public BaseDialog() {
    }

    /** Builds the content view; called each time the dialog is shown. */
    protected abstract View onCreateView(Context context);

    /** Whether the window spans the screen width (otherwise it wraps its content). */
    protected boolean matchWidth() {
        return false;
    }

    /** Whether the window background is left to the content view. */
    protected boolean transparentWindow() {
        return false;
    }

    protected void showDialog() {
        if (dialog != null) {
            applySettings();
            return;
        }
        final Dialog d = new Dialog(activity, styleId);
        dialog = d;
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(onCreateView(activity));
        d.setOnDismissListener(di -> closed(d));
        applySettings();
        d.show();
        isShow = true;
    }

    /** Called when the dialog has closed, however it was closed. */
    protected void onDismissed() {
    }

    protected void applySettings() {
        if (dialog == null) return;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window == null) return;
        if (transparentWindow()) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int gravity;
        switch (align) {
            case TOP:
                gravity = Gravity.TOP;
                break;
            case BOTTOM:
                gravity = Gravity.BOTTOM;
                break;
            case LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                gravity = Gravity.CENTER;
        }
        window.setGravity(gravity);
        window.setLayout(fullScreen || matchWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void doDismiss() {
        Dialog d = dialog;
        if (d != null) {
            d.dismiss();
            closed(d);
        }
    }

    private void closed(Dialog d) {
        if (dialog != d) return;
        dialog = null;
        isShow = false;
        onDismissed();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    // Small helpers for the dialogs drawn in code.

    protected static int dp(Context c, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    protected static TextView text(Context c, CharSequence s, float sp, int color, boolean clickable) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int p = dp(c, clickable ? 14 : 8);
        tv.setPadding(dp(c, 16), p, dp(c, 16), p);
        if (clickable) tv.setClickable(true);
        return tv;
    }

    protected static GradientDrawable card(Context c) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(c, 8));
        return bg;
    }
}
