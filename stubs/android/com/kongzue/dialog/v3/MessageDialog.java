// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.MessageDialog): title, message
// and up to three buttons in an android.app.Dialog drawn in code.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    protected String title;
    protected CharSequence message;
    protected String okText;
    protected String cancelText;
    protected String otherText;
    private OnDialogButtonClickListener onOkListener;
    private OnDialogButtonClickListener onCancelListener;
    private OnDialogButtonClickListener onOtherListener;

    public MessageDialog() {
    }

    public static MessageDialog show(AppCompatActivity activity, String title, CharSequence message, String okText, String cancelText) {
        return show(activity, title, message, okText, cancelText, null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, CharSequence message, String okText, String cancelText, String otherText) {
        MessageDialog d = new MessageDialog();
        d.init(activity, title, message, okText, cancelText, otherText);
        d.showDialog();
        return d;
    }

    protected void init(AppCompatActivity activity, String title, CharSequence message, String okText, String cancelText, String otherText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.otherText = otherText;
    }

    /** Extra view placed under the message (the input field of InputDialog). */
    protected View extraView(Context context) {
        return null;
    }

    /** The OK button; InputDialog passes the typed text to its own listener. */
    protected boolean onOkClick(View v) {
        return onOkListener != null && onOkListener.onClick(this, v);
    }

    @Override
    protected View onCreateView(Context c) {
        // The view is built from plain widgets in code, so none of the library's dialog styles,
        // themes or layout files apply, and the look stays the same whatever style the app
        // selects.
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(c, 280));
        if (!TextUtils.isEmpty(title)) root.addView(text(c, title, 17, Color.BLACK, false));
        if (!TextUtils.isEmpty(message)) root.addView(text(c, message, 15, Color.DKGRAY, false));
        View extra = extraView(c);
        if (extra != null) root.addView(extra);
        LinearLayout buttons = new LinearLayout(c);
        addButton(buttons, otherText, v -> onOtherListener != null && onOtherListener.onClick(this, v));
        addButton(buttons, cancelText, v -> onCancelListener != null && onCancelListener.onClick(this, v));
        addButton(buttons, okText, this::onOkClick);
        root.addView(buttons);
        return root;
    }

    private interface Click {
        boolean handle(View v);
    }

    private void addButton(LinearLayout row, String label, Click click) {
        if (TextUtils.isEmpty(label)) return;
        View b = text(row.getContext(), label, 15, 0xFF3F7FE0, true);
        b.setOnClickListener(v -> {
            if (!click.handle(v)) doDismiss();
        });
        row.addView(b, new LinearLayout.LayoutParams(0, -2, 1));
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        onOtherListener = listener;
        return this;
    }
}
