package com.Renvivex.JZDJDriver.V3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letters are painted with a left-to-right gold gradient spanning the text
 * (used for the driver's rank title). The gradient follows the text width when the text changes.
 */
public class GradientTextView extends AppCompatTextView {
    private static final int START_COLOR = Color.parseColor("#FFE7B0");
    private static final int END_COLOR = Color.parseColor("#D59A3D");
    private float shaderWidth = -1;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getPaint().measureText(getText().toString());
        if (width != shaderWidth) {
            shaderWidth = width;
            float left = getCompoundPaddingLeft();
            getPaint().setShader(new LinearGradient(left, 0, left + Math.max(width, 1), 0,
                    START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
