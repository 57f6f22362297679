// Stand-in for EasyWindow (com.hjq.window.draggable): after a drag the window springs back to
// the nearer screen edge (orientation 0: left/right, otherwise top/bottom).
package com.hjq.window.draggable;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class SpringBackDraggable extends BaseDraggable {

    private final int orientation;
    private boolean allowMoveToScreenNotch = true;

    public SpringBackDraggable(int orientation) {
        this.orientation = orientation;
    }

    /** When false the window is kept below the status bar area at the top. */
    public void setAllowMoveToScreenNotch(boolean allow) {
        allowMoveToScreenNotch = allow;
    }

    @Override
    protected void onDragEnd(View root, WindowManager wm, WindowManager.LayoutParams p) {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        if (orientation == 0) {
            p.x = p.x + root.getWidth() / 2 < dm.widthPixels / 2 ? 0 : dm.widthPixels - root.getWidth();
        } else {
            p.y = p.y + root.getHeight() / 2 < dm.heightPixels / 2 ? 0 : dm.heightPixels - root.getHeight();
        }
        if (!allowMoveToScreenNotch) {
            int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = id > 0 ? root.getResources().getDimensionPixelSize(id) : 0;
            if (p.y < top) p.y = top;
        }
        wm.updateViewLayout(root, p);
    }
}
