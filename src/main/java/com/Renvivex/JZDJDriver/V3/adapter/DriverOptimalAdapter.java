/*
 * Binds each entry's name, the getYmd text of its send time and expiry time, and its remark. When
 * RxTool.isNullString flags the remark, the fixed text 暂无备注 is shown instead.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverOptimal;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DriverOptimalAdapter extends BaseQuickAdapter<JsonDriverOptimal.DataBean, BaseViewHolder> {
    private Context context;

    public DriverOptimalAdapter(Context context) {
        super(R.layout.optimal_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonDriverOptimal.DataBean driverOptimal) {
        baseViewHolder.setText(R.id.tv_optimal_name, driverOptimal.getName());
        // getSend_time and getExp_date_time must be non-null here, since getYmd is called on them
        // directly.
        baseViewHolder.setText(R.id.tv_optimal_time, driverOptimal.getSend_time().getYmd());
        baseViewHolder.setText(R.id.tv_optimal_less_time, driverOptimal.getExp_date_time().getYmd());
        // Both branches write the remark view, so a recycled row never shows a previous entry's
        // remark.
        if(RxTool.isNullString(driverOptimal.getRemark())){
            baseViewHolder.setText(R.id.tv_optimal_remark,"暂无备注");
        }else {
            baseViewHolder.setText(R.id.tv_optimal_remark, driverOptimal.getRemark());
        }
    }
}
