// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.CustomDialog): inflates the
// caller's layout into an android.app.Dialog and hands the view to OnBindView.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private int layoutId;
    private OnBindView onBindView;
    private RelativeLayout.LayoutParams customLayoutParams;
    private View customView;

    public CustomDialog() {
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        CustomDialog d = new CustomDialog();
        d.activity = activity;
        d.layoutId = layoutId;
        d.onBindView = onBindView;
        return d;
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        CustomDialog d = build(activity, layoutId, onBindView);
        d.showDialog();
        return d;
    }

    public void show() {
        showDialog();
    }

    @Override
    protected View onCreateView(Context context) {
        RelativeLayout box = new RelativeLayout(context);
        customView = LayoutInflater.from(context).inflate(layoutId, box, false);
        if (customLayoutParams != null) {
            box.addView(customView, customLayoutParams);
        } else {
            box.addView(customView);
        }
        if (onBindView != null) onBindView.onBind(this, customView);
        return box;
    }

    @Override
    protected boolean matchWidth() {
        return true;
    }

    @Override
    protected boolean transparentWindow() {
        return true;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        applySettings();
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        applySettings();
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        applySettings();
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        customLayoutParams = params;
        if (customView != null && params != null) customView.setLayoutParams(params);
        return this;
    }

    /** Theme of the dialog window; takes effect the next time the dialog is shown. */
    public CustomDialog setCustomDialogStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
