/*
 * Lays out service entries as an icon plus a title in item_my_service. The item's resource id
 * becomes the image view's background.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonMyServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 我的服务  adapter
 */

public class MyServiceAdapter extends BaseQuickAdapter<JsonMyServiceBean, BaseViewHolder> {
    public MyServiceAdapter() {
        super(R.layout.item_my_service);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonMyServiceBean item) {
        TextView tv=holder.getView(R.id.service_tv);
        ImageView imageView=holder.getView(R.id.service_img);
        // The drawable is set as a background rather than an image source, so it is stretched to
        // the view's bounds.
        imageView.setBackgroundResource(item.getResourceId());
        tv.setText(item.getTitle());
    }
}
