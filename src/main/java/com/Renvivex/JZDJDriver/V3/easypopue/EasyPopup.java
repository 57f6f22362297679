/*
 * Builds one PopupWindow through chained setters that only record values; apply() copies them onto
 * the window, ties an optional dim layer to the content view's attach and detach, then hands the
 * view to the OnViewListener. Showing the window is left to callers; dismiss() and
 * setOnDismissListener() pass straight to the same window. setContentView must come before apply,
 * which reads the stored view and context.
 */
package com.Renvivex.JZDJDriver.V3.easypopue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow in one chain: EasyPopup.create().setContentView(...)...apply(). The
 * content view is inflated by setContentView; apply() sets the window up and hands the view to the
 * OnViewListener. With background dim on, the activity behind is
 * covered with dimColor at dimValue opacity while the popup is on screen.
 */
public class EasyPopup {

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private final PopupWindow popupWindow = new PopupWindow();
    private Context context;
    private View contentView;
    private OnViewListener onViewListener;
    /**
     * 0 means unset; apply then keeps the window's default animation.
     */
    private int animationStyle;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private float dimValue;
    private int dimColor = Color.BLACK;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        // Inflated with no parent, so the layout root's own width and height attributes are
        // dropped; apply sizes the window with WRAP_CONTENT instead.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup apply() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Focusable and touchable outside: a touch outside or the back key closes it.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android releases; transparent adds nothing visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only an Activity context reaches a decor view, so with any other context there is no
        // dim. The layer is added on attach and removed on detach, so it lasts while the popup is
        // on screen.
        if (backgroundDimEnable && context instanceof Activity) {
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Built here, which fixes dimColor at apply time; adding and removing this one
                // instance lets remove() find it.
                private final ColorDrawable dim = new ColorDrawable(dimColor);

                @Override
                public void onViewAttachedToWindow(View v) {
                    ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
                    dim.setBounds(0, 0, root.getWidth(), root.getHeight());
                    // dimValue is read at each attach, so a later setDimValue still counts; 0.4
                    // gives (int)(255 * 0.4) = 102, and the default 0 gives 0.
                    dim.setAlpha((int) (255 * dimValue));
                    root.getOverlay().add(dim);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ViewGroupOverlay overlay = ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView()).getOverlay();
                    overlay.remove(dim);
                }
            });
        }
        // Runs last and receives this, so the listener's views can dismiss the popup.
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
