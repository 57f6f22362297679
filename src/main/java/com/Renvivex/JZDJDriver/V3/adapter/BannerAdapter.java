/*
 * Shows one banner image per advert entry. Each cover image URL is passed to DeviceUtils.GlideImg
 * together with the Context given at construction.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BannerAdapter extends BaseQuickAdapter<JsonAdvertAppoint.DataBean, BaseViewHolder> {

    /**
     * Kept only to hand to the image-loading helper in convert.
     */
    private Context context;

    public BannerAdapter(Context context) {
        super(R.layout.banner_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonAdvertAppoint.DataBean item) {
        // findView returns null if the layout lacks banner_item; convert assumes the view exists.
        ImageView imageView = baseViewHolder.findView(R.id.banner_item);
        // Rows whose cover image is null load nothing, so a recycled view keeps the image it showed
        // before.
        if (item.getCover_img() != null) {
            DeviceUtils.GlideImg(context,item.getCover_img().getUrl(),imageView);
        }
    }
}
