/*
 * Binds a NoticeDetailsActivity to its layout. It stores the web container and the read button in
 * the activity, and routes clicks on the button to onViewClicked. unbind clears both fields and
 * the listener, and throws on a second call.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    private View view7f0a04ea;

    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing url_view or tv_read_message throws here, before any listener is attached.
     */
    public NoticeDetailsActivity_ViewBinding(final NoticeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_read_message, "field 'tv_read_message' and method 'onViewClicked'");
        target.tv_read_message = Utils.castView(view, R.id.tv_read_message, "field 'tv_read_message'", TextView.class);
        view7f0a04ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        // A null target means unbind already ran, so the exception rejects a repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.url_view = null;
        target.tv_read_message = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0a04ea.setOnClickListener(null);
        view7f0a04ea = null;
    }
}
