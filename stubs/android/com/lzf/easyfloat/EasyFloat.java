// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): one draggable float added with
// WindowManager.addView - over the current activity (TYPE_APPLICATION) or, for the other show
// patterns, over all apps (TYPE_APPLICATION_OVERLAY) - that settles on a screen edge after a drag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    /**
     * A single float is kept in these statics, unlike EasyFloat, which keeps floats by tag so that
     * several can be shown at once.
     */
    private static View floatView;
    private static WindowManager floatManager;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismiss() {
        if (floatView != null) {
            floatManager.removeViewImmediate(floatView);
            floatView = null;
            floatManager = null;
        }
    }

    /** Null while no float has been created; otherwise whether it is shown. */
    public static Boolean isShow() {
        return floatView == null ? null : floatView.getVisibility() == View.VISIBLE;
    }

    public static final class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX, offsetY;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public void show() {
            // Showing again removes the float already on screen first, where the library would
            // keep it and add the new one under its own tag.
            dismiss();
            boolean inActivity = showPattern == ShowPattern.CURRENT_ACTIVITY && context instanceof Activity;
            WindowManager wm = inActivity ? ((Activity) context).getWindowManager()
                    : (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            // Floats over all apps are added with no check for, or request of, the overlay
            // permission, which EasyFloat makes before showing one; FOREGROUND, BACKGROUND and
            // ALL_TIME all act alike here, staying shown whether or not the app is in front.
            p.type = inActivity ? WindowManager.LayoutParams.TYPE_APPLICATION : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.format = PixelFormat.TRANSLUCENT;
            p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            p.gravity = gravity;
            p.x = offsetX;
            p.y = offsetY;
            FloatFrame frame = new FloatFrame(inActivity ? context : context.getApplicationContext(), wm, p, sidePattern);
            View view = LayoutInflater.from(context).inflate(layoutId, frame, true);
            if (invokeView != null) invokeView.invoke(view);
            wm.addView(frame, p);
            floatView = frame;
            floatManager = wm;
        }
    }

    /** Root of the float: turns a drag into window moves and settles it on release. */
    private static final class FloatFrame extends FrameLayout {
        private final WindowManager wm;
        private final WindowManager.LayoutParams p;
        private final SidePattern side;
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        FloatFrame(Context context, WindowManager wm, WindowManager.LayoutParams p, SidePattern side) {
            super(context);
            this.wm = wm;
            this.p = p;
            this.side = side;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return handle(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            handle(e);
            return true;
        }

        private boolean handle(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                    if (!dragging) {
                        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        if (Math.abs(dx) < slop && Math.abs(dy) < slop) return false;
                        int[] at = new int[2];
                        getLocationOnScreen(at);
                        p.gravity = Gravity.TOP | Gravity.START;
                        startX = at[0];
                        startY = at[1];
                        dragging = true;
                    }
                    p.x = startX + (int) dx;
                    p.y = startY + (int) dy;
                    wm.updateViewLayout(this, p);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) return false;
                    dragging = false;
                    settle();
                    return true;
            }
            return dragging;
        }

        private void settle() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int right = dm.widthPixels - getWidth(), bottom = dm.heightPixels - getHeight();
            boolean nearLeft = p.x < right - p.x, nearTop = p.y < bottom - p.y;
            switch (side) {
                case LEFT: case RESULT_LEFT: p.x = 0; break;
                case RIGHT: case RESULT_RIGHT: p.x = right; break;
                case TOP: case RESULT_TOP: p.y = 0; break;
                case BOTTOM: case RESULT_BOTTOM: p.y = bottom; break;
                case AUTO_HORIZONTAL: case RESULT_HORIZONTAL: p.x = nearLeft ? 0 : right; break;
                case AUTO_VERTICAL: case RESULT_VERTICAL: p.y = nearTop ? 0 : bottom; break;
                case AUTO_SIDE: case RESULT_SIDE:
                    if (Math.min(p.x, right - p.x) < Math.min(p.y, bottom - p.y)) p.x = nearLeft ? 0 : right;
                    else p.y = nearTop ? 0 : bottom;
                    break;
                default:
                    return;
            }
            wm.updateViewLayout(this, p);
        }
    }
}
