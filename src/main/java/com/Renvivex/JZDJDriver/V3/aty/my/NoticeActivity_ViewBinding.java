/*
 * Binds the list and the refresh layout by id onto the activity and routes clicks on the back view
 * to onViewClicked through a DebouncingOnClickListener. The back view is kept so that unbind can
 * remove its listener, clear the activity's fields and drop the target. A second unbind throws
 * IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View viewClickedTarget;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", RecyclerView.class);
    target.notice_refresh = Utils.findRequiredViewAsType(source, R.id.notice_refresh, "field 'notice_refresh'", SmartRefreshLayout.class);
    // findRequiredView fails when the layout lacks mall_home_back, so the activity layout must
    // contain that id.
    View view = Utils.findRequiredView(source, R.id.mall_home_back, "method 'onViewClicked'");
    viewClickedTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
    target.notice_refresh = null;

    // Removing the listener stops later clicks from reaching an activity whose bindings have been
    // cleared.
    viewClickedTarget.setOnClickListener(null);
    viewClickedTarget = null;
  }
}
