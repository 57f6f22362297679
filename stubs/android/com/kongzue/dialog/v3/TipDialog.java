// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.TipDialog): base of the
// waiting dialog; the static dismiss() closes every tip/wait dialog that is showing.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TipDialog extends BaseDialog {

    static final List<TipDialog> showing = new ArrayList<>();

    public TipDialog() {
        cancelable = false;
    }

    @Override
    protected View onCreateView(Context context) {
        return new View(context);
    }

    @Override
    protected void showDialog() {
        super.showDialog();
        if (isShow && !showing.contains(this)) showing.add(this);
    }

    public TipDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        applySettings();
        return this;
    }

    @Override
    protected void onDismissed() {
        showing.remove(this);
    }

    public static void dismiss() {
        for (TipDialog d : new ArrayList<>(showing)) d.doDismiss();
    }
}
