package com.Renvivex.JZDJDriver.V3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for a short code drawn as a row of boxes, one character per box. The number of boxes
 * is the field's android:maxLength (6 when none is set). When every box is filled the listener's
 * onTextInputCompleted receives the whole code.
 */
public class SplitEditText extends AppCompatEditText {

    public static abstract class OnSimpleTextInputListener {
        public abstract void onTextInputCompleted(String text);
    }

    private static final int DEFAULT_BOX_COUNT = 6;

    private OnSimpleTextInputListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private int boxCount;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                boxCount = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        if (boxCount == 0) {
            boxCount = DEFAULT_BOX_COUNT;
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        }
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        charPaint.setTextAlign(Paint.Align.CENTER);
        setCursorVisible(false);
        setBackground(null);
        setLongClickable(false);
    }

    public void setOnTextInputListener(OnSimpleTextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null && text.length() == boxCount && lengthAfter > 0) {
            listener.onTextInputCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing and deleting always happen at the end of the code.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        float spacing = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = (width - spacing * (boxCount - 1)) / boxCount;
        float top = getPaddingTop() + density;
        float bottom = getHeight() - getPaddingBottom() - density;
        charPaint.setColor(getCurrentTextColor());
        charPaint.setTextSize(getTextSize());
        float baseline = (top + bottom) / 2 - (charPaint.descent() + charPaint.ascent()) / 2;
        for (int i = 0; i < boxCount; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            box.set(left, top, left + size, bottom);
            // The box that takes the next character is marked.
            boxPaint.setColor(i == text.length() && isFocused() ? Color.parseColor("#26429B") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), box.centerX(), baseline, charPaint);
            }
        }
    }
}
