// Stand-in for NewbieGuide (com.app.hubert.guide.core): lays the guide pages over the activity's
// window one after the other, dimming all but the highlighted views, and counts per label how
// often the guide was shown (SharedPreferences "NewbieGuide").
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private final Builder builder;
    private FrameLayout overlay;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = sp.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.pages.isEmpty()) return;
        sp.edit().putInt(builder.label, shown + 1).apply();
        overlay = new Overlay(builder.activity);
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    private void showPage(int index) {
        pageIndex = index;
        GuidePage page = builder.pages.get(index);
        overlay.removeAllViews();
        View content = LayoutInflater.from(overlay.getContext()).inflate(page.layoutRes, overlay, false);
        overlay.addView(content);
        for (int id : page.clickToDismissIds) {
            View v = content.findViewById(id);
            if (v != null) v.setOnClickListener(x -> next());
        }
        overlay.setOnClickListener(page.everywhereCancelable ? x -> next() : null);
        overlay.setClickable(true);
        overlay.invalidate();
    }

    private void next() {
        if (pageIndex + 1 < builder.pages.size()) showPage(pageIndex + 1);
        else remove();
    }

    public void remove() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    /** Dims the window and leaves holes over the page's highlighted views. */
    private final class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB2000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            GuidePage page = builder.pages.get(pageIndex);
            int[] me = new int[2], at = new int[2];
            getLocationInWindow(me);
            for (int i = 0; i < page.highLights.size(); i++) {
                View v = page.highLights.get(i);
                v.getLocationInWindow(at);
                RectF r = new RectF(at[0] - me[0], at[1] - me[1], at[0] - me[0] + v.getWidth(), at[1] - me[1] + v.getHeight());
                HighLight.Shape shape = page.shapes.get(i);
                if (shape == HighLight.Shape.CIRCLE) {
                    path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                } else if (shape == HighLight.Shape.OVAL) {
                    path.addOval(r, Path.Direction.CW);
                } else if (shape == HighLight.Shape.ROUND_RECTANGLE) {
                    // The corner radius is a fixed 16 pixels and no hole gets padding, whereas
                    // NewbieGuide lets each highlight set its own corner radius and padding.
                    path.addRoundRect(r, 16, 16, Path.Direction.CW);
                } else {
                    path.addRect(r, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
