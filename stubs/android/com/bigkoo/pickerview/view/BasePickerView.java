// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a dialog at the bottom of the
// screen with a cancel / title / confirm bar over a row of WheelViews.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {

    protected PickerOptions options;
    protected LinearLayout wheels;
    private Dialog dialog;

    public BasePickerView() {
    }

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** Called with the confirm button when the user confirms. */
    protected void onSubmit(View v) {
    }

    protected WheelView addWheel(String label) {
        WheelView w = new WheelView(options.context);
        w.setCyclic(options.cyclic);
        if (!TextUtils.isEmpty(label)) w.setLabel(label, options.centerLabel);
        wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    public void show() {
        if (dialog == null) dialog = create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * The picker always opens as a dialog pinned to the bottom of the window, whereas the library
     * by default adds its view to the activity's decor view and uses a dialog only when asked to.
     */
    private Dialog create() {
        Context c = options.context;
        Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(c, options.textContentCancel, options.textSizeSubmitCancel, options.textColorCancel);
        TextView title = barText(c, options.textContentTitle, options.textSizeTitle, options.textColorTitle);
        TextView submit = barText(c, options.textContentConfirm, options.textSizeSubmitCancel, options.textColorConfirm);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            onSubmit(v);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(wheels);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(options.outSideCancelable);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private static TextView barText(Context c, String s, int sp, int color) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }
}
