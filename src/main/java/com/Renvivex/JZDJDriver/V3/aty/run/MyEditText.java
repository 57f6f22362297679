/*
 * Edit text that pins the caret to the end of its content and swallows touch-downs that come too
 * soon after the previous one.
 */
package com.Renvivex.JZDJDriver.V3.aty.run;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：光标始终保持在末尾，防止双击时光标移动造成的混乱，按下事件有500毫秒冷却时间
 */

public class MyEditText extends AppCompatEditText {
    private long lastTime = 0L;
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Runs after every selection change, including ones made by taps, so any caret placement
        // is overridden.
        this.setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            // lastTime is updated even on a swallowed press, so a steady stream of taps stays
            // blocked: downs at 0, 300 and 700 ms let only the first through, since the 300 and
            // 400 ms gaps are both under 500.
            long temptime = System.currentTimeMillis();
            if(temptime - lastTime<500){
                lastTime = temptime;
                return true;
            }else {
                lastTime = temptime;
            }
        }
        return super.onTouchEvent(event);
    }
}
