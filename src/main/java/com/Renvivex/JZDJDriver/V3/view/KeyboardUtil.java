/*
 * Builds a licence-plate keypad from plain views at the bottom of the activity's content frame and
 * types into one EditText in place of the system keyboard. The constructor builds the hidden panel
 * and a text watcher. hideSoftInputMethod keeps the system keyboard off, and showKeyboard and
 * hideKeyboard toggle the panel. Which keys appear depends only on whether the field is empty, and
 * the watcher switches sets as the text changes while the panel is visible.
 */
package com.Renvivex.JZDJDriver.V3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen keyboard for a licence plate, shown at the bottom of the activity in place of the
 * system keyboard. While the plate is empty it offers the province abbreviations; after the first
 * character it offers digits and letters (no I or O, which plates do not use). It types into the
 * given EditText at the cursor; "删除" deletes the character before the cursor, "完成" hides it.
 */
public class KeyboardUtil {
    /**
     * These are 33 characters, so with delete and done the province pad has 35 keys in four rows.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final int COLUMNS = 10;
    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private final Activity activity;
    private final EditText editText;
    private final LinearLayout keyboard;
    /**
     * Records which set the current key views show; together with the child check in showKeys it
     * avoids a rebuild on each keystroke.
     */
    private boolean provinceShown;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D2D5DB"));
        int pad = dp(3);
        keyboard.setPadding(pad, pad, pad, pad);
        // Clickable so that taps in the gaps between keys are taken by the panel and do not fall
        // through to views below.
        keyboard.setClickable(true);
        keyboard.setVisibility(View.GONE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isShow()) {
                    // Typing the first character switches to letters and clearing the field brings
                    // the provinces back; other edits leave the keys as built.
                    showKeys(s.length() == 0);
                }
            }
        });
    }

    /**
     * Keeps the system keyboard away from the plate field.
     */
    public void hideSoftInputMethod() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        showKeys(editText.getText().length() == 0);
        keyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboard.getVisibility() == View.VISIBLE;
    }

    private void showKeys(boolean province) {
        // Nothing is built before the first call, so the empty-children check forces that first
        // build even though provinceShown starts false.
        if (keyboard.getChildCount() > 0 && province == provinceShown) {
            return;
        }
        provinceShown = province;
        keyboard.removeAllViews();
        String keys = province ? PROVINCES : LETTERS;
        int count = keys.length() + 2;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                keyboard.addView(row);
            }
            // Index keys.length() gets the delete key and the next index gets the done key.
            String key = i < keys.length() ? String.valueOf(keys.charAt(i)) : (i == keys.length() ? DELETE : DONE);
            // Zero width with weight 1 shares each row equally among its ten cells.
            row.addView(keyView(key), new LinearLayout.LayoutParams(0, dp(44), 1));
        }
        // Keys keep the same width on a short last row.
        for (int i = count % COLUMNS; i > 0 && i < COLUMNS; i++) {
            // For letters, 36 keys leave 6 on the last row, so i runs from 6 to 9 and adds four
            // empty cells; a count divisible by ten adds none.
            View space = new View(activity);
            row.addView(space, new LinearLayout.LayoutParams(0, dp(44), 1));
        }
    }

    private TextView keyView(String key) {
        TextView tv = new TextView(activity);
        tv.setText(key);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() > 1 ? 14 : 18);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        // The inset leaves a gap between neighbouring keys.
        tv.setBackground(new InsetDrawable(bg, dp(3)));
        tv.setOnClickListener(v -> onKey(key));
        return tv;
    }

    private void onKey(String key) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor, so keys then go to the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (DONE.equals(key)) {
            hideKeyboard();
        } else if (DELETE.equals(key)) {
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // This insert fires the text watcher, which may swap the key set.
            text.insert(start, key);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, cut to 8.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
