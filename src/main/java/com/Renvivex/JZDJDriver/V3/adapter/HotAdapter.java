/*
 * Renders hot entries into hot_item rows, each with an image resource id, a title and content
 * text.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.event.HotInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<HotInfo,BaseViewHolder> {
    /**
     * The given list becomes the adapter's data at construction, so it shows without a separate
     * data-setting call.
     */
    public HotAdapter(List<HotInfo> data) {
        super(R.layout.hot_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotInfo item) {
        helper.setImageResource(R.id.hot_img, item.getImg());
        helper.setText(R.id.hot_title,item.getTitle());
        helper.setText(R.id.hot_content,item.getContent());
    }
}
