/*
 * Binds notice articles into notice_item, showing only the title and the getYmd time text. Unlike
 * NoticeListAdapter, it leaves notice_content and the read icon as the layout has them.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonArticleLists;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/***
 *消息adapter
 */

public class NoticeAdapter extends BaseQuickAdapter<JsonArticleLists.DataBean, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.notice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonArticleLists.DataBean item) {
        helper.setText(R.id.notice_title,item.getTitle());
        helper.setText(R.id.notice_time,item.getTime().getYmd());

    }

}
