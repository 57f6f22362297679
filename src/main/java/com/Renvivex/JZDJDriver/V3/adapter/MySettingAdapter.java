/*
 * Uses the same item_my_service layout and JsonMyServiceBean items as MyServiceAdapter. The icon
 * is drawn as a top compound drawable of the text view instead, and service_img is left untouched.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonMyServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MySettingAdapter extends BaseQuickAdapter<JsonMyServiceBean, BaseViewHolder> {
    public MySettingAdapter() {
        super(R.layout.item_my_service);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonMyServiceBean item) {
        TextView tv=holder.getView(R.id.service_tv);
        // The intrinsic-bounds variant draws the drawable at its own size above the text. The
        // left, right and bottom slots are cleared with null.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(),item.getResourceId()),null,null);
        tv.setText(item.getTitle());
    }
}
