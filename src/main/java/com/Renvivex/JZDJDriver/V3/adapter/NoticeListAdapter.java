/*
 * Binds notice articles into notice_item with the title, the keywords as the content line, the
 * date, and a read-state icon.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonArticleLists;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/***
 *消息adapter
 */

public class NoticeListAdapter extends BaseQuickAdapter<JsonArticleLists.DataBean, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.notice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonArticleLists.DataBean item) {
        helper.setText(R.id.notice_title,item.getTitle());
        helper.setText(R.id.notice_content,item.getKeywords());
        helper.setText(R.id.notice_time,item.getTime().getYmd());

        // is_see "0" picks notice_read_no, and any other value picks notice_read. A null is_see
        // throws here. Both branches set the image, so a recycled row never keeps the previous
        // icon.
        if (item.getIs_see().equals("0")){
            helper.setImageResource(R.id.notice_read,R.mipmap.notice_read_no);
        }else {
            helper.setImageResource(R.id.notice_read,R.mipmap.notice_read);
        }
    }

}
