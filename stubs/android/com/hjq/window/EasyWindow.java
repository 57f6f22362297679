// Stand-in for EasyWindow (com.hjq.window.EasyWindow): a floating window added with
// WindowManager.addView - over the activity (TYPE_APPLICATION) or over all apps
// (TYPE_APPLICATION_OVERLAY) - showing the caller's layout.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.window.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    public interface OnLongClickListener<V extends View> {
        boolean onLongClick(EasyWindow<?> easyWindow, V view);
    }

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private BaseDraggable draggable;
    private boolean showing;
    private int duration;

    private EasyWindow(Context context, WindowManager wm, int type) {
        windowManager = wm;
        params.type = type;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        root = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return draggable != null && draggable.onTouch(this, windowManager, params, e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (draggable == null) return super.onTouchEvent(e);
                draggable.onTouch(this, windowManager, params, e);
                return true;
            }
        };
    }

    /**
     * A window made from an activity is not tied to that activity's lifecycle here; the library
     * cancels and recycles it when the activity is destroyed.
     */
    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity, activity.getWindowManager(), WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public static EasyWindow<?> with(Application application) {
        return new EasyWindow<>(application, (WindowManager) application.getSystemService(Context.WINDOW_SERVICE),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    private <V extends View> V find(int id) {
        return root.findViewById(id);
    }

    private void update() {
        if (showing) windowManager.updateViewLayout(root, params);
    }

    /** The window cancels itself this many milliseconds after show(). */
    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    public X setContentView(int layoutId) {
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(layoutId, root, true);
        return (X) this;
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ImageView v = find(viewId);
        v.setImageResource(drawableId);
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        TextView v = find(viewId);
        v.setText(text);
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return (X) this;
    }

    public X setYOffset(int y) {
        params.y = y;
        update();
        return (X) this;
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        return (X) this;
    }

    public X setOnClickListener(int viewId, OnClickListener<? extends View> listener) {
        OnClickListener<View> l = (OnClickListener<View>) listener;
        find(viewId).setOnClickListener(v -> l.onClick(this, v));
        return (X) this;
    }

    public X setOnLongClickListener(int viewId, OnLongClickListener<? extends View> listener) {
        OnLongClickListener<View> l = (OnLongClickListener<View>) listener;
        find(viewId).setOnLongClickListener(v -> l.onLongClick(this, v));
        return (X) this;
    }

    public X show() {
        if (showing) {
            update();
        } else {
            windowManager.addView(root, params);
            showing = true;
        }
        handler.removeCallbacks(cancelTask);
        if (duration > 0) handler.postDelayed(cancelTask, duration);
        return (X) this;
    }

    public void cancel() {
        handler.removeCallbacks(cancelTask);
        if (!showing) return;
        showing = false;
        windowManager.removeViewImmediate(root);
    }

    public boolean isShowing() {
        return showing;
    }
}
