// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.BottomMenu): a list of items
// and a cancel entry in a dialog at the bottom of the screen.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomMenu extends com.kongzue.dialog.util.BaseDialog {

    private List<CharSequence> items;
    private OnMenuItemClickListener listener;

    public BottomMenu() {
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        return show(activity, new ArrayList<CharSequence>(Arrays.asList(items)), listener);
    }

    public static BottomMenu show(AppCompatActivity activity, List<CharSequence> items, OnMenuItemClickListener listener) {
        BottomMenu m = new BottomMenu();
        m.activity = activity;
        m.items = items;
        m.listener = listener;
        m.align = ALIGN.BOTTOM;
        m.showDialog();
        return m;
    }

    @Override
    protected boolean matchWidth() {
        return true;
    }

    @Override
    protected View onCreateView(Context c) {
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final String label = String.valueOf(items.get(i));
            // Each item and the cancel entry is a plain centred text row, without the iOS,
            // Material or Kongzue styles that the library can draw its menus in.
            TextView item = text(c, label, 16, Color.BLACK, true);
            item.setOnClickListener(v -> {
                doDismiss();
                if (listener != null) listener.onClick(label, index);
            });
            root.addView(item);
        }
        TextView cancel = text(c, "取消", 16, Color.GRAY, true);
        cancel.setOnClickListener(v -> doDismiss());
        root.addView(cancel);
        return root;
    }
}
