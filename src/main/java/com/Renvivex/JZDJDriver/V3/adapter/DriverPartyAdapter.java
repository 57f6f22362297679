/*
 * Builds one task timeline row with the date, all progress lines joined by newlines, and a status
 * icon. The icon is chosen from the reward status first, then the status, and taps on it are
 * reported as child clicks.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DriverPartyAdapter extends BaseQuickAdapter<JsonPartyDetails.DataBean.TaskProgressListBean, BaseViewHolder> {

    private Context mContext;

    public DriverPartyAdapter(Context context) {
        super(R.layout.item_party_path);
        addChildClickViewIds(R.id.task_img);
        mContext = context;
    }

    //时间轴线
    @Override
    protected void convert(@NonNull BaseViewHolder helper, JsonPartyDetails.DataBean.TaskProgressListBean item) {

        TextView time = helper.getView(R.id.task_time);
        ImageView img = helper.getView(R.id.task_img);
        TextView content = helper.getView(R.id.task_content);

        time.setText("任务时间: " + item.getDate());

        // For ["a", "b"] the loop yields "a\nb". An empty list leaves the text empty, and a null
        // list throws. Empty entries before the first non-empty one add no leading newline.
        String task_progress = "";
        for (String progress : item.getTask_progress()) {
            if (TextUtils.isEmpty(task_progress)) {
                task_progress = progress;
            } else {
                task_progress = task_progress + "\n" + progress;
            }
        }
        content.setText(task_progress);

        // Reward status "2" wins, so such a row shows task_ju even when status is "0". Otherwise
        // "0" gives task_wei, and any other value, null included, gives task_wan.
        if ("2".equals(item.getReward_status())) {
            img.setImageResource(R.mipmap.task_ju);
        } else if ("0".equals(item.getStatus())) {
            img.setImageResource(R.mipmap.task_wei);
        } else {
            img.setImageResource(R.mipmap.task_wan);
        }

    }
}
