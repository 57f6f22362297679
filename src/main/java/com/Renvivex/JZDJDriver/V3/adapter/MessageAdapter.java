/*
 * Binds each message into message_item, filling title, content and the getYmd text of its time.
 * The layout is fixed in the constructor, and the base adapter supplies the data list and holders.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonMessageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/***
 *消息adapter
 */

public class MessageAdapter extends BaseQuickAdapter<JsonMessageInfo.DataBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonMessageInfo.DataBean item) {
        helper.setText(R.id.message_title,item.getTitle());
        helper.setText(R.id.message_content,item.getContent());
        helper.setText(R.id.message_time,item.getTime().getYmd());
    }

}
