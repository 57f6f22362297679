/*
 * Manages one process-wide draggable floating icon that reopens MainActivity when tapped. Callers
 * first set an Activity, then call getPermission so the overlay grant is recorded; after that,
 * show builds the window or rebuilds a cancelled one, and hide tears it down. The window is built
 * on the Application context and kept in a static field, and the last requested icon image is
 * remembered and reapplied each time the window is rebuilt.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.window.EasyWindow;
import com.hjq.window.draggable.SpringBackDraggable;

import java.util.List;

public class SingleFloatWindow {
    //volatile保证，当前的线程操作INSTANCE时，不会被重排序到INSTANCE = new SingleFloatWindow();之前。
    private static volatile SingleFloatWindow INSTANCE = null;
    private boolean getPermission = false;
    /**
     * Static, and null whenever no window exists; show uses the null case to decide to build one,
     * and hide resets it.
     */
    private static EasyWindow easyWindow;

    private int viewId;
    private int imageDrawableId;
    /**
     * Must be set before getPermission or showWindow, because the permission requests, the short
     * hint windows and the click target all use it.
     */
    private Activity activity;

    public static SingleFloatWindow getInstance() {
        if (INSTANCE == null) { //第一次判断，如果instance不为null，不进入抢锁阶段，直接返回实例
            synchronized (SingleFloatWindow.class) {
                if (INSTANCE == null) { //抢到锁之后再次判断是否为null
                    INSTANCE = new SingleFloatWindow();
                }
            }
        }
        return INSTANCE;
    }

    private SingleFloatWindow() {
    }
    public Activity getActivity() {
        return activity;
    }
    public void setActivity(Activity activity1) {
        activity = activity1;
    }

    /**
     * Does nothing until getPermission has recorded a grant. A window that is still showing is
     * left alone, while one that is not showing is cancelled and rebuilt through showWindow.
     */
    public void show(){
        if (getPermission && easyWindow!=null) {
            if (!easyWindow.isShowing()){
                easyWindow.cancel();
                showWindow();
            }
        }
        else if (getPermission && easyWindow==null){
            showWindow();
        }
    }

    public void hide(){
        if (easyWindow != null){
            easyWindow.cancel();
            // Clearing the field makes the next show build a new window instead of inspecting the
            // cancelled one.
            easyWindow = null;
        }
    }

    /**
     * Only records the grant and shows nothing, so show must still be called afterwards.
     */
    public void getPermission() {
        XXPermissions.with(getActivity())
                .permission("android.permission.SYSTEM_ALERT_WINDOW")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        getPermission = true;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        EasyWindow.with(getActivity())
                                .setDuration(1000)
                                .setContentView(R.layout.window_hint)
                                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_error)
                                .setText(android.R.id.message, "请先授予悬浮窗权限")
                                .show();
                    }
                });
    }

    public void showWindow() {
        if (getActivity() != null) {
            XXPermissions.with(getActivity())
                    .permission("android.permission.SYSTEM_ALERT_WINDOW")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The window is built on the UI thread and on the Application context,
                            // so it is not tied to this Activity.
                            getActivity().runOnUiThread(() -> showGlobalWindow(getActivity().getApplication()));

                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            EasyWindow.with(getActivity())
                                    .setDuration(1000)
                                    .setContentView(R.layout.window_hint)
                                    .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_error)
                                    .setText(android.R.id.message, "请先授予悬浮窗权限")
                                    .show();
                        }
                    });
        }
    }

    /**
     * The ids are kept so that showGlobalWindow can apply them to windows created later; a live
     * window is updated at once.
     */
    public void setImageDrawable(int viewId,int imageDrawableId){
        this.viewId = viewId;
        this.imageDrawableId = imageDrawableId;
        if (easyWindow!=null){
            easyWindow.setImageDrawable(viewId,imageDrawableId);
        }
    }

    public void showGlobalWindow(Application application){
        // Cancels any previous window so that only one is on screen before the field is replaced.
        if (easyWindow!=null){
            easyWindow.cancel();
        }
        SpringBackDraggable draggable = new SpringBackDraggable(0);
        draggable.setAllowMoveToScreenNotch(false);
        easyWindow = EasyWindow.with(application)
                .setContentView(R.layout.window_layout)
                .setGravity(Gravity.END | Gravity.TOP)
                .setYOffset(500)
                .setDraggable(draggable)
                .setOnClickListener(android.R.id.icon, new EasyWindow.OnClickListener<ImageView>() {

                    @Override
                    public void onClick(EasyWindow<?> easyWindow, ImageView view) {
                        MainActivity.actionStartActivity(getActivity());
                    }
                })
                .setOnLongClickListener(android.R.id.icon, new EasyWindow.OnLongClickListener<View>() {
                    @Override
                    public boolean onLongClick(EasyWindow<?> easyWindow, View view) {
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                })
                .show();

        // A viewId of 0 means setImageDrawable was never called; otherwise the remembered image is
        // reapplied to the freshly built window.
        if (viewId!=0){
            setImageDrawable(viewId, imageDrawableId);
        }
    }
}
